#!/usr/bin/env python3
# Stand-in for the GUM of an HM800-series storage array (its JSON API over HTTPS), a device this
# machine lacks.
#
# Serves what the program's GUM client (src/main/java/.../dmn/ext/gum/json/client/JsonClient) sends:
#   POST /cgi-bin/easygui.cgi   {"header":{"service","action","returnCode"},"body":{...}}
#   POST /cgi-bin/upload.cgi    multipart: file, fileType, sessionId; answers the return code as text
# It answers from the array's state, the JSON file the RAID Manager stand-in keeps
# ($RMSTUB_STATE_DIR/array-<serial>.json, locked with fcntl.lockf, stubs/raidmgr/rmstub.py Store):
#   users        logins are checked against them (HTTP 401 when wrong)
#   gumSessions  the sessions logged in here, by Session-ID (other stand-ins check them too)
#   gumLock      the session holding the configuration lock (DKC/lock) and its inc number
#   gum          date/time, time zones, SNMP, alert e-mail, audit-log settings, uploaded files, what
#                the test sends sent, and the hardware; made from gum-seed.json where the array lacks it
# Test sends: syslog over UDP and mail over SMTP (port 25) go to the configured servers; SNMP test
# traps and TLS syslog messages are recorded in gum.sent only.
#
#   gumstub.py --serial N [--address 127.0.0.2] [--port 443] [--cert run/tls/standin.pem]
#              [--key run/tls/standin.key]
# Python 3, standard library only.
import argparse
import datetime
import email.message
import email.parser
import email.policy
import email.utils
import hashlib
import ipaddress
import json
import os
import smtplib
import socket
import ssl
import sys
import threading
import time
import uuid
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.realpath(__file__))
os.environ.setdefault('RMSTUB_STATE_DIR', '/HORCM/stub-state')
sys.path.insert(0, os.path.join(HERE, '..', 'raidmgr'))
sys.path.insert(0, os.path.join(HERE, '..', 'salamander'))
import rmstub  # noqa: E402  (its Store: the array's state under the shared lock)

SEED = os.environ.get('GUMSTUB_SEED') or os.path.join(HERE, 'gum-seed.json')
OK = '0-200000'
# Return codes for what the stand-in refuses: "<part>-<number>"; the program takes any number other
# than 200000 as the action's failure (dmn/ext/gum/json/base/JsonUtils.checkErrorCode).
CODES = {
    'no_action': '31862-200027',      # action not found
    'invalid': '30863-200101',        # a value the action refuses
    'locked': '30762-200102',         # another session holds the configuration lock
    'not_locked': '30762-200103',     # a set action without the configuration lock
    'disabled': '30863-200104',       # a test send while the function is disabled
    'no_target': '30863-200105',      # a test send with no server or destination set
    'send_failed': '30863-200106',    # the test mail or syslog message could not be delivered
}
SESSION_IDLE = 3600


class Refused(Exception):
    def __init__(self, key):
        Exception.__init__(self, key)
        self.code = CODES[key]


class Unauthorized(Exception):
    pass


# ----------------------------------------------------------------------------- state
def gum_state(arr):
    """The array's GUM-side state, made from the seed where the array lacks a part of it."""
    with open(SEED) as f:
        seed = json.load(f)
    seed.pop('_comment', None)
    gum = arr.setdefault('gum', {})
    for k, v in seed.items():
        gum.setdefault(k, v)
    arr.setdefault('gumSessions', {})
    return gum


class Array(object):
    """The array's state, locked (exclusively) for one request: the file lock keeps other programs
    out, the thread lock this one's other requests (file locks do not part threads of one process)."""
    threads = threading.Lock()

    def __init__(self, serial):
        Array.threads.acquire()
        try:
            self.store = rmstub.Store(serial, True)
        except BaseException:
            Array.threads.release()
            raise
        self.data = self.store.data
        self.changed = False

    def __enter__(self):
        try:
            gum_state(self.data)
        except BaseException:
            self.__exit__(*sys.exc_info())
            raise
        return self

    def __exit__(self, kind, value, tb):
        try:
            self.store.close(self.changed or kind is None)
        finally:
            Array.threads.release()


def alive(arr, sid):
    s = arr['gumSessions'].get(sid or '')
    return s is not None and time.time() - s['lastAccess'] <= SESSION_IDLE


def session_of(arr, sid):
    if not alive(arr, sid):
        raise Unauthorized()
    s = arr['gumSessions'][sid]
    s['lastAccess'] = time.time()
    return s


def holds_lock(arr, sid):
    lock = arr.get('gumLock')
    return bool(lock) and lock['session'] == sid


def valid_host(kind, name, family_codes):
    """kind: the setting's address type; family_codes maps it to 4, 6 or None (a host name)."""
    family = family_codes.get(kind, 'bad')
    if family == 'bad' or not name:
        return False
    try:
        if family is None:
            return all(p and len(p) <= 63 for p in name.split('.')) and ' ' not in name
        return ipaddress.ip_address(name).version == family
    except ValueError:
        return False


def flag(v):
    return v in ('0', '1')


def record(gum, what, **detail):
    gum['sent'] = (gum.get('sent', []) + [dict(detail, what=what, at=int(time.time()))])[-50:]


# ----------------------------------------------------------------------------- Auth, DKC, System
def auth_login(arr, body, sid):
    users = arr.get('users', {})
    uid, pw = body.get('userId'), body.get('password')
    if uid not in users or users[uid] != pw:
        raise Unauthorized()
    now = time.time()
    sessions = arr['gumSessions']
    for k in [k for k in sessions if not alive(arr, k)]:
        del sessions[k]
    index = max([s['index'] for s in sessions.values()] + [0]) + 1
    arr['gumIncNumber'] = arr.get('gumIncNumber', 0) + 1
    new = uuid.uuid4().hex
    sessions[new] = {'userId': uid, 'index': index, 'inc': arr['gumIncNumber'], 'created': now,
                     'lastAccess': now}
    return {}, {'Session-ID': new}


def auth_logout(arr, body, sid):
    if holds_lock(arr, sid):
        arr.pop('gumLock')
    arr['gumSessions'].pop(sid, None)
    return {}


def login_user_info(arr, body, sid):
    s = arr['gumSessions'][sid]
    info = {'userId': s['userId'], 'indexNumber': '%08x' % s['index'], 'incNumber': '%08x' % s['inc']}
    # the user's role and resource group bitmaps, where the array's state holds its user groups
    groups = arr.get('userGroups') or {}
    member = [g for g in (groups.values() if isinstance(groups, dict) else groups)
              if s['userId'] in (g.get('users') or [])]
    if member:
        auth = set(b for g in member for b in g.get('authBits', []))
        rsc = set(b for g in member for b in g.get('resourceGroups', []))
        if any(g.get('allResourceGroups') for g in member):
            rsc = set(range(1024))
        info['authBmp'] = bitmap(auth, 32)
        info['rscBmp'] = bitmap(rsc, 128)
    return info


