#!/usr/bin/env bash
# Starts the app in its host, Robolectric, with the config bucket's stand-in (stubs/config-bucket)
# served on loopback, and prints what the launcher's splash page did.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8765}
python3 -m http.server "$port" --bind 127.0.0.1 --directory stubs/config-bucket >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 100); do
    (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
    sleep 0.1
done
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dad_conf_url="http://127.0.0.1:$port/ad_conf"
