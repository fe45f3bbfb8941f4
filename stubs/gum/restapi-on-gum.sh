#!/bin/sh
# Makes the fixed folders the program reads when it runs on the GUM of an HM850-series storage array
# (common.product.type=PLATFORM_REST_GUM, top/servlet/EnvParser and InitServlet), in place of the
# array's own installation, from conf/ (root):
#   /usr/local/restapi             conf/ConfManager (settings, version.json, data files), its settings
#                                  extended by the keys below; the host-mode definition files
#   /var/restapi/syslog/fifo{,_d}  the FIFOs the audit log watcher reads (AuditLogWatcherTask)
#   /var/restapi_tmp               its session database
# Everything the instance keeps (databases, logs) is there, made afresh.
#   sh stubs/gum/restapi-on-gum.sh [GUM address, default 127.0.0.4]
set -e
cd "$(dirname "$0")/../.."
address=${1:-127.0.0.4}
root=/usr/local/restapi
rm -rf "$root"
mkdir -p "$root"
cp -a conf/ConfManager/. "$root/"
mkdir -p "$root/data/hostmode"
cp stubs/gum/hstmode.txt stubs/gum/hstopt.csv "$root/data/hostmode/"
cat >> "$root/data/properties/Startup.properties" <<PROPERTIES

# --- the program on the GUM (stubs/gum/restapi-on-gum.sh) ---
# its array: the GUM (stubs/gum/gumstub.py) at this address answers its series and serial
storage.series=HM850
common.loopbackIp=$address
# the salamander (simple REST server) beside it
rest.salam.ip=$address
# RAID Manager instances apart from those of an HCS_REST instance on the same machine (1048-2047)
raidManager.horcmInstIdBegin=948
raidManager.horcmInstIdEnd=1047
# the host-mode definition files
rest.storage.hostMode.path=$root/data/hostmode/hstmode.txt
rest.storage.hostModeOption.path=$root/data/hostmode/hstopt.csv
PROPERTIES
rm -rf /var/restapi_tmp
mkdir -p /var/restapi/syslog /var/restapi_tmp/db
for f in fifo fifo_d; do
  [ -p /var/restapi/syslog/$f ] || { rm -f /var/restapi/syslog/$f; mkfifo /var/restapi/syslog/$f; }
done
echo "the program on the GUM: $root (GUM address $address), /var/restapi/syslog/fifo, fifo_d"
