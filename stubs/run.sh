#!/usr/bin/env bash
# Starts the updater against the stand-ins: builds the updater jar and the stand-in application
# (IQUALIF.jar, served from stubs/update-server), serves stubs/update-server with python3's
# http.server on 127.0.0.1, runs the updater with that server's URI, then stops the server.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
port=${PORT:-8765}
cd "$root"
[ -f updater/target/updater.jar ] || mvn -B -q package -DskipTests
build=stubs/app/build
mkdir -p "$build"
javac --release 11 -d "$build" stubs/app/IQUALIF.java
jar --create --file stubs/update-server/IQUALIF.jar --main-class IQUALIF -C "$build" .
python3 -m http.server "$port" --bind 127.0.0.1 --directory stubs/update-server &
server=$!
trap 'kill $server' EXIT
sleep 1
java -jar updater/target/updater.jar "http://127.0.0.1:$port/"
