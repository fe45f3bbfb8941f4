/*
 * Process-wide singleton that keeps REST locks in memory, one per user per storage device, keyed
 * by the userId@storageDevId unit string and tagged with the token of the locking session. A
 * caller sees LockedSelf when the stored token is its own, LockedAnother when another session of
 * the same user holds the unit, and Unlocked when nothing is stored. Locking takes the per-device
 * sync object and then the per-unit one, and polls while another session holds the unit. Unlocking
 * takes only the per-unit object and calls notifyAll on it, so waiters recheck at once. Each sync
 * object taken from syncCtrl is released in a finally block.
 */
package com.elbelio.hscs.focus.rip.rest.lock;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.lock.LockOption;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.SynchronizedObjectController;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServerLockController {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ServerLockController.class);
    private static final ServerLockController instance = new ServerLockController();

    /**
     * Polling period in milliseconds while another session's lock is held.
     */
    private static final int SLEEP_FOR_LOCK_CHECK = 500;
    /**
     * Entries are added only by lockWithSynchronizedPerUser, which sets the session first, and
     * removed only by the unlock methods.
     */
    private Map<String, RestLockInfo> lockMap = new ConcurrentHashMap<>();
    private final SynchronizedObjectController syncCtrl = new SynchronizedObjectController();

    private ServerLockController() {
    }

    public static ServerLockController getInstance() {
        return instance;
    }

    /**
     * Per-unit sync object for callers that serialize work for one user on one storage; pair each
     * call with releaseSyncObject.
     */
    public Object getSyncObject(Authentication auth) {
        String lockUnit = LockUtil.getUnitString(auth);
        return syncCtrl.getSyncObject(lockUnit);
    }

    public void releaseSyncObject(Authentication auth) {
        String lockUnit = LockUtil.getUnitString(auth);
        syncCtrl.releaseSyncObject(lockUnit);
    }

    public Object getSyncObjectPerDkc(StorageEntity storage) {
        return syncCtrl.getSyncObject(storage.getDevId());
    }

    public void releaseSyncObjectPerDkc(StorageEntity storage) {
        syncCtrl.releaseSyncObject(storage.getDevId());
    }

    /**
     * Scans every key and keeps entries whose last @-separated part equals the storage's device
     * ID, skipping keys with fewer than two parts. For example, with keys User1@123 and User2@456
     * and device 123, only User1's lock is returned.
     */
    public List<RestLockInfo> getLockInfo(StorageEntity storage) {
        List<RestLockInfo> restLockInfoList = new ArrayList<>();
        for (String key : lockMap.keySet()) {
            String[] lockUnitList = LockUtil.getParseUnitString(key);
            if (lockUnitList == null || lockUnitList.length < 2) {
                continue;
            }
            String storageDevId = lockUnitList[lockUnitList.length - 1];
            if (storageDevId.equals(storage.getDevId())) {
                restLockInfoList.add(lockMap.get(key));
            }
        }
        return restLockInfoList;
    }

    public RestLockInfo getLockInfo(Authentication auth) {
        return lockMap.get(LockUtil.getUnitString(auth));
    }

    public RestLockInfo getLockInfo(String userId, String storageDevId) {
        return lockMap.get(LockUtil.getUnitString(userId, storageDevId));
    }

    /**
     * A null session is reported through Assert.fail before the map lookup.
     */
    public RestLockStatus getLockStatus(UserSession session) {
        if (session == null) {
            Assert.fail();
        }
        RestLockInfo lockInfo = lockMap.get(LockUtil.getUnitString(session));
        return getLockStatus(session, lockInfo);
    }

    private RestLockStatus getLockStatus(UserSession session, RestLockInfo lockInfo) {
        if (lockInfo == null) {
            return RestLockStatus.Unlocked;
        }

        // Compares the lock ID with the caller's token, so the same user with a new session gets
        // LockedAnother.
        if (lockInfo.getLockId().equals(session.getToken())) {
            return RestLockStatus.LockedSelf;
        } else {
            return RestLockStatus.LockedAnother;
        }
    }

    public void lock(UserSession session) throws RestException {
        lock(session, null);
    }

    public void lock(UserSession session, LockOption lockOption) throws RestException {
        final String METHOD_NAME = "lock";
        logger.beginMethod(METHOD_NAME);
        lockWithSynchronizedPerDKC(session, lockOption);
        logger.endMethod(METHOD_NAME);
    }

    /**
     * The per-device object is held for the whole attempt, including any wait, so lock requests
     * through this method run one at a time per device.
     */
    public void lockWithSynchronizedPerDKC(UserSession session, LockOption lockOption) throws RestException {
        final String METHOD_NAME = "lockWithSynchronizedPerDKC";
        logger.beginMethod(METHOD_NAME);
        StorageEntity storage = session.getAuthentication().getStorage();
        Object LOCK_PER_DKC = getSyncObjectPerDkc(storage);
        synchronized (LOCK_PER_DKC) {
            try {
                lockWithSynchronizedPerUser(session, lockOption);
            } finally {
                releaseSyncObjectPerDkc(storage);
                logger.endMethod(METHOD_NAME);
            }
        }
    }

    public void lockWithSynchronizedPerUser(UserSession session, LockOption lockOption) throws RestException {
        final String METHOD_NAME = "lockWithSynchronizedPerUser";
        Object[] logParam = new Object[] { "userId=" + session.getUserId(),
                "storageDevId=" + session.getAuthentication().getStorage().getDevId() };
        logger.beginMethod(METHOD_NAME, logParam);

        String lockUnit = LockUtil.getUnitString(session);
        // Null options fall back to a default LockOption, whose wait time then governs the loop.
        if (lockOption == null) {
            lockOption = new LockOption();
        }

        // The start time is taken before the unit monitor is acquired, so time spent blocked on it
        // counts toward the wait limit.
        long startTime = System.currentTimeMillis();

        Object LOCK = syncCtrl.getSyncObject(lockUnit);
        synchronized (LOCK) {
            try {
                // The wait limit is in seconds. The 1000L factor makes the millisecond product a
                // long, so 3000000 s becomes 3000000000 ms without int overflow.
                int waitTime = lockOption.getWaitTime();
                while (true) {
                    // LOCK状態のチェック
                    RestLockInfo lockInfo = lockMap.get(lockUnit);
                    RestLockStatus lockStatus = getLockStatus(session, lockInfo);

                    // LOCKステータス別処理
                    if (lockStatus == RestLockStatus.LockedAnother) {
                        // When TimeUtil.checkTime returns true for the elapsed time against the
                        // limit, the request fails with 403. Otherwise the thread waits up to 500
                        // ms, which releases the monitor so an unlock can run, and then checks
                        // again.
                        if (TimeUtil.checkTime(System.currentTimeMillis(), startTime, waitTime * 1000L)) {
                            LogMsg msg = RipMessage.get().REST_LOCK_REJECTED();
                            throw new RestException(403, msg);
                        } else {
                            try {
                                LOCK.wait(SLEEP_FOR_LOCK_CHECK);
                            } catch (InterruptedException e) {
                                LogMsg msg = RipMessage.get().REST_LOCK_REJECTED();
                                throw new RestException(403, msg);
                            }
                        }
                    } else {
                        // LockedSelf falls through to break without any change, so a repeated lock
                        // by the holding session succeeds and keeps the original entry.
                        if (lockStatus == RestLockStatus.Unlocked) {
                            String lockId = session.getToken();
                            lockInfo = new RestLockInfo(lockId);
                            lockInfo.setSession(session);

                            lockMap.put(lockUnit, lockInfo);

                            LogMsg msg = RipMessage.get().TRACE_REST_LOCKED(session.getUserId(),
                                    session.getAuthentication().getStorage().getDevId(), session.getSessionId());
                            logger.put(METHOD_NAME, msg);
                        }
                        break;
                    }
                }
            } finally {
                // Wakes other threads waiting on this unit, whether the lock was taken, already
                // held or rejected, and then releases the sync object.
                LOCK.notifyAll();
                syncCtrl.releaseSyncObject(lockUnit);
                logger.endMethod(METHOD_NAME);
            }
        }
    }

    public void unlock(UserSession session) throws RestException {
        final String METHOD_NAME = "unlock";
        Object[] logParam = new Object[] { "userId=" + session.getUserId(),
                "storageDevId=" + session.getAuthentication().getStorage().getDevId() };
        logger.beginMethod(METHOD_NAME, logParam);
        String lockUnit = LockUtil.getUnitString(session);

        Object LOCK = syncCtrl.getSyncObject(lockUnit);
        synchronized (LOCK) {
            try {
                RestLockStatus lockStatus = getLockStatus(session);
                // LockedAnother is refused with 403, and Unlocked is a no-op, so unlocking twice
                // succeeds.
                if (lockStatus == RestLockStatus.LockedAnother) {
                    LogMsg msg = RipMessage.get().REST_UNLOCK_REJECTED();
                    throw new RestException(403, msg);
                } else {
                    if (lockStatus == RestLockStatus.LockedSelf) {
                        lockMap.remove(lockUnit);
                        LogMsg msg = RipMessage.get().TRACE_REST_UNLOCKED(session.getUserId(),
                                session.getAuthentication().getStorage().getDevId(), session.getSessionId());
                        logger.put(METHOD_NAME, msg);
                    }
                }
            } finally {
                LOCK.notifyAll();
                syncCtrl.releaseSyncObject(lockUnit);
                logger.endMethod(METHOD_NAME);
            }
        }
    }

    /**
     * Removes the unit's lock whichever session holds it, with no token check and no exception.
     */
    public void unlock(Authentication auth) {
        final String METHOD_NAME = "unlock";
        Object[] logParam = new Object[] { "userId=" + auth.getUserId(),
                "storageDevId=" + auth.getStorage().getDevId() };
        logger.beginMethod(METHOD_NAME, logParam);
        String lockUnit = LockUtil.getUnitString(auth);

        Object LOCK = syncCtrl.getSyncObject(lockUnit);
        synchronized (LOCK) {
            try {
                RestLockInfo lockInfo = lockMap.get(lockUnit);
                if (lockInfo != null) {
                    lockMap.remove(lockUnit);
                    LogMsg msg = RipMessage.get().TRACE_REST_UNLOCKED_WITHOUT_SESSION(auth.getUserId(),
                            auth.getStorage().getDevId());
                    logger.put(METHOD_NAME, msg);
                }
            } finally {
                LOCK.notifyAll();
                syncCtrl.releaseSyncObject(lockUnit);
                logger.endMethod(METHOD_NAME);
            }
        }
    }

    /**
     * Applies the same check as unlock(UserSession) but removes nothing and takes no sync object.
     */
    public void validateUnlock(UserSession session) throws RestException {
        RestLockStatus lockStatus = getLockStatus(session);
        if (lockStatus == RestLockStatus.LockedAnother) {
            LogMsg msg = RipMessage.get().REST_UNLOCK_REJECTED();
            throw new RestException(403, msg);
        }
    }

}
