/*
 * Keeps, per storage device id, the pool monitoring entries that PoolTableMonitor and its checker
 * record across runs. It is a process-wide singleton whose public methods all synchronize on the
 * instance. add creates the per-storage container on first use and can suppress repeated entries.
 * delete drops the container once its list is empty. getPoolMonitoringStorageData hands out the
 * container for one storage.
 */
package com.elbelio.hscs.focus.rip.search.updater.async.pool;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.enums.PoolConditionEnum;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.monitoring.data.PoolMonitoringData;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.monitoring.data.PoolMonitoringStorageData;

import java.util.HashMap;
import java.util.List;

/**
 * PoolMonitoringDataHolder
 * PoolMonitoringDataを保持するクラス
 *
 */
public class PoolMonitoringDataHolder {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PoolMonitoringDataHolder.class);
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static PoolMonitoringDataHolder instance = new PoolMonitoringDataHolder();
    /**
     * Guarded by the instance lock through the synchronized methods.
     */
    private HashMap<String, PoolMonitoringStorageData> poolMonitoringStorageDataMap = new HashMap<>();

    private PoolMonitoringDataHolder() {
    }

    /**
     * PoolMonitoringDataHolderのインスタンスを取得する
     * @return PoolMonitoringDataHolderのインスタンス
     */
    public static PoolMonitoringDataHolder getInstance() {
        return instance;
    }

    /**
     * PoolMonitoringDataをPoolMonitoringDataListに追加する
     * @param storageDeviceId ストレージID
     * @param poolObjectIdModel プールのObjectID
     * @param poolCondition プールの状態を示す列挙型
     * @return なし
     * @access public
     */
    public synchronized void add(String storageDeviceId, PoolObjectIdModel poolObjectIdModel,
                                 PoolConditionEnum poolCondition) {
        // The entry is built first so the duplicate check can compare its pool id and condition
        // against the stored ones.
        PoolMonitoringData poolMonitoringData = new PoolMonitoringData(poolObjectIdModel, poolCondition);

        PoolMonitoringStorageData poolMonitoringStorageData = poolMonitoringStorageDataMap.get(storageDeviceId);
        // The first entry for a storage skips the duplicate check, since there is nothing to
        // compare it against.
        if (poolMonitoringStorageData == null) {
            poolMonitoringStorageData = new PoolMonitoringStorageData(storageDeviceId);
            poolMonitoringStorageDataMap.put(storageDeviceId, poolMonitoringStorageData);

        } else if (!poolCondition.isDuplication()) {
            // For a condition that does not allow duplication, finding an entry with the same pool
            // id and condition makes this call a silent no-op with no log. For example, adding
            // pool 3 with such a condition twice keeps one entry.
            if (checkDuplicateData(poolMonitoringStorageData.getPoolMonitoringDataList(), poolMonitoringData)) {
                return;
            }
        }

        final String METHOD_NAME = "add";
        LogMsg log = RipMessage.get().TRACE_MAINTENANCE_INFO(poolMonitoringData.toString());
        logger.put(METHOD_NAME, log);

        // Logs before adding, and only when the entry is actually stored.
        poolMonitoringStorageData.addPoolMonitoringDataList(poolMonitoringData);
    }

    /**
     * PoolMonitoringDataをPoolMonitoringDataListから削除する
     * @param storageDeviceId ストレージID
     * @param poolMonitoringData プールモニタリング情報
     * @return なし
     * @access public
     */
    public synchronized void delete(String storageDeviceId, PoolMonitoringData poolMonitoringData) {
        PoolMonitoringStorageData poolMonitoringStorageData = poolMonitoringStorageDataMap.get(storageDeviceId);
        // An unknown storage means there is nothing to delete, and nothing is logged.
        if (poolMonitoringStorageData == null) {
            return;
        }

        poolMonitoringStorageData.deletePoolMonitoringDataList(poolMonitoringData);
        // Removing the emptied container makes getPoolMonitoringStorageData return null for this
        // storage, which PoolTableMonitor treats as nothing waiting for a refresh.
        if (poolMonitoringStorageData.getPoolMonitoringDataList().isEmpty()) {
            poolMonitoringStorageDataMap.remove(storageDeviceId);
        }

        final String METHOD_NAME = "delete";
        LogMsg log = RipMessage.get().TRACE_MAINTENANCE_INFO(poolMonitoringData.toString());
        logger.put(METHOD_NAME, log);
    }

    /**
     * PoolMonitoringStorageDataを取得する
     * @param storageDeviceId ストレージID
     * @return PoolMonitoringStorageData
     * @access public
     */
    public synchronized PoolMonitoringStorageData getPoolMonitoringStorageData(String storageDeviceId) {
        // Returns the live container rather than a copy, and callers keep using it after this lock
        // is released.
        return poolMonitoringStorageDataMap.get(storageDeviceId);
    }

    /**
     * プールモニタリング情報の重複を確認する
     * @param poolMonitoringDataList 登録済みのプールモニタリング情報リスト
     * @param poolMonitoringData 確認対象のプールモニタリング情報
     * @return boolean 重複している場合はtrue、そうでない場合はfalse
     */
    private boolean checkDuplicateData(List<PoolMonitoringData> poolMonitoringDataList,
                                       PoolMonitoringData poolMonitoringData) {
        // Matches on pool id and condition together, so the same pool in a different condition is
        // not a duplicate. The ids are compared with equals, so boxed values outside the Integer
        // cache still match.
        Integer poolId = poolMonitoringData.getPoolObjectIdModel().getPoolId();
        for (PoolMonitoringData checkPoolMonitoringData : poolMonitoringDataList) {
            Integer checkPoolId = checkPoolMonitoringData.getPoolObjectIdModel().getPoolId();
            if (poolId.equals(checkPoolId) &&
                    poolMonitoringData.getPoolCondition().equals(checkPoolMonitoringData.getPoolCondition())) {
                return true;
            }
        }
        return false;
    }
}
