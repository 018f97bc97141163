#!/usr/bin/env bash
# Starts the replacement of the app's content server (see README.md) on 127.0.0.1:8089 in the
# background and waits until it answers. Stop it with: kill "$(cat "$SERVER_PID_FILE")"
set -euo pipefail
dir=$(cd "$(dirname "$0")" && pwd)
port=${SERVER_PORT:-8089}
pid_file=${SERVER_PID_FILE:-/tmp/beforeafterframes-server.pid}
url="http://127.0.0.1:$port/newexitad.json"
answers() { python3 -c "import urllib.request,sys; urllib.request.urlopen(sys.argv[1], timeout=2)" "$url" 2>/dev/null; }

if answers; then
    echo "content server already answers on $port"
    exit 0
fi
nohup python3 -m http.server "$port" --bind 127.0.0.1 --directory "$dir/files" \
    >"${SERVER_LOG:-/tmp/beforeafterframes-server.log}" 2>&1 &
echo $! >"$pid_file"
for _ in $(seq 1 50); do
    if answers; then
        echo "content server on http://127.0.0.1:$port/ (pid $(cat "$pid_file"))"
        exit 0
    fi
    sleep 0.2
done
echo "content server did not start on $port" >&2
exit 1
