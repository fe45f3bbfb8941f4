/*
 * Caches started RAID Manager HORCM instances for VDKC access and hands them out per storage and
 * set of virtual serial numbers. getInstance, under the lock on instanceCache, first reuses an
 * idle, unreserved cached instance whose virtual serial numbers cover the request. Only if none
 * matches does it purge stopped idle instances, trim the cache by least recent use and then start
 * a new instance. Callers can mark a storage's instances reserved, which hides them from reuse and
 * from the purge. The clear methods stop matching instances with retries, and every stop also
 * releases the instance's reserved HORCM id.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConfigType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmInstantceIdReserver;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base.InstanceUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.InstanceReservationStatus;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * VDKCインスタンスの管理クラス.<br>
 * 
 */
public class VdkcInstanceController extends InstanceController implements AutoCloseable {
    // システム定数
    private RaidManagerContext context;

    /**
     * Upper bound used by adjustCacheSize, read once from the environment's getInstanceForVdkc in
     * the constructor.
     */
    private int maxCacheSize;

    // キャッシュ
    private List<RaidManagerInstance> instanceCache;

    /**
     * Shared by all controllers and used for trace messages in startNewInstance, clearInstance and
     * clearInstanceCache.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VdkcInstanceController.class);

    /**
     * Constructor
     */
    public VdkcInstanceController(RaidManagerContext context) throws RipException {

        super(context);
        this.context = context;
        this.instanceCache = new ArrayList<RaidManagerInstance>();

        // キャッシュ上限数を取得
        this.maxCacheSize = context.getEnv().getInstanceForVdkc();

    }

    /**
     * 指定されたVDKC番号用に起動済みの当該RAID Manager HORCMインスタンスを取得します.<br>
     * 
     * @param storage 起動済みのRAID Managerを使用するストレージ
     * @param vdkcSerialNumbers VDKC番号配列
     * @return RAID Manager HORCMインスタンス
     * @throws RipException RIPに関する問題が発生した場合
     */
    public RaidManagerInstance getInstance(StorageEntity storage, int[] vdkcSerialNumbers) throws RipException {

        Assert.check(vdkcSerialNumbers != null, "vdkcSerialNumbers should not be null.");

        RaidManagerInstance result;

        // Lookup, purge, trim and start run as one critical section, so two callers cannot both
        // miss and start duplicate instances for the same request.
        synchronized (instanceCache) {
            // 既に起動しているRAID Managerインスタンスがないか検索し、あればそれを返すようにする。
            result = findSameInstance(storage, vdkcSerialNumbers);

            if (result != null) {
                return result;
            }

            // Drops idle, unreserved instances that are no longer running, so a trim below does
            // not count them as live cache entries.
            maintenanceCache();

            // The trim runs before the new instance is started and added.
            adjustCacheSize();

            // Adds the new instance to instanceCache itself; this is safe only because the lock
            // taken above is still held.
            result = startNewInstance(storage, vdkcSerialNumbers);
        }

        return result;

    }

    /**
     * キャッシュを取得する.<br>
     * 
     * @param storageUk ストレージUK
     * @return キャッシュ
     */
    private List<RaidManagerInstance> getInstanceCache(long storageUk) {

        List<RaidManagerInstance> instances = new ArrayList<RaidManagerInstance>();

        // Builds a fresh list, so a caller may change the result without touching instanceCache.
        synchronized (instanceCache) {
            for (RaidManagerInstance instance : instanceCache) {
                if (storageUk == instance.getConfig().getStorageUk()) {
                    instances.add(instance);
                }
            }
        }

        return instances;
    }

