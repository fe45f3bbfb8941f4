#!/bin/sh
# Installs, sets up and starts the message broker that the program's change notification subscribes
# to (rip.dmn.notification): Debian's rabbitmq-server, in place of the broker the storage side's
# programs are set up with. The storage side's publisher is stood in for by the service processor's
# web server stand-in (stubs/java/svpstub/WebServer.java), which publishes to this broker.
#
#   stubs/mq/install.sh            (as root; after stubs/tls/make-certs.sh)
#
# - a TLS listener on 23454 (rest.notification.port) with the stand-ins' certificate (run/tls),
#   TLS 1.2, no client certificate; no plain AMQP listener
# - the vhost restapi_vhost (rest.notification.sub.vhost) and the user cmrest with every right on it;
#   its password is made once and kept in run/mq/password
# - the settings the program reads that user from at its start (and then deletes):
#   run/ConfManager/work/notificationMQsettingTmp.properties, user= and password= encrypted as the
#   program decrypts it (DmnUtil.decryptString, the stand-in library's SJcSecureUty); a copy stays
#   in run/mq/ for the job tests' run folder
# Run again, it starts the broker if it is not running and writes the settings again.
set -e
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
user=cmrest
vhost=restapi_vhost

if [ ! -x /usr/sbin/rabbitmq-server ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends rabbitmq-server
fi

# the broker's settings and its copy of the certificate (the broker runs as the rabbitmq user)
if [ ! -f "$root/run/tls/standin.pem" ]; then
  sh "$root/stubs/tls/make-certs.sh"
fi
conf=/etc/rabbitmq
mkdir -p $conf
certchanged=no
cmp -s "$root/run/tls/standin.pem" $conf/standin.pem || certchanged=yes
install -o rabbitmq -g rabbitmq -m 600 "$root/run/tls/standin.key" $conf/standin.key
install -o rabbitmq -g rabbitmq -m 644 "$root/run/tls/standin.pem" $conf/standin.pem
cat > $conf/rabbitmq.conf.new <<CONF
listeners.tcp = none
listeners.ssl.default = 23454
ssl_options.certfile = $conf/standin.pem
ssl_options.keyfile = $conf/standin.key
ssl_options.cacertfile = $conf/standin.pem
ssl_options.verify = verify_none
ssl_options.fail_if_no_peer_cert = false
ssl_options.versions.1 = tlsv1.2
CONF
changed=yes
if [ $certchanged = no ] && cmp -s $conf/rabbitmq.conf.new $conf/rabbitmq.conf; then
  changed=no
fi
mv $conf/rabbitmq.conf.new $conf/rabbitmq.conf

# start it (again, when its settings or its certificate changed)
if rabbitmqctl -q status >/dev/null 2>&1; then
  if [ $changed = yes ]; then
    rabbitmqctl -q stop
  fi
fi
if ! rabbitmqctl -q status >/dev/null 2>&1; then
  rabbitmq-server -detached
  i=0
  until rabbitmqctl -q await_startup --timeout 10 >/dev/null 2>&1; do
    i=$((i + 1))
    if [ $i -ge 12 ]; then
      echo "the broker did not start: see /var/log/rabbitmq" >&2
      exit 1
    fi
    sleep 5
  done
fi

# the vhost and the user
mkdir -p "$root/run/mq"
if [ ! -s "$root/run/mq/password" ]; then
  (umask 077; od -An -N16 -tx1 /dev/urandom | tr -d ' \n' > "$root/run/mq/password")
fi
password=$(cat "$root/run/mq/password")
rabbitmqctl -q list_vhosts | grep -qx $vhost || rabbitmqctl -q add_vhost $vhost
if rabbitmqctl -q list_users | grep -q "^$user[[:space:]]"; then
  rabbitmqctl -q change_password $user "$password"
else
  rabbitmqctl -q add_user $user "$password"
fi
rabbitmqctl -q set_permissions -p $vhost $user '.*' '.*' '.*'

# the settings file, the password encrypted by the stand-in library's own code
tmp=$(mktemp -d)
javac -d "$tmp" "$root/stubs/java/sanproject/sn2/com/SJcException.java" \
  "$root/stubs/java/sanproject/sn2/com/utility/SJcSecureUty.java"
secret=$(java -cp "$tmp" "$here/EncryptSecret.java" "$password")
rm -rf "$tmp"
printf 'user=%s\npassword=%s\n' $user "$secret" > "$root/run/mq/notificationMQsettingTmp.properties"
mkdir -p "$root/run/ConfManager/work"
cp "$root/run/mq/notificationMQsettingTmp.properties" "$root/run/ConfManager/work/"
echo "broker on 23454 (TLS), vhost $vhost, user $user; settings in run/ConfManager/work/notificationMQsettingTmp.properties"