def bitmap(bits, size):
    """Hex, bit 0 the top bit of the first byte (the program reverses the bits within each byte)."""
    data = bytearray(size)
    for b in bits:
        if 0 <= b < size * 8:
            data[b // 8] |= 0x80 >> (b % 8)
    return '0x' + data.hex()


def dkc_lock(arr, body, sid):
    lock = arr.get('gumLock')
    if lock and lock['session'] != sid and alive(arr, lock['session']):
        raise Refused('locked')
    if not holds_lock(arr, sid):
        arr['gumLockInc'] = arr.get('gumLockInc', 0) + 1
        arr['gumLock'] = {'session': sid, 'incNumber': '%08x' % arr['gumLockInc']}
    return {'incNumber': arr['gumLock']['incNumber']}


def dkc_release(arr, body, sid):
    if not holds_lock(arr, sid) or arr['gumLock']['incNumber'] != body.get('incNumber'):
        raise Refused('not_locked')
    arr.pop('gumLock')
    return {}


def firmware(arr, body, sid):
    main = arr['microVersion']
    # the GUM's firmware comes with the main firmware: 83-04-01-40/00 -> 83-04-01/00
    ver = '%s/00' % '-'.join(main.split('/')[0].split('-')[:3])
    return {'firmware': {}, 'details': [
        {'type': 'GUM', 'current': 'CTL1:%s CTL2:%s' % (ver, ver)},
        {'type': 'DKCMAIN', 'current': main}]}


# ----------------------------------------------------------------------------- DateTime
def now_on_array(gum):
    return int(time.time()) + int(gum['dateTime'].get('clockOffset', 0))


def datetime_setting(arr, body, sid):
    d = arr['gum']['dateTime']
    return {k: d.get(k) for k in ('ntpEnable', 'ntpNames', 'timezone', 'synchronizingTime',
                                  'summerTimeEnable')}


def datetime_system(arr, body, sid):
    d = arr['gum']['dateTime']
    return {'systemTime': str(now_on_array(arr['gum'])), 'timezone': d.get('timezone')}


def timezones(arr, body, sid):
    return {'timezones': arr['gum']['timezones']}


def datetime_set(arr, body, sid):
    gum = arr['gum']
    zones = {z['linkPath'] for z in gum['timezones']}
    names = body.get('ntpNames') or []
    if (body.get('timezone') not in zones or not flag(body.get('ntpEnable'))
            or not flag(body.get('summerTimeEnable')) or not isinstance(names, list) or len(names) > 5
            or not str(body.get('systemTime', '')).isdigit()
            or not str(body.get('synchronizingTime', '')).lstrip('-').isdigit()):
        raise Refused('invalid')
    if body['ntpEnable'] == '1' and not any(names):
        raise Refused('invalid')
    d = gum['dateTime']
    d.update({k: body[k] for k in ('ntpEnable', 'timezone', 'synchronizingTime', 'summerTimeEnable')})
    d['ntpNames'] = (list(names) + [''] * 5)[:5]
    if body['ntpEnable'] == '1':
        # synchronized with the NTP servers: the array's clock keeps this machine's time
        if body.get('updateNow') == '1':
            d['clockOffset'] = 0
            d['lastSynchronized'] = int(time.time())
    else:
        d['clockOffset'] = int(body['systemTime']) - int(time.time())
    return {'gumResetFlag': '0'}


# ----------------------------------------------------------------------------- AlertNotification
SNMP_IP = {'4': 4, '6': 6}
HOST_TYPE = {'0': None, '1': 4, '2': 6}


def snmp_get(arr, body, sid):
    return arr['gum']['snmp']


def snmp_set(arr, body, sid):
    if not flag(body.get('enable')) or body.get('snmpver') not in ('1', '2', '3'):
        raise Refused('invalid')
    for part in ('trap', 'security'):
        section = body.get(part) or {}
        for c in section.get('snmpv1v2') or []:
            if not c.get('community') or not all(valid_host(a.get('ipType'), a.get('ipAddress'), SNMP_IP)
                                                 for a in c.get('addressList') or []):
                raise Refused('invalid')
        for u in section.get('snmpv3') or []:
            if not u.get('userName') or (part == 'trap' and not valid_host(u.get('ipType'), u.get('ipAddress'),
                                                                            SNMP_IP)):
                raise Refused('invalid')
    engine = arr['gum']['snmp'].get('engineId')
    arr['gum']['snmp'] = dict(body, engineId=engine)
    return {}


def snmp_send_trap(arr, body, sid):
    snmp = arr['gum']['snmp']
    if snmp.get('enable') != '1':
        raise Refused('disabled')
    trap = snmp.get('trap') or {}
    to = [a['ipAddress'] for c in trap.get('snmpv1v2') or [] for a in c.get('addressList') or []]
    to += [u['ipAddress'] for u in trap.get('snmpv3') or []]
    if not to:
        raise Refused('no_target')
    record(arr['gum'], 'snmpTestTrap', to=to, version=snmp.get('snmpver'))
    return {}


def email_get(arr, body, sid):
    return arr['gum']['email']


def email_set(arr, body, sid):
    server = body.get('mailServer') or {}
    addrs = body.get('mailAddresses') or []
    auth = body.get('smtpAuth') or {}
    if not flag(body.get('enable')) or not flag(auth.get('enable')) or len(addrs) > 32:
        raise Refused('invalid')
    if any(a.get('kind') not in ('0', '1', '2') or '@' not in (a.get('address') or '') for a in addrs):
        raise Refused('invalid')
    if body['enable'] == '1' and (not addrs or '@' not in (body.get('fromAddress') or '')
                                  or not valid_host(server.get('type'), server.get('name'), HOST_TYPE)):
        raise Refused('invalid')
    arr['gum']['email'] = body
    return {}


def email_send_test(arr, body, sid):
    mail = arr['gum']['email']
    if mail.get('enable') != '1':
        raise Refused('disabled')
    server = (mail.get('mailServer') or {}).get('name')
    to = [a['address'] for a in mail.get('mailAddresses') or []]
    if not server or not to:
        raise Refused('no_target')
    msg = email.message.EmailMessage()
    msg['Subject'] = 'Test mail from storage %s' % arr.get('serial')
    msg['Date'] = email.utils.formatdate(localtime=True)
    msg['From'] = mail.get('fromAddress')
    for kind, header in (('0', 'To'), ('1', 'Cc')):
        picked = [a['address'] for a in mail['mailAddresses'] if a.get('kind') == kind]
        if picked:
            msg[header] = ', '.join(picked)
    if mail.get('replyToAddress'):
        msg['Reply-To'] = mail['replyToAddress']
    msg.set_content('This is a test mail of the alert notification of storage %s.\n%s\n'
                    % (arr.get('serial'), mail.get('descriptionToNotify') or ''))
    try:
        with smtplib.SMTP(server, 25, timeout=20) as smtp:
            auth = mail.get('smtpAuth') or {}
            if auth.get('enable') == '1':
                smtp.login(auth.get('account'), auth.get('password'))
            smtp.send_message(msg, to_addrs=to)
    except (OSError, smtplib.SMTPException) as e:
        record(arr['gum'], 'testMailFailed', server=server, to=to, error=str(e))
        raise Refused('send_failed')
    record(arr['gum'], 'testMail', server=server, to=to)
    return {}


# ----------------------------------------------------------------------------- AuditLog
def auditlog_get(arr, body, sid):
    return arr['gum']['auditLog']


def auditlog_set(arr, body, sid):
    servers = body.get('servers') or []
    if (body.get('transferProtocol') not in ('1', '2') or not flag(body.get('retry'))
            or not flag(body.get('detail')) or not str(body.get('retryInterval', '')).isdigit()
            or sorted(s.get('priority') for s in servers) != ['1', '2']):
        raise Refused('invalid')
    for s in servers:
        if s.get('enable') == '1':
            if (not str(s.get('port', '')).isdigit() or not 1 <= int(s['port']) <= 65535
                    or not valid_host(s.get('type'), s.get('name'), HOST_TYPE)):
                raise Refused('invalid')
        elif s.get('enable') != '0':
            raise Refused('invalid')
    arr['gum']['auditLog'] = body
    return {}


def auditlog_send_test(arr, body, sid):
    log = arr['gum']['auditLog']
    servers = [s for s in log.get('servers') or [] if s.get('enable') == '1']
    if not servers:
        raise Refused('no_target')
    stamp = datetime.datetime.now(datetime.timezone.utc).strftime('%Y-%m-%dT%H:%M:%S.%fZ')
    for s in servers:
        # RFC 5424: facility local7 (23), severity informational (6)
        line = '<190>1 %s %s storage-%s - - - [test] Audit log test message from storage %s' % (
            stamp, log.get('locationName') or '-', arr.get('serial'), arr.get('serial'))
        if log.get('transferProtocol') == '2':
            try:
                host = socket.getaddrinfo(s['name'], int(s['port']), 0, socket.SOCK_DGRAM)[0]
                with socket.socket(host[0], socket.SOCK_DGRAM) as udp:
                    udp.sendto(line.encode('utf-8'), host[4])
            except OSError as e:
                record(arr['gum'], 'testSyslogFailed', server=s['name'], port=s['port'], error=str(e))
                raise Refused('send_failed')
        record(arr['gum'], 'testSyslog', server=s['name'], port=s['port'], message=line,
               protocol='UDP' if log.get('transferProtocol') == '2' else 'TLS (recorded only)')
    return {}


# ----------------------------------------------------------------------------- hardware
def hardware(arr, body, sid):
    hw = arr['gum']['hardware']
    info = {'CTLs': hw['ctls'], 'CFMs': hw['cfms'], 'DKBs': hw['dkbs'], 'LANBoards': hw['lanbs'],
            'BKMFs': hw['bkmfs'], 'DKCPSs': hw['dkcpss'], 'FANs': hw['fans'], 'UPSMode': hw['upsMode']}
    # cache memory: the array's cache, split evenly over the controllers in modules of cmModuleGB
    ctls = [c['location'] for c in hw['ctls']]
    per_ctl = int(arr.get('cacheMB', 0)) // 1024 // max(len(ctls), 1)
    info['CMs'] = [{'location': '%s-CMG' % c, 'status': 'Normal',
                    'type': '%dGB x %d' % (hw['cmModuleGB'], per_ctl // hw['cmModuleGB'])} for c in ctls]
    # channel boards and SFPs: one board per port cluster and letter, one SFP per port
    chbs, sfps = {}, []
    for p in arr.get('ports', []):
        name = p['id'][2:].replace('-', '')   # CL1-A -> 1A
        chbs.setdefault(name, {'location': 'CHB-%s' % name, 'status': 'Normal',
                               'type': hw['chbTypes'].get(p.get('type'), p.get('type'))})
        kind, speed = hw['sfpTypes'].get(p.get('type'), ['-', '-'])
        sfps.append({'portId': p['id'], 'status': 'Normal', 'type': kind, 'speed': speed,
                     'portCondition': 'Available'})
    info['CHBs'], info['SFPs'] = list(chbs.values()), sfps
    # drive boxes: the array's drives (location <box>-<slot>), each in use as the RAID Manager shows it
    member = {d for g in arr.get('parityGroups', []) for d in g.get('drives', [])}
    boxes = {}
    for d in arr.get('drives', []):
        box = d['location'].split('-')[0]
        usage = 'DATA' if d['location'] in member else ('SPARE' if d.get('spare') else 'FREE')
        boxes.setdefault(box, []).append({'location': d['location'], 'modelCode': d.get('code'), 'status': 'Normal',
                                          'usage': usage, 'recommendReplacement': '0'})
    boxes = [{'location': 'DB-%02d' % int(b), 'type': hw['driveBoxType'], 'led': 'Off', 'Drives': drives,
              'ENCs': [{'location': 'ENC%02d-%d' % (int(b), n), 'status': 'Normal'} for n in (1, 2)],
              'DBPSs': [{'location': 'DBPS%02d-%d' % (int(b), n), 'status': 'Normal'} for n in (1, 2)]}
             for b, drives in sorted(boxes.items(), key=lambda kv: int(kv[0]))]
    info['DriveBoxes'] = boxes
    return info


# ----------------------------------------------------------------------------- the program on the GUM
# What the program run as PLATFORM_REST_GUM reads without a login from http://<common.loopbackIp>:80
# (top/servlet/EnvParser, DiscoveryStorageJob.discoveryOnGUM): the array's "gumSystem" and its GUM address.
def system_info(arr, body, sid):
    g = arr.get('gumSystem', {})
    out = dict((k, g.get(k, '')) for k in ('storageSystemModel', 'storageSystemModelDetail', 'storageSystemModelName',
                                          'gumLocation', 'configType'))
    out.update({'serialNumber': str(arr['serial']), 'ipAddressCTL1': Gum.address, 'ipAddressCTL2': Gum.address,
                'ipAddressCTL1v6': '', 'ipAddressCTL2v6': ''})
    return out


def network_setting(arr, body, sid):   # both controllers on the GUM address; the internal network's a.b
    net = arr.get('gumSystem', {}).get('internalNetwork', '')
    return {'CTLs': [{'location': ctl, 'ipv4conf': {'enable': '1', 'address': Gum.address},
                      'ipv6conf': {'enable': '0'}, 'internalNetwork': {'address': net}} for ctl in ('CTL1', 'CTL2')]}


def gum_options(arr, body, sid):
    return {'options': {'lockPassModeEnable': arr.get('gumSystem', {}).get('lockPassModeEnable', '0')}}


def license_info(arr, body, sid):   # the RAID Manager stand-in's licences (raidcfg -a qry -o licns)
    return {'licenses': [{'productId': str(l['id']), 'productName': l['name'], 'status': l['status'],
                          'installFlg': '1' if l['status'] in ('INS', 'DIS') else '0'}
                         for l in arr.get('licenses', [])]}


def user_info(arr, body, sid):   # the array's user groups, each with one role of the group's role bits
    groups = arr.get('userGroups') or []
    groups = list(groups.values()) if isinstance(groups, dict) else groups
    out = {'users': [], 'groups': [], 'roles': []}
    for n, g in enumerate(groups):
        position = '0x%016x' % (1 << n)
        out['roles'].append({'roleName': g['name'], 'roleBitMapPos': position,
                             'authBmp': bitmap(set(g.get('authBits', [])), 32)})
        out['groups'].append({'groupName': g['name'], 'groupBitMapPos': str(n), 'roleBitMap': position,
                              'rscBmp': bitmap(set(g.get('resourceGroups', [])), 128),
                              'allRscFlg': '1' if g.get('allResourceGroups') else '0'})
    for u in sorted(arr.get('users', {})):
        out['users'].append({'userId': u, 'groups': [{'groupName': g['name']} for g in groups
                                                      if u in (g.get('users') or [])]})
    return out


def power_status(arr, body, sid):   # the keep-alive of a session (its model holds no field)
    return {}


OPEN_ACTIONS = set([('System', 'getSystemInfo'), ('Network', 'getSetting'), ('System', 'getGUMOptionSetting'),
                    ('License', 'getInfo'), ('Alert', 'getTotalCount'), ('Alert', 'getList'),
                    ('Auth', 'getUserInfo2')])


# ----------------------------------------------------------------------------- alerts
# Alert/getTotalCount {category}, Alert/getList {category, startIndex, getCount}: the array's "alerts"
# (DKC, CTL1, CTL2), category 1 the DKC's, 2 this GUM's controller, 3 the other's (rest/utils AlertUtils).
def alert_list(arr, category):
    here = arr.get('gumSystem', {}).get('gumLocation', 'CTL1')
    where = {'1': 'DKC', '2': here, '3': 'CTL2' if here == 'CTL1' else 'CTL1'}.get(category)
    if where is None:
        raise Refused('invalid')
    return arr.get('alerts', {}).get(where, [])


def alert_total(arr, body, sid):
    return {'totalCount': str(len(alert_list(arr, body.get('category'))))}


def alert_get(arr, body, sid):
    alerts = alert_list(arr, body.get('category'))
    try:
        start, count = int(body.get('startIndex')), int(body.get('getCount'))
    except (TypeError, ValueError):
        raise Refused('invalid')
    return {'alertIDList': alerts[max(start - 1, 0):max(start - 1, 0) + max(count, 0)]}   # index 1: the oldest


# ----------------------------------------------------------------------------- encryption
# The array's encryption settings and keys, kept as gum.encryption (made from gum-seed.json): keys of
# type "0" DEK in use, "1" CEK, "2" KEK, "3" free DEK (rest/handler/encryptionkey GetEncryptionKeyLogic),
# created in the DKC ("createLocation" 1), each backup counted; a backup is the keys and the hash of its
# password, handed out by download.cgi and read back from upload.cgi (fileType 15) by Encryption/restore.
KEY_TYPES = {'DEK_Active': ('0',), 'DEK_Reserved': ('3',), 'DEK': ('0', '3'), 'CEK': ('1',), 'KEK': ('2',)}
ENCRYPTION_FILE = '15'


def encryption(arr):
    return arr['gum']['encryption']


def encryption_policy(arr, body, sid):
    e = encryption(arr)
    return {'encryptValid': e['encryptValid'], 'kmsEnable': '0', 'createKey': '0', 'protectKey': '0', 'deleteKey': '0',
            'changeDisable': '0', 'policyTransient': '0', 'preCheckErr': []}


def encryption_set_policy(arr, body, sid):
    if body.get('encryptValid') not in ('0', '1'):
        raise Refused('invalid')
    encryption(arr)['encryptValid'] = body['encryptValid']
    return {'preCheckErr': []}


def key_list(arr, body, sid):
    kinds = KEY_TYPES.get(body.get('type'))
    try:
        head, count = int(body.get('startKeyId', 0)), int(body.get('count', 1024))
        since, until = int(body.get('startTime', 0)), int(body.get('endTime', 0))
    except ValueError:
        raise Refused('invalid')
    if kinds is None:
        raise Refused('invalid')
    keys = [k for k in encryption(arr)['keys'] if k['type'] in kinds and int(k['keyId']) >= head
            and (not since or int(k['timestamp']) >= since) and (not until or int(k['timestamp']) <= until)]
    return {'keyList': sorted(keys, key=lambda k: int(k['keyId']))[:count]}


def key_count(arr, body, sid):
    types = [k['type'] for k in encryption(arr)['keys']]
    return {'dekCount': str(types.count('0')), 'cekCount': str(types.count('1')), 'freeKeyCount': str(types.count('3')),
            'policyTransient': '0'}


def delete_and_create_key(arr, body, sid):   # createKeyCount new free keys, or deleteKeyCount of keyId (a free one)
    e = encryption(arr)
    try:
        create, delete = int(body.get('createKeyCount', 0)), int(body.get('deleteKeyCount', 0))
    except ValueError:
        raise Refused('invalid')
    if delete:
        ids = body.get('keyId') or []
        gone = [k for k in e['keys'] if k['keyId'] in ids and k['type'] == '3']
        if len(gone) != len(ids) or len(ids) != delete:
            raise Refused('invalid')
        e['keys'] = [k for k in e['keys'] if k not in gone]
    if create < 0 or len(e['keys']) + create > e['maxKeys']:
        raise Refused('invalid')
    used = set(int(k['keyId']) for k in e['keys'])
    free = (i for i in range(e['maxKeys']) if i not in used)
    for _ in range(create):
        e['keys'].append({'keyId': str(next(free)), 'type': '3', 'timestamp': str(int(time.time())),
                          'uuid': str(uuid.uuid4()), 'location': '-', 'createLocation': '1', 'backupCount': '0'})
    return {'policyTransient': '0', 'preCheckErr': []}


def key_backup(arr, body, sid):
    e = encryption(arr)
    if not body.get('password'):
        raise Refused('invalid')
    for k in e['keys']:
        k['backupCount'] = str(int(k['backupCount']) + 1)
    e['backup'] = {'password': hashlib.sha256(body['password'].encode('utf-8')).hexdigest(),
                   'keys': e['keys'], 'made': int(time.time())}
    return {'policyTransient': '0', 'preCheckErr': []}


def key_restore(arr, body, sid):   # the uploaded backup's keys, when its password is the one given
    f = arr['gum']['files'].get(ENCRYPTION_FILE)
    try:
        backup = json.loads(bytes.fromhex(f['content']).decode('utf-8'))
    except (TypeError, ValueError, KeyError):
        raise Refused('invalid')
    if backup.get('password') != hashlib.sha256((body.get('password') or '').encode('utf-8')).hexdigest():
        raise Refused('invalid')
    encryption(arr)['keys'] = backup['keys']
    return {'policyTransient': '0', 'preCheckErr': []}


# ----------------------------------------------------------------------------- new communication
# POST /cgi-bin/easygui.cgi {"header":{"service":"SendMultiChain"|"SendFuncCode","action":"internal"},
# "body":{"lpFuncName"|"dwFuncCode", "lpParam<n>"|"lpParam": hex, ...}} (dmn/ext/gum/json/NewCommunicationClient):
# parameters are hex, a scalar's bytes least significant first (nc/base/AbstractNCPrimitiveWrapper).
def le(value, size=4):
    return (value & ((1 << (size * 8)) - 1)).to_bytes(size, 'little').hex()


def crc(*parts):
    return zlib.crc32(json.dumps(parts, sort_keys=True).encode('utf-8'))


def nc_diff_count(arr, body):   # rcfr_gtdifcnt: the configuration, parity group and volume change counters
    cfg = [arr.get(k) for k in ('ports', 'hostGroups', 'luns', 'pools', 'resourceGroups', 'wwns', 'iscsiNames')]
    return {'lpParam1': le(crc(cfg)), 'lpParam2': le(crc(arr.get('parityGroups'))), 'lpParam3': le(crc(arr.get('ldevs')))}


MONITOR_SLOTS = 288   # the short-range monitor's ring of sample times per controller (errx_cfmon_list_datt)


def nc_monitor_times(arr, body):   # 0x80000185: the sample times of the short-range monitor (salamander's setting)
    monitor = arr.get('shortRangeMonitorSettings') or {}
    interval = max(int(monitor.get('intervalSeconds', 1)), 1)
    todl, used = [0] * MONITOR_SLOTS, []
    if monitor.get('isEnabled'):
        newest = int(time.time()) // interval
        for k in range(MONITOR_SLOTS):
            slot = (newest - k) % MONITOR_SLOTS
            todl[slot] = (newest - k) * interval
            used.append(slot)
    words = [int.from_bytes(bytes.fromhex(bitmap(set(used), 4 * 9)[2:])[i * 4:i * 4 + 4], 'big') for i in range(9)]
    plmap = words + [0] * (32 - 9)
    out = le(0) + le(len(used)) * 2 + le(0) + ''.join(le(w) for w in plmap) * 2
    out += ''.join(le(t) * 2 + le(0) * 2 for t in todl) + le(0) * (1024 * 3 - 128)
    return {'lpParam': out}


def nc_total_capacity(arr, body):   # 0x800000A3: one SCSI-style command block (rcxt_cmd_tblt), answered in place
    req = body.get('lpParam') or ''
    cmd, data = (112 + 56) * 2, (112 + 112 + 16) * 2   # the block's message header; its data (request, 512 bytes)
    if len(req) < data + 1024:
        raise Refused('invalid')
    total = sum(g['blocks'] for g in arr.get('parityGroups', []))
    ldevs = arr.get('ldevs', {})
    used = sum(l['blocks'] for l in (ldevs.values() if isinstance(ldevs, dict) else ldevs) if l.get('pg'))
    external = sum(v.get('blocks', 0) for v in arr.get('externalVolumes', []))
    rsp = bytearray(bytes.fromhex(req[data:data + 26]))   # the request's header up to its operation code
    rsp += bytes(11)
    for value in (total - used, external, 0, total, external):   # free, then total, block counts
        rsp += value.to_bytes(8, 'big')
    rsp += bytes(512 - len(rsp))
    rci = (cmd + 44 * 2, cmd + 48 * 2)   # the header's return code: 0
    out = req[:rci[0]] + '00000000' + req[rci[1]:data] + rsp.hex() + req[data + 1024:]
    return {'lpParam': out}


PAIR_STATUS = {'COPY': 1, 'PAIR': 2, 'PSUS': 3, 'SSUS': 5, 'PSUE': 6, 'SSWS': 4}   # qcst_pairdatat.pairstsc
STORAGE_TYPE = {'R8': 7, 'R9': 8, 'M7': 19, 'M8': 18}                            # qcst_pairdatat.wwnidc
LDEV_SLOTS = DATA_SLOTS = 2048                                                   # qcst_pairdispt


def gad_entry(arr, p):   # one qcst_pairdatat (120 bytes) of a GAD pair, seen from this array
    svol = p['svolStorageSerial'] == arr['serial']
    local, remote = ('svol', 'pvol') if svol else ('pvol', 'svol')
    serial = ('%06d' % p[remote + 'StorageSerial'])[-6:]
    flags = (0x80 if svol else 0) | (0x10 if p['pairStatus'] == 'SSWS' else 0)
    e = bytes([PAIR_STATUS.get(p['pairStatus'], 0), 0, flags, p.get('muNumber', 0)])
    e += bytes.fromhex(le(p[local + 'LdevId']) + le(p[remote + 'LdevId'])) + bytes(4)
    e += bytes(6) + bytes(0xf0 + int(c) for c in serial) + bytes(2)
    e += bytes([STORAGE_TYPE.get(p[remote + 'StorageType'], 0xff)]) + bytes(5) + bytes(2)
    e += bytes([p.get('quorumDiskId', 0)]) + bytes(3) + bytes(2) + bytes([p.get('suspendedModeFlag', 0)]) + bytes(3)
    e += bytes(4) + bytes.fromhex(le(p.get('created', 0))) + bytes(8) + bytes(56)
    return e


def nc_gad_pairs(arr, body):   # qcsc_pdsp_sn: the GAD pairs of the volumes asked (qcst_pairdispt), in one answer
    req = bytes.fromhex(body.get('lpParam1') or '')
    if len(req) < 32 + LDEV_SLOTS * 4:
        raise Refused('invalid')
    count = int.from_bytes(req[2:4], 'little')
    asked = [int.from_bytes(req[32 + 4 * i:36 + 4 * i], 'little') for i in range(min(count, LDEV_SLOTS))]
    pairs = [p for p in arr.get('remotePairs', []) if p['replicationType'] == 'GAD']
    data = b''.join(gad_entry(arr, p) for ldev in asked for p in pairs
                    if ldev == (p['svolLdevId'] if p['svolStorageSerial'] == arr['serial'] else p['pvolLdevId']))
    found = len(data) // 120
    out = req[:32 + LDEV_SLOTS * 4 + 240] + data + bytes((DATA_SLOTS - found) * 120)
    for v in (max(count - 1, 0), max(found - 1, 0), found, 0):   # last volume and data done, data count
        out += v.to_bytes(2, 'little')
    return {'lpParam1': (out + bytes(62 * 4)).hex()}


# FC-GS: the configuration tables rcfm_cnfrw reads (its table in lpParam5, answered in place) name the
# array's fibre ports as FC-GS targets; tpcc_xlsirreq gathers a port's FC-GS information of a kind (1
# switch, 2 HBA, 4 symbolic names), tpcc_xlsirchk reports it gathered, tpcc_xlsirget hands it out
# (DkcFcgsSwitch, DkcFcgsHba, DkcFcgsSymbol) from the array's "fcgs".
CFREV_TID, EQRE_TID, PHRE_TID, LMCP_TID = 0x11FC00, 0x1FC00, 0x7C00, 0x127C00
PORT_STRIDE = {'XS': 4, 'S0': 8, 'S1': 8}   # port IDs per cluster (PortConvertUtil); others 64
FIBRE_CHB = 48                                # lmcpt.kindc of a fibre channel board


def fibre_ports(arr):   # {port ID: port name} of the array's fibre ports, CLc-X: cluster c-1, X the port A.. of its boards
    stride = PORT_STRIDE.get(arr.get('gumSystem', {}).get('storageSystemModelDetail'), 64)
    out = {}
    for p in arr.get('ports', []):
        if p['type'] == 'FIBRE':
            cl, letter = int(p['id'][2:p['id'].index('-')]) - 1, ord(p['id'][-1]) - ord('A')
            out[cl * stride + letter] = p['id']
    return out


def nc_config_table(arr, body):   # rcfm_cnfrw: read one configuration table (lpParam4 its ID)
    try:
        table_id = scalar(body.get('lpParam4', ''))
        table = bytearray(bytes.fromhex(body.get('lpParam5', '')))
    except ValueError:
        raise Refused('invalid')
    stride = PORT_STRIDE.get(arr.get('gumSystem', {}).get('storageSystemModelDetail'), 64)
    if table_id == CFREV_TID:
        table[20:24] = bytes.fromhex(le(crc([arr.get(k) for k in ('ports', 'hostGroups', 'luns', 'ldevs')])))
    elif table_id in (EQRE_TID, PHRE_TID):   # lcpr.lcpsc[port ID] 1: an FC-GS target
        for port in fibre_ports(arr):
            table[16 + port] = 1
    elif table_id == LMCP_TID:   # kindc[channel board ID]: cluster * 16 + board
        for port in fibre_ports(arr):
            table[16 + (port // stride) * 16 + (port % stride) // 4] = FIBRE_CHB
    else:
        raise Refused('invalid')
    return {'lpParam5': table.hex()}


def fcgs_ports(arr, hexmap):   # the port names a port bitmap (8 ulongs) names
    words = [int.from_bytes(bytes.fromhex(hexmap[i * 8:i * 8 + 8]), 'little') for i in range(len(hexmap) // 8)]
    ports = fibre_ports(arr)
    return [ports[n] for n in ports if n // 32 < len(words) and words[n // 32] & (0x80000000 >> (n % 32))]


def scalar(param):   # a scalar parameter is "0x%08x", a pointed-to one its bytes least significant first
    return int(param, 16) if param.startswith('0x') else int.from_bytes(bytes.fromhex(param), 'little')


def dkc_result(code):
    return {} if code == 0 else {'ErrorMessage': 'ulDKCResult=%x' % code}


def nc_fcgs_request(arr, body):   # tpcc_xlsirreq: gather the kind's information of the ports
    kind = str(scalar(body.get('lpParam2', '')))
    gathered = arr.setdefault('gum', {}).setdefault('fcgsGathered', {})
    ports = fcgs_ports(arr, body.get('lpParam1', ''))
    gathered[kind] = sorted(set(gathered.get(kind, [])) | set(ports))
    return dkc_result(0 if ports else 4)


def nc_fcgs_check(arr, body):   # tpcc_xlsirchk: 0 once gathered
    kind = str(scalar(body.get('lpParam2', '')))
    ports = fcgs_ports(arr, body.get('lpParam1', ''))
    done = set(arr.get('gum', {}).get('fcgsGathered', {}).get(kind, []))
    return dkc_result(4 if not ports else (0 if set(ports) <= done else 3))


def switch_entry(e):   # DkcFcgsSwitchEntry: size, vendor, model, release, vendor-specific (each 0-ended), name, type
    text = b''.join(e.get(k, '').encode('ascii') + b'\0' for k in ('vendor', 'model', 'release', 'specific'))
    return len(text).to_bytes(2, 'little') + text + bytes.fromhex(e['elementName']) + bytes.fromhex(e['elementType'])


def name_entry(e, vendor, size):   # DkcFcgsEntry: size, port name, node name, vendor-unique part
    data = bytes.fromhex(e['portName']) + bytes.fromhex(e['nodeName']) + vendor
    data += bytes(max(16 + size - len(data), 0))   # a fixed vendor part (HBA) filled up
    return len(data).to_bytes(2, 'little') + data


FCGS_KINDS = {   # tpcc_xlsirget kind: (the array's "fcgs" key of a port, its entry)
    '1': ('switch', switch_entry),
    '2': ('hba', lambda e: name_entry(e, b'', 16)),
    '4': ('symbolic', lambda e: name_entry(e, e.get('vendorUnique', '').encode('ascii') + b'\0', 0)),
}


def nc_fcgs_get(arr, body):   # tpcc_xlsirget: the gathered information of one port (lpParam1 the area)
    kind = str(scalar(body.get('lpParam3', '')))
    ports = fcgs_ports(arr, body.get('lpParam2', ''))
    done = arr.get('gum', {}).get('fcgsGathered', {}).get(kind, [])
    if kind not in FCGS_KINDS or len(ports) != 1:
        return dict(dkc_result(4), lpParam1=body.get('lpParam1', ''))
    if ports[0] not in done:
        return dict(dkc_result(1), lpParam1=body.get('lpParam1', ''))
    key, entry = FCGS_KINDS[kind]
    entries = arr.get('fcgs', {}).get(ports[0], {}).get(key, [])
    area = len(entries).to_bytes(2, 'little') + b''.join(entry(e) for e in entries)
    size = len(body.get('lpParam1', '')) // 2
    return {'lpParam1': (area + bytes(max(size - len(area), 0))).hex()}


NC_FUNCTIONS = {
    'rcfr_gtdifcnt': nc_diff_count,
    'qcsc_pdsp_sn': nc_gad_pairs,
    'rcfm_cnfrw': nc_config_table,
    'tpcc_xlsirreq': nc_fcgs_request,
    'tpcc_xlsirchk': nc_fcgs_check,
    'tpcc_xlsirget': nc_fcgs_get,
}
NC_CODES = {
    '80000185': nc_monitor_times,
    '800000a3': nc_total_capacity,
}


def new_communication(arr, service, body):
    fn = NC_FUNCTIONS.get(body.get('lpFuncName')) if service == 'SendMultiChain' \
        else NC_CODES.get((body.get('dwFuncCode') or '').lower().replace('0x', ''))
    if fn is None:
        raise Refused('no_action')
    return fn(arr, body)


# ----------------------------------------------------------------------------- dispatch
# (service, action) -> (function, changes the state, needs the configuration lock)
ACTIONS = {
    ('Auth', 'login'): (auth_login, True, False),
    ('Auth', 'logout'): (auth_logout, True, False),
    ('Auth', 'getLoginUserInfo2'): (login_user_info, False, False),
    ('DKC', 'lock'): (dkc_lock, True, False),
    ('DKC', 'release'): (dkc_release, True, False),
    ('System', 'getFirmwareVersion'): (firmware, False, False),
    ('System', 'getHardwareInfo'): (hardware, False, False),
    ('DateTime', 'getSetting'): (datetime_setting, False, False),
    ('DateTime', 'getSystemSetting'): (datetime_system, False, False),
    ('DateTime', 'getTimezones'): (timezones, False, False),
    ('DateTime', 'setSetting'): (datetime_set, True, True),
    ('AlertNotification', 'getSettingSnmp'): (snmp_get, False, False),
    ('AlertNotification', 'setSnmp'): (snmp_set, True, True),
    ('AlertNotification', 'sendTestTrap'): (snmp_send_trap, True, True),
    ('AlertNotification', 'getSettingEmail'): (email_get, False, False),
    ('AlertNotification', 'setEmail'): (email_set, True, True),
    ('AlertNotification', 'sendTestMail'): (email_send_test, True, True),
    ('AuditLog', 'getSetting'): (auditlog_get, False, False),
    ('AuditLog', 'set'): (auditlog_set, True, True),
    ('AuditLog', 'sendTestLog'): (auditlog_send_test, True, True),
    ('System', 'getSystemInfo'): (system_info, False, False),
    ('Network', 'getSetting'): (network_setting, False, False),
    ('System', 'getGUMOptionSetting'): (gum_options, False, False),
    ('License', 'getInfo'): (license_info, False, False),
    ('System', 'getPowerStatus'): (power_status, False, False),
    ('Auth', 'getUserInfo2'): (user_info, False, False),
    ('Encryption', 'getPolicy'): (encryption_policy, False, False),
    ('Encryption', 'setPolicy'): (encryption_set_policy, True, True),
    ('Encryption', 'getKeyList'): (key_list, False, False),
    ('Encryption', 'getKeyCount'): (key_count, False, False),
    ('Encryption', 'deleteAndCreateKey'): (delete_and_create_key, True, True),
    ('Encryption', 'backup'): (key_backup, True, True),
    ('Encryption', 'restore'): (key_restore, True, True),
    ('Alert', 'getTotalCount'): (alert_total, False, False),
    ('Alert', 'getList'): (alert_get, False, False),
}
UPLOAD_TYPES = {'6': 'auditSyslogPrimaryClientCert', '7': 'auditSyslogPrimaryRootCert', ENCRYPTION_FILE: 'encryptionKeys',
                '8': 'auditSyslogSecondaryClientCert', '9': 'auditSyslogSecondaryRootCert'}


class Gum(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    serial = None
    address = None   # the GUM address (--address), which getSystemInfo names
    rest = None      # --rest: where /ConfigurationManager/* (but /simple) goes, the program on the GUM

    def log_message(self, fmt, *args):
        sys.stderr.write('gumstub %s %s\n' % (self.log_date_time_string(), fmt % args))

    def log_request(self, code='-', size='-'):
        if code != 200:   # the actions log their own line
            BaseHTTPRequestHandler.log_request(self, code, size)

    def read_body(self):
        if 'chunked' in (self.headers.get('Transfer-Encoding') or '').lower():
            data = b''
            while True:
                size = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if size == 0:
                    while self.rfile.readline() not in (b'\r\n', b'\n', b''):
                        pass
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get('Content-Length') or 0))

    def answer(self, status, payload, headers=None, ctype='application/json'):
        data = payload if isinstance(payload, bytes) else payload.encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.front('GET')

    def do_PUT(self):
        self.front('PUT')

    def do_DELETE(self):
        self.front('DELETE')

    def front(self, method, raw=None):
        """/ConfigurationManager/simple/* is the salamander's (stubs/salamander), the rest of
        /ConfigurationManager/* the program's on the GUM (--rest), as the storage's front end hands them on."""
        path = self.path.split('?')[0]
        if path.startswith('/ConfigurationManager/simple/'):
            self.simple(method)
        elif path.startswith('/ConfigurationManager/') and self.rest:
            self.forward(method, raw if raw is not None else self.read_body())
        else:
            self.answer(404, 'not found', ctype='text/plain')

    def simple(self, method):
        import salamstub
        with Array.threads:   # one request at a time, as the GUM actions
            try:
                status, body = salamstub.Handler.handle_one(self, method)
            except ValueError as e:
                status, body = salamstub.Handler.error(self, salamstub.Answer(400, 'Invalid query parameter: %s' % e))
            except salamstub.Answer as e:
                status, body = salamstub.Handler.error(self, e)
        self.answer(status, json.dumps(body))

    def forward(self, method, raw):
        import http.client
        import urllib.parse
        url = urllib.parse.urlsplit(self.rest)
        con = http.client.HTTPConnection(url.hostname, url.port, timeout=600)
        skip = ('host', 'connection', 'content-length', 'transfer-encoding')
        headers = dict((k, v) for k, v in self.headers.items() if k.lower() not in skip)
        try:
            con.request(method, self.path, body=raw if method in ('POST', 'PUT', 'PATCH') else None, headers=headers)
            r = con.getresponse()
            data = r.read()
            self.log_message('%s %s -> %d (the program on the GUM)', method, self.path, r.status)
            out = dict((k, v) for k, v in r.getheaders() if k.lower() not in skip + ('content-type', 'date', 'server'))
            self.answer(r.status, data, out, r.getheader('Content-Type') or 'application/json')
        except OSError as e:
            self.answer(502, 'the program on the GUM does not answer: %s' % e, ctype='text/plain')
        finally:
            con.close()

    def do_POST(self):
        raw = self.read_body()
        path = self.path.split('?')[0]
        if path.startswith('/ConfigurationManager/'):
            self.front('POST', raw)
            return
        try:
            if path == '/cgi-bin/easygui.cgi':
                self.easygui(raw)
            elif path == '/cgi-bin/upload.cgi':
                self.upload(raw)
            elif path == '/cgi-bin/download.cgi':
                self.download(raw)
            else:
                self.answer(404, 'not found', ctype='text/plain')
        except Unauthorized:
            self.answer(401, 'unauthorized', ctype='text/plain')

    def easygui(self, raw):
        try:
            req = json.loads(raw.decode('utf-8'))
            header, body = req.get('header') or {}, req.get('body') or {}
        except (ValueError, AttributeError, UnicodeDecodeError):
            self.answer(400, 'bad request', ctype='text/plain')
            return
        service, action = header.get('service'), header.get('action')
        sid = self.headers.get('Session-ID')
        headers, code, out = {}, OK, {}
        entry = ACTIONS.get((service, action))
        with Array(self.serial) as a:
            if service in ('SendMultiChain', 'SendFuncCode') and action == 'internal':
                try:
                    out = new_communication(a.data, service, body)
                    a.changed = True   # a gathering of FC-GS information is kept
                except Refused as e:
                    code = e.code
            elif entry is None:
                code = CODES['no_action']
            else:
                fn, changes, locked = entry
                if fn is not auth_login and (service, action) not in OPEN_ACTIONS:
                    session_of(a.data, sid)
                try:
                    if locked and not holds_lock(a.data, sid):
                        raise Refused('not_locked')
                    out = fn(a.data, body, sid)
                    if isinstance(out, tuple):
                        out, headers = out
                    a.changed = True   # the session's last access at least
                except Refused as e:
                    code, out = e.code, {}
                    a.changed = True
        self.log_message('%s/%s -> %s', service, action, code)
        self.answer(200, json.dumps({'header': {'service': service, 'action': action, 'returnCode': code},
                                     'body': out}), headers)

    def download(self, raw):   # form fileType, sessionId: the encryption key backup
        import urllib.parse
        form = dict(urllib.parse.parse_qsl(raw.decode('latin-1')))
        with Array(self.serial) as a:
            session_of(a.data, form.get('sessionId'))
            backup = encryption(a.data).get('backup')
        if form.get('fileType') != ENCRYPTION_FILE or backup is None:
            self.answer(200, CODES['invalid'], ctype='text/plain')
        else:
            self.answer(200, json.dumps(backup).encode('utf-8'), {'Content-Disposition': 'attachment; filename="keys.bin"'},
                        ctype='application/octet-stream')
        self.log_message('download fileType %s', form.get('fileType'))

    def upload(self, raw):
        ctype = self.headers.get('Content-Type') or ''
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b'Content-Type: ' + ctype.encode('latin-1') + b'\r\n\r\n' + raw)
        fields, upload = {}, None
        for part in msg.iter_parts() if msg.is_multipart() else []:
            name = part.get_param('name', header='content-disposition')
            if name == 'file':
                upload = (part.get_filename() or 'file', part.get_payload(decode=True) or b'')
            elif name:
                fields[name] = (part.get_payload(decode=True) or b'').decode('utf-8', 'replace').strip()
        with Array(self.serial) as a:
            session_of(a.data, fields.get('sessionId'))
            kind = UPLOAD_TYPES.get(fields.get('fileType'))
            if kind is None or upload is None or not upload[1] or len(upload[1]) > 1024 * 1024:
                code = CODES['invalid']
            else:
                a.data['gum']['files'][fields['fileType']] = {
                    'kind': kind, 'fileName': upload[0], 'size': len(upload[1]),
                    'sha256': hashlib.sha256(upload[1]).hexdigest(), 'uploaded': int(time.time()),
                    'content': upload[1].hex()}
                code = OK
        self.log_message('upload fileType %s -> %s', fields.get('fileType'), code)
        self.answer(200, code, ctype='text/plain')


def main():
    ap = argparse.ArgumentParser(description='GUM stand-in of an HM800-series storage array')
    ap.add_argument('--serial', type=int, required=True, help="the array's serial number")
    ap.add_argument('--address', default='127.0.0.2')
    ap.add_argument('--port', type=int, default=443)
    ap.add_argument('--http-port', type=int, default=0, help='also plain HTTP on this port (80 for the program on the GUM)')
    ap.add_argument('--rest', help='the program on the GUM, e.g. http://127.0.0.1:23462, for /ConfigurationManager/*')
    root = os.path.join(HERE, '..', '..', 'run', 'tls')
    ap.add_argument('--cert', default=os.path.join(root, 'standin.pem'))
    ap.add_argument('--key', default=os.path.join(root, 'standin.key'))
    args = ap.parse_args()
    Gum.serial, Gum.address, Gum.rest = args.serial, args.address, args.rest
    with Array(args.serial):
        pass   # the array's state and its GUM part exist from the start (raidcfg reads them too)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(args.cert, args.key)
    server = ThreadingHTTPServer((args.address, args.port), Gum)
    server.daemon_threads = True
    server.socket = ctx.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    sys.stderr.write('gumstub: array %d on https://%s:%d\n' % (args.serial, args.address, args.port))
    if args.http_port:
        plain = ThreadingHTTPServer((args.address, args.http_port), Gum)
        plain.daemon_threads = True
        threading.Thread(target=plain.serve_forever, daemon=True).start()
        sys.stderr.write('gumstub: array %d on http://%s:%d\n' % (args.serial, args.address, args.http_port))
    sys.stderr.flush()
    server.serve_forever()


if __name__ == '__main__':
    main()
