#!/bin/sh
# Stand-in for the management appliance's certificate copy command, which the program on the appliance
# runs (as restapi/sbin/copycertificate.bat, RaidManagerInstance) before it starts a RAID Manager instance
# of a storage in cipher mode: copies the storage's certificate ($1, its svp_send/cnf/l7cert.crt) to the
# file the instance's HORCM_ENC_CA_ROOT names ($2). stubs/sanrmi/install.sh installs it.
mkdir -p "$(dirname "$2")" && cp "$1" "$2"