    /**
     * キャッシュを取得する.<br>
     * 
     * @param storageUk ストレージUK
     * @param reservationStatus 予約情報
     * @return キャッシュ
     */
    private List<RaidManagerInstance> getInstanceCache(long storageUk, InstanceReservationStatus reservationStatus) {

        // ALL needs no filter on the reservation flag, so it defers to the storage-only lookup.
        if (reservationStatus == InstanceReservationStatus.ALL) {
            return getInstanceCache(storageUk);
        }

        List<RaidManagerInstance> instances = new ArrayList<RaidManagerInstance>();

        boolean isReserved;
        if (reservationStatus == InstanceReservationStatus.RESERVED) {
            isReserved = true;
        } else if (reservationStatus == InstanceReservationStatus.UNRESERVED) {
            isReserved = false;
        } else {
            // Any value other than ALL, RESERVED or UNRESERVED fails the assertion here.
            throw Assert.fail();
        }

        // Iterates instanceCache without taking the lock; its only caller, clearInstanceCache,
        // already holds it.
        for (RaidManagerInstance instance : instanceCache) {
            if ((storageUk == instance.getConfig().getStorageUk()) && (instance.isReserved() == isReserved)) {
                instances.add(instance);
            }
        }

        return instances;
    }

    /**
     * キャッシュを削除する.<br>
     * 
     * @param instances 当該ストレージのキャッシュ
     * @param isForciblyClearing 強制的にクリアするか否か
     */
    public List<RaidManagerInstance> clearCache(List<RaidManagerInstance> instances, boolean isForciblyClearing)
            throws ProcessInvocationException {

        // Defaults to UNRESERVED, so reserved instances survive a non-forced clear through this
        // overload.
        return clearCache(instances, isForciblyClearing, InstanceReservationStatus.UNRESERVED);
    }

    /**
     * キャッシュを削除する.<br>
     * 
     * @param instances 当該ストレージのキャッシュ
     * @param isForciblyClearing 強制的にクリアするか否か
     * @param reservationStatus 予約したキャッシュかどうかの情報
     */
    public List<RaidManagerInstance> clearCache(List<RaidManagerInstance> instances, boolean isForciblyClearing,
            InstanceReservationStatus reservationStatus) throws ProcessInvocationException {

        // 削除対象を待避
        List<RaidManagerInstance> removal = new ArrayList<RaidManagerInstance>();

        // 停止可能なRAIDManagerがないか検索.
        for (RaidManagerInstance instance : instances) {
            // Candidates are collected first and removed afterwards, since removing from instances
            // inside the for-each loop would break the iteration.
            if (canStopInstance(instance, isForciblyClearing, reservationStatus)) {
                removal.add(instance);
            }
        }

        // The instances are taken out of the cache before they are stopped, so a failed stop still
        // leaves them out of the cache.
        if (!(removal.isEmpty())) {
            // 削除対象があった場合
            // 対象をキャッシュから削除
            synchronized (instanceCache) {
                this.instanceCache.removeAll(removal);
            }

            // 対象をcacheから削除
            instances.removeAll(removal);

            // 対象を全停止
            clearInstance(removal);
        }

        // Returns the caller's own list, now holding only the instances that could not be stopped,
        // for example ones still in use.
        return instances;
    }

    private boolean canStopInstance(RaidManagerInstance instance, boolean isForciblyClearing,
            InstanceReservationStatus reservationStatus) {

        // A forced clear ignores both the in-use flag and the reservation status.
        if (isForciblyClearing) {
            // 強制削除
            return true;
        }

        // 通常時
        if (instance.isUsed()) {
            // インスタンスが使用中の場合は停止不可能とする
            return false;
        }

        // Example: an idle reserved instance with status UNRESERVED falls through to return false,
        // while with RESERVED or ALL it returns true.
        switch (reservationStatus) {
        case RESERVED:
            // 予約済みインスタンスの場合は削除対象と判定する
            if (instance.isReserved()) {
                return true;
            }
            break;

        case UNRESERVED:
            // アイドルインスタンスの場合も削除対象と判定する
            if (!instance.isReserved()) {
                return true;
            }
            break;

        case ALL:
            return true;

        default:
            throw Assert.fail();
        }

        return false;
    }

