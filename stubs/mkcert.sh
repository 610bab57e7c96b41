#!/bin/sh
# Stand-in support: makes the local server's self-signed certificate (for every host in stubs/hosts) that the JVM trusts.
# Usage: sh stubs/mkcert.sh <keystore>
[ -f "$1" ] && [ "$1" -nt "$(dirname "$0")/hosts" ] && exit 0
rm -f "$1"
mkdir -p "$(dirname "$1")"
san=$(grep -v '^#' "$(dirname "$0")/hosts" | tr ' ' '\n' | grep -v '^127' | grep . | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stubs -storepass changeit \
  -keypass changeit -keystore "$1" -ext "SAN=$san" >/dev/null 2>&1
