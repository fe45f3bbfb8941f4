#!/usr/bin/env python3
# Stand-in for the RAID Manager command line, a host program this machine lacks.
#
# One program that acts by the name it is called by: raidcom, raidcfg, raidqry, horcmstart.sh and
# horcmshutdown.sh. It answers the commands the web application issues (see
# src/main/java/.../dmn/ext/raidmgr) from a small JSON state of one storage array per serial, in the
# output formats the application's parsers read. Python 3, standard library only.
#
# Layout (see README.md beside this file):
#   <root>/usr/bin/<tool name>      symlinks to this file (root = /HORCM, or $RMSTUB_ROOT)
#   <state>/array-<serial>.json     one array, created from seed.json on first use
#   <state>/array-<serial>.json.lock  fcntl lock (shared for reads, exclusive for changes)
#   <state>/inst/<n>.json           a started instance: its config file and serial
#   <state> = $RMSTUB_STATE_DIR or <root>/stub-state; seed = $RMSTUB_SEED or seed.json beside this file
#   $RMSTUB_INST_DIR (default <state>/inst): the started instances of one program instance, so that
#   two programs sharing the arrays' states (remote copy) may both number theirs from the same id
import fcntl
import json
import os
import re
import socket
import sys
import time

TOOL = os.path.basename(sys.argv[0])
ROOT = os.environ.get('RMSTUB_ROOT') or os.path.dirname(os.path.dirname(
    os.path.dirname(os.path.abspath(sys.argv[0]))))
STATE_DIR = os.environ.get('RMSTUB_STATE_DIR') or os.path.join(ROOT, 'stub-state')
SEED = os.environ.get('RMSTUB_SEED') or os.path.join(
    os.path.dirname(os.path.realpath(__file__)), 'seed.json')
INST_DIR = os.environ.get('RMSTUB_INST_DIR') or os.path.join(STATE_DIR, 'inst')
MAX_LDEV = 65279
BLK_GB, BLK_MB = 2097152, 2048

# Exit codes and texts of the errors the application tells apart (cli/RmErrorCodeEnum and
# RaidManagerCli). 251 is used for an unknown instance only: the application then stops it.
EXIT = {'EX_EACCES': 201, 'EX_ENAUTH': 202, 'EX_EPPERM': 205, 'EX_CMDRJE': 221, 'EX_ENOOBJ': 227, 'EX_INVNAM': 249, 'EX_REQARG': 250,
        'EX_ATTHOR': 251, 'EX_UNWOPT': 252, 'EX_INVARG': 253, 'EX_UNWCMD': 254}
TEXT = {'EX_EACCES': 'Access denied with Lock', 'EX_ENAUTH': 'Authentication failed with User',
        'EX_EPPERM': 'Permission denied with the Privilege', 'EX_ENOOBJ': 'No such Object in the RAID',
        'EX_CMDRJE': 'An order to the control/command device was rejected',
        'EX_INVNAM': 'Invalid name of option', 'EX_REQARG': 'Required Arg list',
        'EX_ATTHOR': "Can't be attached to HORC manager", 'EX_UNWOPT': 'Unknown option',
        'EX_INVARG': 'Invalid argument', 'EX_UNWCMD': 'Unknown command'}
# SSB pairs for what the state refuses, with the text `raidcfg -a qry -o ssb -pssb` answers.
# 2E22/0001 is the pair CreateLdevJob reads as "LDEV id in use".
SSB = {
    'ldev_defined': ('2E22', '0001', 'The specified LDEV is already defined.'),
    'ldev_undefined': ('2E20', '0000', 'The specified LDEV is not installed.'),
    'ldev_range': ('2E00', '0000', 'The specified LDEV number is out of range.'),
    'ldev_busy': ('2E3A', '0001', 'The LDEV is in use as an LU path, a pool or journal volume or a command device.'),
    'ldev_saving': ('2E10', '0212', 'The LDEV has capacity saving enabled; delete it with initialize_capacity_saving.'),
    'no_space': ('2E21', '6003', 'There is not enough free capacity for the operation.'),
    'pool_missing': ('2E31', '0002', 'The specified pool does not exist.'),
    'pool_exists': ('2E31', '0003', 'The specified pool ID or name is already in use.'),
    'pool_badvol': ('2E31', '0004', 'The LDEV cannot be used as a pool volume.'),
    'pool_busy': ('2E31', '0005', 'The pool has volumes associated with it.'),
    'pg_missing': ('2E10', '0001', 'The specified parity group does not exist.'),
    'pg_exists': ('2E10', '0002', 'The specified parity group already exists.'),
    'pg_busy': ('2E10', '0003', 'The parity group has LDEVs defined on it.'),
    'hg_exists': ('2E30', '0001', 'The host group ID is already in use on the port.'),
    'hg_name': ('2E30', '0002', 'The host group name is already in use on the port.'),
    'hg_missing': ('2E30', '0003', 'The specified host group is not defined.'),
    'hg_full': ('2E30', '0004', 'No free host group ID on the port.'),
    'port_type': ('2E30', '0005', 'The operation is not supported on this port type.'),
    'port_not_iscsi': ('2E31', '8301', 'The specified port is not an iSCSI port.'),
    'lun_exists': ('2E30', '0010', 'The LUN is already in use in the host group.'),
    'lun_missing': ('2E30', '0011', 'The specified LUN is not defined.'),
    'lun_full': ('2E30', '0012', 'No free LUN in the host group.'),
    'lun_dup': ('2E30', '0013', 'The LDEV already has an LU path in the host group.'),
    'wwn_exists': ('2E30', '0020', 'The host WWN is already registered in the host group.'),
    'wwn_missing': ('2E30', '0021', 'The host WWN is not registered in the host group.'),
    'iqn_exists': ('2E30', '0022', 'The iSCSI name is already registered in the host group.'),
    'iqn_missing': ('2E30', '0023', 'The iSCSI name is not registered in the host group.'),
    'chap_exists': ('2E30', '0030', 'The CHAP user is already registered.'),
    'chap_missing': ('2E30', '0031', 'The CHAP user is not registered.'),
    'rsg_exists': ('2E40', '0001', 'The resource group name is already in use.'),
    'rsg_missing': ('2E40', '0002', 'The specified resource group does not exist.'),
    'rsg_busy': ('2E40', '0003', 'The resource group still holds resources.'),
    'rsg_other': ('2E40', '0004', 'The resource belongs to another resource group.'),
    'pool_no_tier': ('2E31', '0006', 'The operation needs a pool with tiers (HDT).'),
    'port_ping': ('2E10', '8400', 'The port cannot send a ping (not an iSCSI port).'),
    'drive_missing': ('2E11', '0001', 'The specified drive is not installed.'),
    'drive_busy': ('2E11', '0002', 'The drive belongs to a parity group.'),
    'licns_missing': ('2E12', '0001', 'The specified program product is not installed.'),
    'licns_key': ('2E12', '0002', 'The key code is not valid.'),
    'sysop_mode': ('2EB0', '9F03', 'The system option mode is not supported.'),
    'sysop_password': ('2EB1', 'A301', 'The password of the system option mode is wrong.'),
}


class Fail(Exception):
    def __init__(self, code, detail=None, ssb=None, out=None):
        Exception.__init__(self, code)
        self.code, self.detail, self.ssb, self.out = code, detail, ssb, out or []
        self.quiet = bool(out)   # a status table on stdout is the whole error text


def fail(code, detail=None):
    raise Fail(code, detail)


def reject(key):
    raise Fail('EX_CMDRJE', ssb=SSB[key])


# ----------------------------------------------------------------------------- state and instances
def _write_json(path, data):
    tmp = '%s.%d.tmp' % (path, os.getpid())
    with open(tmp, 'w') as f:
        json.dump(data, f, indent=1, sort_keys=True)
    os.replace(tmp, path)


def seed_array(serial):
    with open(SEED) as f:
        seed = json.load(f)
    arrays = seed.get('arrays', [seed])
    found = [a for a in arrays if a.get('serial') == serial]
    arr = json.loads(json.dumps(found[0] if found else arrays[0]))
    arr['serial'] = serial
    for k in ('resourceGroups', 'ports', 'parityGroups', 'pools', 'hostGroups', 'luns', 'wwns',
              'iscsiNames', 'chapUsers'):
        arr.setdefault(k, [])
    arr.setdefault('users', {})
    arr['ldevs'] = {str(l['id']): l for l in arr.get('ldevs', [])}
    arr.update(logins={}, requests={}, nextRequestId=1, ldevRsg={})
    return arr


class Store(object):
    """One array's state, locked for the life of one command."""

    def __init__(self, serial, write):
        os.makedirs(STATE_DIR, exist_ok=True)
        self.path = os.path.join(STATE_DIR, 'array-%d.json' % serial)
        self.write = write or not os.path.exists(self.path)
        self.lock = open(self.path + '.lock', 'a+')
        # POSIX (lockf) locks, which the service processor stand-in's Java file locks also take
        fcntl.lockf(self.lock, fcntl.LOCK_EX if self.write else fcntl.LOCK_SH)
        if not os.path.exists(self.path):
            _write_json(self.path, seed_array(serial))
        with open(self.path) as f:
            self.data = json.load(f)

    def close(self, changed):
        if changed and self.write:
            _write_json(self.path, self.data)
        fcntl.lockf(self.lock, fcntl.LOCK_UN)
        self.lock.close()


def inst_path(inst):
    return os.path.join(INST_DIR, '%s.json' % inst)


def conf_serial(conf):
    """The serial the instance config names: a CMD-<serial> command device, a HORCM_LDEV/LDEVG row,
    or a '# ... serial=<n>' comment, or an IPCMD-<address>-<port> device on the address of a seed array's
    "ipcmd" (or in its "ipcmdNet"), or on its service processor address (its "svpIp"); else the seed's
    (first) serial."""
    text = open(conf, errors='replace').read()
    m = (re.search(r'\\\\\.\\CMD-(\d+)', text) or re.search(r'serial\s*=\s*(\d+)', text, re.I))
    if m:
        return int(m.group(1))
    with open(SEED) as f:
        seed = json.load(f)
    arrays = seed.get('arrays', [seed])
    for ip in re.findall(r'\\\\\.\\IPCMD-([\d.]+)-\d+', text):   # a command device on a controller (GUM) or SVP address
        for a in arrays:   # HM850: MP addresses a.b.c.48-67 in its ipcmdNet
            if ip in (a.get('ipcmd'), a.get('svpIp')) or a.get('ipcmdNet') == ip.rsplit('.', 1)[0]:
                return a['serial']
    sect = None
    for line in text.splitlines():
        line = line.strip()
        if re.match(r'^HORCM_\w+$', line):
            sect = line
        elif sect in ('HORCM_LDEV', 'HORCM_LDEVG') and line and not line.startswith('#'):
            for tok in line.split()[2:]:
                if tok.isdigit() and len(tok) >= 5:
                    return int(tok)
    return arrays[0]['serial']


def horcmstart(args):
    inst = os.environ.get('HORCMINST') or (args[0] if args else None)
    conf = os.environ.get('HORCM_CONF') or ('/etc/horcm%s.conf' % inst)
    if inst is None:
        m = re.search(r'horcm(\d+)\.conf$', conf)
        inst = m and m.group(1)
    if inst is None or not os.path.isfile(conf):
        sys.stderr.write('horcmstart.sh: cannot read the configuration file (%s)\n' % conf)
        return 2
    serial = conf_serial(conf)
    Store(serial, True).close(False)
    os.makedirs(os.path.dirname(inst_path(inst)), exist_ok=True)
    _write_json(inst_path(inst), {'instance': int(inst), 'serial': serial, 'conf': conf,
                                  'started': time.strftime('%Y-%m-%d %H:%M:%S')})
    print('starting HORCM inst %s\nHORCM inst %s starts successfully.' % (inst, inst))
    return 0


def horcmshutdown(args):
    insts = [a for a in args if a.isdigit()] or [os.environ.get('HORCMINST', '0')]
    rc = 1
    for inst in insts:
        print('inst %s:' % inst)
        if os.path.exists(inst_path(inst)):
            os.remove(inst_path(inst))
            print('horcmshutdown inst %s !!!' % inst)
            rc = 0
    return rc


# ----------------------------------------------------------------------------- argument helpers
class Opts(object):
    def __init__(self, tokens):
        self.pos, self.map = [], {}
        cur = None
        for t in tokens:
            if len(t) > 1 and t[0] == '-' and t[1].isalpha():
                cur = t
                self.map.setdefault(t, [])
            elif cur is None:
                self.pos.append(t)
            else:
                self.map[cur].append(t)

    def has(self, k):
        return k in self.map

    def vals(self, k):
        return self.map.get(k, [])

    def one(self, k, required=True):
        v = self.map.get(k)
        if not v:
            if required:
                fail('EX_REQARG', 'Option %s needs a value' % k)
            return None
        return v[0]

    def rest(self, k):
        return ' '.join(self.vals(k)[1:]) or None


def num(s):
    """Decimal, 0x.. hex or CU:LDEV (XX:YY hex) ids."""
    try:
        if ':' in s:
            cu, ld = s.split(':')
            return int(cu, 16) * 256 + int(ld, 16)
        return int(s, 0) if s.lower().startswith('0x') else int(s)
    except (ValueError, AttributeError):
        fail('EX_INVARG', 'Invalid value %s' % s)


def ldev_id(s):
    i = num(s)
    if not 0 <= i <= MAX_LDEV:
        reject('ldev_range')
    return i


