#!/bin/sh
# Installs, afresh, the supervisor's RMI server (com.elbelio.sanproject.rmi.server.SanRmiServer, this
# project's second program) and the program on the management appliance beside it
# (common.product.type=PLATFORM_REST_MAPP, whose jetty.home is FOLDER/oss/jetty: it finds the supervisor
# at jetty.home/../../wk/supervisor) in FOLDER (default run/mapp), the folder tree their code reads,
# from the settings shipped here, conf/ and the HM800-series seed:
#   wk/supervisor/rmiserver/      the server's working folder: cnf/ settings, policy and TLS key store
#   wk/supervisor/dkcman/cnf/     env.properties (registry host and ports)
#   wk/supervisor/mappiniset/MpSsl/def/MappSsl.properties   TLS protocols and cipher suites
#   wk/supervisor/restapi/        the program's settings, version and data files (conf/ConfManager,
#                                 extended below), its storage device list sdl/StorageDeviceList.dat and
#                                 sbin/copycertificate.bat
#   wk/834000451001/              the storage it manages, named by its storage device ID: dkc.properties,
#                                 its RMI server (the service processor stand-in with the HM800-series
#                                 seed), its back-end account svp_send/cnf/GumAuthentication.dat and
#                                 certificate svp_send/cnf/l7cert.crt (the stand-ins')
#   lib/sanrmi-define.jar         the server's data and interface definitions (define/), read from a jar
# The TLS key store is a copy of the stand-ins' key (stubs/tls/make-certs.sh) in the store type and
# password the server's code opens (JKS, CHANGE_ME); it and the secret files (StorageSecrets.java) are
# made here, never committed.
# Run from the project root after `mvn -B compile` and
# `mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt` (or with the class path
# of the storage's RMI server in $SANRMI_CLASSPATH).
#   sh stubs/sanrmi/install.sh [FOLDER]
set -e
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
mapp=${1:-$root/run/mapp}
wk=$mapp/wk
storage=834000451001
seed=$root/stubs/svp/svp-hm800.properties
sh "$root/stubs/tls/make-certs.sh" >/dev/null
rm -rf "$wk"
mkdir -p "$mapp/lib" "$wk"
cp -a "$here/supervisor" "$here/$storage" "$wk/"
keystore=$wk/supervisor/rmiserver/cnf/RsdRmiSSLkey_2010Security
keytool -importkeystore -noprompt -srckeystore "$root/run/tls/standin.p12" -srcstoretype PKCS12 \
  -srcstorepass standin -destkeystore "$keystore" -deststoretype JKS -deststorepass CHANGE_ME \
  -destkeypass CHANGE_ME >/dev/null 2>&1
(cd "$here" && jar cf "$mapp/lib/sanrmi-define.jar" define)
# the storage's RMI server: the class path, and its seed with the keys that put it behind the supervisor
server=$wk/$storage/rmiserver
cp=${SANRMI_CLASSPATH:-$root/target/classes:$(cat "$root/target/classpath.txt")}
echo "com.elbelio.sanproject.command.cp=$cp" >> "$server/cnf/setting.properties"
{
  cat "$seed"
  echo "rmi.host=127.0.0.3"
  echo "rmi.tls.keyStore=$root/run/tls/standin.p12"
  echo "rmi.tls.trustStore=$root/run/tls/trust.p12"
  echo "supervisor.registryPort=1100"
  echo "supervisor.privateRegistryPort=1101"
} > "$server/seed.properties"
# the program on the appliance: its settings, and the secret files of the storage's users
restapi=$wk/supervisor/restapi
cp -a "$root/conf/ConfManager/." "$restapi/"
cat >> "$restapi/data/properties/Startup.properties" <<PROPERTIES

# --- the program on the management appliance (stubs/sanrmi/install.sh) ---
# its web server's HTTPS port, where the HCS_REST instance forwards a storage in cipher mode
rest.port=23473
# RAID Manager instances apart from those of the other instances on the same machine
raidManager.horcmInstIdBegin=848
raidManager.horcmInstIdEnd=947
PROPERTIES
cp "$here/copycertificate.bat" "$restapi/sbin/"
java -cp "$cp" "$here/StorageSecrets.java" "$seed" $storage "$wk/$storage" "$restapi/sdl/StorageDeviceList.dat"
cp "$root/run/tls/standin.pem" "$wk/$storage/svp_send/cnf/l7cert.crt"
echo "supervisor's RMI server and the program on the appliance installed in $mapp"