    /**
     * RAID Manager HORCMインスタンスを新規起動します.<br>
     * 
     * @param storage 起動済みのRAID Managerを使用するストレージ
     * @param vdkcSerialNumbers VDKC番号配列
     * @return RAID Manager HORCMインスタンス
     * @throws RipException RIPに関する問題が発生した場合
     */
    private RaidManagerInstance startNewInstance(StorageEntity storage, int[] vdkcSerialNumbers) throws RipException {

        final String METHOD_NAME = "startNewInstance";

        // 新規のRAID Managerインスタンスを起動する。
        RaidManagerInstance instance = null;
        HorcmInstantceIdReserver reserver = this.context.getIdReserver();
        // A reserved id of -1 means no HORCM id is free, which is reported to the caller as a busy
        // server.
        int reservedId = reserver.reserveId();
        if (reservedId == -1) {
            // 番号をこれ以上予約できない場合
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new ProcessInvocationException(msg);
        }

        int[] reservePorts = null;
        try {

            long storageUk = storage.getUk();
            String restIp = SvpUtil.getRestIp();

            LogMsg restIpMsg = RipMessage.get().TRACE_MAINTENANCE_INFO("The monIpAddress is " + restIp);
            logger.put(METHOD_NAME, restIpMsg);

            // The base configuration comes from InstanceControllerUtil. The fields set below make
            // it a single self-contained instance whose config file is tied to the reserved id.
            HorcmConf config = InstanceControllerUtil.getHorcmConf(context, storage, this.instanceConf);
            config.setType(HorcmConfigType.SelfSingle);
            config.setFile(context.getHorcmConfFile(reservedId));
            config.setStorageUk(storageUk);
            config.setMonIpAddress(restIp);

            boolean isSuccess = false;
            int count = 0;
            // A retryCount of -1 allows unlimited retries. With retryCount 2, there can be up to
            // three attempts: the first one and two retries.
            int retryCount = this.context.getEnv().getRetryCount();
            int retryPeriodMillisec = this.context.getEnv().getRetryPeriodMillisec();
            // Each attempt reserves fresh ports, because a failed start may leave its previous
            // pair unusable.
            do {
                try {
                    // 空きポートを取得する。
                    reservePorts = InstanceUtils.reservePort(this.context);
                    config.setMonService(reservePorts[0]);
                    config.setInitiatorPort(reservePorts[1]);

                    // 当該ARRAYのシリアル番号を設定する。
                    config.setPhysicalSerialNumber(StorageModelUtil
                            .editSerialNumberForRaidManager(storage.getModel(), storage.getSerialNumber()));
                    config.setVirtualSerialNumbers(vdkcSerialNumbers);

                    // インスタンスを起動する。
                    config.setInstanceId(reservedId);

                    // dummyLUを適正化する。
                    config.setDummyLU(true);

                    instance = new RaidManagerInstance(this.context, config, storage.getVendorType(), storage);

                    isSuccess = true;

                } catch (RaidManagerException e) {
                    // Only return value 3 is retried. Any other value, or a used-up retry count,
                    // rethrows and reaches the outer cleanup.
                    ProcessResult result = e.getProcessResult();
                    int ret = result.getReturnValue();
                    // 戻り値3の場合のみリトライする(retryCountが-1の場合は無制限)
                    if ((ret == 3) && ((retryCount == -1) || (count < retryCount))) {
                        // ポートは次回の試行で再予約するため、ここで解放する。
                        InstanceUtils.releasePort(this.context, reservePorts);
                        // Nulled after release so the outer catch does not release the same ports
                        // a second time.
                        reservePorts = null;
                        InstanceUtils.waitAndPutRetryMessage(retryPeriodMillisec, e);
                        count++;
                    } else {
                        throw e;
                    }
                }
            } while (!isSuccess);

        } catch (Throwable t) {

            // エラー発生時はリソースをリリースして例外をThrow
            reserver.releaseId(reservedId);

            // Releases whatever ports the failing attempt still holds, together with the id
            // released above, so that a failed start leaks neither.
            InstanceUtils.releasePort(this.context, reservePorts);

            throw t;
        }

        // Reached only after a successful start; the caller holds the instanceCache lock.
        this.instanceCache.add(instance);

        return instance;
    }

