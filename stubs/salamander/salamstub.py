#!/usr/bin/env python3
# Stand-in for the storage's simple REST server (salamander), a device program this machine lacks.
#
# It answers the calls the web application makes on it: the real-time monitors
# (rest/handler/realtimemonitor*: GET .../simple/v1/objects/performances/{volumes,port-ios,port-errors,
# mps,caches}[/<id>]), the short-range monitor settings (rest/handler/shortrangemonitorsetting: GET and
# PUT .../simple/v1/objects/short-range-monitor-settings/<id>), both through SalamanderHttpClient at
# rest.salam.ip:rest.salam.port, and the same paths forwarded whole by the short-URL pass-through
# (/ConfigurationManager/simple/..., SalamanderProxyHandler) to http://<GUM address>:80, and the external
# volumes and remote pairs the program on the GUM reads (.../simple/v1/objects/pfrest/...). It answers
# from the state of one array, the JSON state the RAID Manager stand-in keeps (stubs/raidmgr/rmstub.py
# Store: $RMSTUB_STATE_DIR/array-<serial>.json, fcntl-locked), so the volumes, ports, MPs and CLPRs
# are the array's own. A stand-in array carries no host I/O: every counter, rate and busy time is
# zero and stays so. Requests need `Authorization: Session <id>` naming a live GUM login of the same
# array (kept in that state by the GUM stand-in), else 401. Python 3, standard library only.
#
#   salamstub.py --serial N [--address 127.0.0.2] [--port 80]
import argparse
import json
import os
import re
import sys
import time
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

os.environ.setdefault('RMSTUB_STATE_DIR', '/HORCM/stub-state')   # the RAID Manager stand-in's default
HERE = os.path.dirname(os.path.realpath(__file__))
sys.path.insert(0, os.path.join(HERE, '..', 'raidmgr'))
sys.path.insert(0, os.path.join(HERE, '..', 'gum'))
import rmstub  # noqa: E402  (its Store: the array's state under the shared lock)
import gumstub  # noqa: E402  (its alive: a GUM login that has not ended)

ROOT = '/ConfigurationManager/simple/v1/objects/'
STARTED = time.time()
MP_COUNT = 8   # the RAID Manager stand-in gives new LDEVs MP# id % 8
# Kept in the state as 'shortRangeMonitorSettings'; the code models none of its properties
# (rest/model/v1/ShortRangeMonitorSetting passes them through), so the stand-in keeps an on/off switch
# and a sampling interval in seconds, and a change may only give known properties their own type.
SHORT_RANGE_DEFAULT = {'isEnabled': False, 'intervalSeconds': 1}


class Answer(Exception):
    def __init__(self, status, message):
        Exception.__init__(self, message)
        self.status, self.message = status, message


def zeros(*names):
    return dict((n, 0) for n in names)


def response_time(prefix=''):   # upper/lower 4 bytes and the whole as a string, as the models hold it
    out = {}
    for k in ('read', 'write') if not prefix else (prefix,):
        out.update({k + 'Upper4Byte': 0, k + 'Lower4Byte': 0, k: '0'})
    return out


def volumes(st, q, now):
    backend = q.get('detailInfoType') == 'backend'
    start, span = int(q.get('startLdevId', 0)), q.get('range')
    limit = q.get('definedCount')
    out = []
    for l in sorted(st['ldevs'].values(), key=lambda l: l['id']):
        if l['id'] < start or (span is not None and l['id'] >= start + int(span)):
            continue
        if limit is not None and len(out) >= int(limit):
            break
        v = {'ldevId': l['id'], 'timeOfCollectedInformation': now,
             'blockCount': zeros('randomRead', 'sequentialRead', 'randomWrite', 'sequentialWrite'),
             'hitIoCount': zeros('randomRead', 'sequentialRead'),
             'ioCount': zeros('randomRead', 'randomWrite', 'sequentialRead', 'sequentialWrite'),
             'responseTime': response_time(), 'accumulatedResponseTime': response_time(), 'activeTime': 0}
        if backend:
            v.update(timeOfCollectedInformationForParityGroup=now, activeTimeForParityGroup=0,
                     backendTransfer=zeros('sequentialFromDriveToCache', 'randomFromDriveToCache',
                                           'fromCacheToDrive'))
        out.append(v)
    return out