def capacity(s):
    """Blocks: a bare number is blocks, with K/M/G/T (optionally B) it is bytes."""
    m = re.match(r'^(\d+(?:\.\d+)?)([KMGT])?B?$', s or '', re.I)
    if not m:
        fail('EX_INVARG', 'Invalid capacity %s' % s)
    n = float(m.group(1))
    if not m.group(2):
        return int(n)
    return int(-(-n * 1024 ** ('KMGT'.index(m.group(2).upper()) + 1) // 512))


def id_list(vals):
    """'-ldev_id 1 2 3', '-ldev_id 10-13' and CU:LDEV forms."""
    ids = []
    for v in vals:
        m = re.match(r'^([0-9a-fx:]+)-([0-9a-fx:]+)$', v, re.I)
        ids += range(ldev_id(m.group(1)), ldev_id(m.group(2)) + 1) if m else [ldev_id(v)]
    return ids


# ----------------------------------------------------------------------------- lookups
def port(st, name):
    for p in st['ports']:
        if p['id'] == name.upper():
            return p
    fail('EX_ENOOBJ', 'Port %s does not exist' % name)


def target(st, spec, need_gid=True):
    """'CL1-A' / 'CL1-A-3' / 'CL1-A-<host group name>' -> (port, host group or None)."""
    m = re.match(r'^(CL[0-9A-Z]+-[0-9A-Z]+)(?:-(.+))?$', spec or '', re.I)
    if not m:
        fail('EX_ENOOBJ', 'Port %s does not exist' % spec)
    p = port(st, m.group(1))
    g = m.group(2)
    if g is None:
        if need_gid:
            fail('EX_INVARG', 'A host group is required: %s' % spec)
        return p, None
    for h in st['hostGroups']:
        if h['port'] == p['id'] and (str(h['gid']) == g if g.isdigit() else h['name'] == g):
            return p, h
    if g.isdigit() and int(g) < 255:
        return p, {'port': p['id'], 'gid': int(g), 'undefined': True}
    fail('EX_ENOOBJ', 'Host group %s does not exist' % spec)


def hg_spec(o, k):   # -port <port> [<host group name>]: the name names the group when the port alone is given
    spec, name = o.one(k), o.rest(k)
    if name and re.match(r'^CL[0-9A-Z]+-[0-9A-Z]+$', spec, re.I):
        spec += '-' + name
    return spec


def defined_hg(st, spec, read=False):
    p, h = target(st, spec)
    if h.get('undefined'):
        if read:
            fail('EX_ENOOBJ', 'Host group %s is not defined' % spec)
        reject('hg_missing')
    return p, h


def ldev(st, i):
    return st['ldevs'].get(str(i))


def defined_ldev(st, s):
    l = ldev(st, ldev_id(s))
    if not l:
        reject('ldev_undefined')
    return l


def pool(st, spec, required=True):
    for p in st['pools']:
        if str(p['id']) == str(spec) or p['name'] == spec:
            return p
    if required:
        reject('pool_missing')


def pgroup(st, gid):
    for g in st['parityGroups']:
        if g['id'] == gid:
            return g
    reject('pg_missing')


def luns_of(st, i):
    return [u for u in st['luns'] if u['ldev'] == i]


def ldev_rsg(st, i):
    l = ldev(st, i)
    return l.get('rsgid', 0) if l else st['ldevRsg'].get(str(i), 0)


def pool_figures(st, p):
    vols = sorted(l['id'] for l in st['ldevs'].values() if l.get('poolVol') == p['id'])
    total = sum(st['ldevs'][str(i)]['blocks'] for i in vols) // BLK_MB
    dps = [l for l in st['ldevs'].values() if l.get('pool') == p['id']]
    used = sum(l.get('used', 0) for l in dps) // BLK_MB
    virt = sum(l['blocks'] for l in dps) // BLK_MB
    return {'vols': vols, 'total': total, 'used': used, 'avail': total - used,
            'rate': used * 100 // total if total else 0,
            'vcap': virt * 100 // total if total else 0, 'ndp': len(dps)}


def pg_figures(st, g):
    lds = sorted((l for l in st['ldevs'].values() if l.get('pg') == g['id']), key=lambda l: l['id'])
    used = sum(l['blocks'] for l in lds)
    return {'ldevs': lds, 'used': used, 'free': g['blocks'] - used,
            'rate': used * 100 // g['blocks'] if g['blocks'] else 0}


def dash(v):
    return '-' if v is None else str(v)


def grid(header, rows):
    return [' '.join(header)] + [' '.join(dash(v) for v in r).rstrip() for r in rows]


def kv(pairs):
    return ['%s : %s' % (k, '' if v is None else v) for k, v in pairs]


# ----------------------------------------------------------------------------- sessions and async
def login(st, o, env):
    lines = sys.stdin.read().split('\n')
    user, password = (lines + ['', ''])[:2]
    if st['users'].get(user) != password or not user:
        fail('EX_ENAUTH')
    st['logins'][env.get('HORCC_AUTH_UID', 'A_0_0')] = user
    return []


def logout(st, o, env):
    sys.stdin.read()
    st['logins'].pop(env.get('HORCC_AUTH_UID', 'A_0_0'), None)
    return []


def nothing(st, o, env):
    return []


# The role bits of the Storage Administrator roles that change the array (those of the service processor
# stand-in's seeds, stubs/svp/*.properties): Initial Configuration, System Resource Management,
# Provisioning, Performance Management, Local Copy and Remote Copy. A View Only user holds none.
CHANGE_ROLES = {32, 33, 36, 37, 42, 95, 113, 114, 115, 116}


def may_change(st, user):
    """Whether a user holds a role that changes the array: by its role bits as the service processor stand-in
    keeps them (userRoleBits), or those of its user groups where the GUM stand-in keeps them (userGroups)."""
    bits = set(st.get('userRoleBits', {}).get(user, []))
    for g in st.get('userGroups') or []:
        if user in (g.get('users') or []):
            bits |= set(g.get('authBits', []))
    return bool(bits & CHANGE_ROLES)


def anonymous(st, o, env):   # raidcfg -login restlogin rest -pauthskip 1 / raidcfg -logout
    return []


def command_status(st, o, env):
    return grid(['HANDLE', 'SSB1', 'SSB2', 'ERR_CNT', 'Serial#', 'Description'],
                [['-', '-', '-', 0, st['serial'], '-']])


def new_request(st, obj_id=None, ssb=None):
    n = st['nextRequestId']
    st['nextRequestId'] = n + 1
    st['requests'][str(n)] = {'id': obj_id, 'ssb': ssb}
    return ['REQID : %d' % n]


def async_request(st, o, fn):
    """Runs fn now; with -prequest_id auto the outcome is kept for `-a qry -o ssb -prequest_id`."""
    if o.one('-prequest_id', False) != 'auto':
        fn()
        return []
    before = json.dumps(st)
    try:
        return new_request(st, fn())
    except Fail as f:
        if not f.ssb:
            raise
        st.clear()
        st.update(json.loads(before))
        return new_request(st, None, list(f.ssb))


def query_ssb(st, o, env):
    req = o.one('-prequest_id', False)
    if req is None:
        return []
    r = st['requests'].get(req)
    if r is None:
        fail('EX_ENOOBJ', 'Request ID %s does not exist' % req)
    head = ['REQID', 'R', 'SSB1', 'SSB2', 'Serial#', 'ID', 'Description']
    if r['ssb']:
        raise Fail('EX_CMDRJE', out=grid(head, [[req, '-', r['ssb'][0], r['ssb'][1], st['serial'],
                                                 '-', r['ssb'][2]]]))
    return grid(head, [[req, '-', '-', '-', st['serial'], r['id'], '-']])


def set_ssb(st, o, env):
    req = o.one('-prequest_id', False)
    if req is not None:
        st['requests'].pop(req, None)
    return []


def ssb_cause(o):
    a, b = [v.upper().replace('0X', '') for v in o.vals('-pssb')[:2]]
    for s1, s2, text in SSB.values():
        if (s1, s2) == (a, b):
            return ['CAUSE : %s' % text]
    return ['CAUSE : The storage system rejected the request (SSB1=%s, SSB2=%s).' % (a, b)]


# ----------------------------------------------------------------------------- audit log
# The HM850-series array's audit log, as the program on its GUM reads it from the GUM's pipe
# (top/servlet/AuditLogWatcherTask, dmn/ext/syslog): for each volume change a command makes, a BasicLog of the
# config command and its DetailLogs (the command; the volumes, LDKC:CU:LDEV), each an RFC 5424 line in a 1028-byte
# block, numbered on from the state's auditLog; written only while a reader has the pipe open.
AUDIT_PIPE = '/var/restapi/syslog/fifo'


def audit(st, env, command, ids):
    if st.get('model') != 'HM850':
        return
    a = st.setdefault('auditLog', {'messageId': 0, 'seq': 0})
    a['seq'] += 1
    when, user, records = array_clock(st).strftime('%Y-%m-%dT%H:%M:%SZ'), run_as(st, env), b''
    for kind, payload in (('BasicLog', 'Out-of-band,RAID Manager,[Config Command],-,-,Normal end,Seq.=%d' % a['seq']),
                          ('DetailLog', 'Command=' + command),
                          ('DetailLog', 'LDEV=[%s]' % ','.join('00:%02X:%02X' % (i >> 8, i & 255) for i in ids))):
        a['messageId'] += 1
        line = '<110>1 %s %d - - - - CELFSS,1.1,%d,ConfigurationAccess,Success,uid=%s,%s:%d,-,from=%s,%d,%s,AP=-,%s' % (
            when, st['serial'], a['messageId'], user, st['model'], st['serial'], socket.gethostname(), a['seq'], kind,
            payload)
        records += line.encode('ascii').ljust(1028, b'\0')
    try:
        fd = os.open(AUDIT_PIPE, os.O_WRONLY | os.O_NONBLOCK)   # ENXIO: no reader
    except OSError:
        return
    try:
        os.write(fd, records)
    except OSError:
        pass
    finally:
        os.close(fd)


# ----------------------------------------------------------------------------- LDEVs
def ldev_block(st, i):
    s, l = st['serial'], ldev(st, i)
    out = [('Serial#', s), ('LDEV', i)]
    if not l:
        return kv(out + [('SL', 0), ('CL', 0), ('VOL_TYPE', 'NOT DEFINED'), ('SSID', '-'),
                         ('RSGID', ldev_rsg(st, i))])
    if l.get('virtualId') is not None:
        out.append(('VIR_LDEV', l['virtualId']))
    paths = ['%s-%d %d %s' % (u['port'], u['gid'], u['lun'], hg_name(st, u['port'], u['gid']))
             for u in luns_of(st, i)]
    attrs = ['CVS'] + (['HDP'] if l.get('pool') is not None else []) + \
            (['POOL'] if l.get('poolVol') is not None else []) + (['CMD'] if l.get('cmdDev') else []) + \
            (['ELUN'] if l.get('egrp') else []) + (['JNL'] if any(i in j['ldevs'] for j in journals(st)) else [])
    out += [('SL', 0), ('CL', l.get('clpr', 0)), ('VOL_TYPE', l.get('emulation', 'OPEN-V-CVS')),
            ('VOL_Capacity(BLK)', l['blocks']), ('NUM_PORT', len(paths)), ('PORTs', ' : '.join(paths)),
            ('F_POOLID', dash(l.get('poolVol')) if l.get('poolVol') is not None else 'NONE'),
            ('VOL_ATTR', ' : '.join(attrs))]
    if l.get('pg'):
        g = pgroup(st, l['pg'])
        a, b = l['pg'].split('-')
        out += [('RAID_LEVEL', g['raidLevel']), ('RAID_TYPE', g['raidType']), ('NUM_GROUP', 1),
                ('RAID_GROUPs', '%02d-%02d' % (int(a), int(b))), ('DRIVE_TYPE', g['driveType']),
                ('DRIVE_Capa', g['driveBlocks'])]
    if l.get('egrp'):
        out += ext_ldev_keys(st, l)
    if l.get('pool') is not None:
        out += [('B_POOLID', l['pool']), ('Used_Block(BLK)', l.get('used', 0)),
                ('FLA(MB)', 'Disable'), ('CSV_Mode', l.get('dataReduction', 'DISABLED')),
                ('CSV_Status', 'DISABLED' if l.get('dataReduction', 'DISABLED') == 'DISABLED' else 'ENABLED')]
    out += [('LDEV_NAMING', l.get('label', '')), ('STS', l.get('status', 'NML')), ('OPE_TYPE', 'NONE'),
            ('OPE_RATE', 100), ('MP#', l.get('mp', 0)), ('SSID', '%04X' % (4 + i // 256)),
            ('ALUA', 'Enable' if l.get('alua') else 'Disable'), ('RSGID', l.get('rsgid', 0)),
            ('LUN_WWN', '60000000%08x%016x' % (s, i))]
    return kv(out)


def hg_name(st, p, gid):
    for h in st['hostGroups']:
        if h['port'] == p and h['gid'] == gid:
            return h['name']
    return '-'


LISTS = {
    'defined': lambda st, i, l, o: l is not None,
    'undefined': lambda st, i, l, o: l is None,
    'mapped': lambda st, i, l, o: l is not None and bool(luns_of(st, i)),
    'unmapped': lambda st, i, l, o: l is not None and not luns_of(st, i),
    'dp_volume': lambda st, i, l, o: l is not None and l.get('pool') is not None and (
        not o.has('-pool_id') or l['pool'] == pool(st, o.one('-pool_id'))['id']),
    'thp_volume': lambda st, i, l, o: False,
    'external_volume': lambda st, i, l, o: l is not None and l.get('egrp') is not None,
    'journal': lambda st, i, l, o: l is not None and any(i in j['ldevs'] for j in journals(st)),
    'pool': lambda st, i, l, o: l is not None and str(l.get('poolVol')) == str(
        pool(st, o.one('-pool_id'))['id']),
    'parity_grp': lambda st, i, l, o: l is not None and l.get('pg') == o.one('-parity_grp_id'),
}


def select_ldevs(st, o, cfg):
    """The LDEV ids a get ldev / qry ldev names, in order."""
    cnt = o.one('-pcnt' if cfg else '-cnt', False)
    cnt = num(cnt) if cnt is not None else None
    if cfg and o.has('-gldevlist'):
        kind, start = (o.vals('-gldevlist') + ['defined'])[1], num(o.one('-pstart_ldev', False) or '0')
    elif cfg:
        return id_list(o.vals('-pldev'))
    elif o.has('-ldev_list'):
        kind, start = o.one('-ldev_list'), 0
    elif o.has('-ldev_id'):
        start = ldev_id(o.one('-ldev_id'))
        return list(range(start, min(MAX_LDEV + 1, start + (cnt or 1))))
    else:
        fail('EX_REQARG', 'Specify -ldev_id or -ldev_list')
    test = LISTS.get(kind) or fail('EX_INVARG', 'Unknown LDEV list %s' % kind)
    rsg = o.one('-resource', False)
    ids = []
    for i in range(start, MAX_LDEV + 1):
        if (rsg is None or ldev_rsg(st, i) == num(rsg)) and test(st, i, ldev(st, i), o):
            ids.append(i)
            if cnt is not None and len(ids) >= cnt:
                break
    return ids


def get_ldev(st, o, env, cfg=False):
    ids = select_ldevs(st, o, cfg)
    key = o.one('-pkey' if cfg else '-key', False)
    if key == 'software_saving':
        return grid(['LDEV#', 'TLS_R', 'TOTAL_SAVING(BLK)', 'CMP(BLK)', 'DDP(BLK)', 'RECLAIM(BLK)',
                     'SYSTEM(BLK)', 'PRE_USED(BLK)', 'POOL_USED(BLK)', 'Serial#'],
                    [[i, '-', 0, 0, 0, 0, 0, 0, ldev(st, i).get('used', 0), st['serial']]
                     for i in ids if ldev(st, i) and ldev(st, i).get('pool') is not None])
    if key == 'qos_monitor':
        return qos_monitor_rows(st, ids)
    if key == 'qos':
        return qos_rows(st, ids)
    out = []
    for i in ids:
        out += (out and [''] or []) + ldev_block(st, i)
    return out


def carve(st, o, opt_grp, opt_ldev, opt_cap, opt_red):
    """Creates one LDEV from a pool or a parity group; returns its id."""
    grp = [k for k in opt_grp if o.has(k)]
    if len(grp) != 1:
        fail('EX_REQARG', 'Specify one of %s' % ', '.join(opt_grp))
    spec = o.one(opt_ldev)
    if spec == 'auto':
        rng = o.one('-pldev_range', False)
        lo, hi = (ldev_id(x) for x in rng.split('-')) if rng else (0, MAX_LDEV)
        free = [i for i in range(lo, hi + 1) if not ldev(st, i) and str(i) not in st['ldevRsg']]
        if not free:
            reject('ldev_defined')
        i = free[0]
    else:
        i = ldev_id(spec)
    if ldev(st, i):
        reject('ldev_defined')
    cap = o.one(opt_cap)
    l = {'id': i, 'emulation': 'OPEN-V-CVS', 'label': '', 'status': 'NML', 'mp': i % 8, 'clpr': 0,
         'rsgid': st['ldevRsg'].pop(str(i), 0)}
    if grp[0] in ('-pool', '-ppid'):
        p = pool(st, o.one(grp[0]))
        if p.get('type', 'HDP') not in DP_KINDS:
            reject('pool_missing')
        l.update(pool=p['id'], used=0, blocks=capacity(cap))
        red = o.one(opt_red, False)
        if red:
            l['dataReduction'] = {'compression': 'COMPRESS', 'comp': 'COMPRESS', 'disable': 'DISABLED',
                                  'off': 'DISABLED'}.get(red, 'COMPRESSION_DEDUPLICATION')
    elif grp[0] in ('-parity_grp_id', '-prgrp'):
        g = pgroup(st, o.one(grp[0]))
        free = pg_figures(st, g)['free']
        blocks = free if cap in ('all', 'none') else capacity(cap)
        if blocks <= 0 or blocks > free:
            reject('no_space')
        l.update(pg=g['id'], blocks=blocks)
    else:
        ext_carve(st, o, grp[0], cap, l)
    st['ldevs'][str(i)] = l
    return i


def add_ldev(st, o, env):
    i = carve(st, o, ('-pool', '-parity_grp_id', '-external_grp_id'), '-ldev_id', '-capacity', '-capacity_saving')
    audit(st, env, 'raidcom add ldev', [i])
    return []


def reg_ldev(st, o, env):
    return async_request(st, o, lambda: carve(st, o, ('-ppid', '-prgrp', '-pegrp'), '-pldev', '-psize', '-pdrd'))


def delete_ldev(st, o, env):
    l = defined_ldev(st, o.one('-ldev_id'))
    if luns_of(st, l['id']) or l.get('poolVol') is not None or l.get('cmdDev') or any(
            l['id'] in j['ldevs'] for j in journals(st)):
        reject('ldev_busy')
    if l.get('dataReduction', 'DISABLED') != 'DISABLED' and o.one('-operation', False) != 'initialize_capacity_saving':
        reject('ldev_saving')
    del st['ldevs'][str(l['id'])]
    if l.get('rsgid', 0):
        st['ldevRsg'][str(l['id'])] = l['rsgid']
    audit(st, env, 'raidcom delete ldev', [l['id']])
    return []


def grow(st, l, blocks):
    if l.get('pool') is None:
        reject('ldev_busy')
    l['blocks'] += blocks
    return l['id']


def extend_ldev(st, o, env):
    grow(st, defined_ldev(st, o.one('-ldev_id')), capacity(o.one('-capacity')))
    return []


def ext_ldev(st, o, env):
    l = defined_ldev(st, o.one('-pldev'))
    return async_request(st, o, lambda: grow(st, l, capacity(o.one('-psize'))))


def init_ldev(st, o, env):   # the format (fmt, qfmt) ends at once: the volume is NML again
    defined_ldev(st, o.one('-ldev_id'))['status'] = 'NML'
    return []


def modify_ldev(st, o, env):
    l = defined_ldev(st, o.one('-ldev_id'))
    if o.has('-command_device'):
        l['cmdDev'] = o.one('-command_device') == 'y'
    if o.has('-ldev_name'):
        l['label'] = ' '.join(o.vals('-ldev_name'))
    if o.has('-status'):
        l['status'] = {'blk': 'BLK', 'nml': 'NML'}.get(o.one('-status'), l.get('status', 'NML'))
    return []


def set_ldev(st, o, env):
    ids = id_list(o.vals('-pldev'))
    for i in ids:
        if not ldev(st, i):
            reject('ldev_undefined')

    def apply():
        for i in ids:
            l = ldev(st, i)
            if o.has('-pname'):
                l['label'] = ' '.join(o.vals('-pname'))
            if o.has('-pmp'):
                l['mp'] = num(o.one('-pmp'))
            if o.has('-pssw'):
                l['alua'] = o.one('-pssw') == 'y'
            if o.has('-pdrd'):
                l['dataReduction'] = {'comp': 'COMPRESS', 'off': 'DISABLED'}.get(o.one('-pdrd'),
                                                                                 'COMPRESSION_DEDUPLICATION')
            sts = o.one('-psts', False)
            if sts in ('blk', 'nml'):
                l['status'] = sts.upper()
            set_qos(l, o)
        audit(st, env, 'raidcfg -a set -o ldev', ids)
        return ids[0]
    return async_request(st, o, apply)


def write_ldev(st, o, env):
    for i in id_list(o.vals('-pldev')):
        if not ldev(st, i):
            reject('ldev_undefined')
    return []


def set_clpr(st, o, env):
    c = num(o.one('-pclpr'))
    if c not in [x['id'] for x in clprs(st)]:
        fail('EX_ENOOBJ', 'CLPR %d does not exist' % c)
    if o.has('-pldev'):
        for i in id_list(o.vals('-pldev')):
            defined_ldev(st, str(i))['clpr'] = c
    if o.has('-prgrp'):
        pgroup(st, o.one('-prgrp'))['clpr'] = c
    if o.has('-pegrp'):
        egroup(st, o.one('-pegrp'))['clpr'] = c
    return []


def virtual_map(st, o, env, on=True):
    l = defined_ldev(st, o.one('-ldev_id'))
    v = o.one('-virtual_ldev_id')
    l['virtualId'] = (65534 if v == 'reserve' else ldev_id(v)) if on else 65535
    return []


# ----------------------------------------------------------------------------- CLPRs
def clprs(st):   # CLPR 0 (holding what no other CLPR holds) keeps the cache the others do not take
    cs = st.setdefault('clprs', [{'id': 0, 'name': 'CLPR0', 'cacheMB': 0}])
    cs[0]['cacheMB'] = st.get('cacheMB', 524288) - sum(c['cacheMB'] for c in cs[1:])
    return cs


def qry_clpr(st, o, env):   # an idle array: no cache in use, nothing write-pending
    return grid(['CLPR', 'CLPR_NAME', 'TC_CAP(MB)', 'TU_CAP(MB)', 'WP_CAP(MB)', 'SF_CAP(MB)', 'U(%)', 'W(%)',
                 'S(%)'], [[c['id'], c['name'], c['cacheMB'], 0, 0, 0, 0, 0, 0] for c in clprs(st)])


# ----------------------------------------------------------------------------- pools
def pool_rows(st, kinds):
    return [(p, pool_figures(st, p)) for p in sorted(st['pools'], key=lambda p: p['id'])
            if p.get('type', 'HDP') in kinds]


def pool_cols(st, p, f, cols):
    first = f['vols'][0] if f['vols'] else '-'
    tier = p.get('type', 'HDP') not in DP_KINDS
    val = {'PID': p['id'], 'POLS': 'POLN', 'U(%)': f['rate'], 'SSCNT': 0, 'Available(MB)': f['avail'],
           'Capacity(MB)': f['total'], 'AV_CAP(MB)': f['avail'], 'TP_CAP(MB)': f['total'],
           'Seq#': st['serial'], 'Num': len(f['vols']), 'LDEV#': first, 'W(%)': p.get('warning', 70),
           'H(%)': p.get('depletion', 80), 'FMT_CAP(MB)': f['avail'], 'VCAP(%)': f['vcap'],
           'TYPE': 'OPEN', 'PM': 'NT' if tier else 'N', 'PT': p.get('type', 'HDP'),
           'AUTO_ADD_PLV': 'Disable', 'LCNT': f['ndp'], 'TL_CAP(MB)': 0, 'BM': 'NB', 'TR_CAP(MB)': 0,
           'RCNT': 0, 'ACT_AV(MB)': f['avail'], 'ACT_TP(MB)': f['total'], 'POOL_NAME': p['name']}
    return [val[c] for c in cols]


def pool_table(kinds, cols):
    def h(st, o, env):
        return grid(cols, [pool_cols(st, p, f, cols) for p, f in pool_rows(st, kinds)])
    return h


POOL_BASIC = ['PID', 'POLS', 'U(%)', 'SSCNT', 'Available(MB)', 'Capacity(MB)', 'Seq#', 'Num', 'LDEV#',
              'H(%)', 'FMT_CAP(MB)']
POOL_OPT = ['PID', 'POLS', 'U(%)', 'Seq#', 'Num', 'LDEV#', 'H(%)', 'VCAP(%)', 'TYPE', 'PM', 'PT',
            'AUTO_ADD_PLV', 'POOL_NAME']
DP_POOL = ['PID', 'POLS', 'U(%)', 'AV_CAP(MB)', 'TP_CAP(MB)', 'W(%)', 'H(%)', 'Num', 'LDEV#', 'LCNT',
           'TL_CAP(MB)', 'BM', 'TR_CAP(MB)', 'RCNT']
CFG_BASIC = ['PID', 'POLS', 'U(%)', 'SSCNT', 'Available(MB)', 'Capacity(MB)', 'AV_CAP(MB)', 'TP_CAP(MB)',
             'W(%)', 'H(%)', 'Num', 'LDEV#', 'VCAP(%)', 'TYPE', 'PM', 'PT', 'LCNT', 'TL_CAP(MB)', 'BM',
             'TR_CAP(MB)', 'RCNT', 'Seq#']
TIERS = ['PID POLS MODE STS DAT TNO TL_RANGE TD_RANGE TU_CAP(MB) TT_CAP(MB) T(%) P(%) R(%) B(%)']
ALL_POOLS = ('HDP', 'HDT', 'HTI')
DP_KINDS = ('HDP', 'HDT')


def get_pool_raidcom(st, o, env):
    return pool_table(ALL_POOLS, POOL_OPT if o.one('-key', False) == 'opt' else POOL_BASIC)(st, o, env)


def get_dp_pool(st, o, env):
    if o.one('-key', False) == 'opt':
        return tier_rows(st)
    return pool_table(DP_KINDS, DP_POOL)(st, o, env)


def qry_pool(st, o, env):
    key = o.one('-pkey', False)
    dps = pool_rows(st, DP_KINDS)
    if key in ('hgrp', 'saving2'):
        return grid(['PID', 'POLS', 'SE_SAVING(BLK)', 'PL_SAVING(BLK)', 'PL_PRE_USED(BLK)', 'SES(%)',
                     'DDP(%)', 'CMP(%)', 'PLS(%)', 'Num', 'LDEV#'],
                    [[p['id'], 'POLN', 0, 0, 0, '-', '-', '-', '-', 0, '-'] for p, f in dps])
    if key == 'efficiency':
        return grid(['PID'] + EFF_HEAD, [[p['id']] + efficiency(st, [p], False) for p, f in dps])
    if key == 'opt':
        return pool_table(ALL_POOLS, POOL_OPT)(st, o, env)
    if key == 'port':   # FMC figures: the pool volumes are on parity groups of plain drives, no FMC
        return grid(['PID', 'POLS', 'FMC_LOG_USED(BLK)', 'FMC_ACT_USED(BLK)', 'FMC_LOG_TP(BLK)', 'FMC_ACT_TP(BLK)',
                     'FR(%)'], [[p['id'], 'POLN', 0, 0, 0, 0, 0] for p, f in pool_rows(st, ALL_POOLS)])
    phys = ['ACT_AV(MB)', 'ACT_TP(MB)'] if o.one('-pcap', False) == 'physical' else []
    return pool_table(ALL_POOLS, CFG_BASIC + phys + ['POOL_NAME'])(st, o, env)


def qry_poola(st, o, env):
    return tier_rows(st)


def add_pool(kind):
    def h(st, o, env):
        pid = num(o.one('-pool_id'))
        if pool(st, pid, False) and not o.has('-pool_name'):   # adding pool volumes
            return expand_pool(st, o, env)
        name = ' '.join(o.vals('-pool_name')) or ('pool%d' % pid)
        if pool(st, pid, False) or pool(st, name, False):
            reject('pool_exists')
        vols = id_list(o.vals('-ldev_id'))
        check_pool_vols(st, vols)
        th = [num(x) for x in o.vals('-user_threshold')]
        p = {'id': pid, 'name': name, 'type': kind, 'warning': th[0] if th else 70,
             'depletion': th[1] if len(th) > 1 else 80}
        st['pools'].append(p)
        for i in vols:
            ldev(st, i)['poolVol'] = pid
        return []
    return h


def check_pool_vols(st, vols):
    if not vols:
        fail('EX_REQARG', 'Specify -ldev_id')
    for i in vols:
        l = ldev(st, i)
        if not l:
            reject('ldev_undefined')
        if l.get('pg') is None or l.get('poolVol') is not None or luns_of(st, i) or l.get('cmdDev'):
            reject('pool_badvol')


def expand_pool(st, o, env):
    p = pool(st, o.one('-pool_id'))
    vols = id_list(o.vals('-ldev_id'))
    check_pool_vols(st, vols)
    for i in vols:
        ldev(st, i)['poolVol'] = p['id']
    return []


def delete_pool(st, o, env):
    p = pool(st, o.one('-pool'))
    vols = pool_figures(st, p)['vols']
    if o.has('-ldev_id'):                      # shrink
        drop = id_list(o.vals('-ldev_id'))
        if o.has('-cnt'):
            drop = list(range(drop[0], drop[0] + num(o.one('-cnt'))))
        if any(i not in vols for i in drop) or len(drop) >= len(vols):
            reject('pool_badvol')
    else:
        if any(l.get('pool') == p['id'] for l in st['ldevs'].values()):
            reject('pool_busy')
        drop = vols
        st['pools'].remove(p)
    for i in drop:
        ldev(st, i).pop('poolVol', None)
    return []


def modify_pool(st, o, env):
    p = pool(st, o.one('-pool'))
    th = [num(x) for x in o.vals('-user_threshold')]
    if th:
        p['warning'] = th[0]
        if len(th) > 1:
            p['depletion'] = th[1]
    return []


def rename_pool(st, o, env):
    p = pool(st, o.one('-pool_id'))
    name = ' '.join(o.vals('-pool_name'))
    if pool(st, name, False) not in (None, p):
        reject('pool_exists')
    p['name'] = name
    return []


def set_pool(st, o, env):
    p = pool(st, o.one('-ppid'))
    if o.has('-ptier') and p.get('type', 'HDP') in DP_KINDS:   # 0: HDP, 1 or more: HDT
        p['type'] = 'HDT' if num(o.one('-ptier')) else 'HDP'
    return []


# ----------------------------------------------------------------------------- ports
PORT_GRID = ['PORT', 'TYPE', 'ATTR', 'SPD', 'LPID', 'FAB', 'CONN', 'SSW', 'SL', 'Serial#', 'WWN', 'PHY_PORT']


def port_row(st, p, cols):
    val = {'PORT': p['id'], 'TYPE': p['type'], 'ATTR': p.get('attr', 'TAR'), 'SPD': p.get('speed', 'AUT'),
           'LPID': p.get('loopId', 'EF'), 'ALPA': p.get('loopId', 'EF'), 'FAB': p.get('fabric', 'Y'),
           'CONN': p.get('conn', 'PtoP'), 'SSW': 'Y', 'SL': 0, 'Serial#': st['serial'],
           'WWN': p.get('wwn'), 'PHY_PORT': '-'}
    return [val[c] for c in cols]


def ports_in(st, o):
    rsg = o.one('-setrgid', False)
    return [p for p in st['ports'] if rsg is None or p.get('rsgid', 0) == num(rsg)]


def port_kv(st, p):
    out = [('PORT', p['id']), ('TYPE', p['type']), ('ATTR', p.get('attr', 'TAR')),
           ('SPD', p.get('speed', 'AUT')), ('LPID', p.get('loopId', 'EF')), ('FAB', p.get('fabric', 'Y')),
           ('CONN', p.get('conn', 'PtoP')), ('SSW', 'Y'), ('Serial#', st['serial']),
           ('WWN', dash(p.get('wwn'))), ('PHY_PORT', '-')]
    if p['type'] == 'ISCSI':
        out += [('TCP_OPT', 'IPV6_D : SACK_E : DACK_E : INS_D : VTAG_D'), ('TCP_MTU', p.get('mtu', 1500)),
                ('WSZ', p.get('windowSize', '64KB')), ('KA_TIMER', p.get('keepAlive', 60)),
                ('TCP_PORT', p.get('tcpPort', 3260)), ('IPV4_ADDR', p.get('ipv4')),
                ('IPV4_SMSK', p.get('ipv4Mask')), ('IPV4_GWAD', p.get('ipv4Gateway', '0.0.0.0')),
                ('IPV6_ADDR_INF', '-'), ('IPV6_GADR_INF', '-'), ('IPV6_GWAD_INF', '-'),
                ('ISNS_PORT', '-'), ('ISNS_ADDR', '-'), ('VLAN_ID', '-'), ('MAC_ADDR', p.get('mac', '-'))]
    return kv(out)


def get_port(st, o, env):
    if not o.has('-port'):
        return grid(PORT_GRID, [port_row(st, p, PORT_GRID) for p in st['ports']])
    p = port(st, o.one('-port'))
    if o.one('-key', False) == 'opt':
        return port_kv(st, p)
    if p['type'] == 'ISCSI':
        return ['PORT LOGIN_IQN Serial#']
    nicks = {x['name']: x.get('nick') for x in st['wwns'] if x['port'] == p['id']}
    return grid(['PORT', 'LOGIN_WWN', 'Serial#', '-'],   # the hosts logged in, with their WWN's nickname
                [[p['id'], w, st['serial'], nicks.get(w)] for w in p.get('loginWwns', [])])


def qry_port(st, o, env):
    if o.has('-pport'):
        return port_kv(st, port(st, o.one('-pport')))
    cols = ['ALPA' if c == 'LPID' else c for c in PORT_GRID]
    return grid(cols, [port_row(st, p, cols) for p in ports_in(st, o)])


def set_port(st, o, env):
    p = port(st, o.one('-pport'))
    if o.has('-pattr'):
        p['attr'] = o.one('-pattr').upper()
    return []


def qry_etar(st, o, env):   # the iSCSI targets registered on external ports (see the external storage section)
    only = o.one('-pport', False) and port(st, o.one('-pport'))
    if only and only['type'] != 'ISCSI' and only.get('attr') != 'ELUN':   # an external fibre port has none
        reject('port_not_iscsi')
    return grid(ETAR_HEAD, [[t['port'], t['ip'], t['tcpPort'], t['iqn'], t['wwn'], t['amd'], t['dir'], '-', '-', '-',
                             'Y', '-', st['serial']] for t in etars(st) if not only or t['port'] == only['id']])


# ----------------------------------------------------------------------------- host groups
def hg_rows(st, ports, detail, undefined, rsg=None, only=None):
    head = ['PORT', 'GID'] + (['RGID'] if detail else []) + ['GROUP_NAME', 'IQN', 'AMD', 'D', 'Serial#',
                                                              'HMD', 'HMO_BITs']
    rows = []
    for p in ports:
        mine = {h['gid']: h for h in st['hostGroups'] if h['port'] == p['id']}
        for gid in range(255) if undefined else sorted(mine):
            h = mine.get(gid)
            if (only is not None and gid != only['gid']) or rsg is not None and (h or {}).get('rsgid', 0) != rsg:
                continue
            iscsi = p['type'] == 'ISCSI'
            name = h['name'] if h else '-'
            bits = h.get('hmo', []) if h else []
            row = [p['id'], gid] + ([h.get('rsgid', 0) if h else 0] if detail else []) + [
                '"%s"' % name if detail and h else name, h.get('iqn') if h and iscsi else '-',
                h.get('authMode', 'NONE') if h and iscsi else '-',
                h.get('direction', 'S') if h and iscsi else '-', st['serial'],
                h.get('hostMode', 'LINUX/IRIX') if h else '-']
            row.append(':'.join(map(str, bits)) or '-' if detail else ' '.join(map(str, bits)))
            rows.append(row)
    return grid(head, rows)


def qry_hgrp(st, o, env):
    rsg, key, only = o.one('-setrgid', False), o.one('-pkey', False), None
    ports = st['ports']
    if o.has('-pport') and o.one('-pifc', False) != 'y':
        p, only = target(st, o.one('-pport'), False)
        ports = [p]
    return hg_rows(st, ports, key == 'detail', key in ('hgrp', 'detail'),
                   num(rsg) if rsg is not None else None, only)


def get_host_grp(st, o, env):
    p, _ = target(st, o.one('-port'), False)
    return hg_rows(st, [p], False, False)


def default_iqn(st, p, gid):
    return 'iqn.2000-01.stub.raidmgr:%d.%s.%03d' % (st['serial'], p['id'].lower(), gid)


def reg_hgrp(st, o, env):
    p, h = target(st, o.one('-pport'), False)
    name = ' '.join(o.vals('-pname'))
    if not name:
        fail('EX_REQARG', 'Specify -pname')
    used = {x['gid'] for x in st['hostGroups'] if x['port'] == p['id']}
    if any(x['name'] == name for x in st['hostGroups'] if x['port'] == p['id']):
        reject('hg_name')
    if h is None:
        free = [g for g in range(1, 255) if g not in used]
        if not free:
            reject('hg_full')
        gid = free[0]
    elif not h.get('undefined'):
        reject('hg_exists')
    else:
        gid = h['gid']
    g = {'port': p['id'], 'gid': gid, 'name': name, 'hostMode': 'LINUX/IRIX', 'hmo': [], 'rsgid': p.get('rsgid', 0)}
    if p['type'] == 'ISCSI':
        g.update(iqn=o.one('-piqn', False) or default_iqn(st, p, gid), authMode='NONE', direction='S')
    st['hostGroups'].append(g)
    return ['raidcfg : Host group ID %d(0x%x) will be used for adding.' % (gid, gid)]


def host_mode(v):
    v = v.upper()
    return 'LINUX/IRIX' if v == 'LINUX' else v


def modify_host_grp(st, o, env):
    p, h = defined_hg(st, hg_spec(o, '-port'))
    if o.has('-host_mode'):
        h['hostMode'] = host_mode(o.one('-host_mode'))
    if o.has('-set_host_mode_opt'):
        h['hmo'] = sorted(num(x) for x in o.vals('-set_host_mode_opt'))
    if o.has('-authmethod') or o.has('-mutual'):
        if p['type'] != 'ISCSI':
            reject('port_type')
        h['authMode'] = {'chap': 'CHAP', 'none': 'NONE', 'both': 'BOTH'}.get(
            (o.one('-authmethod', False) or h.get('authMode', 'NONE')).lower(), 'NONE')
        if o.has('-mutual'):
            h['direction'] = 'D' if o.one('-mutual').lower() in ('enable', 'y') else 'S'
    return []


def set_hgrp(st, o, env):
    p, h = defined_hg(st, hg_spec(o, '-pport'))
    if o.has('-phmd'):
        h['hostMode'] = host_mode(o.one('-phmd'))
    if o.has('-pbits'):
        h['hmo'] = sorted(set(num(x) for x in o.vals('-pbits')))
    if o.has('-pbitr'):
        h['hmo'] = [] if o.one('-pbitr') == 'clear' else [b for b in h['hmo'] if str(b) not in o.vals('-pbitr')]
    if o.has('-pathmd') or o.has('-pifc'):
        if p['type'] != 'ISCSI':
            reject('port_type')
        h['authMode'] = (o.one('-pathmd', False) or h.get('authMode', 'NONE')).upper()
        if o.has('-pifc'):
            h['direction'] = 'D' if o.one('-pifc').lower() in ('enable', 'y') else 'S'
    return []


def delete_host_grp(st, o, env):
    p, h = defined_hg(st, o.one('-port'))
    for k in ('luns', 'wwns', 'iscsiNames', 'chapUsers'):
        st[k] = [x for x in st[k] if (x['port'], x['gid']) != (p['id'], h['gid'])]
    st['hostGroups'].remove(h)
    if h['gid'] == 0:   # host group 0 is never removed, only reset
        g = {'port': p['id'], 'gid': 0, 'name': '%s-G00' % p['id'][2:].replace('-', ''),
             'hostMode': 'LINUX/IRIX', 'hmo': [], 'rsgid': p.get('rsgid', 0)}
        if p['type'] == 'ISCSI':
            g.update(iqn=default_iqn(st, p, 0), authMode='NONE', direction='S')
        st['hostGroups'].append(g)
    return []


# ----------------------------------------------------------------------------- LUNs
def lun_rows(st, p, h, alua=False, opt=False):
    head = ['PORT', 'GID', 'HMD', 'LUN', 'NUM', 'LDEV', 'CM', 'Serial#'] + (['OPKMA'] if opt else []) + \
        (['AL', 'AAS'] if alua else []) + ['HMO_BITs']
    rows = []
    for u in sorted((u for u in st['luns'] if (u['port'], u['gid']) == (p['id'], h['gid'])),
                    key=lambda u: u['lun']):
        l = ldev(st, u['ldev']) or {}
        row = [p['id'], h['gid'], h.get('hostMode', 'LINUX/IRIX'), u['lun'], 1, u['ldev'],
               'CM' if l.get('cmdDev') else '-', st['serial']] + (['NNNNN'] if opt else []) + \
            ([('E' if l.get('alua') else 'D'), u.get('aas', 'AO') if l.get('alua') else '-'] if alua else [])
        rows.append(row + [' '.join(map(str, h.get('hmo', [])))])
    return grid(head, rows)


def get_lun(st, o, env):
    p, h = defined_hg(st, o.one('-port'), True)
    return lun_rows(st, p, h, opt=o.one('-key', False) == 'opt')


def qry_lun(st, o, env):
    if o.has('-pwwn'):   # the LUNs an external port sees
        return qry_elun(st, o, env)
    p, h = defined_hg(st, o.one('-pport'), True)
    return lun_rows(st, p, h, alua=o.one('-pkey', False) == 'ldev')


def map_lun(st, p, h, i, lun):
    if h.get('undefined'):
        reject('hg_missing')
    l = ldev(st, i)
    if not l:
        reject('ldev_undefined')
    if l.get('poolVol') is not None:
        reject('ldev_busy')
    here = [u for u in st['luns'] if (u['port'], u['gid']) == (p['id'], h['gid'])]
    if any(u['ldev'] == i for u in here):
        reject('lun_dup')
    if lun is None:
        free = [n for n in range(2048) if n not in {u['lun'] for u in here}]
        if not free:
            reject('lun_full')
        lun = free[0]
    elif any(u['lun'] == lun for u in here):
        reject('lun_exists')
    st['luns'].append({'port': p['id'], 'gid': h['gid'], 'lun': lun, 'ldev': i})
    return lun


def add_lun(st, o, env):
    p, h = target(st, o.one('-port'))
    if o.has('-grp_opt'):
        fail('EX_ENOOBJ', 'Device group %s does not exist' % o.one('-device_grp_name'))
    lun = map_lun(st, p, h, ldev_id(o.one('-ldev_id')),
                  num(o.one('-lun_id')) if o.has('-lun_id') else None)
    return ['raidcfg : LUN %d(0x%x) will be used for adding.' % (lun, lun)]


def reg_lun(st, o, env):
    p, h = target(st, o.one('-pport'))
    others = [target(st, '%s-%d' % (x, h['gid'])) for x in o.vals('-paport')]
    i, spec = ldev_id(o.one('-pldev')), o.one('-plun')

    def apply():
        lun = map_lun(st, p, h, i, None if spec == 'auto' else num(spec))
        for q, g in others:
            map_lun(st, q, g, i, lun)
        return lun
    return async_request(st, o, apply)


def delete_lun(st, o, env):
    p, h = defined_hg(st, o.one('-port'))
    if o.has('-grp_opt'):
        fail('EX_ENOOBJ', 'Device group %s does not exist' % o.one('-device_grp_name'))
    if o.has('-lun_id'):
        n = num(o.one('-lun_id'))
        match = [u for u in st['luns'] if (u['port'], u['gid'], u['lun']) == (p['id'], h['gid'], n)]
    else:
        i = ldev_id(o.one('-ldev_id'))
        match = [u for u in st['luns'] if (u['port'], u['gid'], u['ldev']) == (p['id'], h['gid'], i)]
    if not match:
        reject('lun_missing')
    st['luns'].remove(match[0])
    return ['raidcfg : LUN %d(0x%x) will be used for deleting.' % (match[0]['lun'], match[0]['lun'])]


def set_lun(st, o, env):
    p, h = defined_hg(st, o.one('-pport'))
    which = o.one('-plun')
    for u in st['luns']:
        if (u['port'], u['gid']) == (p['id'], h['gid']) and which in ('all', str(u['lun'])):
            if o.has('-pssw'):
                u['aas'] = 'AO' if o.one('-pssw') == 'y' else 'AN'
    return []


# ----------------------------------------------------------------------------- host WWNs, iSCSI names, CHAP
def initiators(kind):
    """kind 'wwn': HWWN on FC ports; 'iscsi': IQN on iSCSI ports."""
    coll, col = ('wwns', 'HWWN') if kind == 'wwn' else ('iscsiNames', 'IQN')

    def rows(st, p, h):
        return grid(['PORT', 'GID', 'GROUP_NAME', col, 'Serial#', 'NICK_NAME'],
                    [[p['id'], h['gid'], h['name'], x['name'], st['serial'], x.get('nick')]
                     for x in st[coll] if (x['port'], x['gid']) == (p['id'], h['gid'])])
    return coll, rows


def hg_of(st, o, opt, read=False):
    vals = o.vals(opt)
    if len(vals) > 1:   # '-pport CL1-A <host group name>'
        return defined_hg(st, '%s-%s' % (vals[0], ' '.join(vals[1:])), read)
    return defined_hg(st, o.one(opt), read)


def check_type(p, kind):
    if (p['type'] == 'ISCSI') != (kind == 'iscsi'):
        reject('port_type')


def get_init(kind):
    def h(st, o, env):
        p, g = hg_of(st, o, '-port', True)
        check_type(p, kind)
        return initiators(kind)[1](st, p, g)
    return h


def qry_wwn(st, o, env):
    if o.one('-pattr', False) == 'ELUN':   # the WWNs an external port reaches
        return qry_eport(st, o, env)
    p, g = hg_of(st, o, '-pport', True)
    return initiators('iscsi' if p['type'] == 'ISCSI' else 'wwn')[1](st, p, g)


def add_init(kind, opt, add=True):
    coll = initiators(kind)[0]

    def h(st, o, env):
        p, g = hg_of(st, o, '-port')
        check_type(p, kind)
        name = o.one(opt)
        name = name.lower() if kind == 'wwn' else name
        if kind == 'wwn' and not re.match(r'^[0-9a-f]{16}$', name):
            fail('EX_INVARG', 'Invalid WWN %s' % name)
        same = [x for x in st[coll] if (x['port'], x['gid'], x['name'].lower()) ==
                (p['id'], g['gid'], name.lower())]
        if add:
            if same:
                reject('wwn_exists' if kind == 'wwn' else 'iqn_exists')
            st[coll].append({'port': p['id'], 'gid': g['gid'], 'name': name, 'nick': None})
        else:
            if not same:
                reject('wwn_missing' if kind == 'wwn' else 'iqn_missing')
            st[coll].remove(same[0])
        return []
    return h


def set_wwn(st, o, env):
    p, g = defined_hg(st, o.one('-pport'))
    kind, name = ('wwn', o.one('-pwwn', False)) if o.has('-pwwn') else ('iscsi', o.one('-piqn'))
    for x in st[initiators(kind)[0]]:
        if (x['port'], x['gid'], x['name'].lower()) == (p['id'], g['gid'], name.lower()):
            x['nick'] = ' '.join(o.vals('-pname')) or None
            return []
    reject('wwn_missing' if kind == 'wwn' else 'iqn_missing')


def chap_key(o):
    way = 'TAR' if o.has('-target_chap_user') else 'INI'
    return way, ' '.join(o.vals('-target_chap_user' if way == 'TAR' else '-initiator_chap_user'))


def get_chap(st, o, env):
    p, g = target(st, o.one('-port'), False)
    check_type(p, 'iscsi')
    return grid(['PORT', 'GID', 'GROUP_NAME', 'WAY', 'CHAP_user', 'Sec', 'Serial#'],
                [[c['port'], c['gid'], hg_name(st, c['port'], c['gid']), c['way'], c['name'],
                  '*' if c.get('secret') else '-', st['serial']]
                 for c in st['chapUsers'] if c['port'] == p['id'] and (g is None or c['gid'] == g['gid'])])


def chap(action):
    def h(st, o, env):
        p, g = defined_hg(st, o.one('-port'))
        check_type(p, 'iscsi')
        way, name = chap_key(o)
        if not name:
            fail('EX_REQARG', 'Specify the CHAP user name')
        same = [c for c in st['chapUsers'] if (c['port'], c['gid'], c['way'], c['name']) ==
                (p['id'], g['gid'], way, name)]
        if action == 'add':
            if same:
                reject('chap_exists')
            st['chapUsers'].append({'port': p['id'], 'gid': g['gid'], 'way': way, 'name': name, 'secret': None})
            return []
        if not same:
            reject('chap_missing')
        if action == 'delete':
            st['chapUsers'].remove(same[0])
        elif action == 'set':
            same[0]['secret'] = bool(sys.stdin.readline().rstrip('\n'))
        else:
            same[0]['secret'] = None
        return []
    return h


# ----------------------------------------------------------------------------- parity groups
PG_GRID = ['T', 'GROUP', 'Num_LDEV', 'U(%)', 'AV_CAP(GB)', 'R_LVL', 'R_TYPE', 'SL', 'CL', 'DRIVE_TYPE',
           'TOTAL_CAP(GB)', 'C', 'E', 'V', 'Serial#']


def qry_rgrp(st, o, env):
    rsg, only = o.one('-setrgid', False), o.one('-prgrp', False)
    blk = o.one('-punit', False) == 'blk'
    head = [('AV_CAP(BLK)' if blk and c == 'AV_CAP(GB)' else c) for c in PG_GRID]
    rows = []
    for g in st['parityGroups']:
        if (rsg is not None and g.get('rsgid', 0) != num(rsg)) or (only and g['id'] != only):
            continue
        f = pg_figures(st, g)
        rows.append(['R', g['id'], len(f['ldevs']), f['rate'], f['free'] if blk else f['free'] // BLK_GB,
                     g['raidLevel'], g['raidType'], 0, g.get('clpr', 0), g['driveType'],
                     g['blocks'] // BLK_GB, 'E' if g.get('copyBack', True) else 'D',
                     'E' if g.get('encryption') else 'D', 'E' if g.get('compression') else 'D', st['serial']])
    if only and not rows:
        reject('pg_missing')
    return grid(head, rows)


def get_parity_grp(st, o, env):
    if not o.has('-parity_grp_id'):
        return qry_rgrp(st, Opts([]), env)
    head = ['T', 'GROUP', 'P_NO', 'LDEV#', 'STS', 'LOC_LBA', 'SIZE_LBA', 'Serial#']
    if not any(g['id'] == o.one('-parity_grp_id') for g in st['parityGroups']):
        return grid(head, [])   # an unknown group has no rows (the program reads that as "no such group")
    g = pgroup(st, o.one('-parity_grp_id'))
    f, lba, rows = pg_figures(st, g), 0, []
    for n, l in enumerate(f['ldevs']):
        rows.append(['R', g['id'], n, l['id'], 'NML', '0x%012x' % lba, '0x%012x' % l['blocks'], st['serial']])
        lba += l['blocks']
    if f['free'] > 0:
        rows.append(['R', g['id'], len(rows), '-', 'FREE', '0x%012x' % lba, '0x%012x' % f['free'], st['serial']])
    return grid(head, rows)


def reg_rgrp(st, o, env):
    gid = o.one('-prgrp')
    if any(g['id'] == gid for g in st['parityGroups']):
        reject('pg_exists')
    if not re.match(r'^\d+-\d+$', gid):
        fail('EX_INVARG', 'Invalid parity group %s' % gid)
    m = re.match(r'^(\d+)D\+?(\d+)([DP])$', o.one('-prlv').upper())
    if not m or not o.vals('-pdlcn'):
        fail('EX_INVARG', 'Invalid RAID type or drive list')
    for location in o.vals('-pdlcn'):   # an array that keeps its drives lends only installed, free ones
        if st.get('drives') and not any(d['location'].lower() == location.lower() for d in st['drives']):
            reject('drive_missing')
        if drive_group(st, location):
            reject('drive_busy')
    data, extra, kind = int(m.group(1)), m.group(2), m.group(3)
    per = st.get('driveBlocks', 1172123568)
    st['parityGroups'].append({
        'id': gid, 'raidLevel': 'RAID1' if kind == 'D' else ('RAID6' if extra == '2' else 'RAID5'),
        'raidType': '%dD+%s%s' % (data, extra, kind), 'driveType': st.get('driveType', 'DKR5D-J600SS'),
        'driveBlocks': per, 'blocks': per * data, 'clpr': num(o.one('-pclpr', False) or '0'),
        'encryption': o.one('-penc', False) == 'y', 'copyBack': o.one('-pcpbk', False) != 'n',
        'compression': o.one('-pifc', False) == 'y', 'rsgid': 0, 'drives': o.vals('-pdlcn')})
    return []


def del_rgrp(st, o, env):
    g = pgroup(st, o.one('-prgrp'))
    if pg_figures(st, g)['ldevs']:
        reject('pg_busy')
    st['parityGroups'].remove(g)
    return []


def set_rgrp(st, o, env):
    g = pgroup(st, o.one('-prgrp'))
    if o.has('-pifc'):
        g['compression'] = o.one('-pifc') == 'y'
    return []


def qry_egrp(st, o, env):   # external volume groups (see the external storage section)
    if o.has('-pegrp'):   # the spaces of one group, as get parity_grp shows an internal one
        g = egroup(st, o.one('-pegrp'), True)
        f, lba, rows = egrp_figures(st, g), 0, []
        for n, l in enumerate(f['ldevs']):
            rows.append(['E', g['id'], n, l['id'], 'NML', '0x%012x' % lba, '0x%012x' % l['blocks'], st['serial']])
            lba += l['blocks']
        if f['free'] > 0:
            rows.append(['E', g['id'], len(rows), '-', 'FREE', '0x%012x' % lba, '0x%012x' % f['free'], st['serial']])
        return grid(['T', 'GROUP', 'P_NO', 'LDEV#', 'STS', 'LOC_LBA', 'SIZE_LBA', 'Serial#'], rows)
    blk, rsg = o.one('-punit', False) == 'blk', o.one('-setrgid', False)
    rows = []
    for g in egroups(st):
        if rsg is None or g.get('rsgid', 0) == num(rsg):
            f = egrp_figures(st, g)
            rows.append(['E', g['id'], len(f['ldevs']), f['rate'], f['free'] if blk else f['free'] // BLK_GB, '-',
                         g['emulation'], 0, g['clpr'], 'OPEN-V', st['serial']])
    return grid(['T', 'GROUP', 'Num_LDEV', 'U(%)', 'AV_CAP(BLK)' if blk else 'AV_CAP(GB)', 'R_LVL', 'E_TYPE', 'SL',
                 'CL', 'DRIVE_TYPE', 'Serial#'], rows)


# ----------------------------------------------------------------------------- resource groups
def rsg(st, name):
    for r in st['resourceGroups']:
        if r['name'] == name:
            return r
    reject('rsg_missing')


def qry_rsgrp(st, o, env):
    gs = sorted(st['resourceGroups'], key=lambda r: r['id'])
    if o.one('-pkey', False) == 'opt' or o.one('-key', False) == 'opt':
        return grid(['RS_GROUP', 'RGID', 'V_Serial#', 'V_ID', 'V_IF', 'Serial#'],
                    [[r['name'], r['id'], r.get('vSerial') or st['serial'], r.get('vType') or 'R8', 'Y',
                      st['serial']] for r in gs])
    return grid(['RS_GROUP', 'RGID', 'stat', 'Lock_owner', 'Lock_host', 'Serial#'],
                [[r['name'], r['id'], 'Locked' if r.get('lock') else 'Unlocked', r.get('lock', {}).get('owner'),
                  r.get('lock', {}).get('host'), st['serial']] for r in gs])


def run_as(st, env):
    """The user a command runs as: that of its GUM session (HORCC_SESSION), else the one logged in."""
    s = st.get('gumSessions', {}).get(env.get('HORCC_SESSION', ''))
    return s['userId'] if s else st['logins'].get(env.get('HORCC_AUTH_UID', ''), '-')


def lock_rsgrp(st, o, env):   # raidcfg -a lock -o rsgrp: every resource group, kept until the owner unlocks
    owner = run_as(st, env)
    if any(r.get('lock', {}).get('owner', owner) != owner for r in st['resourceGroups']):
        fail('EX_EACCES', 'The resource groups are locked by another user')
    for r in st['resourceGroups']:
        r['lock'] = {'owner': owner, 'host': socket.gethostname().split('.')[0] or 'localhost'}
    return []


def unlock_rsgrp(st, o, env):
    mine = [r for r in st['resourceGroups'] if r.get('lock', {}).get('owner') == run_as(st, env)]
    if not mine:
        fail('EX_EACCES', 'The resource groups are not locked by this user')
    for r in mine:
        r.pop('lock')
    return []


def members(st, o, opts):
    """(kind, key, getter, setter) for each resource the options name."""
    out = []
    for i in id_list(o.vals(opts[0])) if o.has(opts[0]) else []:
        def put(v, i=i):
            l = ldev(st, i)
            if l:
                l['rsgid'] = v
            elif v:
                st['ldevRsg'][str(i)] = v
            else:
                st['ldevRsg'].pop(str(i), None)
        out.append((ldev_rsg(st, i), put))
    if o.has(opts[1]):
        for gid in o.vals(opts[1]):
            g = pgroup(st, gid)
            out.append((g.get('rsgid', 0), lambda v, g=g: g.__setitem__('rsgid', v)))
    if o.has(opts[2]):
        for spec in o.vals(opts[2]):
            p, h = target(st, spec, False)
            obj = p if h is None else h
            if obj.get('undefined'):
                reject('hg_missing')
            out.append((obj.get('rsgid', 0), lambda v, obj=obj: obj.__setitem__('rsgid', v)))
    if o.has(opts[3]):
        reject('pg_missing')
    return out


def reg_rsgrp(st, o, env, cfg=True):
    name = ' '.join(o.vals('-pname' if cfg else '-resource_name'))
    items = members(st, o, ('-pldev', '-prgrp', '-pport', '-pegrp') if cfg else
                    ('-ldev_id', '-parity_grp_id', '-port', '-external_grp_id'))
    if not items and cfg:
        if any(r['name'] == name for r in st['resourceGroups']):
            reject('rsg_exists')
        rid = min(set(range(1, 1024)) - {r['id'] for r in st['resourceGroups']})
        cuf = o.vals('-pcuf')
        st['resourceGroups'].append({'id': rid, 'name': name, 'vSerial': num(cuf[0]) if cuf else None,
                                     'vType': cuf[1] if len(cuf) > 1 else None})
        return []
    r = rsg(st, name)
    for cur, put in items:
        if cur not in (0, r['id']):
            reject('rsg_other')
    for cur, put in items:
        put(r['id'])
    return []


def del_rsgrp(st, o, env, cfg=True):
    name = ' '.join(o.vals('-pname' if cfg else '-resource_name'))
    r = rsg(st, name)
    items = members(st, o, ('-pldev', '-prgrp', '-pport', '-pegrp') if cfg else
                    ('-ldev_id', '-parity_grp_id', '-port', '-external_grp_id'))
    if not items:
        if r['id'] == 0:
            reject('rsg_busy')
        held = [x for k in ('ports', 'parityGroups', 'hostGroups') for x in st[k] if x.get('rsgid') == r['id']]
        if held or any(l.get('rsgid') == r['id'] for l in st['ldevs'].values()) or r['id'] in st['ldevRsg'].values():
            reject('rsg_busy')
        st['resourceGroups'].remove(r)
        return []
    for cur, put in items:
        if cur != r['id']:
            reject('rsg_other')
    for cur, put in items:
        put(0)
    return []


# ----------------------------------------------------------------------------- QoS, tiers, ping, Server Priority Manager
QOS = (('-pupper_target_io', 'UPPER_THROUGHPUT(IOps)'), ('-pupper_target_mb', 'UPPER_DATA_TRANS(MBps)'),
       ('-pupper_allow_time', 'UPPER_ALERT(s)'), ('-plower_target_io', 'LOWER_THROUGHPUT(IOps)'),
       ('-plower_target_mb', 'LOWER_DATA_TRANS(MBps)'), ('-plower_allow_time', 'LOWER_ALERT(s)'),
       ('-presponse_priority', 'PRIORITY'), ('-presponse_allow_time', 'RESPONSE_ALERT(s)'))
QOS_UNSET = ['UPPER_ALERT_NOTICE', 'LOWER_ALERT_NOTICE', 'RESPONSE_TARGET(ms)', 'RESPONSE_ALERT_NOTICE']


def set_qos(l, o):   # the QoS values of `raidcfg -a set -o ldev -p<upper|lower|response>_...`
    for opt, col in QOS:
        if o.has(opt):
            l.setdefault('qos', {})[col] = num(o.one(opt))


def qos_rows(st, ids):   # no alert has been raised, no command sets a response target
    cols = [c for _, c in QOS]
    return grid(['LDEV#'] + cols + QOS_UNSET + ['Serial#'],
                [[i] + [ldev(st, i).get('qos', {}).get(c) for c in cols] + ['-'] * len(QOS_UNSET) + [st['serial']]
                 for i in ids if ldev(st, i)])


def qos_monitor_rows(st, ids):   # no host I/O reaches the stand-in array: every figure is 0
    now = time.strftime('%Y-%m-%dT%H:%M:%S', time.gmtime())
    return grid(['LDEV#', 'RCV_CMD(IOps)', 'RCV_CMD_TRANS(KBps)', 'THROUGHPUT(IOps)', 'DATA_TRANS(KBps)',
                 'RESPONSE(us)', 'MONITOR_TIME', 'Serial#'], [[i, 0, 0, 0, 0, 0, now, st['serial']] for i in ids if ldev(st, i)])


def tier_rows(st):
    """The tiers of the HDT pools: one per drive type of their pool volumes, faster first."""
    rows = []
    for p, f in pool_rows(st, ('HDT',)):
        kinds = sorted(set(pgroup(st, ldev(st, i)['pg'])['driveType'] for i in f['vols']))
        sts = {(True, True): 'RLM', (True, False): 'MON', (False, True): 'RLC'}.get(
            (bool(p.get('monitoring')), bool(p.get('relocating'))), 'STP')
        used = f['used']
        for n, kind in enumerate(kinds, 1):
            total = sum(ldev(st, i)['blocks'] for i in f['vols']
                        if pgroup(st, ldev(st, i)['pg'])['driveType'] == kind) // BLK_MB
            rows.append([p['id'], 'POLN', p.get('mode', 'DEF'), sts, p.get('dat', 'INV'), n, '-', '-',
                         min(used, total), total, 8, 0, 100, 2])
            used -= min(used, total)
    return TIERS + grid([], rows)[1:]


def tier_operation(flag):   # raidcfg -a mon|reloc -o pool -ppid <id> -pope start|stop
    def h(st, o, env):
        p = pool(st, o.one('-ppid'))
        if p.get('type') != 'HDT':
            reject('pool_no_tier')
        ope = o.one('-pope')
        if ope not in ('start', 'stop'):
            fail('EX_INVARG', 'Invalid operation %s' % ope)
        p[flag] = ope == 'start'
        if flag == 'monitoring' and ope == 'stop':   # the monitored period gives valid data
            p['dat'] = 'VAL'
        return []
    return h


def ping(st, o, env):
    """raidcfg -a conn -o wwn -pport <iSCSI port> -pipaddr <ip>: addresses in the port's subnet answer."""
    p = port(st, o.one('-pport'))
    if p['type'] != 'ISCSI':
        reject('port_ping')
    ip = o.one('-pipaddr')
    try:
        addr, mask, net = (socket.inet_aton(x) for x in (ip, p['ipv4Mask'], p['ipv4']))
    except (OSError, KeyError):
        fail('EX_INVARG', 'Invalid IP address %s' % ip)
    answered = all(a & m == b & m for a, m, b in zip(addr, mask, net))
    return ['raidcfg : 4 packets transmitted, %d packets received.' % (4 if answered else 0)]


def ppc_key(o):
    name = o.one('-pwwn', False) or o.one('-piqn', False)
    return (name or '').lower()


def qry_ppc(st, o, env):
    """Server Priority Manager settings per LDEV and host WWN or iSCSI name."""
    want = ppc_key(o)
    rows = [c for c in st.get('ppc', []) if (not o.has('-pldev') or c['ldev'] == ldev_id(o.one('-pldev')))
            and (not want or c['name'].lower() == want)]
    return grid(['Serial#', 'LDEV', 'PRI', 'IOps', 'KBps', 'T', 'Name'],
                [[st['serial'], c['ldev'], c.get('pri', 'N'), c.get('iops'), c.get('kbps'),
                  'I' if c['name'].lower().startswith(('iqn.', 'eui.')) else 'W', c['name']]
                 for c in sorted(rows, key=lambda c: (c['ldev'], c['name']))])


def set_ppc(st, o, env):
    l = defined_ldev(st, o.one('-pldev'))
    name = ppc_key(o) or fail('EX_REQARG', 'Specify -pwwn or -piqn')
    cs = st.setdefault('ppc', [])
    c = next((c for c in cs if c['ldev'] == l['id'] and c['name'].lower() == name), None)
    if c is None:
        c = {'ldev': l['id'], 'name': o.one('-pwwn', False) or o.one('-piqn')}
        cs.append(c)
    if o.has('-pifc'):
        c['pri'] = 'Y' if o.one('-pifc') == 'y' else 'N'
    if o.has('-pspdi'):
        c.update(iops=num(o.one('-pspdi')), kbps=None)
    elif o.has('-pspdm'):
        c.update(iops=None, kbps=num(o.one('-pspdm')) * 1024)
    return []


def del_ppc(st, o, env):
    l = defined_ldev(st, o.one('-pldev'))
    name = ppc_key(o)
    cs = st.get('ppc', [])
    gone = [c for c in cs if c['ldev'] == l['id'] and c['name'].lower() == name]
    if not gone:
        fail('EX_ENOOBJ', 'No Server Priority Manager setting for LDEV %d and %s' % (l['id'], name))
    cs.remove(gone[0])
    return []


# ----------------------------------------------------------------------------- system
def array_clock(st):   # the array's clock (UTC): the offset the GUM stand-in keeps (stubs/gum) from this machine's
    import datetime
    offset = int(st.get('gum', {}).get('dateTime', {}).get('clockOffset', 0))
    return datetime.datetime.fromtimestamp(time.time() + offset, datetime.timezone.utc)


EFF_HEAD = ['TOTAL_EFF_R', 'TLS_R', 'PLS_R', 'PLS_CMP_R', 'PLS_DDP_R', 'PLS_RECLAIM_R', 'FMD_SAVING_R', 'FMD_CMP_R',
            'FMD_RECLAIM_R', 'SNAPSHOT_EFF_R', 'PROVISIONING_EFF(%)', 'CALCULATION_START', 'CALCULATION_END']


def efficiency(st, pools, whole):
    """The efficiency figures (EFF_HEAD) of pools, with whole the array's, as the array calculated them last,
    at the top of the hour of its clock (UTC): the capacity given to hosts (the volumes and their snapshots)
    against the physical capacity their data takes (a volume on a parity group takes all of it, a DP volume
    what is written), and the DP volumes' capacity against their pools'. The stand-in keeps no data, so
    nothing is compressed or deduplicated (1.00 where capacity saving is on), no accelerated compression
    drive holds any, and a snapshot holds no differential data (no ratio)."""
    import datetime
    ids = [p['id'] for p in pools]
    dps = [l for l in st['ldevs'].values() if l.get('pool') in ids]
    plain = [l for l in st['ldevs'].values() if whole and l.get('pool') is None and l.get('poolVol') is None]
    given = sum(l['blocks'] for l in dps + plain) + sum((ldev(st, x['pvol']) or {}).get('blocks', 0)
                                                         for x in snaps(st) if x['pool'] in ids)
    used = sum(l.get('used', 0) for l in dps) + sum(l['blocks'] for l in plain)
    capacity_mb = sum(pool_figures(st, p)['total'] for p in pools if p.get('type', 'HDP') in DP_KINDS)
    saving = '1.00' if any(l.get('dataReduction', 'DISABLED') != 'DISABLED' for l in dps) else '-'
    start = array_clock(st).replace(minute=0, second=0, microsecond=0)
    return ['%.2f' % (given / used) if used else '-', '1.00' if used else '-', saving, saving, saving, saving,
            '-', '-', '-', '-', sum(l['blocks'] for l in dps) // BLK_MB * 100 // capacity_mb if capacity_mb else '-',
            start.strftime('%Y-%m-%dT%H:%M:%S'), (start + datetime.timedelta(minutes=1)).strftime('%Y-%m-%dT%H:%M:%S')]


def qry_sys(st, o, env):   # the clock and time zone the GUM stand-in keeps (stubs/gum), the hardware's power
    import zoneinfo
    if o.one('-pkey', False) == 'efficiency':   # -ptime_zone utc
        return grid(EFF_HEAD, [efficiency(st, st['pools'], True)])
    gum = st.get('gum', {})
    clock = gum.get('dateTime', {})
    now = array_clock(st)
    try:
        now = now.astimezone(zoneinfo.ZoneInfo(clock.get('timezone') or 'Etc/UTC'))
    except (zoneinfo.ZoneInfoNotFoundError, ValueError):
        pass
    return kv([('Serial#', st['serial']), ('SYSTEM_TIME', now.strftime('%Y/%m/%d %H:%M:%S %z')),
               ('AVE(W)', dash(gum.get('hardware', {}).get('averagePowerW')))])


# ----------------------------------------------------------------------------- drives
DRIVE_GRID = ['LOCATION', 'TYPE', 'RPM', 'TOTAL_CAP(GB)', 'CODE', 'USAGE', 'STS', 'GROUP', 'D_USAGE', 'Serial#',
              'D_Serial#']


def drive_group(st, location):
    """The parity group a drive belongs to (its "drives"), or None."""
    for g in st['parityGroups']:
        if location in g.get('drives', []):
            return g['id']
    return None


def qry_drive(st, o, env):   # the array's "drives": DATA in a parity group, else SPARE or FREE
    pg, usg, rows = o.one('-prgrp', False), o.one('-pusg', False), []
    for d in st.get('drives', []):
        grp = drive_group(st, d['location'])
        usage = 'DATA' if grp else ('SPARE' if d.get('spare') else 'FREE')
        if (pg and grp != pg) or (usg and usage.lower() != usg.lower()):
            continue
        rows.append([d['location'], d.get('type', st.get('driveType')), d.get('rpm', 10000), d['capacityGB'],
                     d['code'], usage, 'NML', grp or 'Free', usage, st['serial'], d['serial']])
    return grid(DRIVE_GRID, rows)


def set_drive(st, o, env):   # -pdlcn <location> -pspr y|n: a free drive becomes a spare, or back
    d = next((d for d in st.get('drives', []) if d['location'].lower() == o.one('-pdlcn').lower()), None)
    if d is None:
        reject('drive_missing')
    if drive_group(st, d['location']):
        reject('drive_busy')
    d['spare'] = o.one('-pspr').lower() == 'y'
    return []


# ----------------------------------------------------------------------------- licences
def qry_licns(st, o, env):   # the array's "licenses"; the quoted PP name is the last column
    rows = ['PRO_ID STS Type L Cap_Perm(TB) Cap_Used(GB) Meter(GB) Term Name']
    for l in st.get('licenses', []):
        rows.append('%d %s %s %s %s %s %s %s "%s"' % (l['id'], l['status'], l['type'], l['limit'], l.get('capTB', '-'),
                                                      l.get('usedGB', '-'), l.get('meterGB', '-'), l.get('term', '-'),
                                                      l['name']))
    return rows


def reg_licns(st, o, env):   # -pkycd <key code>: refused, whatever the key
    # The array checks a key code against its own key scheme, which this stand-in does not hold; it makes
    # no key and takes none, as a licence check stays in force: every key code is refused as not valid.
    reject('licns_key')


def del_licns(st, o, env):   # -pidnum <id>: removes an installed key; the product stays, not installed
    l = next((l for l in st.get('licenses', []) if l['id'] == num(o.one('-pidnum'))), None)
    if l is None or l['status'] == 'NIN':
        reject('licns_missing')
    for k in ('capTB', 'usedGB', 'meterGB', 'term'):
        l.pop(k, None)
    l.update(status='NIN', type='-', limit='-')
    return []


def set_licns(st, o, env):   # -pidnum <id> -pifc y|n: an installed key is enabled or disabled
    l = next((l for l in st.get('licenses', []) if l['id'] == num(o.one('-pidnum'))), None)
    if l is None or l['status'] not in ('INS', 'DIS'):
        reject('licns_missing')
    l['status'] = 'INS' if o.one('-pifc').lower() == 'y' else 'DIS'
    return []


# ----------------------------------------------------------------------------- system options
SYSOP = {'SDR': 'interleave', 'DCP': 'medium', 'CC': 'Enable', 'DS': 'Enable', 'LFT': 30}
SYSOP_MODES = {'CACHE_T': 'level1', 'COM_CTL': '0x00000000', 'modes': []}


def sysop_target(st, lpr):   # "system" or an LPR number: its mode settings, made from the defaults
    if lpr != 'system' and not (lpr.isdigit() and 0 <= int(lpr) <= 31):
        fail('EX_INVARG', 'Invalid LPR %s' % lpr)
    key = 'system' if lpr == 'system' else 'lpr%d' % int(lpr)
    return st.setdefault('sysopModes', {}).setdefault(key, json.loads(json.dumps(SYSOP_MODES)))


def qry_sysop(st, o, env):   # -pkey mode -plpr <system|n>: the modes; else the system options
    if o.one('-pkey', False) == 'mode':
        lpr = o.one('-plpr')
        t = sysop_target(st, lpr)
        return kv([('Serial#', st['serial']), ('LPR', lpr), ('CACHE_T', t['CACHE_T']), ('COM_CTL', t['COM_CTL']),
                   ('MODE_ID', ' '.join(str(m) for m in sorted(t['modes'])))])
    opts = dict(SYSOP, **st.get('sysop', {}))
    return kv([('Serial#', st['serial'])] + [(k, opts[k]) for k in ('SDR', 'DCP', 'CC', 'DS', 'LFT')])


def set_sysop(st, o, env):   # -psystem_option_mode <system|n> with -pmode_id n -pmode enable|disable, or the cache
    t = sysop_target(st, o.one('-psystem_option_mode'))   # tuning and command control of the system
    if o.has('-pmode_id'):
        mode = num(o.one('-pmode_id'))
        if mode not in st.get('sysopSupportedModes', []):
            reject('sysop_mode')
        if mode in st.get('sysopProtectedModes', []) and o.one('-ppassword', False) != st.get('sysopPassword'):
            reject('sysop_password')
        on = o.one('-pmode') == 'enable'
        t['modes'] = sorted(set(t['modes']) - {mode} | ({mode} if on else set()))
    if o.has('-pcache_tuning'):
        t['CACHE_T'] = o.one('-pcache_tuning')
    if o.has('-pcommand_control'):
        t['COM_CTL'] = o.one('-pcommand_control')
    return []


# ----------------------------------------------------------------------------- external storage
# The other arrays of the seed stand behind this one: an external (ELUN) fibre port reaches the
# peer ports whose WWNs its 'links' name and sees the LUNs of their host groups that hold its own
# WWN; an external iSCSI port reaches a peer iSCSI port by IP address and sees the LUNs of the
# host group (target) whose iSCSI name it registered. A peer's state is read from its file (else
# from the seed) without its lock: the file is only ever replaced whole.
SSB.update({
    'ext_port_attr': ('2E30', '8400', 'The port attribute does not allow the operation.'),
    'ext_not_connected': ('2E10', '4400', 'The WWN or iSCSI target is not connected to the port.'),
    'ext_lun_missing': ('2E10', '4200', 'The specified LUN is not defined on the external storage port.'),
    'egrp_exists': ('2E22', '4100', 'The external volume group already exists.'),
    'elu_mapped': ('2E30', '4201', 'The external volume is already mapped to an external volume group.'),
    'clpr_missing': ('2E00', '410B', 'The specified CLPR does not exist.'),
    'egrp_missing': ('2E20', '4100', 'The specified external volume group does not exist.'),
    'egrp_busy': ('2E10', '4105', 'The external volume group has LDEVs defined on it.'),
    'pthg_missing': ('2E20', '4500', 'The specified external path group does not exist.'),
    'path_exists': ('2E22', '4300', 'The path is already defined in the external path group.'),
    'path_last': ('2E23', '4300', 'The last path of an external path group cannot be removed.'),
    'path_missing': ('2E20', '4300', 'The path is not defined in the external path group.'),
    'etar_none': ('2E11', '9B01', 'No iSCSI target answers at the address.'),
    'etar_exists': ('2E22', '9B01', 'The iSCSI target is already registered on the port.'),
    'etar_missing': ('2E20', '9B01', 'The iSCSI target is not registered on the port.'),
    'etar_busy': ('2E10', '9B05', 'The iSCSI target is used by an external path.'),
})
VENDOR = 'STANDIN'


def volume_id(serial, ldev):   # what an external volume is known by
    return '%s%d%04X' % (VENDOR, serial, ldev)


def peer(serial):
    path = os.path.join(STATE_DIR, 'array-%d.json' % serial)
    if os.path.exists(path):
        with open(path) as f:
            return json.load(f)
    return seed_array(serial)


def peers(st):
    with open(SEED) as f:
        seed = json.load(f)
    return [peer(a['serial']) for a in seed.get('arrays', [seed]) if a['serial'] != st['serial']]


def iscsi_targets(st, ip, tcp):
    """The peer array, its iSCSI port at ip:tcp and the host groups (targets) there."""
    for a in peers(st):
        for p in a['ports']:
            if p['type'] == 'ISCSI' and p.get('ipv4') == ip and int(p.get('tcpPort', 3260)) == int(tcp):
                return a, p, [h for h in a['hostGroups'] if h['port'] == p['id'] and h.get('iqn')]
    return None, None, []


def reach(st, local, wwn):
    """The peer array, its port and the host groups the external port sees through wwn (a peer
    port's WWN, or the pseudo WWN of an iSCSI target registered on the port)."""
    w = (wwn or '').lower()
    if local['type'] == 'ISCSI':
        for t in etars(st):
            if t['port'] == local['id'] and t['wwn'] == w:
                a, p, hgs = iscsi_targets(st, t['ip'], t['tcpPort'])
                return a, p, [h for h in hgs if h['iqn'] == t['iqn']]
        return None, None, []
    if w not in [x.lower() for x in local.get('links', [])]:
        return None, None, []
    mine = (local.get('wwn') or '').lower()
    for a in peers(st):
        for p in a['ports']:
            if (p.get('wwn') or '').lower() == w:
                return a, p, [h for h in a['hostGroups'] if h['port'] == p['id'] and any(
                    (x['port'], x['gid'], x['name'].lower()) == (p['id'], h['gid'], mine) for x in a['wwns'])]
    return None, None, []


def ext_luns(a, p, hgs):
    """(LUN, LDEV) of what the peer's host groups present on its port."""
    return [(u['lun'], a['ldevs'][str(u['ldev'])]) for h in hgs for u in sorted(
        (u for u in a['luns'] if (u['port'], u['gid']) == (p['id'], h['gid'])), key=lambda u: u['lun'])]


def ext_port(st, name):
    p = port(st, name)
    if p.get('attr') != 'ELUN':
        reject('ext_port_attr')
    return p


def etars(st):
    return st.setdefault('etars', [])


def path_groups(st):
    return st.setdefault('extPathGroups', [])


def egroups(st):
    return st.setdefault('extGroups', [])


def egroup(st, gid, read=False):
    for g in egroups(st):
        if g['id'] == gid:
            return g
    if read:
        fail('EX_ENOOBJ', 'External volume group %s does not exist' % gid)
    reject('egrp_missing')


def path_group(st, pid):
    for g in path_groups(st):
        if str(g['id']) == str(pid):
            return g
    reject('pthg_missing')


def path_used(st, p, w):
    return any((x['port'], x['wwn']) == (p, w.lower()) for g in path_groups(st) for x in g['paths'])


def qry_eport(st, o, env):   # raidcfg -a qry -o wwn -pattr ELUN -pport <port>
    p = ext_port(st, o.one('-pport'))
    rows = []
    for w in [t['wwn'] for t in etars(st) if t['port'] == p['id']] if p['type'] == 'ISCSI' else p.get('links', []):
        a, q, hgs = reach(st, p, w)
        if a:
            rows.append([p['id'], w.lower(), 'M', 'YES' if path_used(st, p['id'], w) else 'NO', a['serial'], VENDOR,
                         a.get('model', 'R800')])
    return grid(['PORT', 'WWN', 'PM', 'USED', 'Serial#', 'VENDOR_ID', 'PRODUCT_ID'], rows)


def seen_wwn(st, p, o):
    """The WWN an external LUN option set names: -pwwn, or for iSCSI the registered target's."""
    if p['type'] != 'ISCSI':
        return o.one('-pwwn').lower()
    t = etar(st, p, o.one('-piqn'), o.one('-pipaddr'))
    if t is None:
        reject('ext_not_connected')
    return t['wwn']


def qry_elun(st, o, env):   # raidcfg -a qry -o lun -pport <port> -pwwn <wwn> [-piqn .. -pipaddr ..]
    p = ext_port(st, o.one('-pport'))
    w = seen_wwn(st, p, o)
    a, q, hgs = reach(st, p, w)
    if a is None:
        fail('EX_ENOOBJ', 'Port %s reaches no WWN %s' % (p['id'], w))
    return grid(['PORT', 'WWN', 'LUN', 'VOL_Cap(BLK)', 'PRODUCT_ID', 'E_VOL_ID_C', 'Serial#'],
                [[p['id'], w, n, l['blocks'], 'OPEN-V', volume_id(a['serial'], l['id']), a['serial']]
                 for n, l in ext_luns(a, q, hgs)])


# iSCSI targets of the external ports
ETAR_HEAD = ['PORT', 'IP_ADDR', 'IP_PORT#', 'IQN', 'WWN(pseudo)', 'AMD', 'D', 'CHAP_user', 'Sec', 'ISCSI_VP_ID',
             'R', 'LOGIN', 'Serial#']


def etar(st, p, iqn, ip):
    for t in etars(st):
        if (t['port'], t['iqn'], t['ip']) == (p['id'], iqn, ip):
            return t


def tcp_of(o):
    return num(o.one('-ptcpv')) if o.has('-ptcpv') else 3260


def conn_etar(st, o, env):   # discovery (-pipaddr [-ptcpv]) or the access check (-pcheckexternaliscsi)
    p = port(st, o.one('-pport'))
    if p['type'] != 'ISCSI':
        reject('port_not_iscsi')
    if o.has('-pcheckexternaliscsi'):
        t = etar(st, p, o.one('-piqn'), o.one('-pipaddr'))
        if t is None:
            reject('etar_missing')
        a, q, hgs = reach(st, p, t['wwn'])
        return grid(ETAR_HEAD, [[p['id'], t['ip'], t['tcpPort'], t['iqn'], t['wwn'], t['amd'], t['dir'], '-', '-',
                                 '-', 'Y', 'OK' if hgs else 'NG', st['serial']]])
    ip, tcp = o.one('-pipaddr'), tcp_of(o)
    a, q, hgs = iscsi_targets(st, ip, tcp)
    if not hgs:
        reject('etar_none')
    return grid(ETAR_HEAD, [[p['id'], ip, tcp, h['iqn'], '-', h.get('authMode', 'NONE'), h.get('direction', 'S'),
                             '-', '-', '-', 'Y' if etar(st, p, h['iqn'], ip) else 'N', '-', st['serial']]
                            for h in hgs])


def reg_etar(st, o, env):
    p = port(st, o.one('-pport'))
    if p['type'] != 'ISCSI':
        reject('port_not_iscsi')
    if p.get('attr') != 'ELUN':
        reject('ext_port_attr')
    iqn, ip, tcp = o.one('-piqn'), o.one('-pipaddr'), tcp_of(o)
    if etar(st, p, iqn, ip):
        reject('etar_exists')
    if iqn not in [h['iqn'] for h in iscsi_targets(st, ip, tcp)[2]]:
        reject('etar_none')
    n = st['nextPseudoWwn'] = st.get('nextPseudoWwn', 0) + 1
    etars(st).append({'port': p['id'], 'ip': ip, 'tcpPort': tcp, 'iqn': iqn, 'wwn': '5e%06x%08x' % (st['serial'], n),
                      'amd': 'CHAP' if o.one('-pathmd', False) == 'chap' else 'NONE',
                      'dir': 'D' if o.one('-pifc', False) == 'y' else 'S'})
    return []


def del_etar(st, o, env):
    p = port(st, o.one('-pport'))
    t = etar(st, p, o.one('-piqn'), o.one('-pipaddr'))
    if t is None:
        reject('etar_missing')
    if path_used(st, p['id'], t['wwn']):
        reject('etar_busy')
    etars(st).remove(t)
    return []


# external volume groups and their path groups
def egrp_figures(st, g):
    lds = sorted((l for l in st['ldevs'].values() if l.get('egrp') == g['id']), key=lambda l: l['id'])
    used = sum(l['blocks'] for l in lds)
    return {'ldevs': lds, 'used': used, 'free': g['blocks'] - used,
            'rate': used * 100 // g['blocks'] if g['blocks'] else 0}


def elun_of(st, g, x):
    """The LUN by which the path x of g's path group reaches g's external volume, or None."""
    a, q, hgs = reach(st, port(st, x['port']), x['wwn'])
    for n, l in ext_luns(a, q, hgs) if a and a['serial'] == g['serial'] else []:
        if l['id'] == g['extLdev']:
            return n


def reg_egrp(st, o, env):
    gid, pid = o.one('-pegrp'), num(o.one('-ppthg'))
    if any(g['id'] == gid for g in egroups(st)):
        reject('egrp_exists')
    p = ext_port(st, o.one('-pport'))
    w = o.one('-pwwn').lower()
    a, q, hgs = reach(st, p, w)
    if a is None:
        reject('ext_not_connected')
    found = [l for n, l in ext_luns(a, q, hgs) if n == num(o.one('-plun'))]
    if not found:
        reject('ext_lun_missing')
    if any((g['serial'], g['extLdev']) == (a['serial'], found[0]['id']) for g in egroups(st)):
        reject('elu_mapped')
    clpr = num(o.one('-pclpr', False) or '0')
    if clpr not in [c['id'] for c in clprs(st)]:
        reject('clpr_missing')
    pg = [g for g in path_groups(st) if g['id'] == pid]
    if not pg:
        pg = [{'id': pid, 'serial': a['serial'], 'paths': []}]
        path_groups(st).append(pg[0])
    if not any((x['port'], x['wwn']) == (p['id'], w) for x in pg[0]['paths']):
        pg[0]['paths'].append({'port': p['id'], 'wwn': w})
    egroups(st).append({'id': gid, 'pathGroup': pid, 'serial': a['serial'], 'extLdev': found[0]['id'],
                        'blocks': found[0]['blocks'], 'emulation': o.one('-pname', False) or 'OPEN-V',
                        'clpr': clpr, 'mp': len(egroups(st)) % 8, 'status': 'NML',
                        'cacheMode': 'E' if o.one('-pcachmd', False) == 'dm' else 'D',
                        'dataDirect': o.one('-pifc', False) == 'y', 'rsgid': 0})
    return []


def del_egrp(st, o, env):
    g = egroup(st, o.one('-pegrp'))
    if egrp_figures(st, g)['ldevs']:
        reject('egrp_busy')
    egroups(st).remove(g)
    if not any(x['pathGroup'] == g['pathGroup'] for x in egroups(st)):
        path_groups(st).remove(path_group(st, g['pathGroup']))
    return []


def disc_egrp(st, o, env):
    egroup(st, o.one('-pegrp'))['status'] = 'DSC'
    return []


def set_egrp(st, o, env):
    g = egroup(st, o.one('-pegrp'))
    if o.has('-pmp'):
        g['mp'] = mp_blade(o)
    return []


def mp_blade(o):
    m = num(o.one('-pmp'))
    if not 0 <= m <= 15:
        reject('mp_range')
    return m


PATH_HEAD = ['PHG', 'GROUP', 'STS', 'CM', 'IF', 'MP#', 'PORT', 'WWN', 'PR', 'LUN', 'PHS', 'Serial#', 'PRODUCT_ID',
             'LB', 'PM', 'DM', 'QD', 'TO(s)', 'PBW(s)']


def qry_path(st, o, env):
    only = None
    if o.has('-ppthg'):
        only = [g['id'] for g in path_groups(st) if str(g['id']) == o.one('-ppthg')] or fail(
            'EX_ENOOBJ', 'External path group %s does not exist' % o.one('-ppthg'))
    rows = []
    for pg in sorted(path_groups(st), key=lambda g: g['id']):
        if only is not None and pg['id'] not in only:
            continue
        for g in sorted((g for g in egroups(st) if g['pathGroup'] == pg['id']), key=lambda g: g['id']):
            if o.has('-pegrp') and g['id'] != o.one('-pegrp') or o.has('-pldev') and not any(
                    l['id'] == num(o.one('-pldev')) for l in egrp_figures(st, g)['ldevs']):
                continue
            for n, x in enumerate(pg['paths']):
                lun = elun_of(st, g, x)
                rows.append([pg['id'], g['id'], g['status'], g['cacheMode'], 'D', g['mp'], x['port'], x['wwn'], n + 1,
                             lun, 'BLK' if lun is None else 'NML', g['serial'], 'OPEN-V', 'N', 'M',
                             'E' if g.get('dataDirect') else 'D', 8, 15, 40])
    if (o.has('-pegrp') or o.has('-pldev')) and not rows:
        fail('EX_ENOOBJ', 'No external path matches')
    return grid(PATH_HEAD, rows)


def ext_path(add):
    def h(st, o, env):
        pg = path_group(st, o.one('-ppthg'))
        p = ext_port(st, o.one('-pport'))
        w = seen_wwn(st, p, o) if o.has('-piqn') else o.one('-pwwn').lower()
        same = [x for x in pg['paths'] if (x['port'], x['wwn']) == (p['id'], w)]
        if add:
            if same:
                reject('path_exists')
            a = reach(st, p, w)[0]
            if a is None or a['serial'] != pg['serial']:
                reject('ext_not_connected')
            pg['paths'].append({'port': p['id'], 'wwn': w})
            return []
        if not same:
            reject('path_missing')
        if len(pg['paths']) == 1:
            reject('path_last')
        pg['paths'].remove(same[0])
        return []
    return h


def ext_ldev_keys(st, l):   # the external volume keys of an LDEV block
    g = egroup(st, l['egrp'])
    pg = path_group(st, g['pathGroup'])
    ports = ['%s-0 %s %s' % (x['port'], dash(elun_of(st, g, x)), x['wwn']) for x in pg['paths']]
    volume = volume_id(g['serial'], g['extLdev'])
    return [('E_VendorID', VENDOR), ('E_ProductID', 'OPEN-V'), ('E_VOLID', volume), ('E_VOLID_C', volume),
            ('NUM_E_PORT', len(ports)),
            ('E_PORTs', ' : '.join(ports)), ('EXT_GROUP', g['id'])]


def ext_carve(st, o, opt, cap, l):   # an LDEV on an external volume group
    g = egroup(st, o.one(opt))
    free = egrp_figures(st, g)['free']
    blocks = free if cap in ('all', 'none') else capacity(cap)
    if blocks <= 0 or blocks > free:
        reject('no_space')
    l.update(egrp=g['id'], blocks=blocks, clpr=g['clpr'])


# ----------------------------------------------------------------------------- journals
# A journal holds journal volumes taken from the array's LDEVs (defined, with no LU path, not a
# pool or command device, in no other journal). It holds no pairs: its mirror 0 is SMPL.
SSB.update({
    'jnl_missing': ('2E00', '5000', 'The specified journal does not exist.'),
    'mp_range': ('2E00', '8301', 'The specified MP blade does not exist.'),
    'jnl_badvol': ('2E10', '5004', 'The LDEV cannot be used as a journal volume.'),
    'jnl_notvol': ('2E10', '5006', 'The LDEV is not a journal volume of the journal.'),
    'jnl_lastvol': ('2E10', '5005', 'The last journal volume cannot be removed; delete the journal instead.'),
})


def journals(st):
    return st.setdefault('journals', [])


def journal(st, jid):
    for j in journals(st):
        if j['id'] == num(jid):
            return j
    reject('jnl_missing')


def jnl_ldevs(o):
    ids = id_list(o.vals('-pldev'))
    if o.has('-pcnt'):
        ids = list(range(ids[0], ids[0] + num(o.one('-pcnt'))))
    return ids


def reg_jnl(st, o, env):   # a new journal, or more journal volumes for one
    jid, ids = num(o.one('-pjid')), jnl_ldevs(o)
    for i in ids:
        l = ldev(st, i)
        if not l or luns_of(st, i) or l.get('poolVol') is not None or l.get('cmdDev') or any(
                i in j['ldevs'] for j in journals(st)):
            reject('jnl_badvol')
    js = [j for j in journals(st) if j['id'] == jid]
    if not js:
        js = [{'id': jid, 'ldevs': [], 'mp': jid % 8, 'dow': 60, 'pbw': 300, 'cache': 'CACHE', 'inflow': 'D',
               'pace': 'L', 'speed': 256}]
        journals(st).append(js[0])
    js[0]['ldevs'] = sorted(js[0]['ldevs'] + ids)
    return []


def del_jnl(st, o, env):   # the journal, or some of its journal volumes
    j = journal(st, o.one('-pjid'))
    if not o.has('-pldev'):
        journals(st).remove(j)
        return []
    ids = jnl_ldevs(o)
    if any(i not in j['ldevs'] for i in ids):
        reject('jnl_notvol')
    if len(ids) >= len(j['ldevs']):
        reject('jnl_lastvol')
    j['ldevs'] = [i for i in j['ldevs'] if i not in ids]
    return []


def set_jnl(st, o, env):
    j = journal(st, o.one('-pjid'))
    if o.has('-pmp'):
        j['mp'] = mp_blade(o)
    if o.has('-pdow'):
        j['dow'] = num(o.one('-pdow'))
    if o.has('-ppbw'):
        j['pbw'] = num(o.one('-ppbw')) * 60
    if o.has('-pcachmd'):
        j['cache'] = 'CACHE' if o.one('-pcachmd') == 'y' else 'HDD'
    if o.has('-pcpsz'):
        j['pace'] = {1: 'L', 3: 'M', 4: 'H'}.get(num(o.one('-pcpsz')), 'L')
    if o.has('-ptransfer_speed'):
        j['speed'] = num(o.one('-ptransfer_speed'))
    return []


JNL_HEAD = ['JID', 'MU', 'CTG', 'JNLS', 'AP', 'U(%)', 'Q-Marker', 'Q-CNT', 'D-SZ(BLK)', 'Seq#']


def jnl_row(st, j):
    return [j['id'], 0, '-', 'SMPL', '-', 0, '-', 0, sum(ldev(st, i)['blocks'] for i in j['ldevs']), st['serial']]


def qry_jnl(st, o, env):
    js = sorted(journals(st), key=lambda j: j['id'])
    if o.one('-pkey', False) == 'opt':
        return grid(JNL_HEAD + ['Num', 'LDEV#', 'TYPE', 'TTYPE', 'MODE', 'IF', 'DOW(S)', 'PBW(M)', 'CR', 'CS(bps)',
                                'DM', 'MP#'],
                    [jnl_row(st, j) + [len(j['ldevs']), j['ldevs'][0], 'OPEN', '-', j['cache'], j['inflow'], j['dow'],
                                       j['pbw'] // 60, j['pace'], j['speed'], 'N', j['mp']] for j in js])
    return grid(JNL_HEAD + ['Num', 'LDEV#'], [jnl_row(st, j) + [len(j['ldevs']), j['ldevs'][0]] for j in js])


def qry_jnlt(st, o, env):
    return grid(JNL_HEAD + ['DOW', 'PBW', 'APW'], [jnl_row(st, j) + [j['dow'], j['pbw'], 40]
                                                  for j in sorted(journals(st), key=lambda j: j['id'])])


# ----------------------------------------------------------------------------- remote paths
# Remote path groups (rcu) to another array of the seed by its serial, and the remote iSCSI ports
# (rtar) that name a peer's iSCSI port by address. A fibre path is normal when the local port
# links to the remote port's WWN and that port has the RCU attribute; an iSCSI path when a
# remote iSCSI port names the remote port at its address.
SSB.update({
    'rcu_exists': ('2E22', '8700', 'The remote path group already exists.'),
    'rcu_missing': ('2E20', '8700', 'The specified remote path group does not exist.'),
    'rpath_exists': ('2E22', '8701', 'The remote path is already defined in the group.'),
    'rpath_missing': ('2E20', '8701', 'The remote path is not defined in the group.'),
    'rpath_last': ('2E23', '8701', 'The last remote path cannot be removed; delete the group instead.'),
    'rtar_exists': ('2E22', '8710', 'The remote iSCSI port is already defined.'),
    'rtar_missing': ('2E20', '8710', 'The remote iSCSI port is not defined.'),
})


def rcus(st):
    return st.setdefault('rcus', [])


def rtars(st):
    return st.setdefault('rtars', [])


def rcu_key(o):
    v = o.vals('-pcuf')
    if len(v) < 3:
        fail('EX_REQARG', 'Specify -pcuf <serial> <id> <path group>')
    return num(v[0]), v[1], num(v[2])


def rcu(st, key):
    for r in rcus(st):
        if (r['serial'], r['type'], r['pid']) == key:
            return r
    reject('rcu_missing')


def rpath_status(st, r, x):
    a = ([a for a in peers(st) if a['serial'] == r['serial']] or [None])[0]
    rp = [p for p in a['ports'] if p['id'] == x['rport']] if a else []
    lp = port(st, x['mport'])
    if not rp:
        return 'ERR_02'
    if lp['type'] == 'ISCSI':
        ok = any((t['port'], t['serial'], t['rport'], t['ip']) == (lp['id'], r['serial'], x['rport'], rp[0].get('ipv4'))
                 for t in rtars(st))
    else:
        ok = (rp[0].get('wwn') or '').lower() in [w.lower() for w in lp.get('links', [])]
    if not ok:
        return 'ERR_02'
    return 'NML_01' if rp[0].get('attr') == 'RCU' or rp[0]['type'] == 'ISCSI' else 'ERR_10'


RCU_HEAD = ['Serial#', 'ID', 'PID', 'MCU', 'RCU', 'M/R', 'T', 'STS', 'MP', 'NP', 'IM', 'FZ', 'RTO(s)', 'RTT(ms)']


def rcu_row(st, r):
    sts = [rpath_status(st, r, x) for x in r['paths']]
    kind = 'I' if port(st, r['paths'][0]['mport'])['type'] == 'ISCSI' else 'F'
    return [r['serial'], r['type'], r['pid'], '-', '-', 'RCU', kind,
            'NML' if all(s == 'NML_01' for s in sts) else ('WAR' if 'NML_01' in sts else 'ERR'),
            r['minPaths'], len(r['paths']), '-', 'D', r['rto'], r['rtt']]


def qry_rcu(st, o, env):
    if not o.has('-pcuf'):
        return grid(RCU_HEAD, [rcu_row(st, r) for r in rcus(st)])
    key = rcu_key(o)   # no rows for a group that does not exist
    return grid(RCU_HEAD + ['PNO', 'MPORT', 'RPORT', 'STS_CD', 'SSIDs'],
                [rcu_row(st, r) + [n, x['mport'], x['rport'], rpath_status(st, r, x), '-']
                 for r in rcus(st) if (r['serial'], r['type'], r['pid']) == key for n, x in enumerate(r['paths'])])


def reg_rcu(st, o, env):
    key = rcu_key(o)
    if any((r['serial'], r['type'], r['pid']) == key for r in rcus(st)):
        reject('rcu_exists')
    port(st, o.one('-pmport'))
    rcus(st).append({'serial': key[0], 'type': key[1], 'pid': key[2], 'minPaths': 1, 'rto': 15, 'rtt': 1,
                     'paths': [{'mport': o.one('-pmport').upper(), 'rport': o.one('-prport').upper()}]})
    return []


def set_rcu(st, o, env):
    r = rcu(st, rcu_key(o))
    v = o.vals('-prcuopt')
    for k, x in zip(('minPaths', 'rto', 'rtt'), v):
        if x not in ('-', 'null'):
            r[k] = num(x)
    return []


def del_rcu(st, o, env):
    rcus(st).remove(rcu(st, rcu_key(o)))
    return []


def rpath(add):
    def h(st, o, env):
        r = rcu(st, rcu_key(o))
        x = {'mport': port(st, o.one('-pmport'))['id'], 'rport': o.one('-prport').upper()}
        if add:
            if x in r['paths']:
                reject('rpath_exists')
            r['paths'].append(x)
        elif x not in r['paths']:
            reject('rpath_missing')
        elif len(r['paths']) == 1:
            reject('rpath_last')
        else:
            r['paths'].remove(x)
        return []
    return h


def path_cmd(remote, external):   # 'path' is an external path (-ppthg) or a remote path (-pcuf)
    def h(st, o, env):
        return (remote if o.has('-pcuf') else external)(st, o, env)
    return h


def rtar_key(st, o):
    p = port(st, o.one('-pport'))
    if p['type'] != 'ISCSI':
        reject('port_not_iscsi')
    return p['id'], num(o.vals('-pcuf')[0]), (o.vals('-pcuf') + ['', ''])[1], o.one('-prport').upper()


def reg_rtar(st, o, env):
    key = rtar_key(st, o)
    same = [t for t in rtars(st) if (t['port'], t['serial'], t['type'], t['rport']) == key]
    if same and not o.has('-ploc'):
        reject('rtar_exists')
    for t in same:
        rtars(st).remove(t)
    rtars(st).append({'port': key[0], 'serial': key[1], 'type': key[2], 'rport': key[3], 'ip': o.one('-pipaddr'),
                      'tcpPort': tcp_of(o)})
    return []


def del_rtar(st, o, env):
    key = rtar_key(st, o)
    same = [t for t in rtars(st) if (t['port'], t['serial'], t['type'], t['rport']) == key]
    if not same:
        reject('rtar_missing')
    rtars(st).remove(same[0])
    return []


def qry_rtar(st, o, env):
    return grid(['PORT', 'Serial#', 'ID', 'RPORT', 'IP_ADDR', 'IP_PORT#'],
                [[t['port'], t['serial'], t['type'], t['rport'], t['ip'], t['tcpPort']] for t in rtars(st)])


# ----------------------------------------------------------------------------- copy groups, device groups, pairs
# Device groups (`deviceGroups`: group, pair name, LDEV), copy groups (`copyGroups`: one row per device
# group, with its MU and journal) and pairs (`pairs`). A pair keeps its end status in `status`; while a
# copy runs (`until` not reached) it shows `during` (COPY, RCPY), so states move as the program waits.
COPY_SECONDS = 2
EXIT.update({'EX_INVVOL': 222, 'EX_INVSTP': 228, 'EX_ENQVOL': 230, 'EX_EWSTOT': 233, 'EX_ENQSIZ': 212,
             'EX_ENOGRP': 239})
TEXT.update({'EX_INVVOL': 'Invalid volume status', 'EX_INVSTP': 'Invalid pair status',
             'EX_ENQVOL': 'Unmatched volume status within the group', 'EX_EWSTOT': 'Timeout waiting for specified status',
             'EX_ENQSIZ': 'Unmatched volume size for pairing', 'EX_ENOGRP': 'No such group'})
PAIR_SSB = {
    'dg_exists': ('2E13', '0001', 'The LDEV is already registered in the device group.'),
    'dg_missing': ('2E13', '0002', 'The specified device group does not exist.'),
    'cg_exists': ('2E13', '0003', 'The copy group name is already in use.'),
    'snap_missing': ('2E13', '0004', 'The specified snapshot does not exist.'),
    'snap_busy': ('2E13', '0005', 'The LDEV is already used by a snapshot or a pair.'),
    'snap_status': ('2E13', '0006', 'The snapshot status does not allow the operation.'),
}
SSB.update(PAIR_SSB)   # for `raidcfg -a qry -o ssb -pssb`
PAIR_GRID = ['Group', 'PairVol', 'L/R', 'Port#', 'TID', 'LU-M', 'Seq#', 'LDEV#', 'P/S', 'Status', 'Fence', '%',
             'Seq#', 'P-LDEV#', 'M', 'CTG', 'JID', 'AP', 'EM', 'E-Seq#', 'E-LDEV#', 'R/W', 'CM', 'DM', 'P']


def pair_reject(key):
    raise Fail('EX_CMDRJE', ssb=PAIR_SSB[key])


def get_device_grp(st, o, env):
    name = o.one('-device_grp_name', False)
    return grid(['LDEV_GROUP', 'LDEV_NAME', 'LDEV#', 'Serial#'],
                [[e['group'], e['name'], e['ldev'], st['serial']] for e in st.setdefault('deviceGroups', [])
                 if name is None or e['group'] == name])


def add_dg_entry(st, group, name, i):
    dgs = st.setdefault('deviceGroups', [])
    if any(e['group'] == group and e['ldev'] == i for e in dgs):
        pair_reject('dg_exists')
    dgs.append({'group': group, 'name': name or 'dev%d' % i, 'ldev': i})


def del_dg_entry(st, group, i):
    dgs = st.setdefault('deviceGroups', [])
    match = [e for e in dgs if e['group'] == group and e['ldev'] == i]
    if not match:
        pair_reject('dg_missing')
    dgs.remove(match[0])
    if not any(e['group'] == group for e in dgs):   # a device group left empty leaves its copy groups
        st['copyGroups'] = [c for c in st.setdefault('copyGroups', []) if c['deviceGroup'] != group]


def add_device_grp(st, o, env):
    vals = o.vals('-device_grp_name')
    if not vals:
        fail('EX_REQARG', 'Specify -device_grp_name')
    add_dg_entry(st, vals[0], ' '.join(vals[1:]), ldev_id(o.one('-ldev_id')))
    return []


def delete_device_grp(st, o, env):
    del_dg_entry(st, o.one('-device_grp_name'), ldev_id(o.one('-ldev_id')))
    return []


def reg_ldevgrp(st, o, env):   # raidcfg -a reg -o ldevgrp -pname <group> <pair name> -pldev <start> -pcnt <n>
    vals = o.vals('-pname')
    start, cnt = ldev_id(o.one('-pldev')), num(o.one('-pcnt', False) or '1')
    for i in range(start, start + cnt):
        add_dg_entry(st, vals[0], ' '.join(vals[1:]), i)
    return []


def del_ldevgrp(st, o, env):
    start, cnt = ldev_id(o.one('-pldev')), num(o.one('-pcnt', False) or '1')
    for i in range(start, start + cnt):
        del_dg_entry(st, o.one('-pname'), i)
    return []


def get_copy_grp(st, o, env):
    return grid(['COPY_GROUP', 'LDEV_GROUP', 'MU#', 'JID#', 'Serial#'],
                [[c['name'], c['deviceGroup'], dash(c.get('mu')), dash(c.get('journal')), st['serial']]
                 for c in st.setdefault('copyGroups', [])])


def add_copy_grp(st, o, env):
    vals = o.vals('-copy_grp_name')
    if len(vals) < 2:
        fail('EX_REQARG', 'Specify the copy group and its device groups')
    cgs = st.setdefault('copyGroups', [])
    if any(c['name'] == vals[0] for c in cgs):
        pair_reject('cg_exists')
    for dg in vals[1:]:
        if not any(e['group'] == dg for e in st.setdefault('deviceGroups', [])):
            pair_reject('dg_missing')
    mu, jid = o.one('-mirror_id', False), o.one('-journal_id', False)
    for dg in vals[1:]:
        cgs.append({'name': vals[0], 'deviceGroup': dg, 'mu': num(mu) if mu is not None else None,
                    'journal': num(jid) if jid is not None else None})
    return []


def delete_copy_grp(st, o, env):
    name = o.one('-copy_grp_name')
    cgs = st.setdefault('copyGroups', [])
    if not any(c['name'] == name for c in cgs):
        fail('EX_ENOOBJ', 'Copy group %s does not exist' % name)
    st['copyGroups'] = [c for c in cgs if c['name'] != name]
    return []


def moving(x, now=None):
    """The status an object with a running copy shows now, and the copy's progress (%)."""
    now = time.time() if now is None else now
    if x.get('until') and now < x['until']:
        return x['during'], min(99, int(100 - 100 * (x['until'] - now) / COPY_SECONDS))
    return x['status'], 100


def start_copy(x, during, end, seconds=COPY_SECONDS):
    x.update(status=end, during=during, until=time.time() + seconds if seconds else None)


def this_instance():
    inst = os.environ.get('HORCMINST')
    for t in sys.argv[1:]:
        m = INST.match(t)
        inst = m.group(2) if m else inst
    return inst


def conf_sections(conf):
    secs, sect = {}, None
    for line in open(conf, errors='replace').read().splitlines():
        line = line.strip()
        if re.match(r'^HORCM_\w+$', line):
            sect = secs.setdefault(line, [])
        elif sect is not None and line and not line.startswith('#'):
            sect.append(line.split())
    return secs


def started_confs():
    d = INST_DIR
    for f in sorted(os.listdir(d)) if os.path.isdir(d) else []:
        try:
            rec = json.load(open(os.path.join(d, f)))
            yield str(rec['instance']), conf_sections(rec['conf'])
        except (IOError, ValueError, KeyError):
            continue


def dg_side(st, group, dg):
    mu = [c.get('mu') for c in st.setdefault('copyGroups', []) if c['name'] == group and c['deviceGroup'] == dg]
    return dg, [(e['name'], e['ldev'], mu[0] if mu else None) for e in st.setdefault('deviceGroups', [])
                if e['group'] == dg]


def conf_side(st, secs, group):
    """(device group or None, [(pair name, LDEV, MU)]) of a copy group as an instance's config names it."""
    rows = [r for r in secs.get('HORCM_LDEV', []) if r[0] == group and len(r) >= 4]
    if rows:
        return None, [(r[1], num(r[3]), num(r[4]) if len(r) > 4 and r[4].isdigit() else None) for r in rows]
    for r in secs.get('HORCM_LDEVG', []):
        if r[0] == group:
            return dg_side(st, group, r[1])
    return None


def group_vols(st, o):
    """[(pair name, local (dg, LDEV, MU), remote (dg, LDEV, MU))] of -g [-d] for this instance: its own side
    from its config, the other from its partner instance's config (HORCM_INST), else from the copy group."""
    group, name = o.one('-g'), o.one('-d', False)
    confs = dict(started_confs())
    mine = confs.get(str(this_instance()), {})
    local = conf_side(st, mine, group)
    remote = None
    svc = [r[2] for r in mine.get('HORCM_INST', []) + mine.get('HORCM_INSTP', []) if r[0] == group and len(r) > 2]
    for inst, secs in confs.items():
        if svc and any(len(r) > 1 and r[1] == svc[0] for r in secs.get('HORCM_MON', [])):
            remote = conf_side(st, secs, group)
    dgs = []
    for c in st.setdefault('copyGroups', []):
        if c['name'] == group and c['deviceGroup'] not in dgs:
            dgs.append(c['deviceGroup'])
    if local is None and dgs:
        local = dg_side(st, group, dgs[0])
    if remote is None and local is not None:
        others = [d for d in dgs if d != local[0]]
        remote = dg_side(st, group, others[0]) if others else None
    if local is None or remote is None or not local[1]:   # a device group without LDEVs does not exist
        fail('EX_ENOGRP', 'No such group %s' % group)
    far = {n: (remote[0], i, mu) for n, i, mu in remote[1]}
    out = [(n, (local[0], i, mu), far[n]) for n, i, mu in local[1] if n in far and (name is None or n == name)]
    if name is not None and not out:
        fail('EX_ENOGRP', 'No such pair %s in group %s' % (name, group))
    return out


def live_pairs(st):
    """The pairs that exist now (those whose status has become SMPL are gone)."""
    return [p for p in st.setdefault('pairs', []) if moving(p)[0] != 'SMPL']


def pair_of(st, a, b):
    for p in live_pairs(st):
        if {p['pvol'], p['svol']} == {a, b}:
            return p
    return None


def vol_pairs(st, i):
    return [p for p in live_pairs(st) if i in (p['pvol'], p['svol'])]


def vol_row(st, group, name, lr, me, other, p):
    """The pairdisplay row of one volume (me = (dg, LDEV, MU)); a simplex volume shows SMPL."""
    i = me[1]
    if p is None:   # no pair of these two volumes: the volume's status in another pair, else simplex
        ps = vol_pairs(st, i)
        p = ps[0] if ps else None
    l = ldev(st, i) or {}
    paths = luns_of(st, i)
    head = [group, name, lr, paths[0]['port'] if paths else '-', paths[0]['gid'] if paths else '-',
            paths[0]['lun'] if paths else '-', dash(me[2] if p is None else p.get('mu')), st['serial'], i]
    if p is None:
        return head + ['SMPL', '-', '-', st['serial'], '-', '-', '-', '-', '-', '-', '-', '-', '-', '-', '-', '-', '-']
    status, pct = moving(p)
    side = 'P-VOL' if p['pvol'] == i else 'S-VOL'
    if side == 'S-VOL' and status == 'PSUS':
        status = 'SSUS'
    partner = p['svol'] if side == 'P-VOL' else p['pvol']
    rw = ('W' if side == 'P-VOL' or status in ('PSUS', 'SSUS', 'PSUE') and p.get('svolWrite', True) else 'R')
    return head + [side, status, p.get('fence') or '-', pct, st['serial'], partner,
                   'W' if p.get('svolWritten') else '-', dash(p.get('ctg')), dash(p.get('jp' if side == 'P-VOL' else 'js')),
                   '-', '-', '-', '-', rw + '/' + rw if l else '-', p.get('cm', 'N'), '-', '-']


def pairdisplay(st, o, env):
    rows = []
    for name, me, far in group_vols(st, o):
        p = pair_of(st, me[1], far[1])
        rows.append(vol_row(st, o.one('-g'), name, 'L', me, far, p))
        rows.append(vol_row(st, o.one('-g'), name, 'R', far, me, p))
    return grid(PAIR_GRID, rows)


def paircreate(st, o, env):
    vols = group_vols(st, o)
    pv = o.one('-pvol', False)
    m = o.vals('-m')
    fence = o.vals('-f') or o.vals('-fg')
    for name, me, far in vols:
        pvol, svol = (far, me) if pv is not None and far[0] == pv and me[0] != pv else (me, far)
        for i in (pvol[1], svol[1]):
            if not ldev(st, i):
                fail('EX_INVVOL', 'LDEV %d is not installed' % i)
        if any(p['svol'] in (pvol[1], svol[1]) or p['pvol'] == svol[1] or
               (p['pvol'] == pvol[1] and p.get('mu') == pvol[2]) for p in live_pairs(st)):
            fail('EX_INVSTP', 'A volume of pair %s is already in a pair' % name)
        if ldev(st, pvol[1])['blocks'] != ldev(st, svol[1])['blocks']:
            fail('EX_ENQSIZ')
        p = {'pvol': pvol[1], 'svol': svol[1], 'mu': pvol[2] or 0, 'kind': 'remote' if o.has('-jp') or fence else 'local',
             'cm': 'C' if m[:1] == ['cc'] else 'N', 'pace': num(o.one('-c', False) or '3'),
             'ctg': num(m[1]) if m[:1] == ['grp'] and len(m) > 1 else (0 if m[:1] == ['grp'] else None),
             'fence': fence[0].upper() if fence else None,
             'jp': o.one('-jp', False), 'js': o.one('-js', False), 'splitTime': None}
        split = o.has('-split') or p['cm'] == 'C'   # a volume migration (-m cc) is suspended once copied
        start_copy(p, 'COPY', 'PSUS' if split else 'PAIR',
                   0 if o.has('-nocopy') else COPY_SECONDS)
        if split:
            p['splitTime'] = int(p['until'] or time.time())
        st['pairs'] = live_pairs(st) + [p]
    return []


def pairs_of_group(st, o, need=True):
    out = []
    for name, me, far in group_vols(st, o):
        p = pair_of(st, me[1], far[1])
        if p is None and need:
            fail('EX_INVSTP', 'Pair %s is simplex' % name)
        if p is not None:
            out.append(p)
    return out


def pairsplit(st, o, env):
    ps = pairs_of_group(st, o, not o.has('-S'))
    for p in ps:
        if o.has('-S'):
            st['pairs'] = [x for x in live_pairs(st) if x is not p]
        elif o.has('-E'):
            p.update(status='PSUE', until=None)
        else:
            p.update(status='PSUS', until=None, splitTime=int(time.time()), svolWrite=o.has('-rw') or not o.has('-r'))
    return []


def pairresync(st, o, env):
    ps = pairs_of_group(st, o)
    for p in ps:
        if moving(p)[0] not in ('PSUS', 'PSUE', 'SSUS', 'SSWS'):
            fail('EX_INVSTP', 'The pair is not suspended')
    for p in ps:
        if o.has('-swaps') or o.has('-swapp'):
            p['pvol'], p['svol'] = p['svol'], p['pvol']
        if o.has('-c'):
            p['pace'] = num(o.one('-c'))
        start_copy(p, 'RCPY' if o.has('-restore') else 'COPY', 'PAIR')
        p['splitTime'] = None
    return []


def pairevtwait(st, o, env):
    want = [s.upper() for s in (o.vals('-s') or o.vals('-ss'))]
    svol = not o.has('-s')
    t = o.vals('-t')
    limit = time.time() + (num(t[0]) if t else 0)
    vols = group_vols(st, o)

    def status_at(now):
        out = []
        for name, me, far in vols:
            p = pair_of(st, me[1], far[1])
            s = moving(p, now)[0] if p else 'SMPL'
            out.append('SSUS' if svol and s == 'PSUS' else s)
        return out
    ends = sorted({p['until'] for p in st.setdefault('pairs', []) if p.get('until')} | {time.time()})
    for at in ends:   # the times at which a running copy ends: the only times a status moves by itself
        if at > limit:
            break
        if all(s in want or (s == 'SSUS' and 'PSUS' in want) for s in status_at(at)):
            if not o.has('-nowaits'):
                time.sleep(max(0, at - time.time()))
            return []
    fail('EX_EWSTOT')


def pairvolchk(st, o, env):
    for name, me, far in group_vols(st, o):
        p = pair_of(st, me[1], far[1])
        print('pairvolchk : Volstat is %s.[status = %s]' % (
            'SMPL' if p is None else ('P-VOL' if p['pvol'] == me[1] else 'S-VOL'), moving(p)[0] if p else 'SMPL'))
        raise SystemExit(1 if p is None else (2 if p['pvol'] == me[1] else 3))
    return []


# ----------------------------------------------------------------------------- snapshots
SNAP_GRID = ['SnapShot_name', 'P/S', 'STAT', 'Serial#', 'LDEV#', 'MU#', 'P-LDEV#', 'PID', '%', 'MODE', 'SPLT-TIME']


def snaps(st):
    """The snapshots that exist now (a clone that has finished copying is gone)."""
    return [s for s in st.setdefault('snapshots', []) if moving(s)[0] != 'SMPL']


def snap_rows(st, s, side, opt):
    status, pct = moving(s)
    mode = ''.join(c for c, on in (('G', s.get('ctg')), ('W', s.get('written')), ('C', s.get('clone')),
                                   ('A', s.get('cascade'))) if on) or '-'
    split = '%X' % s['splitTime'] if s.get('splitTime') else '-'
    me, other = (s['pvol'], dash(s.get('svol'))) if side == 'P-VOL' else (s['svol'], s['pvol'])
    return [s['group'], side, status, st['serial'], me, s['mu'], other, s['pool'], pct, mode, split] + \
        (['-', 'E' if s.get('readOnly') else 'D'] if opt else [])


def select_snaps(st, o):
    ids = o.vals('-ldev_id')
    group, mu = ' '.join(o.vals('-snapshotgroup')) or None, o.one('-mirror_id', False)
    out = []
    for s in snaps(st):
        if ids and s['pvol'] != ldev_id(ids[0]):
            continue
        if group is not None and s['group'] != group or mu is not None and s['mu'] != num(mu):
            continue
        out.append(s)
    return out


def get_snapshot(st, o, env):
    opt = o.one('-key', False) == 'opt'
    head = SNAP_GRID + (['P', 'R'] if opt else [])
    if o.has('-check_status'):
        return snap_wait(st, o)
    if not o.has('-ldev_id') and not o.has('-snapshotgroup'):
        names = []
        for s in snaps(st):
            if s['group'] not in names:
                names.append(s['group'])
        return grid(head, [[n, '-', '-', st['serial'], '-', '-', '-', '-', '-', '-', '-'] + (['-', '-'] if opt else [])
                           for n in names])
    rows = [snap_rows(st, s, 'P-VOL', opt) for s in select_snaps(st, o)]
    if o.has('-ldev_id'):
        i = ldev_id(o.one('-ldev_id'))
        rows += [snap_rows(st, s, 'S-VOL', opt) for s in snaps(st) if s.get('svol') == i]
    return grid(head, rows)


def snap_wait(st, o):   # raidcom get snapshot ... -check_status <status> -time <s>: exit 0 once it is reached
    want = o.one('-check_status').upper()
    limit = time.time() + num(o.one('-time', False) or '0')
    sel = select_snaps(st, o)
    if not sel:
        fail('EX_ENOOBJ', 'No such snapshot')
    at = max([time.time()] + [s['until'] for s in sel if s.get('until')])
    if at <= limit and all(s['status'] == want for s in sel):
        time.sleep(max(0, at - time.time()))
        return []
    fail('EX_EWSTOT')


def free_vol(st, i):
    if not ldev(st, i):
        reject('ldev_undefined')
    if vol_pairs(st, i) or any(s.get('svol') == i for s in snaps(st)):
        pair_reject('snap_busy')


def add_snapshot(st, o, env):
    ids = [ldev_id(x) for x in o.vals('-ldev_id')]
    if not ids:
        fail('EX_REQARG', 'Specify -ldev_id')
    if not ldev(st, ids[0]):
        reject('ldev_undefined')
    if len(ids) > 1:
        free_vol(st, ids[1])
    p = pool(st, o.one('-pool'))
    used = {s['mu'] for s in snaps(st) if s['pvol'] == ids[0]}
    mu = num(o.one('-mirror_id')) if o.has('-mirror_id') else min(set(range(1024)) - used)
    if mu in used:
        pair_reject('snap_busy')
    modes = [m.lower() for m in o.vals('-snap_mode')]
    st['snapshots'] = snaps(st) + [{'pvol': ids[0], 'svol': ids[1] if len(ids) > 1 else None, 'mu': mu,
                                    'group': ' '.join(o.vals('-snapshotgroup')), 'pool': p['id'],
                                    'status': 'PAIR', 'ctg': 'ctg' in modes, 'clone': 'clone' in modes,
                                    'cascade': 'cascade' in modes or 'clone' in modes}]
    return []


def modify_snapshot(st, o, env):
    sel = select_snaps(st, o)
    if not sel:
        pair_reject('snap_missing')
    op = o.one('-snapshot_data')
    for s in sel:
        status = moving(s)[0]
        if op in ('split', 'create'):
            if status != 'PAIR':
                pair_reject('snap_status')
            s.update(status='PSUS', until=None, splitTime=int(time.time()), readOnly=o.has('-read_only'))
        elif op in ('resync', 'restore'):
            if status != 'PSUS':
                pair_reject('snap_status')
            start_copy(s, 'COPY' if op == 'resync' else 'RCPY', 'PAIR')
            s.update(splitTime=None, written=False)
        elif op == 'clone':
            if s.get('svol') is None or not s.get('clone'):
                pair_reject('snap_status')
            start_copy(s, 'COPY', 'SMPL')
        else:
            fail('EX_INVARG', 'Invalid -snapshot_data %s' % op)
    return []


def map_snapshot(st, o, env, on=True):
    ids = [ldev_id(x) for x in o.vals('-ldev_id')]
    sel = [s for s in select_snaps(st, o)]
    if not sel:
        pair_reject('snap_missing')
    s = sel[0]
    if on:
        if len(ids) < 2:
            fail('EX_REQARG', 'Specify the secondary volume')
        if s.get('svol') is not None:
            pair_reject('snap_status')
        free_vol(st, ids[1])
        s['svol'] = ids[1]
    else:
        if s.get('svol') is None:
            pair_reject('snap_status')
        s['svol'] = None
    return []


def delete_snapshot(st, o, env):
    sel = select_snaps(st, o)
    if not sel:
        pair_reject('snap_missing')
    st['snapshots'] = [s for s in snaps(st) if s not in sel]
    return []


def snap_tree(st, root):
    """The snapshots under a root volume, with those of their secondary volumes (cascades)."""
    out, vols = [], [root]
    while vols:
        v = vols.pop()
        for s in snaps(st):
            if s['pvol'] == v and s not in out:
                out.append(s)
                if s.get('svol') is not None:
                    vols.append(s['svol'])
    return out


def del_snap_tree(st, o, env):   # raidcfg -a del -o snap -pldev <root> -pkey opt
    root = defined_ldev(st, o.one('-pldev'))['id']
    tree = snap_tree(st, root)
    st['snapshots'] = [s for s in snaps(st) if s not in tree]
    return []


def set_snap(st, o, env):   # raidcfg -a set -o snap -pldev <root> -pcpop <op>: garbage data of the tree
    defined_ldev(st, o.one('-pldev'))
    return []


PAIR_TOOLS = {'pairdisplay': (pairdisplay, False), 'paircreate': (paircreate, True),   # (handler, changes the state)
              'pairsplit': (pairsplit, True), 'pairresync': (pairresync, True), 'pairevtwait': (pairevtwait, False),
              'pairvolchk': (pairvolchk, False)}


# ----------------------------------------------------------------------------- remote pairs
# A copy group whose partner instance (HORCM_INST/INSTP service = its HORCM_MON service) serves another
# array holds remote pairs: synchronous (fence data, status or never) and asynchronous ones with
# journals (fence async; -jp/-js, else the journals of the copy groups). The partner may be started by
# another program sharing this state folder: the instances of every `inst*` folder are read. A remote
# pair is one record (`remotePairs`) kept alike in both arrays' states: a tool changes it in its own
# array and writes it to the other array under that array's lock. The P-VOL side of a pair split with
# -RS (or taken over while suspended) shows PSUS, the S-VOL side SSWS.
def every_instance():
    """(record path, serial, config sections) of the instances of every program sharing the state folder."""
    dirs = [os.path.join(STATE_DIR, d) for d in sorted(os.listdir(STATE_DIR)) if d.startswith('inst')]
    for d in dirs + ([INST_DIR] if INST_DIR not in dirs else []):
        for f in sorted(os.listdir(d)) if os.path.isdir(d) else []:
            try:
                rec = json.load(open(os.path.join(d, f)))
                yield os.path.join(d, f), rec['serial'], conf_sections(rec['conf'])
            except (IOError, ValueError, KeyError):
                continue


def remote_vols(st, o):
    """[(pair name, local (serial, LDEV, MU, dg), remote (serial, LDEV, MU, dg))] of -g [-d] when the
    group's partner instance serves another array; None for a local group."""
    group, name, me = o.one('-g', False), o.one('-d', False), inst_path(this_instance())
    if group is None or not os.path.exists(me):
        return None
    mine = conf_sections(json.load(open(me))['conf'])

    def inst_svc(secs):
        return [r[2] for r in secs.get('HORCM_INST', []) + secs.get('HORCM_INSTP', []) if r[0] == group and len(r) > 2]

    def mon_svc(secs):
        return [r[1] for r in secs.get('HORCM_MON', []) if len(r) > 1]
    svc = inst_svc(mine)
    for path, serial, secs in every_instance():
        if path == me or serial == st['serial'] or not svc or svc[0] not in mon_svc(secs) \
                or not set(inst_svc(secs)) & set(mon_svc(mine)):
            continue
        far_st = peer(serial)
        local, remote = conf_side(st, mine, group), conf_side(far_st, secs, group)
        if local is None or remote is None:
            continue
        if not local[1] or not remote[1]:   # a device group without LDEVs does not exist
            fail('EX_ENOGRP', 'No such group %s' % group)
        far = {n: (serial, i, mu, remote[0]) for n, i, mu in remote[1]}
        out = [(n, (st['serial'], i, mu, local[0]), far[n]) for n, i, mu in local[1]
               if n in far and (name is None or n == name)]
        if name is not None and not out:
            fail('EX_ENOGRP', 'No such pair %s in group %s' % (name, group))
        return out
    return single_winged(st, conf_side(st, mine, group), name)


def single_winged(st, local, name):
    """The volumes of a group whose instance has no partner (a single-winged instance): those of its
    side in a remote pair, each with the pair's other volume; None when none is in a remote pair."""
    out = []
    for n, i, mu in local[1] if local else []:
        for p in rpairs(st):
            ends = [(p['pserial'], p['pvol']), (p['sserial'], p['svol'])]
            if (st['serial'], i) in ends and (name is None or n == name):
                far = ends[1] if ends[0] == (st['serial'], i) else ends[0]
                out.append((n, (st['serial'], i, mu, local[0]), far + (p.get('mu'), None)))
    return out or None


def rpairs(st):
    return [p for p in st.setdefault('remotePairs', []) if moving(p)[0] != 'SMPL']


def rpair_of(st, a, b):
    for p in rpairs(st):
        if {(p['pserial'], p['pvol']), (p['sserial'], p['svol'])} == {a[:2], b[:2]}:
            return p
    return None


def rvol_busy(st, v):
    return any(v[:2] in ((p['pserial'], p['pvol']), (p['sserial'], p['svol'])) for p in rpairs(st)) or \
        v[0] == st['serial'] and vol_pairs(st, v[1])


def rsync(st, serial):
    """Writes this array's records of its pairs with array `serial` to that array's state, under its lock."""
    st['remotePairs'] = rpairs(st)
    mine = [p for p in st['remotePairs'] if serial in (p['pserial'], p['sserial'])]
    other = Store(serial, True)
    try:
        other.data['remotePairs'] = [p for p in other.data.get('remotePairs', [])
                                     if st['serial'] not in (p['pserial'], p['sserial'])] + mine
    finally:
        other.close(True)


def rshown(p, pvol):
    """The status a pair shows on its P-VOL (pvol) or S-VOL side now, and the copy's progress."""
    status, pct = moving(p)
    if pvol:
        return ('PSUS' if status == 'SSWS' else status), pct
    return ('SSUS' if status == 'PSUS' else status), pct


REMOTE_GRID = ['Group', 'PairVol', 'L/R', 'Port#', 'TID', 'LU', 'Seq#', 'LDEV#', 'P/S', 'Status', 'Fence', '%',
               'P-LDEV#', 'M', 'CTG', 'CM', 'JID', 'AP', 'EM', 'E-Seq#', 'E-LDEV#', 'R/W', 'QM', 'DM', 'P']


def rvol_row(vst, group, name, lr, v, p):
    i = v[1]
    paths = luns_of(vst, i)
    head = [group, name, lr, paths[0]['port'] if paths else '-', paths[0]['gid'] if paths else '-',
            paths[0]['lun'] if paths else '-', vst['serial'], i]
    if p is None:
        return head + ['SMPL'] + ['-'] * 16
    pv = (p['pserial'], p['pvol']) == v[:2]
    status, pct = rshown(p, pv)
    rw = 'W' if pv and status != 'PSUE' or status in ('SSUS', 'SSWS') and p.get('svolWrite') else 'R'
    return head + ['P-VOL' if pv else 'S-VOL', status, p['fence'], pct, p['svol'] if pv else p['pvol'], '-',
                   dash(p.get('ctg')), 'N', dash(p.get('jp' if pv else 'js')), '1', '-', '-', '-', rw + '/' + rw,
                   '-', '-', '-']


def rpairdisplay(st, o, env, vols):
    rows = []
    for name, me, far in vols:
        p = rpair_of(st, me, far)
        rows.append(rvol_row(st, o.one('-g'), name, 'L', me, p))
        rows.append(rvol_row(peer(far[0]), o.one('-g'), name, 'R', far, p))
    return grid(REMOTE_GRID, rows)


def group_journal(vst, group, dg):
    js = [c.get('journal') for c in vst.setdefault('copyGroups', []) if c['name'] == group and c['deviceGroup'] == dg]
    return js[0] if js else None


def rpaircreate(st, o, env, vols):
    pv, group = o.one('-pvol', False), o.one('-g')
    fence = o.vals('-f') or o.vals('-fg')
    if not fence:
        fail('EX_REQARG', 'Specify the fence level (-f or -fg)')
    for name, me, far in vols:
        far_st = peer(far[0])
        pvol, svol = (far, me) if o.has('-vr') or pv is not None and far[3] == pv and me[3] != pv else (me, far)
        vst = {st['serial']: st, far[0]: far_st}
        for v in (pvol, svol):
            if not ldev(vst[v[0]], v[1]):
                fail('EX_INVVOL', 'LDEV %d is not installed on Serial#%d' % (v[1], v[0]))
            if rvol_busy(vst[v[0]], v):
                fail('EX_INVSTP', 'A volume of pair %s is already in a pair' % name)
        if ldev(vst[pvol[0]], pvol[1])['blocks'] != ldev(vst[svol[0]], svol[1])['blocks']:
            fail('EX_ENQSIZ')
        asyn = fence[0].lower() == 'async'
        p = {'pserial': pvol[0], 'pvol': pvol[1], 'sserial': svol[0], 'svol': svol[1], 'mu': pvol[2] or 0,
             'fence': fence[0].upper(), 'pace': num(o.one('-c', False) or '3'), 'svolWrite': False,
             'ctg': num(fence[1]) if o.has('-fg') and len(fence) > 1 else (0 if o.has('-fg') or asyn else None),
             'jp': o.one('-jp', False) or (group_journal(vst[pvol[0]], group, pvol[3]) if asyn else None),
             'js': o.one('-js', False) or (group_journal(vst[svol[0]], group, svol[3]) if asyn else None)}
        start_copy(p, 'COPY', 'PAIR', 0 if o.has('-nocopy') else COPY_SECONDS)
        st['remotePairs'] = rpairs(st) + [p]
    if vols:
        rsync(st, vols[0][2][0])
    return []


def rpairs_of_group(st, vols, need=True):
    out = []
    for name, me, far in vols:
        p = rpair_of(st, me, far)
        if p is None and need:
            fail('EX_INVSTP', 'Pair %s is simplex' % name)
        if p is not None:
            out.append((me, p))
    return out


def rpairsplit(st, o, env, vols):
    for me, p in rpairs_of_group(st, vols, not o.has('-S')):
        pv = (p['pserial'], p['pvol']) == me[:2]
        if o.has('-S') or o.has('-R'):   # both sides (-R: the S-VOL's side alone) become simplex
            st['remotePairs'] = [x for x in rpairs(st) if x is not p]
        elif o.has('-RS'):
            p.update(status='SSWS', until=None, splitTime=int(time.time()), svolWrite=True)
        elif o.has('-RB'):
            if moving(p)[0] != 'SSWS':
                fail('EX_INVSTP', 'The S-VOL is not swap-suspended')
            p.update(status='PSUS', svolWrite=False)
        elif o.has('-E'):
            p.update(status='PSUE', until=None)
        else:
            if not pv and not o.has('-P') and moving(p)[0] not in ('PAIR', 'COPY'):
                fail('EX_INVSTP', 'The pair is not in PAIR status')
            p.update(status='PSUS', until=None, splitTime=int(time.time()), svolWrite=o.has('-rw'))
    if vols:
        rsync(st, vols[0][2][0])
    return []


def rpairresync(st, o, env, vols):
    ps = rpairs_of_group(st, vols)
    for me, p in ps:
        if moving(p)[0] not in ('PSUS', 'PSUE', 'SSWS'):
            fail('EX_INVSTP', 'The pair is not suspended')
    for me, p in ps:
        pv = (p['pserial'], p['pvol']) == me[:2]
        if o.has('-swaps') and not pv or o.has('-swapp') and pv:   # the S-VOL becomes the P-VOL
            p['pserial'], p['pvol'], p['sserial'], p['svol'] = p['sserial'], p['svol'], p['pserial'], p['pvol']
            p['jp'], p['js'] = p.get('js'), p.get('jp')
        if o.has('-f') or o.has('-fg'):
            f = o.vals('-f') or o.vals('-fg')
            if f:
                p['fence'] = f[0].upper()
        if o.has('-c'):
            p['pace'] = num(o.one('-c'))
        start_copy(p, 'COPY', 'PAIR')
        p.update(splitTime=None, svolWrite=False)
    if vols:
        rsync(st, vols[0][2][0])
    return []


EVT_CODES = {'SMPL': 1, 'COPY': 2, 'PAIR': 3, 'SSUS': 4, 'SSWS': 4, 'PSUE': 5}


def rpairevtwait(st, o, env, vols):
    want = [s.upper() for s in (o.vals('-s') or o.vals('-ss'))]
    svol = not o.has('-s')
    t = o.vals('-t')
    limit = time.time() + (num(t[0]) if t else 0)

    def status_at(now):
        out = []
        for name, me, far in vols:
            p = rpair_of(st, me, far)
            s = moving(p, now)[0] if p else 'SMPL'
            out.append({'SSWS': 'PSUS'}.get(s, s) if not svol else {'PSUS': 'SSUS'}.get(s, s))
        return out
    if o.has('-nowaits'):   # the exit code tells the S-VOL's status
        now = status_at(time.time())
        raise SystemExit(EVT_CODES.get(now[0], EVT_CODES['PSUE']) if now else 1)
    ends = sorted({p['until'] for p in rpairs(st) if p.get('until')} | {time.time()})
    for at in ends:
        if at > limit:
            break
        if all(s in want or s in ('SSUS', 'SSWS') and ('PSUS' in want or 'SSUS' in want) for s in status_at(at)):
            time.sleep(max(0, at - time.time()))
            return []
    fail('EX_EWSTOT')


def rpairvolchk(st, o, env, vols):
    for name, me, far in vols:
        p = rpair_of(st, me, far)
        if p is None:
            print('pairvolchk : Volstat is SMPL.[status = SMPL]')
            raise SystemExit(1)
        pv = (p['pserial'], p['pvol']) == me[:2]
        print('pairvolchk : Volstat is %s.[status = %s fence = %s%s]' % (
            'P-VOL' if pv else 'S-VOL', rshown(p, pv)[0], p['fence'],
            '' if p.get('ctg') is None else ' CTGID = %d' % p['ctg']))
        raise SystemExit(2 if pv else 3)
    return []


def horctakeover(st, o, env):   # run on the S-VOL's side: 0 nothing to do, 1 swap, 5 S-VOL (SSWS) takeover
    vols = remote_vols(st, o)
    if vols is None:
        fail('EX_ENOGRP', 'No such remote group %s' % o.one('-g', False))
    code = 0
    for me, p in rpairs_of_group(st, vols):
        if (p['pserial'], p['pvol']) == me[:2]:
            continue
        if moving(p)[0] in ('PAIR', 'COPY'):
            p['pserial'], p['pvol'], p['sserial'], p['svol'] = p['sserial'], p['svol'], p['pserial'], p['pvol']
            p['jp'], p['js'] = p.get('js'), p.get('jp')
            p.update(status='PAIR', until=None)
            code = max(code, 1)
        else:
            p.update(status='SSWS', until=None, svolWrite=True)
            code = 5
    if vols:
        rsync(st, vols[0][2][0])
    if code:
        raise SystemExit(code)
    return []


def remote_or_local(local, remote):
    def h(st, o, env):
        vols = remote_vols(st, o)
        return local(st, o, env) if vols is None else remote(st, o, env, vols)
    return h


PAIR_TOOLS.update({'pairdisplay': (remote_or_local(pairdisplay, rpairdisplay), False),
                   'paircreate': (remote_or_local(paircreate, rpaircreate), True),
                   'pairsplit': (remote_or_local(pairsplit, rpairsplit), True),
                   'pairresync': (remote_or_local(pairresync, rpairresync), True),
                   'pairevtwait': (remote_or_local(pairevtwait, rpairevtwait), False),
                   'pairvolchk': (remote_or_local(pairvolchk, rpairvolchk), False),
                   'horctakeover': (horctakeover, True)})


# ----------------------------------------------------------------------------- raidqry
def raidqry(st, o, env):
    micro = st.get('microVersion', '80-06-70-00/00')
    return grid(['No', 'Group', 'Hostname', 'HORCM_ver', 'Uid', 'Serial#', 'Micro_ver', 'Cache(MB)'],
                [[1, '---', socket.gethostname().split('.')[0] or 'localhost', '01-60-00/00', 0,
                  st['serial'], micro if o.has('-lm') else micro[:8] + micro[-3:], st.get('cacheMB', 524288)]])


# ----------------------------------------------------------------------------- command table
W, R = True, False
RAIDCOM = {
    ('get', 'command_status'): (command_status, R), ('reset', 'command_status'): (nothing, R),
    ('get', 'ldev'): (get_ldev, R), ('add', 'ldev'): (add_ldev, W), ('delete', 'ldev'): (delete_ldev, W),
    ('extend', 'ldev'): (extend_ldev, W), ('initialize', 'ldev'): (init_ldev, W),
    ('modify', 'ldev'): (modify_ldev, W),
    ('map', 'resource'): (virtual_map, W),
    ('unmap', 'resource'): (lambda st, o, env: virtual_map(st, o, env, False), W),
    ('get', 'resource'): (qry_rsgrp, R),
    ('add', 'resource'): (lambda st, o, env: reg_rsgrp(st, o, env, False), W),
    ('delete', 'resource'): (lambda st, o, env: del_rsgrp(st, o, env, False), W),
    ('get', 'pool'): (get_pool_raidcom, R), ('get', 'dp_pool'): (get_dp_pool, R),
    ('get', 'snap_pool'): (pool_table(('HTI',), POOL_BASIC), R),
    ('add', 'dp_pool'): (add_pool('HDP'), W), ('add', 'snap_pool'): (add_pool('HTI'), W),
    ('delete', 'pool'): (delete_pool, W), ('modify', 'pool'): (modify_pool, W),
    ('rename', 'pool'): (rename_pool, W),
    ('get', 'port'): (get_port, R),
    ('get', 'host_grp'): (get_host_grp, R), ('modify', 'host_grp'): (modify_host_grp, W),
    ('delete', 'host_grp'): (delete_host_grp, W),
    ('get', 'lun'): (get_lun, R), ('add', 'lun'): (add_lun, W), ('delete', 'lun'): (delete_lun, W),
    ('get', 'hba_wwn'): (get_init('wwn'), R), ('add', 'hba_wwn'): (add_init('wwn', '-hba_wwn'), W),
    ('delete', 'hba_wwn'): (add_init('wwn', '-hba_wwn', False), W),
    ('get', 'hba_iscsi'): (get_init('iscsi'), R),
    ('add', 'hba_iscsi'): (add_init('iscsi', '-hba_iscsi_name'), W),
    ('delete', 'hba_iscsi'): (add_init('iscsi', '-hba_iscsi_name', False), W),
    ('get', 'chap_user'): (get_chap, R), ('add', 'chap_user'): (chap('add'), W),
    ('delete', 'chap_user'): (chap('delete'), W), ('set', 'chap_user'): (chap('set'), W),
    ('reset', 'chap_user'): (chap('reset'), W),
    ('get', 'parity_grp'): (get_parity_grp, R),
    ('get', 'device_grp'): (get_device_grp, R), ('add', 'device_grp'): (add_device_grp, W),
    ('delete', 'device_grp'): (delete_device_grp, W),
    ('get', 'copy_grp'): (get_copy_grp, R), ('add', 'copy_grp'): (add_copy_grp, W),
    ('delete', 'copy_grp'): (delete_copy_grp, W),
    ('get', 'snapshot'): (get_snapshot, R), ('add', 'snapshot'): (add_snapshot, W),
    ('modify', 'snapshot'): (modify_snapshot, W), ('map', 'snapshot'): (map_snapshot, W),
    ('unmap', 'snapshot'): (lambda st, o, env: map_snapshot(st, o, env, False), W),
    ('delete', 'snapshot'): (delete_snapshot, W),
}
RAIDCFG = {
    ('set', 'ssb'): (set_ssb, W), ('qry', 'ssb'): (query_ssb, R),
    ('lock', 'rsgrp'): (lock_rsgrp, W), ('unlock', 'rsgrp'): (unlock_rsgrp, W), ('set', 'session'): (nothing, R),
    ('qry', 'ldev'): (lambda st, o, env: get_ldev(st, o, env, True), R), ('reg', 'ldev'): (reg_ldev, W),
    ('set', 'ldev'): (set_ldev, W), ('ext', 'ldev'): (ext_ldev, W), ('write', 'ldev'): (write_ldev, R),
    ('set', 'clpr'): (set_clpr, W), ('qry', 'clpr'): (qry_clpr, R),
    ('qry', 'pool'): (qry_pool, R), ('qry', 'poola'): (qry_poola, R), ('set', 'pool'): (set_pool, W),
    ('reloc', 'pool'): (tier_operation('relocating'), W), ('mon', 'pool'): (tier_operation('monitoring'), W),
    ('qry', 'port'): (qry_port, R), ('set', 'port'): (set_port, W), ('qry', 'etar'): (qry_etar, R),
    ('qry', 'hgrp'): (qry_hgrp, R), ('reg', 'hgrp'): (reg_hgrp, W), ('set', 'hgrp'): (set_hgrp, W),
    ('qry', 'lun'): (qry_lun, R), ('reg', 'lun'): (reg_lun, W), ('set', 'lun'): (set_lun, W),
    ('qry', 'wwn'): (qry_wwn, R), ('set', 'wwn'): (set_wwn, W),
    ('qry', 'rgrp'): (qry_rgrp, R), ('reg', 'rgrp'): (reg_rgrp, W), ('del', 'rgrp'): (del_rgrp, W),
    ('set', 'rgrp'): (set_rgrp, W), ('qry', 'egrp'): (qry_egrp, R),
    ('qry', 'rsgrp'): (qry_rsgrp, R), ('reg', 'rsgrp'): (reg_rsgrp, W), ('del', 'rsgrp'): (del_rsgrp, W),
    ('conn', 'wwn'): (ping, R),
    ('qry', 'ppc'): (qry_ppc, R), ('set', 'ppc'): (set_ppc, W), ('del', 'ppc'): (del_ppc, W),
    ('qry', 'sys'): (qry_sys, R),
    ('qry', 'drive'): (qry_drive, R), ('set', 'drive'): (set_drive, W),
    ('qry', 'licns'): (qry_licns, R), ('set', 'licns'): (set_licns, W), ('reg', 'licns'): (reg_licns, W),
    ('del', 'licns'): (del_licns, W),
    ('qry', 'sysop'): (qry_sysop, R), ('set', 'sysop'): (set_sysop, W),
    ('conn', 'etar'): (conn_etar, R), ('reg', 'etar'): (reg_etar, W), ('del', 'etar'): (del_etar, W),
    ('reg', 'egrp'): (reg_egrp, W), ('del', 'egrp'): (del_egrp, W), ('disc', 'egrp'): (disc_egrp, W),
    ('set', 'egrp'): (set_egrp, W), ('qry', 'path'): (qry_path, R),
    ('reg', 'path'): (path_cmd(rpath(True), ext_path(True)), W),
    ('del', 'path'): (path_cmd(rpath(False), ext_path(False)), W),
    ('qry', 'jnl'): (qry_jnl, R), ('qry', 'jnlt'): (qry_jnlt, R), ('reg', 'jnl'): (reg_jnl, W),
    ('del', 'jnl'): (del_jnl, W), ('set', 'jnl'): (set_jnl, W),
    ('qry', 'rcu'): (qry_rcu, R), ('reg', 'rcu'): (reg_rcu, W), ('set', 'rcu'): (set_rcu, W),
    ('del', 'rcu'): (del_rcu, W),
    ('qry', 'rtar'): (qry_rtar, R), ('reg', 'rtar'): (reg_rtar, W), ('del', 'rtar'): (del_rtar, W),
    ('reg', 'ldevgrp'): (reg_ldevgrp, W), ('del', 'ldevgrp'): (del_ldevgrp, W),
    ('del', 'snap'): (del_snap_tree, W), ('set', 'snap'): (set_snap, W),
}
INST = re.compile(r'^-I(H|M|TC|SI)?(\d+)$')


def run_tool(tool, tokens, env):
    inst = env.get('HORCMINST')
    rest = []
    for t in tokens:
        m = INST.match(t)
        if m:
            inst = m.group(2)
        else:
            rest.append(t)
    o = Opts(rest)
    if tool == 'raidcfg' and o.has('-pssb'):
        return ssb_cause(o)
    if tool == 'raidcom':
        key = tuple(o.pos[:2])
        entry = {'-login': (login, W), '-logout': (logout, W)}.get(rest[0] if rest else None) or RAIDCOM.get(key)
    elif tool == 'raidcfg':
        key = (o.one('-a', False), o.one('-o', False))
        entry = ((anonymous, R) if rest and rest[0] in ('-login', '-logout') else RAIDCFG.get(key))
    elif tool in PAIR_TOOLS:
        entry = PAIR_TOOLS[tool]
    else:
        entry = (raidqry, R) if (o.has('-l') or o.has('-lm')) else None
    if entry is None:
        fail('EX_UNWCMD')
    rec = inst is not None and os.path.exists(inst_path(inst)) and json.load(open(inst_path(inst)))
    if not rec:
        fail('EX_ATTHOR')
    fn, write = entry
    st = Store(rec['serial'], write)
    changed = False
    try:
        uid = env.get('HORCC_AUTH_UID', '')
        if fn not in (login, logout, anonymous) and uid[:2] in ('P_', 'V_') and uid not in st.data['logins']:
            fail('EX_ENAUTH')
        if write and fn not in (login, logout, set_ssb) and uid in st.data['logins'] and \
                not may_change(st.data, st.data['logins'][uid]):
            fail('EX_EPPERM')
        out = fn(st.data, o, env)
        changed = True
        return out
    except Fail:
        changed = False
        raise
    except SystemExit:   # a tool whose exit code tells its result (horctakeover) keeps its changes
        changed = True
        raise
    finally:
        st.close(changed)


def main():
    tokens = [t for a in sys.argv[1:] for t in a.split()]
    tool = TOOL
    try:
        if tool.startswith('horcmstart'):
            return horcmstart(tokens)
        if tool.startswith('horcmshutdown'):
            return horcmshutdown(tokens)
        if tool not in ('raidcom', 'raidcfg', 'raidqry') and tool not in PAIR_TOOLS:
            fail('EX_UNWCMD')
        out = run_tool(tool, tokens, os.environ)
        if out:
            sys.stdout.write('\n'.join(out) + '\n')
        return 0
    except Fail as f:
        if f.out:
            sys.stdout.write('\n'.join(f.out) + '\n')
        if f.quiet:
            return EXIT[f.code]
        msg = '%s: [%s] %s\n' % (tool, f.code, TEXT[f.code])
        if f.ssb:
            msg += 'It was rejected due to SKEY=0x05, ASC=0x26, ASCQ=0x00, SSB=0x%s,0x%s on Serial#(%s)\n' % (
                f.ssb[0], f.ssb[1], serial_hint())
        elif f.detail:
            msg += '%s\n' % f.detail
        sys.stderr.write(msg)
        return EXIT[f.code]


def serial_hint():
    inst = os.environ.get('HORCMINST')
    for t in sys.argv[1:]:
        m = INST.match(t)
        inst = m.group(2) if m else inst
    try:
        return json.load(open(inst_path(inst)))['serial']
    except (IOError, ValueError, TypeError, KeyError):
        return '-'


if __name__ == '__main__':
    sys.exit(main())