    /**
     * キャッシュの規定数を制御する。<br>
     * 
     * @throws ProcessInvocationException RAID Managerの停止処理に失敗した場合
     */
    private void adjustCacheSize() throws ProcessInvocationException {

        // Example: 7 cached and a maximum of 5 gives diff 2, so the two least recently used idle
        // instances are removed.
        int diff = this.instanceCache.size() - this.maxCacheSize;
        if (diff > 0) {

            // Ascending by last-used time, so the search below meets the oldest instances first.
            Collections.sort(this.instanceCache, new Comparator<RaidManagerInstance>() {
                @Override
                public int compare(RaidManagerInstance o1, RaidManagerInstance o2) {
                    return Long.compare(o1.getLastUsedTime(), o2.getLastUsedTime());
                }

            });

            List<RaidManagerInstance> removed = new ArrayList<RaidManagerInstance>();

            try {

                // Each pass removes the first idle instance it finds. When every instance is in
                // use, a pass removes nothing, and the cache stays above the maximum.
                for (int i = 0; i < diff; i++) {
                    for (int j = 0; j < this.instanceCache.size(); j++) {
                        if (!this.instanceCache.get(j).isUsed()) {
                            removed.add(this.instanceCache.remove(j));
                            break;
                        }
                    }
                }

            } finally {

                // Stops whatever was removed even if the loop threw, because those instances are
                // already out of the cache.
                clearInstance(removed);

            }
        }
    }

    /**
     * 指定されたVDKC番号用に起動済みのRAID Managerインスタンスがあれば取得します.<br>
     * 
     * @param storage ストレージ
     * @param vdkcSerialNumbers VDKC番号配列
     * @return RAID Managerインスタンス
     */
    private RaidManagerInstance findSameInstance(StorageEntity storage, int[] vdkcSerialNumbers) {

        for (RaidManagerInstance instance : this.instanceCache) {

            // Reuse needs an instance that is idle, on the same storage and not reserved, and
            // whose virtual serial numbers are a superset of the request.
            if (!instance.isUsed() && (instance.getConfig().getStorageUk() == storage.getUk())
                    && !instance.isReserved()) {

                // vdkcSerialNumberが一致するかチェック.
                if (containsArray(instance.getConfig().getVirtualSerialNumbers(), vdkcSerialNumbers)) {
                    return instance;
                }
            }
        }

        return null;
    }

    /**
     * キャッシュからゴミデータを削除します.<br>
     * 
     * @throws ProcessInvocationException RAID Managerの停止処理で異常が発生した場合
     */
    private void maintenanceCache() throws ProcessInvocationException {

        // 削除対象を待避
        List<RaidManagerInstance> removal = new ArrayList<RaidManagerInstance>();

        for (RaidManagerInstance instance : this.instanceCache) {
            // Only instances that are idle, unreserved and no longer running count as garbage;
            // busy or reserved ones stay even if stopped.
            if (!(instance.isUsed()) && !(instance.isReserved()) && !(instance.isRunning())) {
                removal.add(instance);
            }
        }

        if (!(removal.isEmpty())) {
            // 対象をキャッシュから削除
            this.instanceCache.removeAll(removal);

            // 対象を全停止
            clearInstance(removal);
        }
    }

