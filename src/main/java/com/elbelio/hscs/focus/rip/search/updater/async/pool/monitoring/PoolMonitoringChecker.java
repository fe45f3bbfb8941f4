/*
 * Tracks pending pool changes for one storage system by comparing the monitoring entries in the
 * shared PoolMonitoringDataHolder singleton against a freshly read map of pool entities. The
 * constructor fixes the storage, the pool map and the current time.
 * updatePoolMonitoringStorageData then sends each entry to a check chosen by its condition, and
 * each check either deletes the entry from the holder or leaves it in place. Delete-notification
 * entries that are kept because of the time check are also gathered into a list, so
 * getContinuesMonitoringData only has content after the update call. getProcessingData works on
 * its own and lists every pool in the map whose first LDEV ID equals the sentinel value.
 */
package com.elbelio.hscs.focus.rip.search.updater.async.pool.monitoring;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.utils.PoolEntityCreatorUtils;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.PoolMonitoringDataHolder;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.monitoring.data.PoolMonitoringData;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.monitoring.data.PoolMonitoringStorageData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pool Monitoring Checker.
 */
public class PoolMonitoringChecker {
    
    /**
     * Boxed so that equals can be called on it against getFirstLdevId; Integer.equals returns
     * false for a null argument, so a pool with no first LDEV ID never counts as processing.
     */
    private static final Integer INVALID_LDEV_ID = 65535;
    
    private StorageEntity storageEntity;
    /**
     * Keys are pool IDs in String.valueOf form, because every lookup here converts getPoolId that
     * way before calling get.
     */
    private Map<String, PoolEntity> poolEntityMap;
    private long currentTime;
    /**
     * Filled only by checkNotificationDeletePool and never cleared in this class, so a second
     * update call on the same instance would add the same entries again.
     */
    private List<PoolMonitoringData> continuesMonitoringData = new ArrayList<>();

    /**
     * Constructor.
     *
     * @param storageEntity    storageEntity
     * @param poolEntityMap    poolEntity Map
     * @param currentTime      current time
     */
    public PoolMonitoringChecker(StorageEntity storageEntity, Map<String, PoolEntity> poolEntityMap, long currentTime) {
        this.storageEntity = storageEntity;
        this.poolEntityMap = poolEntityMap;
        this.currentTime = currentTime;
    }
    
    /**
     * Update pool monitoring storage data.
     */
    public void updatePoolMonitoringStorageData() {
        // The holder keys its data by the storage device ID; a null result or an empty list means
        // there is nothing to check.
        PoolMonitoringStorageData poolMonitoringStorageData = PoolMonitoringDataHolder.getInstance()
                .getPoolMonitoringStorageData(storageEntity.getDevId());
        if (poolMonitoringStorageData == null || poolMonitoringStorageData.getPoolMonitoringDataList().isEmpty()) {
            return;
        }
        // getPoolMonitoringDataList returns a fresh copy, so deleting entries from the holder
        // inside this loop does not disturb the iteration.
        for (PoolMonitoringData poolMonitoringData : poolMonitoringStorageData.getPoolMonitoringDataList()) {
            switch (poolMonitoringData.getPoolCondition()) {
            case NOTIFICATION_CREATE:
                checkNotificationCreatePool(poolMonitoringData);
                break;
            case NOTIFICATION_DELETE:
                checkNotificationDeletePool(poolMonitoringData);
                break;
            case PROCESSING_CREATE:
                checkProcessingCreatePool(poolMonitoringData);
                break;
            default:
                // Only reachable if a constant is added to PoolConditionEnum without a matching
                // case here.
                throw Assert.fail();
            }
        }
        return;
    }
    
    /**
     * Check notification create pool.
     * @param poolMonitoringData    poolMonitoringData
     */
    private void checkNotificationCreatePool(PoolMonitoringData poolMonitoringData) {
        String poolId = String.valueOf(poolMonitoringData.getPoolObjectIdModel().getPoolId());
        PoolEntity poolEntity = poolEntityMap.get(poolId);
        // The pool has not appeared yet, so the create entry stays and is checked again on the
        // next pass.
        if (poolEntity == null) {
            return;
        }
        PoolMonitoringDataHolder.getInstance().delete(storageEntity.getDevId(), poolMonitoringData);
    }
    
    /**
     * Check notification delete pool.
     * @param poolMonitoringData    poolMonitoringData
     */
    private void checkNotificationDeletePool(PoolMonitoringData poolMonitoringData) {
        String poolId = String.valueOf(poolMonitoringData.getPoolObjectIdModel().getPoolId());
        PoolEntity poolEntity = poolEntityMap.get(poolId);
        // The pool is still present, so the deletion has not shown up yet and the entry is kept.
        if (poolEntity != null) {
            return;
        }
        long monitorContinueTime = SearchConfigHolder.getConfig().getSearchEnv().
                getPoolTableMonitorProcessingContinueTime();
        // When the check fails, the entry stays in the holder and is also handed back to the
        // caller through the continues list.
        if (!TimeUtil.checkTime(currentTime, poolMonitoringData.getRegisteredTime(), monitorContinueTime)) {
            continuesMonitoringData.add(poolMonitoringData);
            return;
        }
        PoolMonitoringDataHolder.getInstance().delete(storageEntity.getDevId(), poolMonitoringData);
    }
    
    /**
     * Check Processing create pool.
     * @param poolMonitoringData    poolMonitoringData
     */
    private void checkProcessingCreatePool(PoolMonitoringData poolMonitoringData) {
        String poolId = String.valueOf(poolMonitoringData.getPoolObjectIdModel().getPoolId());
        PoolEntity poolEntity = poolEntityMap.get(poolId);
        // The entry is kept only while the pool exists and still carries the sentinel ID; it is
        // deleted once the pool has vanished or has a real first LDEV ID.
        if (poolEntity != null && INVALID_LDEV_ID.equals(poolEntity.getFirstLdevId())) {
            return;
        }
        PoolMonitoringDataHolder.getInstance().delete(storageEntity.getDevId(), poolMonitoringData);
    }
    
    /**
     * Get object id models of pools that are still processing.
     * @return pool object id model list
     */
    public List<PoolObjectIdModel> getProcessingData() {
        List<PoolObjectIdModel> poolIdList = new ArrayList<>();
        // Scans every pool in the map, not only the pools that have monitoring entries.
        for (PoolEntity poolEntity : poolEntityMap.values()) {
            if (INVALID_LDEV_ID.equals(poolEntity.getFirstLdevId())) {
                PoolObjectIdModel poolObjectIdModel = PoolEntityCreatorUtils.createPoolObjectIdModel(
                		poolEntity.getPoolId());
                poolIdList.add(poolObjectIdModel);
            }
        }
        return poolIdList;
    }
    
    public List<PoolMonitoringData> getContinuesMonitoringData() {
        return this.continuesMonitoringData;
    }
    
}
