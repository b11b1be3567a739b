#!/usr/bin/env bash
# Mail server stand-in: GreenMail standalone (com.icegreen:greenmail-standalone from Maven Central),
# SMTP on localhost:3025 for the service, and its API on localhost:8025 to read what arrived:
#   curl http://localhost:8025/api/user/<address>/messages/
# Runs in the foreground; stop it with Ctrl-C.
set -e
dir=$(cd "$(dirname "$0")" && pwd)/target
jar=$dir/greenmail-standalone-2.1.5.jar
if [ ! -f "$jar" ]; then
	mvn -q -B dependency:copy -Dartifact=com.icegreen:greenmail-standalone:2.1.5 -DoutputDirectory="$dir"
fi
exec java -Dgreenmail.setup.test.smtp -Dgreenmail.hostname=127.0.0.1 -Dgreenmail.api.port=8025 -jar "$jar"
