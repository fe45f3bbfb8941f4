/*
 * Hands out RAID manager instance channels for each storage and runs lifecycle operations on those
 * instances. A map from a storage's unique key to a ChannelInfo gives every storage one object
 * that serves as a lock and as a holder of waiting and assigned counters. The pooled open methods
 * poll under that lock every 100 ms. Each returns a channel once a controller yields an instance
 * within the capacity limits, or throws a busy error when the deadline passes. Stop, start,
 * restart, reserve and refresh operations take the same per-storage lock, so they never interleave
 * with channel acquisition on that storage. Cipher-mode opens skip the pool: they ask the
 * storage's SVP over REST for instance numbers and wrap the result with a fresh, unshared
 * ChannelInfo.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerUtil;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstanceCipher;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.GeneralInstanceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.InstanceReservationStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.general.GeneralInstanceUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemotePairChannelInfoMap;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.header.IRestClientHeaderFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.header.RestClientHeaderFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRemoteRestInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.query.RestRemoteRestInstanceQuery;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.CloseUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AutoCloseable so that one close call releases all five controllers and the shared remote pair
 * channel map.
 */
public class ChannelManager implements AutoCloseable {
    /**
     * Shared with every controller built in the constructor; it supplies the environment limits
     * read below and the database used by refreshInstances.
     */
    private final RaidManagerContext context;
    private final GeneralInstanceController generalInstanceController;
    private final VdkcInstanceController vdkcInstanceController;
    private final LocalPairInstanceController localPairInstanceController;
    private final RemotePairInstanceController remotePairInstanceController;
    private final IndividualInstanceController individualInstanceController;
    /**
     * Keyed by storage unique key. Within this class every read and write goes through the
     * synchronized getChannelInfo, because a LinkedHashMap is not thread-safe on its own.
     */
    private final Map<Long, ChannelInfo> channelTable;
    /**
     * Cap on the assigned counter of one storage. General, VDKC and remote pair opens need one
     * free slot. Local pair opens need two free slots, because they compare against channelPerDkc
     * - 1.
     */
    private final int channelPerDkc;
    /**
     * In seconds. Each open multiplies it by 1000 to build a millisecond deadline.
     */
    private final int channelWaitTime;
    /**
     * Separate cap on copy pair instances per storage. Remote and local pair opens check it in
     * addition to channelPerDkc.
     */
    private final int copyPairInstancePerDkc;
    /**
     * Default cache setting for local pair channels. It is overridden to true when a definition
     * has no primary device group name.
     */
    private final boolean disableLocalcopyCache;
    /**
     * Passed unchanged into every VDKC channel, pooled or cipher.
     */
    private final boolean disableVdkcCache;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ChannelManager.class);

    /**
     * Builds one controller of each kind over the same context and reads the limits once. Because
     * these fields are final, later environment changes do not reach this manager.
     */
    public ChannelManager(RaidManagerContext context) throws RipException {
        this.context = context;
        this.generalInstanceController = new GeneralInstanceController(context);
        this.vdkcInstanceController = new VdkcInstanceController(context);
        this.localPairInstanceController = new LocalPairInstanceController(context);
        this.remotePairInstanceController = new RemotePairInstanceController(context);
        this.individualInstanceController = new IndividualInstanceController(context);

        this.channelTable = new LinkedHashMap<Long, ChannelInfo>();

        // set initial parameter
        this.channelPerDkc = context.getEnv().getChannelPerDkc();
        this.channelWaitTime = context.getEnv().getChannelWaitTime();
        this.copyPairInstancePerDkc = context.getEnv().getCopyPairInstancePerDkc();
        this.disableLocalcopyCache = context.getEnv().isDisableLocalCopyCache();
        this.disableVdkcCache = context.getEnv().isDisableVdckCache();
    }

    RaidManagerContext getContext() {
        return context;
    }

    GeneralInstanceController getGeneralInstanceController() {
        return generalInstanceController;
    }

    VdkcInstanceController getVdkcInstanceController() {
        return vdkcInstanceController;
    }

    LocalPairInstanceController getLocalPairInstanceController() {
        return localPairInstanceController;
    }

    public RemotePairInstanceController getRemotePairInstanceController() {
        return remotePairInstanceController;
    }

    Map<Long, ChannelInfo> getChannelTable() {
        return channelTable;
    }

    /**
     * Only the general controller is initialised here; the other controllers are not touched by
     * pooling.
     */
    public void pool() throws RipException {
        if (context.getEnv().isDebugMode()) {
        }
        generalInstanceController.initializeGeneralInstance();
    }

    /**
     * Switches a storage's instances to its new communication mode while holding the storage lock
     * for the whole sequence. It tests a general instance, stops and restarts the general
     * instances, stops the local pair instances, clears the VDKC cache and stops the individual
     * instances. No channel can be opened on this storage until every step has finished or one has
     * thrown.
     */
    public void changeInstanceCommunicationMode(StorageEntity storage) throws RipException {
        ChannelInfo info = getChannelInfo(storage.getUk());
        synchronized (info) {
            // fixed parameter
            int maxRetryCount = 30;
            long retryInterval = 10 * 1000L;
            // Product-specific CLI name, inserted into every error message this method builds.
            String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, storage.getVendorType());
            // general
            try {
                // The test runs before anything is stopped, so a failing test leaves the running
                // instances as they were.
                generalInstanceController.testGeneralInstance(storage);
            } catch (Exception e) {
                // The different-storage error is recognised by comparing its log message
                // definition with the same message built here, and it is rethrown unchanged. Every
                // other failure is wrapped in a mode-specific message.
                if (e instanceof ProcessInvocationException && ((ProcessInvocationException) e).getMsg().getLogMsgDef() == RipMessage.get()
                        .DMN_DIFFERENT_STORAGE(cciName).getLogMsgDef()) {
                    throw (ProcessInvocationException) e;
                }
                // Storages whose first communication mode is proxy get the proxy-specific message;
                // all other modes get the generic cannot-change message.
                if (storage.getCommunicationMode1().equals(CommunicationModeEnum.PROXYMODE.name())) {
                    LogMsg msg = RipMessage.get().DMN_CANNOT_CHANGE_INSTANCE_TO_PROXY(cciName);
                    throw new ProcessInvocationException(msg, e);
                } else {
                    LogMsg msg = RipMessage.get().DMN_CANNOT_CHANGE_INSTANCE(cciName);
                    throw new ProcessInvocationException(msg, e);
                }
            }
            // A false result aborts the sequence before the restart, so the general instances stay
            // stopped and the other kinds are left untouched.
            boolean result = generalInstanceController.stopAllInstance(storage, true, maxRetryCount, retryInterval);
            if (!result) {
                // 外部エラー
                LogMsg msg = RipMessage.get().DMN_CANNOT_STOP_INSTANCE();
                throw new ProcessInvocationException(msg);
            }
            try {
                // Only general instances are restarted here. A failure is rewrapped as
                // cannot-change, keeping the cause.
                generalInstanceController.startInstancesWithForceStop(storage);
            } catch (RipException ex) {
                LogMsg msg = RipMessage.get().DMN_CANNOT_CHANGE_INSTANCE(cciName);
                throw new RipException(msg, ex);
            }
            // lc copy
            result = localPairInstanceController.stopAllLocalPairInstance(storage, true, maxRetryCount, retryInterval);
            if (!result) {
                // 外部エラー
                LogMsg msg = RipMessage.get().DMN_CANNOT_STOP_INSTANCE();
                throw new ProcessInvocationException(msg);
            }
            // vdkc
            vdkcInstanceController.clearAllInstanceCache(storage, maxRetryCount, retryInterval, false);
            // individual
            individualInstanceController.stopAllInstance(storage, true, maxRetryCount, retryInterval);
        }
    }

    /**
     * Runs the same stop sequence as changeInstanceCommunicationMode without the test and the
     * restart, under the storage lock and with the same 30 × 10 s retry budget.
     */
    public void stopAllInstance(StorageEntity storage) throws RipException {
        ChannelInfo info = getChannelInfo(storage.getUk());
        synchronized (info) {
            // fixed parameter
            int maxRetryCount = 30;
            long retryInterval = 10 * 1000L;
            // general
            boolean result = generalInstanceController.stopAllInstance(storage, true, maxRetryCount, retryInterval);
            if (!result) {
                // 外部エラー
                LogMsg msg = RipMessage.get().DMN_CANNOT_STOP_INSTANCE();
                throw new ProcessInvocationException(msg);
            }
            // lc copy
            result = localPairInstanceController.stopAllLocalPairInstance(storage, true, maxRetryCount, retryInterval);
            if (!result) {
                // 外部エラー
                LogMsg msg = RipMessage.get().DMN_CANNOT_STOP_INSTANCE();
                throw new ProcessInvocationException(msg);
            }
            // vdkc
            vdkcInstanceController.clearAllInstanceCache(storage, maxRetryCount, retryInterval, false);
            // individual
            individualInstanceController.stopAllInstance(storage, true, maxRetryCount, retryInterval);
        }
    }

    /**
     * Retry count and interval come from the environment, unlike the fixed 30 × 10 s used by the
     * other stop paths.
     */
    public void restartInstancesForLicenseUpdate(StorageEntity storage, boolean needsRestartAll) throws RipException {
        int maxRetryCount = context.getEnv().getRmRestartMaxRetryCount();
        long retryInterval = context.getEnv().getRmRestartRetryInterval();
        boolean isSucceededAllRestart = generalInstanceController.isSucceededAllRestart();
        // Traced cases: needsRestartAll=false with the previous restart succeeded returns at once;
        // needsRestartAll=false with the previous restart failed proceeds; needsRestartAll=true
        // always proceeds.
        if (!needsRestartAll && isSucceededAllRestart) {
            // 前回のリライセンスでインスタンス再起動が失敗した場合、常に再起動
            // validationだけの場合は再起動しない。
            return;
        }
        // The lock is taken only after the early-return check, so a skipped call never blocks on a
        // busy storage.
        ChannelInfo info = getChannelInfo(storage.getUk());
        synchronized (info) {
            // Stop and start run inside one lock, so no general channel can be opened on this
            // storage between them.
            generalInstanceController.stopInstancesForLicenseUpdate(storage.getUk(), maxRetryCount, retryInterval, needsRestartAll);
            generalInstanceController.startInstancesForLicenseUpdate(storage);
        }
    }

    /**
     * 再起動を待ってるレイドマネージャインスタンスを終了させ、再起動する
     * 
     * @param storage
     */
    public void restartReservedGeneralInstances(StorageEntity storage) throws RipException {
        // Zero retries and a zero interval mean a single stop attempt with no waiting.
        final int maxRetryCount = 0;
        final long retryInterval = 0;
        ChannelInfo info = getChannelInfo(storage.getUk());
        synchronized (info) {
            // Only instances in RESERVED status are stopped; startInstances then starts the
            // general instances for the storage.
            generalInstanceController.stopInstances(storage.getUk(), true, InstanceReservationStatus.RESERVED, maxRetryCount, retryInterval);
            generalInstanceController.startInstances(storage);
        }
    }

    /**
     * 再起動を待ってるレイドマネージャインスタンスの存在の有無を取得する
     * 
     * @param storage
     * @return 存在の有無
     */
    public boolean existsReservedGeneralInstance(StorageEntity storage) {
        // Reads the controller state without taking the storage lock.
        return generalInstanceController.existsReservedInstance(storage);
    }

    /**
     * リモートペアチャンネルを open する。<br>
     * チャンネル上限まで達している場合はsleepして待ち合わせる。
     * 
     * @param def RemotePairInstanceDef
     * @param selfAuth
     * @param remoteCredit
     * @param remoteRestIpAdress
     * @param isCipherMode
     * @return RemotePairChannel
     * @throws RipException
     */
    public RemotePairChannel openRemotePairChannel(RemotePairInstanceDef def, Authentication selfAuth, Credential remoteCredit, String remoteRestIpAdress,
            boolean isCipherMode) throws RipException {
        // Pooled path: it waits until both the copy pair cap and the overall cap leave room, or
        // until the deadline passes.
        final String METHOD_NAME = "openRemotePairChannel";
        String params = "devId=" + def.getSelfStorage().getDevId() + ", userId=" + selfAuth.getUserId();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);
        // Example: with channelWaitTime 30, the deadline is the current time plus 30 000 ms.
        long timeout = System.currentTimeMillis() + (this.channelWaitTime * 1000);
        long dkc = def.getSelfStorage().getUk();
        ChannelInfo info = getChannelInfo(dkc);
        try {
            // Both counters are raised before polling and lowered in the finally block. This
            // balances them on success, on timeout and on any exception thrown by the controller.
            info.getWaitingCounter().incrementAndGet();
            info.getCopyPairWaitingCounter().incrementAndGet();
            // The do-while makes at least one attempt even if the deadline has already passed.
            do {
                synchronized (info) {
                    // Both limits must have room. Example: with channelPerDkc 8 and
                    // copyPairInstancePerDkc 4, assigned 7 and copy pair assigned 3 succeed, while
                    // assigned 8 fails whatever the copy pair count.
                    if (info.getCopyPairInstanceAssignedCounter().get() < copyPairInstancePerDkc && info.getAssignedCounter().get() < channelPerDkc) {
                        // A null result means the controller had no instance to give; the loop
                        // then sleeps and tries again.
                        RemotePairInstance instance = remotePairInstanceController.getRemoteInstance(def, remoteCredit, remoteRestIpAdress, isCipherMode);
                        if (instance != null) {
                            int pInstanceId = instance.getSelfInstance().getInstanceId();
                            logger.endMethod(METHOD_NAME, pInstanceId);
                            // The ChannelInfo and the shared controller are handed to the channel
                            // together with both sets of credentials.
                            return new RemotePairChannel(remotePairInstanceController, instance, info, selfAuth, remoteCredit);
                        }
                    }
                }
                // The sleep happens outside the synchronized block, so other threads can take the
                // storage lock while this one waits.
                sleep(100L);
            } while (System.currentTimeMillis() < timeout);
        } finally {
            info.getWaitingCounter().decrementAndGet();
            info.getCopyPairWaitingCounter().decrementAndGet();
        }
        // Reached only after the deadline. It logs a channel-busy trace and throws the generic
        // server-busy error.
        logger.endMethod(METHOD_NAME);
        LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_CHANNEL_BUSY();
        logger.put(METHOD_NAME, trcMsg);
        LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
        throw new ProcessInvocationException(msg);
    }

    /**
     * 非駆動状態のローカルペアレイドマネージャインスタンスを取得する
     * 
     * @param def
     * @param auth
     * @return LocalPairChannel
     * @throws RipException
     */
    public LocalPairChannel openLocalPairChannel(LocalPairInstanceDef def, Authentication auth) throws RipException {
        // Pooled path for a local copy pair. It reserves room for two instances in the overall
        // count and one in the copy pair count.
        final String METHOD_NAME = "openLocalPairChannel";
        String params = "devId=" + auth.getStorage().getDevId() + ", userId=" + auth.getUserId() + ", copyGroupName=" + def.getCopyGroupName();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);
        long timeout = System.currentTimeMillis() + (this.channelWaitTime * 1000);
        long dkc = auth.getStorage().getUk();
        ChannelInfo info = getChannelInfo(dkc);
        boolean isDisabledCache = disableLocalcopyCache;
        // Without a primary device group name, caching is always disabled for this channel,
        // whatever the configured default.
        if (def.getPrimaryDeviceGroupName() == null) {
            isDisabledCache = true;
        }
        try {
            // The waiting counter is raised by 2 because a pair occupies a primary and a secondary
            // instance; the copy pair waiting counter is raised by 1. The finally block reverses
            // both amounts exactly.
            info.getWaitingCounter().addAndGet(2);
            info.getCopyPairWaitingCounter().addAndGet(1);
            do {
                synchronized (info) {
                    // Two free overall slots are needed. Example: with channelPerDkc 8, assigned 6
                    // passes (6 < 7), while assigned 7 waits even though one slot is free.
                    if (info.getCopyPairInstanceAssignedCounter().get() < copyPairInstancePerDkc && info.getAssignedCounter().get() < channelPerDkc - 1) {
                        // The controller receives the storage and the whole definition, so the
                        // copy group decides which pair is returned.
                        LocalPairInstance instance = localPairInstanceController.getLocalPairInstance(auth.getStorage(), def);
                        if (instance != null) {

                            int pInstanceId = instance.getPrimaryInstance().getInstanceId();
                            int sInstanceId = instance.getSecondaryInstance().getInstanceId();
                            // Both instance ids are logged, because the pair holds two separate
                            // instances.
                            logParam = new Object[] { "PrimaryInstanceID=" + pInstanceId + ", SecondaryInstanceID=" + sInstanceId };
                            logger.endMethod(METHOD_NAME, logParam);
                            return new LocalPairChannel(localPairInstanceController, instance, info, auth, isDisabledCache);
                        }
                    }
                }
                sleep(100L);
            } while (System.currentTimeMillis() < timeout);
        } finally {
            // Undoes exactly the +2 and +1 applied before the loop.
            info.getWaitingCounter().addAndGet(-2);
            info.getCopyPairWaitingCounter().addAndGet(-1);
        }
        logger.endMethod(METHOD_NAME);
        LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_CHANNEL_BUSY();
        logger.put(METHOD_NAME, trcMsg);
        LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
        throw new ProcessInvocationException(msg);
    }

    /**
     * ローカルペアレイドマネージャインスタンスを終了させる
     * 
     * @param copyGroupName
     * @param auth
     * @throws RipException
     */
    public void stopLocalPairInstance(String copyGroupName, Authentication auth) throws RipException {
        // Under the storage lock, it first records the update for the copy group and then stops
        // that group's instance. The stop uses zero retries and a zero interval, so it is
        // attempted once.
        final String METHOD_NAME = "stopLocalPairInstance";
        String params = "devId=" + auth.getStorage().getDevId() + ", userId=" + auth.getUserId() + ", copyGroupName=" + copyGroupName;
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);
        long dkc = auth.getStorage().getUk();
        ChannelInfo info = getChannelInfo(dkc);
        synchronized (info) {
            localPairInstanceController.updateLocalPairInstance(auth.getStorage(), copyGroupName);
            localPairInstanceController.stopLocalPairInstance(auth.getStorage().getUk(), true, 0, 0L, copyGroupName);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * 再起動を待ってるローカルペアレイドマネージャインスタンスを終了させる
     * 
     * @param storage
     */
    public void stopReservedLocalPairInstances(StorageEntity storage) throws RipException {
        // Stops local pair instances in RESERVED status for the storage. No copy group name is
        // given, and a single attempt is made with no retry.
        final String METHOD_NAME = "stopReservedLocalPairInstances";
        String params = "devId=" + storage.getDevId();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);

        final int maxRetryCount = 0;
        final long retryInterval = 0;
        ChannelInfo info = getChannelInfo(storage.getUk());
        synchronized (info) {
            localPairInstanceController.stopLocalPairInstance(storage.getUk(), true, InstanceReservationStatus.RESERVED, maxRetryCount, retryInterval, null);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * 再起動を待ってるローカルペアレイドマネージャインスタンスの存在の有無を取得する
     * 
     * @param storage
     * @return 存在の有無
     */
    public boolean existsReservedLocalPairInstance(StorageEntity storage) {
        // Reads the controller state without taking the storage lock.
        return localPairInstanceController.existsReservedInstance(storage);
    }

    /**
     * アップデートした時間を現在のローカルペアレイドマネージャインスタンスに更新する
     * 
     * @param copyGroupName
     * @param auth
     */
    public void updateLocalPairInstance(String copyGroupName, Authentication auth) {
        // Only records the update for the copy group; it stops nothing. It still takes the storage
        // lock, so it cannot interleave with opens or stops on the same storage.
        final String METHOD_NAME = "updateLocalPairInstance";
        String params = "devId=" + auth.getStorage().getDevId() + ", userId=" + auth.getUserId() + ", copyGroupName=" + copyGroupName;
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);
        long dkc = auth.getStorage().getUk();
        ChannelInfo info = getChannelInfo(dkc);
        synchronized (info) {
            localPairInstanceController.updateLocalPairInstance(auth.getStorage(), copyGroupName);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * 再起動を待ってるVDKCインスタンスを終了させる
     * 
     * @param storage
     */
    public void stopReservedVdkcInstances(StorageEntity storage) throws RipException {
        // Clears VDKC cache entries in RESERVED status, with a single attempt. The false flag
        // matches the one used by the full stop paths.
        final String METHOD_NAME = "stopReservedVdkcInstances";
        String params = "devId=" + storage.getDevId();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);
        final int maxRetryCount = 0;
        final long retryInterval = 0;
        ChannelInfo info = getChannelInfo(storage.getUk());
        synchronized (info) {
            vdkcInstanceController.clearInstanceCache(storage, maxRetryCount, retryInterval, false, InstanceReservationStatus.RESERVED);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * 再起動を待ってるVDKCインスタンスの存在の有無を取得する
     * 
     * @param storage
     */
    public boolean existsReservedVdkcInstance(StorageEntity storage) {
        // Reads the controller state without taking the storage lock.
        return vdkcInstanceController.existsReservedInstance(storage);
    }

    /**
     * 再起動を待ってる個別インスタンスを終了させる
     * 
     * @param storage
     */
    public void stopReservedIndividualInstances(StorageEntity storage) throws RipException {
        // The individual controller's own reserved-stop call is used, with a single attempt and no
        // retry interval.
        final String METHOD_NAME = "stopReservedIndividualInstances";
        String params = "devId=" + storage.getDevId();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);
        final int maxRetryCount = 0;
        final long retryInterval = 0;
        ChannelInfo info = getChannelInfo(storage.getUk());
        synchronized (info) {
            individualInstanceController.stopReservedInstance(storage, maxRetryCount, retryInterval);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * 再起動を待ってる個別インスタンスの存在の有無を取得する
     * 
     * @param storage
     */
    public boolean existsReservedIndividualInstance(StorageEntity storage) {
        // Reads the controller state without taking the storage lock.
        return individualInstanceController.existsReservedInstance(storage);
    }

    /**
     * レイドマネージャチャンネルを open する。<br>
     * チャンネル上限まで達している場合はsleepして待ち合わせる。
     * 
     * @param auth
     * @param category
     * @param timeLimit
     * @return GeneralChannel
     * @throws RipException
     */
    public GeneralChannel openGeneralChannel(Authentication auth, GeneralInstanceCategory category, long timeLimit) throws RipException {
        // Pooled general channel bound to the caller's authentication. The busy path always throws
        // ProcessInvocationException, unlike the storage-only overload.
        final String METHOD_NAME = "openGeneralChannel";
        String params = "devId=" + auth.getStorage().getDevId() + ", userId=" + auth.getUserId();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);
        long timeout = System.currentTimeMillis() + (this.channelWaitTime * 1000);
        // A non-zero timeLimit (ms) that is shorter than the configured wait replaces the
        // deadline. Example: with a 30 s wait, timeLimit 5000 gives now+5000, while timeLimit 0 or
        // 60000 keeps now+30000.
        if (0L != timeLimit && (this.channelWaitTime * 1000) > timeLimit) {
            timeout = System.currentTimeMillis() + timeLimit;
        }
        StorageEntity storage = auth.getStorage();
        if (DmnUtil.isCipherProxyModeOnHCSREST(storage)) {
            // must not be called for a cipher proxy mode storage
            Assert.fail();
        }

        ChannelInfo info = getChannelInfo(storage.getUk());
        // Only the general waiting counter is raised here, because this open does not draw on the
        // copy pair capacity.
        info.getWaitingCounter().incrementAndGet();
        try {
            do {
                synchronized (info) {
                    // Only the overall cap is checked; the copy pair cap does not limit general
                    // channels.
                    if (info.getAssignedCounter().get() < channelPerDkc) {
                        RaidManagerInstance instance = generalInstanceController.getInstance(storage, category);
                        if (instance != null) {
                            logParam = new Object[] { "InstanceID=" + instance.getInstanceId() };
                            logger.endMethod(METHOD_NAME, logParam);
                            // This constructor form carries the authentication and a false flag,
                            // while the storage-only overload uses the short form.
                            return new GeneralChannel(info, generalInstanceController, instance, auth, false);
                        }
                    }
                }
                sleep(100L);
            } while (System.currentTimeMillis() < timeout);
        } finally {
            info.getWaitingCounter().decrementAndGet();
        }
        logger.endMethod(METHOD_NAME);
        LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_CHANNEL_BUSY();
        logger.put(METHOD_NAME, trcMsg);
        LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
        throw new ProcessInvocationException(msg);

    }

    /**
     * レイドマネージャチャンネルを open する。<br>
     * チャンネル上限まで達している場合はsleepして待ち合わせる。
     * 
     * @param storage
     * @param category
     * @param timeLimit
     * @return GeneralChannel
     * @throws RipException
     */
    public GeneralChannel openGeneralChannel(StorageEntity storage, GeneralInstanceCategory category, long timeLimit) throws RipException {
        // Same polling as the authentication overload but for a storage alone. It has no cipher
        // proxy check and reports timeout differently on GUM products.
        final String METHOD_NAME = "openGeneralChannel";
        String params = "devId=" + storage.getDevId() + ", category=" + category.toString() + ", timeLimit=" + timeLimit;
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);

        // The deadline is derived exactly as in the other overload: the configured wait, shortened
        // by a non-zero smaller timeLimit.
        long timeout = System.currentTimeMillis() + (this.channelWaitTime * 1000);
        if (0L != timeLimit && (this.channelWaitTime * 1000) > timeLimit) {
            timeout = System.currentTimeMillis() + timeLimit;
        }
        ChannelInfo info = getChannelInfo(storage.getUk());

        info.getWaitingCounter().incrementAndGet();
        try {
            do {
                synchronized (info) {
                    if (info.getAssignedCounter().get() < channelPerDkc) {
                        RaidManagerInstance instance = generalInstanceController.getInstance(storage, category);
                        if (instance != null) {
                            logParam = new Object[] { "InstanceID=" + instance.getInstanceId() };
                            logger.endMethod(METHOD_NAME, logParam);
                            // The short constructor is used because no authentication is available
                            // in this overload.
                            return new GeneralChannel(info, generalInstanceController, instance);
                        }
                    }
                }
                sleep(100L);
            } while (System.currentTimeMillis() < timeout);
        } finally {
            info.getWaitingCounter().decrementAndGet();
        }
        logger.endMethod(METHOD_NAME);
        LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_CHANNEL_BUSY();
        logger.put(METHOD_NAME, trcMsg);
        // On GUM the timeout becomes a REST 503 with an instance-creation failure message;
        // everywhere else it is the generic server-busy error.
        if (CommonEnvironmentHolder.getInstance().getEnv().getProductType().isOnGUM()) {
            throw new RestException(503, RipMessage.get().COMMON_CREATE_RM_INSTANCE_FAIL_ON_GUM());
        } else {
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new ProcessInvocationException(msg);
        }
    }

    /**
     * VDKCチャンネルを openする。<br>
     * チャンネル上限まで達している場合はsleepして待ち合わせる。
     * 
     * @param vdkcSerialNumber
     *            int
     * @param auth
     *            Authentication
     * @return VdkcChannel
     * @throws RipException
     */
    public VdkcChannel openVdkcChannel(final int vdkcSerialNumber, Authentication auth) throws RipException {
        // Pooled VDKC channel for one virtual serial number. Only the overall cap is checked, and
        // there is no timeLimit override.
        final String METHOD_NAME = "openVdkcChannel";
        // The single serial is wrapped in an array because both the controller and VdkcChannel
        // take an array.
        int[] vdkcSerialNumbers = new int[] { vdkcSerialNumber };
        Object[] arrayObj = new Object[] { vdkcSerialNumbers };
        String params = "vdkcSerialNumbers=" + CommonLoggerUtil.arrayToString(arrayObj)
                + ", userId=" + auth.getUserId();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);

        // The deadline always uses the full configured wait; unlike the general opens, this one
        // accepts no time limit.
        long timeout = System.currentTimeMillis() + (this.channelWaitTime * 1000);
        StorageEntity storage = auth.getStorage();

        ChannelInfo info = getChannelInfo(storage.getUk());

        info.getWaitingCounter().incrementAndGet();
        try {
            do {
                synchronized (info) {
                    if (info.getAssignedCounter().get() < channelPerDkc) {
                        // The instance is chosen by storage and serial number array, so channels
                        // for different virtual serials can receive different instances.
                        RaidManagerInstance instance = vdkcInstanceController.getInstance(storage, vdkcSerialNumbers);
                        if (instance != null) {
                            logParam = new Object[] { "InstanceID=" + instance.getInstanceId() };
                            logger.endMethod(METHOD_NAME, logParam);
                            return new VdkcChannel(info, vdkcInstanceController, instance, auth, vdkcSerialNumbers, disableVdkcCache);
                        }
                    }
                }
                sleep(100L);
            } while (System.currentTimeMillis() < timeout);
        } finally {
            info.getWaitingCounter().decrementAndGet();
        }
        logger.endMethod(METHOD_NAME);
        LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_CHANNEL_BUSY();
        logger.put(METHOD_NAME, trcMsg);
        LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
        throw new ProcessInvocationException(msg);
    }

    /**
     * Cipherモードのレイドマネージャチャンネルを open する。
     * 
     * @param auth
     * @return GeneralChannel
     * @throws RipException
     */
    public GeneralChannel openGeneralChannelCipher(Authentication auth) throws RipException {
        // Cipher path: the instance comes from the storage's SVP over REST rather than from the
        // pool. No capacity wait or counters apply here.
        final String METHOD_NAME = "openGeneralChannelCipher";
        String params = "devId=" + auth.getStorage().getDevId() + ", userId=" + auth.getUserId();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);
        RemoteCopyRestClient restClient = createClientForCipher(auth);
        RestRemoteRestInstance remoteRestInstance = new RestRemoteRestInstance();
        RestRemoteRestInstanceQuery remoteRestInstanceQuery = new RestRemoteRestInstanceQuery();
        RestRequest postRequest = new RestRequest();
        postRequest.setQuery(remoteRestInstanceQuery);
        HorcmConf horcmConf = new HorcmConf();
        // Posts an empty instance body with an empty query. Connection failures are translated by
        // executeRestClient.
        RestClientResult<RestRemoteRestInstance> result = executeRestClient(restClient, remoteRestInstance, postRequest, auth.getStorage().getDevId());
        // Integer.parseInt throws NumberFormatException if the returned primary instance number is
        // null or not a decimal integer.
        int instanceNum = Integer.parseInt(result.getBody().getPrimaryInstanceNumber());

        horcmConf.setInstanceId(instanceNum);
        // Unlike the VDKC cipher path, the physical serial number of the storage is also set on
        // the configuration.
        horcmConf.setPhysicalSerialNumber(auth.getStorage().getSerialNumber());
        RaidManagerInstance instance = new RaidManagerInstanceCipher(context, horcmConf, auth.getStorage().getVendorType(), auth.getStorage());
        logParam = new Object[] { "InstanceID=" + instance.getInstanceId() };
        logger.endMethod(METHOD_NAME, logParam);
        // A new ChannelInfo is created, so this channel is not counted in channelTable and never
        // shares a lock with pooled channels.
        return new GeneralChannelCipher(new ChannelInfo(), instance, auth, false);
    }


    /**
     * Cipherモードの非駆動状態のローカルペアレイドマネージャインスタンスを取得する
     * 
     * @param def
     * @param auth
     * @return LocalPairChannel
     * @throws RipException
     */
    public LocalPairChannel openLocalPairChannelCipher(LocalPairInstanceDef def, Authentication auth) throws RipException {
        // Cipher path for a local pair: the SVP returns both instance numbers for the given copy
        // and device groups, and two cipher instances are built from them.
        final String METHOD_NAME = "openLocalPairChannelCipher";
        String params = "devId=" + auth.getStorage().getDevId() + ", userId=" + auth.getUserId();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);
        RemoteCopyRestClient restClient = createClientForCipher(auth);
        // Same cache rule as the pooled local pair open: no primary device group name forces
        // caching off.
        boolean isDisabledCache = disableLocalcopyCache;
        if (def.getPrimaryDeviceGroupName() == null) {
            isDisabledCache = true;
        }
        RestRemoteRestInstance remoteRestInstance = new RestRemoteRestInstance();
        RestRemoteRestInstanceQuery remoteRestInstanceQuery = new RestRemoteRestInstanceQuery();
        RestRequest postRequest = new RestRequest();
        HorcmConf primaryHorcmConf = new HorcmConf();
        HorcmConf secondaryHorcmConf = new HorcmConf();

        // The copy group and both device group names go in the request body; the query stays
        // empty.
        remoteRestInstance.setCopyGroupName(def.getCopyGroupName());
        remoteRestInstance.setPrimaryDeviceGroupName(def.getPrimaryDeviceGroupName());
        remoteRestInstance.setSecondaryDeviceGroupName(def.getSecondaryDeviceGroupName());
        postRequest.setQuery(remoteRestInstanceQuery);
        RestClientResult<RestRemoteRestInstance> result = executeRestClient(restClient, remoteRestInstance, postRequest, auth.getStorage().getDevId());

        int primaryInstanceNumber = Integer.parseInt(result.getBody().getPrimaryInstanceNumber());
        // Both numbers must parse as integers, otherwise NumberFormatException is thrown before
        // any instance is built.
        int secondaryInstanceNumber = Integer.parseInt(result.getBody().getSecondaryInstanceNumber());
        primaryHorcmConf.setInstanceId(primaryInstanceNumber);
        secondaryHorcmConf.setInstanceId(secondaryInstanceNumber);

        LocalPairInstance instance = new LocalPairInstance();
        RaidManagerInstance primaryRaidMangerInstance = new RaidManagerInstanceCipher(context, primaryHorcmConf, auth.getStorage().getVendorType(),
                auth.getStorage());
        RaidManagerInstance secondaryRaidMangerInstance = new RaidManagerInstanceCipher(context, secondaryHorcmConf, auth.getStorage().getVendorType(),
                auth.getStorage());

        instance.setPrimaryInstance(primaryRaidMangerInstance);
        instance.setSecondaryInstance(secondaryRaidMangerInstance);
        // Marks the pair as secure; the pooled local pair path does not set this here.
        instance.setSecure(true);
        instance.setInstanceDef(def);
        logParam = new Object[] {
                "PrimaryInstanceID=" + primaryRaidMangerInstance.getInstanceId() + ", SecondaryInstanceID" + secondaryRaidMangerInstance.getInstanceId() };
        logger.endMethod(METHOD_NAME, logParam);
        // The shared local pair controller is passed, but with a fresh ChannelInfo that is not
        // registered in channelTable.
        return new LocalPairChannelCipher(localPairInstanceController, instance, new ChannelInfo(), auth, isDisabledCache);
    }

    /**
     * CipherモードのVDKCチャンネルを open する。
     * 
     * @param vdkcSerialNumber
     * @param auth
     * @param virtualStorageTypeId
     * @return IChannel
     * @throws RipException
     */
    public IChannel openVdkcChannelCipher(int vdkcSerialNumber, Authentication auth, String virtualStorageTypeId) throws RipException {
        // When a virtual storage type id is present, the serial is reformatted by that model's
        // output format and parsed back to int. That value goes to the channel.
        int editVdkcSerialNumber = vdkcSerialNumber;
        if (virtualStorageTypeId != null) {
            // convert to the serial number format of the virtual storage type
            editVdkcSerialNumber = Integer.parseInt(
                    StorageModelUtil.outputSerialNumber(StorageModelUtil.findByRaidManagerStorageTypeId(virtualStorageTypeId), vdkcSerialNumber));
        }

        int[] vdkcSerialNumbers = new int[] { editVdkcSerialNumber };

        final String METHOD_NAME = "openVdkcChannelCipher";
        Object[] arrayObj = new Object[] { vdkcSerialNumbers };
        String params = "vdkcSerialNumbers=" + CommonLoggerUtil.arrayToString(arrayObj) + ", userId=" + auth.getUserId();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);
        RemoteCopyRestClient restClient = createClientForCipher(auth);
        RestRemoteRestInstance remoteRestInstance = new RestRemoteRestInstance();
        RestRemoteRestInstanceQuery remoteRestInstanceQuery = new RestRemoteRestInstanceQuery();
        RestRequest postRequest = new RestRequest();
        HorcmConf horcmConf = new HorcmConf();

        // The query carries the serial number as passed in, not the reformatted
        // editVdkcSerialNumber used for the channel.
        remoteRestInstanceQuery.setVirtualSerialNumber(String.valueOf(vdkcSerialNumber));
        postRequest.setQuery(remoteRestInstanceQuery);
        RestClientResult<RestRemoteRestInstance> result = executeRestClient(restClient, remoteRestInstance, postRequest, auth.getStorage().getDevId());
        // Only the primary instance number from the response is used.
        int instanceNum = Integer.parseInt(result.getBody().getPrimaryInstanceNumber());

        horcmConf.setInstanceId(instanceNum);

        RaidManagerInstance instance = new RaidManagerInstanceCipher(context, horcmConf, auth.getStorage().getVendorType(), auth.getStorage());
        logParam = new Object[] { "InstanceID=" + instance.getInstanceId() };
        logger.endMethod(METHOD_NAME, logParam);
        // A fresh ChannelInfo keeps this channel outside the pooled counters, and the configured
        // VDKC cache flag is passed through.
        return new VdkcChannelCipher(new ChannelInfo(), instance, auth, vdkcSerialNumbers, disableVdkcCache);
    }

    /**
     * Cipherモードのリモートペアチャンネルを open する。
     * 
     * @param def RemotePairInstanceDef
     * @param selfAuth
     * @param remoteCredit
     * @return RemotePairChannel
     * @throws RipException
     */
    public RemotePairChannel openRemotePairChannelCipher(RemotePairInstanceDef def, Authentication selfAuth, Credential remoteCredit) throws RipException {
        // Cipher path for a remote pair. It asks the self storage's SVP to prepare an instance,
        // passing the remote storage's REST endpoint and the remote credentials.
        final String METHOD_NAME = "openRemotePairChannelCipher";
        String params = "devId=" + selfAuth.getStorage().getDevId() + ", userId=" + selfAuth.getUserId();
        Object[] logParam = { params };
        logger.beginMethod(METHOD_NAME, logParam);

        // Definitions that do not need a remote instance are rejected with a REST 412 version
        // error before any request is sent.
        if (!def.isRemoteInstanceRequired()) {
            throw new RestException(412, RipMessage.get().DMN_RMI_VERSION_ERROR());
        } else {
            RemoteCopyRestClient restClient = createClientForCipher(selfAuth);
            RestRemoteRestInstance remoteRestInstance = new RestRemoteRestInstance();
            RestRemoteRestInstanceQuery remoteRestInstanceQuery = new RestRemoteRestInstanceQuery();
            RestRequest postRequest = new RestRequest();
            HorcmConf primaryHorcmConf = new HorcmConf();
            RemotePairInstance instance = new RemotePairInstance();

            // The self device group is sent as primary and the remote device group as secondary,
            // regardless of def.isPrimary(), which is sent separately.
            remoteRestInstance.setCopyGroupName(def.getCopyGroupName());
            remoteRestInstance.setPrimaryDeviceGroupName(def.getSelfDeviceGroupName());
            remoteRestInstance.setSecondaryDeviceGroupName(def.getRemoteDeviceGroupName());
            remoteRestInstance.setPrimary(def.isPrimary());
            remoteRestInstance.setSelfStorage(def.getSelfStorage().getDevId());
            remoteRestInstance.setRemoteStorage(def.getRemoteStorage().getDevId());
            remoteRestInstance.setPathGroupId(def.getRemotePathGroupId());
            remoteRestInstance.setCipherMode(def.getRemoteStorage().getCipherMode());
            remoteRestInstance.setCipherPath(def.getRemoteStorage().getCipherPath());
            // A cipher proxy remote storage is reached through its SVP IP. The port is the
            // storage's SVP port when REST is secure and 80 otherwise. Any other remote uses its
            // own REST IP and port.
            if (DmnUtil.isCipherProxyModeStorage(def.getRemoteStorage())) {
                remoteRestInstance.setRemoteRestIp(def.getRemoteStorage().getSvpIp());
                boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
                int svpPort = isSecure ? DmnUtil.getStorageSvpPort(def.getRemoteStorage()) : 80;
                remoteRestInstance.setRemoteRestPort(String.valueOf(svpPort));

            } else {
                remoteRestInstance.setRemoteRestIp(def.getRemoteStorage().getRestIp());
                remoteRestInstance.setRemoteRestPort(String.valueOf(def.getRemoteStorage().getRestPort()));
            }

            // Path group ids are sent as strings only when present; a null id leaves the field
            // unset.
            if (def.getSelfPathGroupId() != null) {
                remoteRestInstance.setSelfPathGroupId(def.getSelfPathGroupId().toString());
            }
            if (def.getRemotePathGroupId() != null) {
                remoteRestInstance.setRemotePathGroupId(def.getRemotePathGroupId().toString());
            }
            IRestClientHeaderFactory factory = RestClientHeaderFactory.getFactory();
            // The factory returns the request with the remote credentials set, so the result is
            // reassigned before the query is attached.
            postRequest = factory.setRemoteAuthentication(postRequest, remoteCredit);
            postRequest.setQuery(remoteRestInstanceQuery);
            RestClientResult<RestRemoteRestInstance> result = executeRestClient(restClient, remoteRestInstance, postRequest, selfAuth.getStorage().getDevId());
            // Only the primary instance number is read; the remote pair instance gets a self
            // instance and nothing else.
            int primaryInstanceNumber = Integer.parseInt(result.getBody().getPrimaryInstanceNumber());
            primaryHorcmConf.setInstanceId(primaryInstanceNumber);
            RaidManagerInstance primaryInstance = new RaidManagerInstanceCipher(context, primaryHorcmConf, selfAuth.getStorage().getVendorType(),
                    selfAuth.getStorage());
            instance.setSelfInstance(primaryInstance);
            instance.setInstanceDef(def);
            logParam = new Object[] { "PrimaryInstanceID=" + primaryHorcmConf.getInstanceId() };
            logger.endMethod(METHOD_NAME, logParam);
            // A new RemotePairInstanceController is built for this channel instead of passing the
            // shared one, together with a fresh ChannelInfo.
            return new RemotePairChannelCipher(new RemotePairInstanceController(context), instance, new ChannelInfo(), selfAuth, remoteCredit);
        }
    }

    // for individual
    public GeneralChannel openIndividualChannel(IndividualInstanceTypeEnum individualKey, Authentication auth) throws RipException {
        // Polls the individual controller for the given type until it returns an instance or the
        // deadline passes. Unlike the other pooled opens, it applies no assigned-count cap and
        // raises no waiting counter.
        final String METHOD_NAME = "openIndividualChannel";
        String params = "userId=" + auth.getUserId();
        logger.beginMethod(METHOD_NAME, params);

        long timeout = System.currentTimeMillis() + (this.channelWaitTime * 1000);
        StorageEntity storage = auth.getStorage();

        ChannelInfo info = getChannelInfo(storage.getUk());
        do {
            synchronized (info) {
                // Availability is decided only by the individual controller for this storage and
                // type.
                RaidManagerInstance instance = individualInstanceController.getInstance(storage, individualKey);
                if (instance != null) {

                    params = "InstanceID=" + instance.getInstanceId();
                    logger.endMethod(METHOD_NAME, params);
                    // The GeneralChannel receives the individual controller, so the channel works
                    // through that controller rather than the general one.
                    return new GeneralChannel(info, individualInstanceController, instance, auth, false);
                }
            }
            sleep(100L);

        } while (System.currentTimeMillis() < timeout);
        logger.endMethod(METHOD_NAME);
        LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_CHANNEL_BUSY();
        logger.put(METHOD_NAME, trcMsg);
        LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
        throw new ProcessInvocationException(msg);
    }

    /**
     * dkc単位のチャンネル情報取得
     * 
     * @param storageUk
     * @return 管理情報
     */
    private synchronized ChannelInfo getChannelInfo(long storageUk) {
        ChannelInfo ret = channelTable.get(storageUk);
        if (ret == null) {
            // Created on first use and kept in the table; nothing in this class ever removes an
            // entry.
            channelTable.put(storageUk, ret = new ChannelInfo());
        }
        return ret;
    }

    public void close() throws ProcessInvocationException {
        // The singleton RemotePairChannelInfoMap is closed together with this manager's own
        // controllers.
        List<? extends AutoCloseable> target = Arrays.asList(generalInstanceController, vdkcInstanceController, localPairInstanceController,
                remotePairInstanceController, individualInstanceController, RemotePairChannelInfoMap.getInstance());
        List<Throwable> ret = CloseUtil.closeAll(target);

        // Any failures reported by closeAll are attached to one server-busy exception, so the
        // caller sees all of them at once.
        if (!ret.isEmpty()) {

            throw new ProcessInvocationException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO(), null, ret);
        }
    }

    /**
     * Pause used between polling attempts. An interruption ends the pause early, and the calling
     * loop keeps checking its own deadline.
     */
    private void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Starts the general instances with force-stop under the storage lock; other instance kinds
     * are not started.
     */
    public void startInstances(StorageEntity storage) throws RipException {
        ChannelInfo info = this.getChannelInfo(storage.getUk());
        synchronized (info) {
            generalInstanceController.startInstancesWithForceStop(storage);
        }
    }

    /**
     * Stops every instance kind with 10 retries at 10 s intervals. No result is checked, so a
     * failing step does not stop later steps.
     */
    public void stopInstances(StorageEntity storage) throws RipException {
        // general
        // fixed parameter
        ChannelInfo info = this.getChannelInfo(storage.getUk());
        synchronized (info) {

            int maxRetryCount = 10;
            long retryInterval = 10 * 1000L;
            // Passes false as the second argument, while stopAllInstance and
            // changeInstanceCommunicationMode pass true.
            generalInstanceController.stopAllInstance(storage, false, maxRetryCount, retryInterval);
            // lc copy
            localPairInstanceController.stopAllLocalPairInstance(storage, false, maxRetryCount, retryInterval);
            // vdkc
            vdkcInstanceController.clearAllInstanceCache(storage, maxRetryCount, retryInterval, true);
            // individual
            individualInstanceController.stopAllInstance(storage, true, maxRetryCount, retryInterval);
        }
    }

    /**
     * Reserves general, local pair, VDKC and individual instances in that order, inside one lock
     * so no open on the storage can run in between.
     */
    public void reserveInstances(StorageEntity storage) throws RipException {
        ChannelInfo info = getChannelInfo(storage.getUk());
        synchronized (info) {
            // general
            generalInstanceController.reserveInstances(storage);
            // local
            localPairInstanceController.reserveInstances(storage);
            // vdkc
            vdkcInstanceController.reserveInstance(storage);
            // individual
            individualInstanceController.reserveInstance(storage);
        }
    }

    /**
     * Storage list comes from the database with a false flag. Unregistered instances are refreshed
     * once for the whole list, outside any storage lock.
     */
    public void refreshInstances() throws RipException {
        List<StorageEntity> storageList = GeneralInstanceUtils.getStartInstanceStorageList(context.getDb(), false);
        generalInstanceController.refreshNotRegisterInstances(storageList);
        for (StorageEntity storage : storageList) {
            ChannelInfo info = this.getChannelInfo(storage.getUk());
            // Each storage is then refreshed under its own lock, one at a time, so only one
            // storage is blocked at any moment.
            synchronized (info) {
                generalInstanceController.refreshInstances(storage);
            }
        }
    }


    /**
     * Builds a REST client aimed at the storage's SVP: the SVP port when REST is secure, port 80
     * otherwise. It uses cipher mode and the caller's user id and password.
     */
    private RemoteCopyRestClient createClientForCipher(Authentication auth) {
        boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
        String ip = auth.getStorage().getSvpIp();
        int port = isSecure ? DmnUtil.getStorageSvpPort(auth.getStorage()) : 80;

        RemoteCopyRestClient restClient = new RemoteCopyRestClient(ip, port, auth.getStorage().getDevId());

        restClient.setCipherMode(true);
        restClient.setAuthorization(auth.getUserId(), auth.getUserPassword());
        return restClient;
    }

    /**
     * Posts to the private remote REST instance resource and returns the typed result. The two
     * remote-SVP connection errors are rethrown as local SVP connection errors, and every other
     * RipException is rethrown unchanged.
     */
    private RestClientResult<RestRemoteRestInstance> executeRestClient(RemoteCopyRestClient restClient, RestRemoteRestInstance remoteRestInstance,
            RestRequest postRequest, String storageDeviceId) throws RipException {
        try {
            return restClient.postSyncObject("private-remote-rest-instances", remoteRestInstance, RestRemoteRestInstance.class, postRequest);

        } catch (RipException e) {
            // Errors are matched by message ID strings, not by object identity.
            String catchMsgID = e.getMsg().getLogMsgDef().getMessageID();
            String connectErrMsgID = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED().getLogMsgDef().getMessageID();
            String connectErrNoMsgMsgID = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED_NO_MESSAGE().getLogMsgDef().getMessageID();

            LogMsg msg = null;
            // Only the variant with a message includes the storage device id; the no-message
            // variant does not take it.
            if (catchMsgID.equals(connectErrMsgID)) {
                msg = RipMessage.get().REST_SVP_CONNECTION_FAILED(storageDeviceId);
                throw new RipException(msg, e);
            } else if (catchMsgID.equals(connectErrNoMsgMsgID)) {
                msg = RipMessage.get().REST_SVP_CONNECTION_FAILED_NO_MESSAGE();
                throw new RipException(msg, e);
            }
            throw e;
        }
    }
}
