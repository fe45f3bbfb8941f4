/*
 * Runs as a periodic job in two independent phases. First it reads LDEV rows from the search
 * database whose emulation type column holds "REMOVING", resolves each one's storage through a
 * per-run map keyed by storage device id, and registers one partial-update task per LDEV with the
 * shared task controller. Then it selects storages whose refresh status is neither Started nor
 * Queued and runs a fresh PoolTableMonitor on each. A failure in the first phase is logged and the
 * second phase still runs, except that an InterruptedException ends the run.
 */
package com.elbelio.hscs.focus.rip.search.updater.async;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.def.StorageEntityFieldDef;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.db.utils.MultiStageDatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.RefreshStatusEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.enums.FetchUpdateMode;
import com.elbelio.hscs.focus.rip.search.enums.RefreshStatusesStatus;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.LdevEntityUtils;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTaskController;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.PoolTableMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class PartialUpdateBySearchDb implements Runnable {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PartialUpdateBySearchDb.class);
    /**
     * Refresh statuses that mark a storage as busy; getMonitoringStorageList leaves storages in
     * these states out of pool monitoring.
     */
    private static final List<String> RUNNING_STATE = Arrays.asList(
        RefreshStatusesStatus.Started.toString(),
        RefreshStatusesStatus.Queued.toString());
    /**
     * Supplies both the search database facade and the RIP manager context, so every query in this
     * class goes through it.
     */
    private SearchRipManagerContext searchContext;

    public PartialUpdateBySearchDb(SearchRipManagerContext searchContext) {
        this.searchContext = searchContext;
    }

    @Override
    public void run() {
        final String METHOD_NAME = "run";

        // Holds storage lookups for this run so that LDEVs sharing a device id reuse one result;
        // only non-null results save later lookups, because a stored null reads back the same as a
        // missing key.
        Map<String, StorageEntity> targetStorageMap = new HashMap<>();
        try {
            List<LdevEntity> ldevEntityList = getRemovingLdevs();
            // getRemovingLdevs returns null when its query fails, which is treated here the same
            // as finding no LDEVs.
            if (ldevEntityList != null && !ldevEntityList.isEmpty()) {
                StorageEntity storageEntity;
                for (LdevEntity ldevEntity : ldevEntityList) {
                    storageEntity = targetStorageMap.get(ldevEntity.getStorageDeviceId());
                    if (storageEntity == null) {
                        storageEntity = RestUtil.findStorageByDevId(searchContext.getRipManagerContext(), ldevEntity.getStorageDeviceId());
                        targetStorageMap.put(ldevEntity.getStorageDeviceId(), storageEntity);
                    }

                    // An LDEV whose storage cannot be found is logged and skipped, and the
                    // remaining LDEVs are still processed.
                    if (storageEntity == null) {
                        LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("StorageEntity = null, storgeDeviceId = " + ldevEntity.getStorageDeviceId());
                        logger.put(METHOD_NAME, traceMsg);
                        continue;
                    }

                    // A SearchException from registration aborts the rest of this loop and lands
                    // in the catch below.
                    registerRefreshLdevTask(storageEntity, ldevEntity);
                }
            }
        } catch (Throwable t) {
            // Catching Throwable keeps every exception inside run; an exception escaping a
            // scheduleAtFixedRate task would suppress all of its later executions.
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(t)));
            // An interrupt stops the whole run and skips the pool monitoring phase; any other
            // failure falls through to it.
            if (t instanceof InterruptedException) {
                //スレッド自体が停止指示を受けている場合は処理を終了させる。
                return;
            }
        }

        try {
            // getMonitoringStorageList passes DbException up instead of swallowing it, so a
            // database failure here skips monitoring for every storage in this run.
            List<StorageEntity> storageEntityList = getMonitoringStorageList();
            for (StorageEntity storageEntity : storageEntityList) {
                // A new monitor is created per storage on each run, and state that must survive
                // between runs lives in the PoolMonitoringDataHolder singleton. monitor catches
                // only RipException, so any other exception stops the loop for the remaining
                // storages.
                final PoolTableMonitor poolTableMonitor = new PoolTableMonitor(searchContext, storageEntity);
                poolTableMonitor.monitor();
            }
        } catch (Throwable t) {
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(t)));
            if (t instanceof InterruptedException) {
                //スレッド自体が停止指示を受けている場合は処理を終了させる。
                return;
            }
        }
    }

    // 同期タスクを発行するため状態がREMOVINGのLDEV一覧を取得
    private List<LdevEntity> getRemovingLdevs() {
        final String METHOD_NAME = "getRemovingLdevs";
        List<LdevEntity> ldevEntityList = null;

        final SearchMultiStageDatabaseFacade databaseFacade = searchContext.getSearchDatabaseFacade();
        try {
            // Matches LDEV rows whose EmulationType column equals the literal "REMOVING". On
            // DbException the error is logged and null is returned.
            ldevEntityList = MultiStageDatabaseFindUtils.findColumn(databaseFacade, LdevEntity.class, LdevEntityFieldDef.EmulationType.getColumnFieldName(), "REMOVING");
        } catch (DbException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().COMMON_DB_UNEXPECTED_ERROR(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
        }

        return ldevEntityList;
    }
    // 同期処理を行うタスクを登録
    private void registerRefreshLdevTask(StorageEntity storageEntity, LdevEntity ldevEntity) throws SearchException {
        // Builds a partial update with storage access for the "ldevs" type, narrowed to this
        // single LDEV through its object id model.
        final FetchUpdateTask task = new FetchUpdateTask(FetchUpdateMode.PARTIAL_UPDATE_WITH_STORAGE_ACCESS,
                storageEntity, "ldevs", false, LdevEntityUtils.createLdevObjectIdModel(ldevEntity.getLdevId()));
        FetchUpdateTaskController.getInstance().registerTask(task);
    }

    // リフレッシュ状態を参照して
    // 実行中でない Storage を取得
    private List<StorageEntity> getMonitoringStorageList() throws DbException {
        List<StorageEntity> resultList = new ArrayList<>();
        List<String> storageDeviceIdList = new ArrayList<>();

        // Reads the search database, where each refresh status row whose Status is not in
        // RUNNING_STATE contributes its storage device id.
        try (EntitiesAccessor ea = searchContext.getSearchDatabaseFacade().openEntitiesAccessor()) {
            List<DatabaseEntities> databaseEntitiesList = ea
                    .from(RefreshStatusEntity.class)
                    .where(RefreshStatusEntityFieldDef.Status).notIn(RUNNING_STATE)
                    .select();
            for (DatabaseEntities databaseEntities : databaseEntitiesList) {
                RefreshStatusEntity refreshStatusEntity = analyzeRefreshStatusEntity(databaseEntities);
                if (refreshStatusEntity != null) {
                    storageDeviceIdList.add(refreshStatusEntity.getStorageDeviceId());
                }
            }
        }

        // With no idle storages, the second query against the RIP manager database is skipped and
        // an empty list is returned.
        if (storageDeviceIdList.isEmpty()) {
            return resultList;
        }

        // RIPマネージャーのEntitiesAccessorを取得
        try (EntitiesAccessor ea = searchContext.getRipManagerContext().getDbCtrl().openEntitiesAccessor()) {
            // Resolves the collected device ids to StorageEntity rows by DevId; an id with no
            // matching storage simply yields no result.
            List<DatabaseEntities> databaseEntitiesList = ea
                    .from(StorageEntity.class)
                    .where(StorageEntityFieldDef.DevId).in(storageDeviceIdList)
                    .select();
            for (DatabaseEntities databaseEntities : databaseEntitiesList) {
                StorageEntity storageEntity = analyzeStorageEntity(databaseEntities);
                if (storageEntity != null) {
                    resultList.add(storageEntity);
                }
            }
        }

        return resultList;
    }

    /**
     * Each DatabaseEntities holds the entities of one selected row. This returns the first
     * RefreshStatusEntity among them, or null so that the caller skips the row.
     */
    private RefreshStatusEntity analyzeRefreshStatusEntity(DatabaseEntities databaseEntities) {
        for (final DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
            if (databaseEntity instanceof RefreshStatusEntity) {
                return (RefreshStatusEntity) databaseEntity;
            }
        }
        return null;
    }

    /**
     * Follows the same pattern as analyzeRefreshStatusEntity, returning the first StorageEntity or
     * null.
     */
    private StorageEntity analyzeStorageEntity(DatabaseEntities databaseEntities) {
        for (final DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
            if (databaseEntity instanceof StorageEntity) {
                return (StorageEntity) databaseEntity;
            }
        }

        return null;
    }
}
