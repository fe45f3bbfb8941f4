#!/bin/sh
# Installs the supervisor's RMI server (com.elbelio.sanproject.rmi.server.SanRmiServer, this project's
# second program) in run/mapp, the folder tree its code reads, from the settings shipped here:
#   run/mapp/supervisor/rmiserver/      its working folder: cnf/ settings, policy and TLS key store
#   run/mapp/supervisor/dkcman/cnf/     env.properties (registry host and ports)
#   run/mapp/supervisor/mappiniset/MpSsl/def/MappSsl.properties   TLS protocols and cipher suites
#   run/mapp/lib/sanrmi-define.jar      its data and interface definitions (define/), read from a jar
#   run/mapp/8340-451001/               the storage it manages; its RMI server is the service processor
#                                       stand-in with the HM800-series seed
# The TLS key store is a copy of the stand-ins' key (stubs/tls/make-certs.sh) in the store type and
# password the server's code opens (JKS, CHANGE_ME); it is made here, never committed.
# Run from the project root after `mvn -B compile` and
# `mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt` (or with the class path
# of the storage's RMI server in $SANRMI_CLASSPATH).
set -e
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
mapp=$root/run/mapp
sh "$root/stubs/tls/make-certs.sh" >/dev/null
mkdir -p "$mapp/lib"
cp -a "$here/supervisor" "$here/8340-451001" "$mapp/"
keystore=$mapp/supervisor/rmiserver/cnf/RsdRmiSSLkey_2010Security
rm -f "$keystore"
keytool -importkeystore -noprompt -srckeystore "$root/run/tls/standin.p12" -srcstoretype PKCS12 \
  -srcstorepass standin -destkeystore "$keystore" -deststoretype JKS -deststorepass CHANGE_ME \
  -destkeypass CHANGE_ME >/dev/null 2>&1
(cd "$here" && jar cf "$mapp/lib/sanrmi-define.jar" define)
# the storage's RMI server: the class path, and its seed with the keys that put it behind the supervisor
server=$mapp/8340-451001/rmiserver
cp=${SANRMI_CLASSPATH:-$root/target/classes:$(cat "$root/target/classpath.txt")}
echo "com.elbelio.sanproject.command.cp=$cp" >> "$server/cnf/setting.properties"
{
  cat "$root/stubs/svp/svp-hm800.properties"
  echo "rmi.host=127.0.0.3"
  echo "rmi.tls.keyStore=$root/run/tls/standin.p12"
  echo "rmi.tls.trustStore=$root/run/tls/trust.p12"
  echo "supervisor.registryPort=1100"
  echo "supervisor.privateRegistryPort=1101"
} > "$server/seed.properties"
echo "supervisor's RMI server installed in $mapp"
