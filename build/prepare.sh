#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs, makes R and the resource table with
# Debian's aapt, builds the native filter library of stubs/native, and writes Robolectric's config.
set -euo pipefail
out=$(realpath -m "${1:-target}")
top=$(cd "$(dirname "$0")/.." && pwd)
cd "$top"
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/native" "$out/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$out"/aars/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
        # aapt v1 takes no <id name="x"/> in values files.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.apk"

# The filter library that EffectsActivity loads (System.loadLibrary("NativeImageProcessor")).
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
if ls stubs/native/*.c >/dev/null 2>&1; then
    gcc -O2 -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
        -o "$out/native/libNativeImageProcessor.so" stubs/native/*.c
fi

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=com.dalladex.beforeafterframes
android_merged_assets=$top/src/main/assets
EOF
