#!/bin/sh
# Installs the stand-in for the RAID Manager command line (a host program this machine lacks) where
# the program looks for it on Linux: /HORCM/usr/bin (tools), /HORCM/etc (dictionaries), /HORCM/usr/var.
#
#   stubs/raidmgr/install.sh [--prefix DIR] [--copy] [--reset]
#
#   --prefix DIR    install below DIR instead of / (to try it out; the program only looks in /HORCM)
#   --copy          copy rmstub.py and seed.json to <prefix>/HORCM/usr/lib/rmstub instead of linking
#                   the tools to this folder
#   --reset         remove the stand-in's state (arrays and started instances) first
# Writing /HORCM needs root; the state folder must be writable by the user running the program.
set -e
here=$(cd "$(dirname "$0")" && pwd)
prefix= copy= reset=
while [ $# -gt 0 ]; do
  case "$1" in
    --prefix) prefix=$2; shift 2 ;;
    --copy) copy=1; shift ;;
    --reset) reset=1; shift ;;
    *) echo "usage: $0 [--prefix DIR] [--copy] [--reset]" >&2; exit 2 ;;
  esac
done
root=$prefix/HORCM
mkdir -p "$root/usr/bin" "$root/etc" "$root/usr/var" "$root/stub-state"
src=$here
if [ -n "$copy" ]; then
  src=$root/usr/lib/rmstub
  mkdir -p "$src"
  cp "$here/rmstub.py" "$here/seed.json" "$src/"
fi
chmod 755 "$src/rmstub.py"
for tool in raidcom raidcfg raidqry horcmstart.sh horcmshutdown.sh \
    pairdisplay paircreate pairsplit pairresync pairevtwait pairvolchk horctakeover; do
  ln -sfn "$src/rmstub.py" "$root/usr/bin/$tool"
done
for dic in Raidcom_Dic_Raid_RM.txt Raidcom_Dic_Raid_RMXP.txt; do
  cp "$here/Raidcom_Dic_Raid_RM.txt" "$root/etc/$dic"
done
if [ -n "$reset" ]; then
  rm -rf "$root/stub-state"
  mkdir -p "$root/stub-state"
fi
echo "RAID Manager stand-in installed in $root (state: $root/stub-state)"
