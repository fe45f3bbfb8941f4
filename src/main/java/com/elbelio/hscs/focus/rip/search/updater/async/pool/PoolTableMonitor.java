/*
 * Checks the pools of one storage per call. It reads all pool rows for that storage from the
 * search database, lets PoolMonitoringChecker update the shared PoolMonitoringDataHolder state,
 * decides whether a partial refresh of the storage's pools is due, and then records the pools the
 * checker reports as processing. The decision reads holder state after the checker's update and
 * before this run's processing entries are added, so those entries are first considered on the
 * next run. A RipException is logged and skips the remaining steps for this storage only.
 */
package com.elbelio.hscs.focus.rip.search.updater.async.pool;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.db.utils.MultiStageDatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.object.SearchEntityDef;
import com.elbelio.hscs.focus.rip.search.enums.FetchUpdateMode;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTaskController;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.enums.PoolConditionEnum;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.monitoring.PoolMonitoringChecker;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.monitoring.data.PoolMonitoringData;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.monitoring.data.PoolMonitoringStorageData;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class PoolTableMonitor {
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(PoolTableMonitor.class);
    private SearchRipManagerContext searchContext;
    private StorageEntity storageEntity;
    /**
     * Captured once at the start of monitor and shared by the checker and isRegisterRefresh, so
     * every time comparison in one run uses the same instant.
     */
    private long currentTime;

    public PoolTableMonitor(SearchRipManagerContext searchContext, StorageEntity storageEntity) {
        this.searchContext = searchContext;
        this.storageEntity = storageEntity;
    }

    public void monitor() {
        final String METHOD_NAME = "monitor";

        try {
            currentTime = System.currentTimeMillis();

            LinkedHashSet<String> poolKeyColumns = SearchEntityDef.POOL_ENTITY.getKeyColumns();
            String poolOrderColumn = SearchEntityDef.POOL_ENTITY.getOrderColumn();

            // Loads every pool row of this storage, keyed by the pool entity's key columns and
            // ordered by its order column.
            Map<String, PoolEntity> poolEntityMap = MultiStageDatabaseFindUtils.findAllFromStorage(
                    searchContext.getSearchDatabaseFacade(), storageEntity.getDevId(), PoolEntity.class,
                    poolKeyColumns, poolOrderColumn, false);
            PoolMonitoringChecker poolMonitoringChecker = new PoolMonitoringChecker(storageEntity, poolEntityMap, currentTime);
            poolMonitoringChecker.updatePoolMonitoringStorageData();

            // The task targets the "pools" type with no object id model, unlike the LDEV task,
            // which names a single LDEV.
            if (isRegisterRefresh(poolMonitoringChecker)) {
                FetchUpdateTask task = new FetchUpdateTask(FetchUpdateMode.PARTIAL_UPDATE_WITH_STORAGE_ACCESS, storageEntity,
                        "pools", false, null);
                FetchUpdateTaskController.getInstance().registerTask(task);
            }

            // Each pool still processing is added as PROCESSING_CREATE, and the holder's duplicate
            // rule decides whether a repeat from an earlier run is stored again.
            List<PoolObjectIdModel> poolObjectIdModelList = poolMonitoringChecker.getProcessingData();
            for (PoolObjectIdModel poolObjectIdModel : poolObjectIdModelList) {
                PoolMonitoringDataHolder.getInstance().add(
                        storageEntity.getDevId(),
                        poolObjectIdModel,
                        PoolConditionEnum.PROCESSING_CREATE);
            }
        } catch (RipException ex) {
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION_TRACE(ExceptionUtils.getStackTrace(ex));
            logger.put(METHOD_NAME, msg);
        }
    }

    private boolean isRegisterRefresh(PoolMonitoringChecker poolMonitoringChecker) {
        // Null means the holder has no entries for this storage, so no refresh is due.
        PoolMonitoringStorageData poolMonitoringStorageData = PoolMonitoringDataHolder.getInstance().getPoolMonitoringStorageData(storageEntity.getDevId());
        if (poolMonitoringStorageData == null) {
            return false;

        } else {
            List<PoolMonitoringData> poolMonitoringDataList = poolMonitoringStorageData.getPoolMonitoringDataList();
            if (poolMonitoringDataList == null || poolMonitoringDataList.isEmpty()) {
                return false;
            }

            // Removes the checker's continuing entries from the copy that
            // getPoolMonitoringDataList returns. The stored state keeps these entries.
            for (PoolMonitoringData poolMonitoringData : poolMonitoringChecker.getContinuesMonitoringData()) {
                poolMonitoringDataList.remove(poolMonitoringData);
            }
            // If every stored entry is one the checker still continues, nothing new is waiting and
            // no refresh is registered.
            if (poolMonitoringDataList == null || poolMonitoringDataList.isEmpty()) {
                return false;
            }

            // Refreshes are throttled per storage: the method returns true only once currentTime
            // passes the stored next refresh time, and it advances that time first so that the
            // following runs wait again.
            if (currentTime > poolMonitoringStorageData.getNextRefreshTime()) {
                // 次のリフレッシュ時刻を更新
                poolMonitoringStorageData.updateNextRefreshtime();

                // 通知未受信閾値超えの登録済み情報の削除
                for (PoolMonitoringData poolMonitoringData : poolMonitoringDataList) {
                    // Entries registered longer ago than the configured maximum notification wait,
                    // as judged by TimeUtil.checkTime, are dropped from the holder. The method
                    // still returns true even if this empties the list, because the refresh
                    // decision was already made.
                    long diffTime = SearchConfigHolder.getConfig().getSearchEnv().getPoolTableMonitorNotificationMaxWaitTime();
                    if (TimeUtil.checkTime(currentTime, poolMonitoringData.getRegisteredTime(), diffTime)) {
                        // delete() removes from the holder's list, not from the copy this loop is
                        // iterating.
                        PoolMonitoringDataHolder.getInstance().delete(storageEntity.getDevId(), poolMonitoringData);
                    }
                }
                return true;

            } else {
                return false;
            }
        }
    }
}