    /**
     * array1がarray2を包含するかを判定する.<br>
     * 
     * @param array1 array1
     * @param array2 array2
     * @return 包含するか否か
     */
    public boolean containsArray(int[] array1, int[] array2) {

        // Early exit on length. With duplicates this can reject a real subset: array1 {5} and
        // array2 {5, 5} give false.
        if (array1.length < array2.length) {
            return false;
        }

        // Example: array1 {10, 20, 30} and array2 {30, 10} return true, since each element of
        // array2 is found somewhere in array1 regardless of order.
        for (int i = 0; i < array2.length; i++) {
            if (!ArrayUtils.contains(array1, array2[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * インスタンスキャッシュを取得する.<br>
     * 
     * @return インスタンスキャッシュ
     */
    public List<RaidManagerInstance> getInstanceCache() {

        List<RaidManagerInstance> resultInstanceCache;
        synchronized (instanceCache) {
            // Returns a snapshot copied under the lock, so callers can iterate it while other
            // threads change the cache.
            resultInstanceCache = new ArrayList<RaidManagerInstance>();
            resultInstanceCache.addAll(this.instanceCache);
        }
        return resultInstanceCache;
    }

    /**
     * @see com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.InstanceController#close()
     * 
     */
    @Override
    public void close() throws RipException {
        synchronized (instanceCache) {
            // Releases the id of each cached instance and stops it. A failure on one does not
            // prevent the others from being stopped.
            clearInstance(this.instanceCache);
        }
    }

    /**
     * RAID Manager HORCMインスタンスを停止します.<br>
     * 
     * @param list 停止対象のRAID Managerインスタンスのリスト
     * @throws ProcessInvocationException インスタンスの停止に失敗した場合
     */
    private void clearInstance(List<RaidManagerInstance> list) throws ProcessInvocationException {

        final String METHOD_NAME = "clearInstance";

        HorcmInstantceIdReserver reserver = this.context.getIdReserver();

        List<Throwable> failed = new ArrayList<Throwable>();
        for (RaidManagerInstance instance : list) {
            try {
                int id = instance.getConfig().getInstanceId();
                // The id is released before stop, so it is freed even when stop throws.
                reserver.releaseId(id);

                instance.stop();

            } catch (Throwable t) {
                // Failures are collected rather than rethrown, so every instance in the list gets
                // a stop attempt.
                failed.add(t);
            }
        }

        if (!(failed.isEmpty())) {

            LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED();
            logger.put(METHOD_NAME, trcMsg);

            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            // All collected failures travel with the single exception thrown to the caller.
            throw new ProcessInvocationException(msg, null, failed);
        }
    }

    /**
     * インスタンスキャッシュをクリアします。<br>
     * 
     * @param storage ストレージ
     * @param maxRetryCount 最大リトライ回数
     * @param retryInterval リトライ間隔
     * @param isClearForcibly 強制クリアの有無
     * @throws RipException 失敗した場合
     */
    public void clearAllInstanceCache(StorageEntity storage, int maxRetryCount, long retryInterval,
            boolean isClearForcibly) throws RipException {

        // ALL also stops reserved instances, unlike the four-argument clearInstanceCache that
        // follows.
        clearInstanceCache(storage, maxRetryCount, retryInterval, isClearForcibly, InstanceReservationStatus.ALL);
    }

    /**
     * インスタンスキャッシュをクリアします。予約済みのインスタンスキャッシュは無視されます。<br>
     * 
     * @param storage ストレージ
     * @param maxRetryCount 最大リトライ回数
     * @param retryInterval リトライ間隔
     * @param isClearForcibly 強制クリアの有無
     * @throws RipException 失敗した場合
     */
    public void clearInstanceCache(StorageEntity storage, int maxRetryCount, long retryInterval, boolean isClearForcibly)
            throws RipException {

        // UNRESERVED leaves reserved instances untouched.
        clearInstanceCache(storage, maxRetryCount, retryInterval, isClearForcibly,
                InstanceReservationStatus.UNRESERVED);
    }

    /**
     * 指定したインスタンスキャッシュをクリアします。.<br>
     * 
     * @param storage ストレージ
     * @param maxRetryCount 最大リトライ回数
     * @param retryInterval リトライ間隔
     * @param isClearForcibly 強制クリアの有無
     * @param reservationStatus 予約情報
     * @throws RipException 失敗した場合
     */
    public void clearInstanceCache(StorageEntity storage, int maxRetryCount, long retryInterval,
            boolean isClearForcibly, InstanceReservationStatus reservationStatus) throws RipException {

        final String METHOD_NAME = "clearInstanceCache";

        // The lock is held through the whole retry loop, sleeps included, so getInstance and other
        // cache users wait until clearing ends.
        synchronized (instanceCache) {

            // 当該ストレージ接続中の起動済みRAID Managerインスタンスを取得.
            List<RaidManagerInstance> instances = getInstanceCache(storage.getUk(), reservationStatus);

            // No instances on this storage with the requested status means there is nothing to
            // stop and no wait.
            if (instances.isEmpty()) {
                // 存在しない場合は処理なし.
                return;
            }

            // キャッシュを削除.
            int count = 1;
            // Example with maxRetryCount 3: non-forced clears run while count is 1, 2 and 3. If
            // instances are still left on the third pass, they are forcibly stopped, or
            // DMN_CANNOT_STOP_INSTANCE is thrown.
            while (true) {
                try {
                    // 削除処理.
                    instances = clearCache(instances, false, reservationStatus);

                    // Empty means every instance has been stopped, usually because the in-use ones
                    // have become idle since the last pass.
                    if (instances.isEmpty()) {
                        break;
                    }

                    // リトライチェック.
                    if (count < maxRetryCount) {
                        // リトライ実施.
                    } else {
                        // A forced clear stops instances even while they are still in use.
                        if (isClearForcibly) {
                            // 強制クリア実施.
                            clearCache(instances, true, reservationStatus);
                            break;
                        } else {
                            LogMsg msg = RipMessage.get().DMN_CANNOT_STOP_INSTANCE();
                            throw new ProcessInvocationException(msg);
                        }
                    }

                } catch (Throwable t) {
                    // In forced mode, failures are only traced and the loop goes on. The instances
                    // that failed were already removed from the list, so the next pass ends the
                    // loop.
                    if (isClearForcibly) {
                        String stackTrace = ExceptionUtils.getStackTrace(t);
                        LogMsg trcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                        logger.put(METHOD_NAME, trcMsg);
                    } else {
                        throw t;
                    }
                }

                try {
                    // Waits between passes to give in-use instances time to become idle. An
                    // interrupt aborts the clear with an unexpected-error exception.
                    Thread.sleep(retryInterval);
                    count++;
                } catch (InterruptedException e) {
                    LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                    throw new RipException(msg, e);
                }

            }
        }
    }

    /**
     * 指定したインスタンスキャッシュを予約済みインスタンスとする.<br>
     * 
     * @param storage ストレージ
     */
    public void reserveInstance(StorageEntity storage) {
        // Marks every cached instance of the storage reserved, whatever its state.
        // findSameInstance and maintenanceCache then skip these instances.
        synchronized (instanceCache) {
            List<RaidManagerInstance> instances = getInstanceCache(storage.getUk());
            for (RaidManagerInstance instance : instances) {
                instance.reserve();
            }
        }
    }

    /**
     * 予約済みのインスタンスが存在するかどうかをチェックする.<br>
     * 
     * @param storage ストレージ.
     * @return 存在するか否か.
     */
    public boolean existsReservedInstance(StorageEntity storage) {

        // 当該ストレージ接続中の起動済みRAID Managerインスタンスを取得.
        List<RaidManagerInstance> instanceList = getInstanceCache(storage.getUk());

        // Iterates a snapshot taken under the lock, so the answer can already be stale when it is
        // returned.
        for (RaidManagerInstance instance : instanceList) {
            if (instance.isReserved()) {
                return true;
            }
        }

        return false;
    }

}
