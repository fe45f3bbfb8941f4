/*
 * Periodic per-storage task that keeps the server-side REST locks for one storage system in step
 * with the storage and keeps those locks alive. Each run asks ServerLockController for the locks
 * held on the current storage and does nothing when there are none. When locks exist,
 * syncLockStatus reads the resource-group lock states from the storage and hands them to
 * LockController, at most once per configured interval. After that, on every run with locks,
 * lockLifeExtension sends an extension command for each lock under the credentials of the session
 * that holds it. The storage can be replaced through setStorage, and each step reads the current
 * value.
 */
package com.elbelio.hscs.focus.rip.rest.lock;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.common.DkcLockStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.IndividualInstanceTypeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.lock.StorageLockUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.periodic.process.storage.IStoragePeriodicProcess;
import com.elbelio.hscs.focus.rip.rest.usr.AnonymousLogin;
import com.elbelio.hscs.focus.rip.rest.usr.BackgroundUserLogin;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class LockStatusMonitor extends Thread implements IStoragePeriodicProcess {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LockStatusMonitor.class);
    private final RipManagerContext rip;
    private StorageEntity storage;
    /**
     * Sync interval in milliseconds, converted from the configured minutes; for example, a setting
     * of 5 gives 300000 ms. With a setting of 0, every run that finds locks syncs.
     */
    private final long lockStatusMonitoringInterval;
    /**
     * Starts at 0, so the first run that finds locks always syncs, because the elapsed time is
     * then the whole epoch time.
     */
    private long lockStatusLastCheckTime = 0;
    /**
     * True for any nonzero automatic-unlock setting; when false, lockLifeExtension sends no
     * commands.
     */
    private final boolean enableAutomaticUnlock;

    public LockStatusMonitor(RipManagerContext rip, StorageEntity storage) {
        this.rip = rip;
        this.storage = storage;
        lockStatusMonitoringInterval = TimeUnit.MINUTES.toMillis(
                rip.getEnv().getRestEnv().getLockStatusMonitoringInterval());
        enableAutomaticUnlock = rip.getEnv().getRaidManagerEnv().getRmAutomaticUnlock() != 0;
    }

    @Override
    public StorageEntity getStorage() {
        return storage;
    }

    @Override
    public void setStorage(StorageEntity storage) {
        this.storage = storage;
    }

    @Override
    public boolean isThreadAlive() {
        return isAlive();
    }

    @Override
    public void interruptThread() {
        interrupt();
    }

    @Override
    public void run() {
        final String METHOD_NAME = "run";
        logger.beginMethod(METHOD_NAME, this);
        try {
            // Only locks whose key ends with this storage's device ID are returned; an empty list
            // skips both the status sync and the extension.
            List<RestLockInfo> lockList = ServerLockController.getInstance().getLockInfo(storage);
            if (!lockList.isEmpty()) {
                long currentTime = System.currentTimeMillis();
                // The timestamp advances only after syncLockStatus returns. That method catches
                // RipException itself, so only an unchecked failure leaves the timestamp
                // unchanged, and the next run then retries the sync.
                if ((currentTime - lockStatusLastCheckTime) >= lockStatusMonitoringInterval) {
                    syncLockStatus();
                    lockStatusLastCheckTime = currentTime;
                }
                // Extension runs on every run with locks, not only when the sync interval has
                // passed.
                lockLifeExtension(lockList);
            }
        } catch (Throwable e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    public void syncLockStatus() {
        final String METHOD_NAME = "syncLockStatus";
        LockController lockController = LockController.getInstance();
        try {
            AccessInfo accessInfo;
            // In a GUM authentication environment no backend credentials are fetched, and the null
            // accessInfo later selects the anonymous login path.
            if (JsonUtils.isGumAuthEnvironment(storage)) {
                accessInfo = null;
            } else {
                accessInfo = RmiUtils.getBackendAccessInfo(storage, rip);
            }
            // The backend query and the LockController update are serialized per storage device on
            // this object. It is released in the finally while the monitor is still held, also
            // when the query fails.
            Object LOCK_PER_DKC = lockController.getServerLockSyncObjectPerDkc(storage);
            synchronized (LOCK_PER_DKC) {
                try {
                    List<DkcLockStatus> lockStatusList = null;
                    // Sources are tried in this order: anonymous login when there is no access
                    // info, the storage lock utility for the PLATFORM_REST_SVP product type, and
                    // otherwise a background login with the backend credentials.
                    if (accessInfo == null) {
                        lockStatusList = getLockStatusInAnonymous();
                    } else if (CommonEnvironmentHolder.getInstance().getEnv()
                            .getProductType() == ProductType.PLATFORM_REST_SVP) {
                        lockStatusList = StorageLockUtil.getResourcelockStatus(rip, storage, accessInfo);
                    } else {
                        lockStatusList = getLockStatus(accessInfo);
                    }
                    // Reached only when a list was obtained; a RipException from any source skips
                    // this call and is logged by the catch below.
                    lockController.syncLockStatus(storage, lockStatusList);
                } finally {
                    lockController.releaseServerLockSyncObjectPerDkc(storage);
                }
            }
        } catch (RipException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        }
    }

    /*
     * REST 認証による resource lock の状態取得
     */
    private List<DkcLockStatus> getLockStatus(AccessInfo accessInfo) throws RipException {
        List<DkcLockStatus> lockStatusList = null;
        // Try-with-resources closes the background login after the resource groups are read and
        // converted, also when a step throws; the RipException then propagates to syncLockStatus.
        try (BackgroundUserLogin backgroundUserLogin = new BackgroundUserLogin()) {
            // The backend user ID and password are passed as a two-element array, ID first.
            String[] administrator = new String[] {accessInfo.getUserId(), accessInfo.getUserPassword()};
            RestAuthentication restAuth = backgroundUserLogin.login(storage, administrator);
            ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
            List<CliResourceGroup> cliResourceGroupList = resourceGroupLogic.getAllResourceGroups(rip,
                    restAuth.getAuth());
            lockStatusList = resourceGroupLogic.toResourcelockStatusModel(cliResourceGroupList);
        }
        return lockStatusList;
    }

    /*
     * LockList に存在する REST 認証オブジェクトによる resource lock の状態取得
     */
    @SuppressWarnings("unused")
    private List<DkcLockStatus> getLockStatusFromLockList() throws RipException {
        final String METHOD_NAME = "getLockStatusFromLockList";
        List<DkcLockStatus> result = new ArrayList<>();
        List<RestLockInfo> lockList = LockController.getInstance().getLockInfo(storage);
        for (RestLockInfo lockInfo : lockList) {
            Authentication accessUser = lockInfo.getSession().getAuthentication();
            try {
                AccessInfo accessInfo = new AccessInfo(null, 0, accessUser.getUserId(), accessUser.getUserPassword());
                List<DkcLockStatus> lockStatus = getLockStatus(accessInfo);
                for (DkcLockStatus status : lockStatus) {
                    if (!result.contains(status)) {
                        result.add(status);
                    }
                }
            } catch (RipException ex) {
                String errorString = "Execute command failed. Execute User:" + accessUser.getUserId();
                LogMsg msg = RipMessage.get().TRACE_EXCEPTION(errorString);
                logger.put(METHOD_NAME, msg);
                throw ex;
            }
        }
        return result;
    }

    /*
     * 匿名ユーザ REST認証 での resource lock の状態取得
     */
    private List<DkcLockStatus> getLockStatusInAnonymous() throws RipException {
        List<DkcLockStatus> lockStatusList = null;
        // The anonymous login stays open only while the resource groups of the current storage are
        // read and converted.
        try (AnonymousLogin anonymousLogin = new AnonymousLogin()) {
            anonymousLogin.login(storage);
            ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
            List<CliResourceGroup> cliResourceGroupList = resourceGroupLogic.getAllResourceGroups(rip, storage);
            lockStatusList = resourceGroupLogic.toResourcelockStatusModel(cliResourceGroupList);
        }
        return lockStatusList;
    }

    private void lockLifeExtension(List<RestLockInfo> lockList) {
        final String METHOD_NAME = "lockLifeExtension";
        // lock 延長コマンド実行
        if (enableAutomaticUnlock) {
            RaidManagerController controller;
            try {
                // Without a RAID manager controller no lock can be extended, so the failure is
                // logged and every lock is skipped for this run.
                controller = rip.getRaidManagerCtrl();
            } catch (RipException e) {
                LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR(ExceptionUtils.getStackTrace(e));
                logger.put(METHOD_NAME, log);
                return;
            }
            for (RestLockInfo lockInfo : lockList) {
                // ServerLockController sets the session before it stores a lock, so the entries it
                // returns carry a session whose authentication opens the channel.
                Authentication auth = lockInfo.getSession().getAuthentication();
                try (IChannel channel = controller.openIndividualGeneralChannel(
                        IndividualInstanceTypeEnum.LOCK_LIFE_EXTENSION, auth);) {
                    // Runs the query ssb with -ptime 1 on a channel of the lock-life-extension
                    // type; the channel is closed after each lock.
                    channel.createRaidCfg().query("ssb", "-ptime", 1).execute(new int[] {0});
                } catch (Throwable t) {
                    LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR(ExceptionUtils.getStackTrace(t));
                    logger.put(METHOD_NAME, log);
                }
            }
        }
    }
}
