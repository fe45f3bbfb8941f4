#!/bin/sh
# Installs the stand-in of the R800 service processor's local authentication module
# (stubs/java/com/elbelio/hscs/focus/rip/ext/authpf/AuthenticateR800SvpLocal.java) where the program's
# SvpAuthenticationExecutor looks for it, relative to the working folder of the program on the service
# processor that runs it (default run-svp; the module reads that program's settings there):
#   the class path it passes, "C:\DKC200\OSS\java_libs\*;C:\DKC200\restapi\libs\authenticate.jar;
#   C:\DKC200\san\libs\JSanSN2Tools.jar;C:\DKC200\san\libs\slf4j-api-1.5.8.jar" (its library folders in
#   the order its HashMap gives, quotes and all), which java on Linux parts at each ':' into the entries
#   '"C', '\DKC200\OSS\java_libs\*;C', '\DKC200\restapi\libs\authenticate.jar;C', ... in that folder:
#     '\DKC200\restapi\libs\authenticate.jar;C'  a jar of the stand-in module
#     '\DKC200\san\libs\JSanSN2Tools.jar;C'      the service processor's client library (sanproject.*,
#                                               the stand-ins compiled in target/classes)
#   and its output folder, 'C:\dkc200\restapi\work\authentication'.
# Run from the project root after `mvn -B compile`.
set -e
root=$(cd "$(dirname "$0")/../.." && pwd)
dir=${1:-$root/run-svp}
mkdir -p "$dir"
cd "$dir"
mkdir -p 'C:\dkc200\restapi\work\authentication'
rm -f '\DKC200\restapi\libs\authenticate.jar;C' '\DKC200\san\libs\JSanSN2Tools.jar;C'
jar cf "$(pwd)"/'\DKC200\restapi\libs\authenticate.jar;C' -C "$root/target/classes" com/elbelio/hscs/focus/rip/ext/authpf
ln -s "$root/target/classes" '\DKC200\san\libs\JSanSN2Tools.jar;C'
echo "local authentication module stand-in installed in $(pwd)"
