#!/bin/sh
# Starts the stand-in game (standin.Game) in a fresh JVM on the project's classpath; it reads lines on standard input.
# Usage: ./start.sh [client|server] [--mods=spartanfire,spartanweaponry]   (client and no optional mods by default)
set -e
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt </dev/null >&2
exec java -cp "target/classes:$(cat target/classpath.txt)" standin.Game "$@"
