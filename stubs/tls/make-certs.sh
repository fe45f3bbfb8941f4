#!/bin/sh
# Makes the one TLS key and certificate that the stand-ins serve HTTPS and TLS RMI with (the devices'
# own certificates can't be had here), and a trust store holding that certificate for the program's JVM.
# Made at install, never committed: run/tls/ (git-ignored) below the project root.
#
#   stubs/tls/make-certs.sh [DIR]      (default: run/tls)
#
# DIR/standin.pem, DIR/standin.key   certificate and key (PEM, for Python servers)
# DIR/standin.p12                    the same as a PKCS12 key store (password: standin)
# DIR/trust.p12                      trust store with the certificate (password: standin)
# The certificate names localhost and the loopback addresses the stand-ins listen on.
set -e
here=$(cd "$(dirname "$0")" && pwd)
dir=${1:-$here/../../run/tls}
mkdir -p "$dir"
cd "$dir"
if [ -f trust.p12 ]; then
  exit 0
fi
openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -keyout standin.key -out standin.pem \
  -subj /CN=localhost \
  -addext 'subjectAltName=DNS:localhost,IP:127.0.0.1,IP:127.0.0.2,IP:127.0.0.3,IP:127.0.0.4' 2>/dev/null
openssl pkcs12 -export -in standin.pem -inkey standin.key -name standin -out standin.p12 -passout pass:standin
keytool -importcert -noprompt -alias standin -file standin.pem -keystore trust.p12 -storetype PKCS12 \
  -storepass standin >/dev/null
echo "stand-in TLS key and trust store in $(pwd)"
