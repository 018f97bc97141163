/*
 * Replacement of libNativeImageProcessor (native part of the AndroidPhotoFilters library), written from
 * EffectsActivity's use: the pixel work of the photo filter stand-ins in stubs/java/com/zomato, on ARGB
 * int arrays. The Java side is com.zomato.photofilters.NativeImageProcessor. Alpha is kept as it is.
 */
#include <jni.h>

static int clamp(int v) {
    return v < 0 ? 0 : (v > 255 ? 255 : v);
}

/* rounds to the nearest int (own, so the library needs no libm: the build links none) */
static int rnd(float v) {
    return (int) (v < 0 ? v - 0.5f : v + 0.5f);
}

#define A(p) ((p) & 0xff000000)
#define R(p) ((int) (((p) >> 16) & 0xff))
#define G(p) ((int) (((p) >> 8) & 0xff))
#define B(p) ((int) ((p) & 0xff))
#define ARGB(a, r, g, b) ((jint) ((a) | ((r) << 16) | ((g) << 8) | (b)))

JNIEXPORT void JNICALL Java_com_zomato_photofilters_NativeImageProcessor_colorOverlay(
        JNIEnv *env, jclass cls, jintArray array, jint depth, jfloat red, jfloat green, jfloat blue) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    int dr = rnd(depth * red), dg = rnd(depth * green), db = rnd(depth * blue);
    for (jsize i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        px[i] = ARGB(A(p), clamp(R(p) + dr), clamp(G(p) + dg), clamp(B(p) + db));
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_NativeImageProcessor_contrast(
        JNIEnv *env, jclass cls, jintArray array, jfloat contrast) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        px[i] = ARGB(A(p), clamp(rnd((R(p) - 128) * contrast + 128)),
                clamp(rnd((G(p) - 128) * contrast + 128)),
                clamp(rnd((B(p) - 128) * contrast + 128)));
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_NativeImageProcessor_brightness(
        JNIEnv *env, jclass cls, jintArray array, jint brightness) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        px[i] = ARGB(A(p), clamp(R(p) + brightness), clamp(G(p) + brightness), clamp(B(p) + brightness));
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_NativeImageProcessor_saturation(
        JNIEnv *env, jclass cls, jintArray array, jfloat level) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        float grey = 0.299f * R(p) + 0.587f * G(p) + 0.114f * B(p);
        px[i] = ARGB(A(p), clamp(rnd(grey + (R(p) - grey) * level)),
                clamp(rnd(grey + (G(p) - grey) * level)),
                clamp(rnd(grey + (B(p) - grey) * level)));
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

static jint *table(JNIEnv *env, jintArray array) {
    return array == NULL ? NULL : (*env)->GetIntArrayElements(env, array, NULL);
}

static void release(JNIEnv *env, jintArray array, jint *elements) {
    if (array != NULL) {
        (*env)->ReleaseIntArrayElements(env, array, elements, JNI_ABORT);
    }
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_NativeImageProcessor_toneCurve(
        JNIEnv *env, jclass cls, jintArray array, jintArray rgbArray, jintArray redArray,
        jintArray greenArray, jintArray blueArray) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    jint *rgb = table(env, rgbArray), *red = table(env, redArray);
    jint *green = table(env, greenArray), *blue = table(env, blueArray);
    for (jsize i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        int r = R(p), g = G(p), b = B(p);
        if (rgb != NULL) {
            r = rgb[r];
            g = rgb[g];
            b = rgb[b];
        }
        if (red != NULL) r = red[r];
        if (green != NULL) g = green[g];
        if (blue != NULL) b = blue[b];
        px[i] = ARGB(A(p), r, g, b);
    }
    release(env, rgbArray, rgb);
    release(env, redArray, red);
    release(env, greenArray, green);
    release(env, blueArray, blue);
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_NativeImageProcessor_vignette(
        JNIEnv *env, jclass cls, jintArray array, jint width, jint height, jint alpha) {
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    float cx = (width - 1) / 2.0f, cy = (height - 1) / 2.0f;
    float max2 = cx * cx + cy * cy;
    for (jint y = 0; y < height; y++) {
        for (jint x = 0; x < width; x++) {
            /* squared distance from the centre, 1 in the corners; darkening starts at half the way out */
            float d2 = max2 > 0 ? ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max2 : 0;
            float t = d2 <= 0.25f ? 0 : (d2 - 0.25f) / 0.75f;
            float keep = 1 - alpha / 255.0f * t * t * (3 - 2 * t);
            unsigned int p = (unsigned int) px[y * width + x];
            px[y * width + x] = ARGB(A(p), clamp(rnd(R(p) * keep)),
                    clamp(rnd(G(p) * keep)), clamp(rnd(B(p) * keep)));
        }
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}