def port_ios(st, q, now):
    out = []
    for p in st['ports']:
        io = {'timeOfCollectedInformation': now, 'type': p.get('attr', 'TAR')}
        io.update(zeros('totalIoCount', 'inputIoCount', 'outputIoCount', 'totalTransferAmount',
                        'inputTransferAmount', 'outputTransferAmount'))
        for k in ('totalResponseTime', 'inputResponseTime', 'outputResponseTime'):
            io.update(response_time(k))
        out.append({'portId': p['id'], 'ioInformation': [io]})
    return out


def port_errors(st, q, now):
    out = []
    for p in st['ports']:
        e = {'portId': p['id'], 'timeOfCollectedInformation': now, 'protocol': p['type']}
        if p['type'] == 'ISCSI':
            e.update(zeros('macCrcErrorCount', 'ipErrorPacketCount', 'ipv6ErrorPacketCount',
                           'tcpRetransmitTimerExpiredCount', 'iscsiHeaderDigestErrorCount',
                           'iscsiDataDigestErrorCount'))
        else:
            e.update(zeros('lossOfSignalCount', 'badReceivedCharacterCount', 'lossOfSynchronizationCount',
                           'linkFailureCount', 'receivedEofaCount', 'discardedFrameCount', 'badCrcCount',
                           'protocolErrorCount', 'expiredFrameCount', 'forwardErrorCorrectionCount'))
        out.append(e)
    return out


def caches(st, q, now):   # CLPR cache: its size from the state, nothing in use or write-pending
    return [{'clprId': c['id'], 'cacheUsageRate': 0, 'cacheWritePendingRate': 0, 'cacheSize': c['cacheMB']}
            for c in rmstub.clprs(st)]


def mps(st, q, now):
    elapsed = int(time.time() - STARTED)
    start, count = int(q.get('startMpId', 0)), q.get('count')
    ids = [i for i in range(st.get('mpCount', MP_COUNT)) if i >= start]
    out = []
    for i in ids[:int(count)] if count is not None else ids:
        m = {'mpId': i, 'elapsedTime': elapsed,
             'busyTime': zeros('total', 'openTarget', 'openInitiator', 'openExternalInitiator', 'backEnd',
                               'system'),
             'cacheInformation': caches(st, q, now)}
        if q.get('detailInfoType') == 'usageRanking':   # an idle MP runs nothing to rank
            m['usageRanking'] = {'elapsedTime': elapsed, 'rankings': []}
        out.append(m)
    return out


# collection name: (lister, id property, id from the path)
MONITORS = {
    'volumes': (volumes, 'ldevId', int),
    'port-ios': (port_ios, 'portId', str.upper),
    'port-errors': (port_errors, 'portId', str.upper),
    'mps': (mps, 'mpId', int),
    'caches': (caches, 'clprId', int),
}


def short_range(st):
    return st.setdefault('shortRangeMonitorSettings', dict(SHORT_RANGE_DEFAULT))


def change_short_range(st, body):
    cur = short_range(st)
    if not isinstance(body, dict) or not body:
        raise Answer(400, 'The request body must be a JSON object with the properties to change.')
    for k, v in body.items():
        if k not in cur or type(v) is not type(cur[k]):
            raise Answer(400, 'Invalid property: %s' % k)
    cur.update(body)
    return cur


