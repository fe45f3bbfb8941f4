#!/bin/sh
# Lays out, afresh, the working folder of the program on the service processor of the R800 stand-in
# array (common.product.type=PLATFORM_REST_SVP, serial 410001) from conf/: the service processor's
# fixed paths the code reads, which on Linux are paths relative to the working folder (default run-svp):
#   C:\DKC200/restapi/                 conf/ConfManager (settings, version.json, data files), its settings
#                                      extended by the keys below; its database and logs go there too
#   C:\DKC200/san/SN2/SN2Files/data/base/init/ProductData.properties   the serial and vendor ID
#   C:/Windows/horcm0.conf             the service processor's command device: the RAID Manager
#                                      stand-in's IPCMD of the array (stubs/raidmgr/seed.json svpIp)
#   C:/DKC200                          the same folder as C:\DKC200 (the database path is written with '/')
# and the local authentication module stand-in (stubs/svp/authpf-install.sh).
# Run from the project root after `mvn -B compile`; start the program in that folder (README).
set -e
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
dir=${1:-$root/run-svp}
rm -rf "$dir"
mkdir -p "$dir"
cd "$dir"
svp='C:\DKC200'
mkdir -p "$svp/restapi" "$svp/san/SN2/SN2Files/data/base/init" C:/Windows
cp -a "$root/conf/ConfManager/." "$svp/restapi/"
ln -s "../$svp" C:/DKC200
cat >> "$svp/restapi/data/properties/Startup.properties" <<PROPERTIES

# --- the program on the service processor (stubs/svp/restapi-on-svp.sh) ---
storage.series=R800
# its service processor's RMI registry (the stand-in's, 127.0.0.1:1099): a loopback address here
# would make the program take this host's own address (SvpUtil), which the stand-in does not listen
# on; 0.0.0.0 reaches the loopback listener
storage.svpIp=0.0.0.0
# RAID Manager instances apart from those of the HCS_REST instance (1048-2047), the GUM's (948-1047) and
# the management appliance's (848-947)
raidManager.horcmInstIdBegin=748
raidManager.horcmInstIdEnd=847
PROPERTIES
printf 'SerialNumber=410001\nVenderID=HIE\n' > "$svp/san/SN2/SN2Files/data/base/init/ProductData.properties"
printf '%s\n' 'HORCM_CMD' '#dev_name' '\\.\IPCMD-127.0.0.1-31001' > C:/Windows/horcm0.conf
sh "$here/authpf-install.sh" "$dir"
echo "the program on the service processor: $dir"