def pfrest(st, kind, q):
    """GET .../pfrest/external-volumes?startVolumeId=&count= (the array's "externalVolumes") and
    .../pfrest/remote-pairs?replicationType=&headLdevId=&count= (its "remotePairs" of those types, by
    local volume), as the program on the GUM reads them (rest/handler/externalvolume, ldevRemoteCopypair)."""
    if kind == 'external-volumes':
        head, count = int(q.get('startVolumeId', 0)), int(q.get('count', 2000))
        return sorted([v for v in st.get('externalVolumes', []) if v['id'] >= head], key=lambda v: v['id'])[:count]
    if kind == 'remote-pairs':
        types = set((q.get('replicationType') or '').split(','))
        head, count = int(q.get('headLdevId', 0)), int(q.get('count', 500))
        byLdev = {}
        for p in st.get('remotePairs', []):
            if p['replicationType'] in types:
                local = p['pvolLdevId'] if p['pvolStorageSerial'] == st['serial'] else p['svolLdevId']
                byLdev.setdefault(local, []).append(p)
        return [{'ldevId': i, 'pairs': byLdev[i]} for i in sorted(byLdev) if i >= head][:count]
    raise Answer(404, 'The resource %s does not exist.' % kind)


class Handler(BaseHTTPRequestHandler):
    serial = None

    def answer(self, status, body):
        data = json.dumps(body).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_one(self, method):
        url = urlsplit(self.path)
        q = dict((k, v[0]) for k, v in parse_qs(url.query).items())
        body = None
        if method == 'PUT':
            raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
            try:
                body = json.loads(raw.decode('utf-8') or 'null')
            except ValueError:
                raise Answer(400, 'The request body is not JSON.')
        m = re.match(r'^Session\s+(\S+)$', self.headers.get('Authorization') or '')
        st = rmstub.Store(self.serial, method == 'PUT')
        changed = False
        try:
            if not m or not gumstub.alive(dict(st.data, gumSessions=st.data.get('gumSessions', {})), m.group(1)):
                raise Answer(401, 'The session is not valid. Log in again.')
            path = url.path[len(ROOT):].strip('/').split('/') if url.path.startswith(ROOT) else None
            now = int(time.time())
            if path and path[0] == 'performances' and len(path) in (2, 3) and path[1] in MONITORS \
                    and method == 'GET':
                lister, key, conv = MONITORS[path[1]]
                items = lister(st.data, q, now)
                if len(path) == 2:
                    return 200, {'data': items}
                try:
                    wanted = conv(path[2])
                except ValueError:
                    raise Answer(400, 'Invalid object ID: %s' % path[2])
                found = [i for i in lister(st.data, {}, now) if i[key] == wanted]
                if not found:
                    raise Answer(404, 'The object %s does not exist.' % path[2])
                return 200, found[0]
            if path and path[0] == 'short-range-monitor-settings' and len(path) == 2:
                if method == 'GET':
                    return 200, short_range(st.data)
                if method == 'PUT':
                    out = change_short_range(st.data, body)
                    changed = True
                    return 200, out
                raise Answer(405, 'The method is not allowed.')
            if path and path[0] == 'pfrest' and len(path) == 2 and method == 'GET':
                return 200, {'data': pfrest(st.data, path[1], q)}
            raise Answer(404, 'The resource %s does not exist.' % url.path)
        finally:
            st.close(changed)

    def error(self, a):
        return a.status, {'errorSource': self.path, 'message': a.message, 'messageId': 'SLMS%05d-E' % a.status}

    def serve(self, method):
        try:
            status, body = self.handle_one(method)
        except ValueError as e:   # a query parameter that is no number
            status, body = self.error(Answer(400, 'Invalid query parameter: %s' % e))
        except Answer as a:
            status, body = self.error(a)
        self.answer(status, body)

    def do_GET(self):
        self.serve('GET')

    def do_PUT(self):
        self.serve('PUT')

    def do_POST(self):
        self.serve('POST')

    def do_DELETE(self):
        self.serve('DELETE')


def main():
    ap = argparse.ArgumentParser(description='salamander stand-in of a storage array')
    ap.add_argument('--serial', type=int, required=True, help="the array's serial number")
    ap.add_argument('--address', default='127.0.0.2')
    ap.add_argument('--port', type=int, default=80)
    a = ap.parse_args()
    Handler.serial = a.serial
    # one request at a time: the state's file lock does not part the threads of one process
    server = HTTPServer((a.address, a.port), Handler)
    sys.stderr.write('salamstub: array %d on http://%s:%d\n' % (a.serial, a.address, a.port))
    sys.stderr.flush()
    server.serve_forever()


if __name__ == '__main__':
    main()
