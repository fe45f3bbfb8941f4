/*
 * Reconciles one table's newly collected rows with the rows already stored in the main database,
 * then tells the merger what to write and which unique keys to remove. execute runs the steps in a
 * fixed order: it reads the work rows from intermediate data and the main rows through a getter
 * from DatabaseGetterFactory, and lets the subclass build relations. It then copies matching main
 * keys onto the work rows, collects the keys to delete, and notifies the merger. Subclasses decide
 * what "the same row" means through equalsDatabaseEntity and fill relations through
 * createRelation. The table class, table constant and shared refresh data are fixed per instance.
 */
package com.elbelio.hscs.focus.rip.search.refresh.base.adjuster;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.IMultiStageDatabaseMergerNotifier;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.DatabaseGetterFactory;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshType;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshEntityAdjuster<T extends DatabaseEntity> {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(BaseRefreshEntityAdjuster.class);

    protected RefreshCommonData refreshCommonData;
    protected RefreshTable refreshTable;
    /**
     * Class token used to read intermediate data, to choose the database getter, as the key into
     * the partial-refresh delete map, and as the table in both merger notifications.
     */
    protected Class<T> table;

    public BaseRefreshEntityAdjuster(
            RefreshCommonData refreshCommonData,
            RefreshTable refreshTable,
            Class<T> table) {
        this.refreshCommonData = refreshCommonData;
        this.refreshTable = refreshTable;
        this.table = table;
    }

    /**
     * createRelation runs before matching, so anything it sets on the work entities is visible to
     * equalsDatabaseEntity and is sent in the update notification. Exceptions propagate after the
     * finally block logs the counts.
     */
    public void execute(
            IMultiStageMainDatabaseReader mainDatabaseReader,
            IMultiStageIntermediateDataAccessor intermediateDataAccessor,
            IMultiStageDatabaseMergerNotifier mergerNotifier)
            throws RipException {
        String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME, table);

        // These counters feed only the closing log line, and they stay 0 if an exception occurs
        // before the notifications.
        int updateRecord = 0;
        int deleteRecord = 0;
        try {
            // Read intermediate data.
            List<T> workDatabaseEntityList = intermediateDataAccessor.read(table);
            // A null read is treated as no work rows. Under ALL_REFRESH every main row then
            // becomes a delete candidate, so three stored rows would yield three keys to delete.
            if (workDatabaseEntityList == null) {
                workDatabaseEntityList = new ArrayList<T>();
            }

            // Read main database.
            BaseDatabaseGetter baseDatabaseGetter = DatabaseGetterFactory.createInstance(
                    refreshCommonData.getRestAuth().getStorage(),
                    mainDatabaseReader,
                    table);
            // The getter is built with the storage from the REST authentication, which lets
            // BaseDatabaseGetter restrict the read to that storage's device id when the storage is
            // non-null.
            List<T> mainDatabaseEntityList = baseDatabaseGetter.getDatabaseEntityList(table);
            if (mainDatabaseEntityList == null) {
                mainDatabaseEntityList = new ArrayList<T>();
            }

            // Create relation.
            createRelation(workDatabaseEntityList, mainDatabaseReader);

            // Update unique key.
            updateUniqueKey(workDatabaseEntityList, mainDatabaseEntityList);

            // Get delete uk list.
            List<Long> deleteUkList = new ArrayList<Long>();
            // A full refresh derives deletions by diffing main rows against work rows, while a
            // partial refresh deletes only the entities listed in the partial-refresh data. Any
            // other refresh type throws.
            if (refreshCommonData.getRefreshType() == RefreshType.ALL_REFRESH) {
                deleteUkList = getDeleteUkList(workDatabaseEntityList, mainDatabaseEntityList);
            } else if (refreshCommonData.getRefreshType() == RefreshType.PARTIAL_REFRESH) {
                // This is an unchecked cast of the map entry for this table class. A missing entry
                // means nothing is deleted for this table.
                List<? extends DatabaseEntity> deleteDatabaseList = (List<? extends DatabaseEntity>) refreshCommonData
                        .getPartialRefreshData().getDeleteEntityListMap().get(table);
                if (deleteDatabaseList != null) {
                    for (DatabaseEntity deleteDatabaseEntity : deleteDatabaseList) {
                        deleteUkList.add(deleteDatabaseEntity.getUk());
                    }
                }
            } else {
                throw Assert.unsupported();
            }

            // Update main database.
            mergerNotifier.notifyUpdate(table, workDatabaseEntityList);
            // Counts every work entity, whether or not it carries a key copied from the main
            // database.
            updateRecord = workDatabaseEntityList.size();

            // Delete main database.
            if (refreshTable.getHasStorageDeviceId()) {
                mergerNotifier.notifyNonExistence(table, deleteUkList);
                deleteRecord = deleteUkList.size();
            }
        } finally {
            String logMessage =  "Insert/Update Record: " + updateRecord + " Delete Record: " + deleteRecord;
            logger.endMethod(METHOD_NAME, logMessage);
        }
    }

    /**
     * Each work entity is first reset to key 0, then takes the key of the first remaining main
     * entity that matches. That main entity is removed from a private copy, so it can lend its key
     * only once. For example, two equal work rows and one main row with key 7 end up as 7 and 0.
     * The cost is proportional to work rows times main rows.
     */
    private void updateUniqueKey(List<T> workDatabaseEntityList, List<T> mainDatabaseEntityList) {
        ArrayList<T> temporaryDatabaseEntityList = new ArrayList<T>();
        temporaryDatabaseEntityList.addAll(mainDatabaseEntityList);

        for (T workDatabaseEntity : workDatabaseEntityList) {
            workDatabaseEntity.setUk(0L);
            T findDatabaseEntity = null;

            for (T temporaryDatabaseEntity : temporaryDatabaseEntityList) {
                if (equalsDatabaseEntity(workDatabaseEntity, temporaryDatabaseEntity)) {
                    workDatabaseEntity.setUk(temporaryDatabaseEntity.getUk());
                    findDatabaseEntity = temporaryDatabaseEntity;
                    break;
                }
            }

            if (findDatabaseEntity != null) {
                temporaryDatabaseEntityList.remove(findDatabaseEntity);
            }
        }
    }

    /**
     * Mirrors updateUniqueKey from the main side. Each main entity is matched against the
     * still-unconsumed work entities, a matched work entity is consumed, and an unmatched main
     * entity contributes its key. For example, main rows A(1), A(3) and B(2) against one work row
     * A return [3, 2].
     */
    private List<Long> getDeleteUkList(List<T> workDatabaseEntityList, List<T> mainDatabaseEntityList) {
        List<T> temporaryDatabaseEntityList = new ArrayList<T>(workDatabaseEntityList);
        List<Long> deleteUkList = new ArrayList<Long>();

        for (T mainDatabaseEntity : mainDatabaseEntityList) {
            T findWorkDatabaseEntity = null;
            for (T temporaryDatabaseEntity : temporaryDatabaseEntityList) {
                if (equalsDatabaseEntity(temporaryDatabaseEntity, mainDatabaseEntity)) {
                    findWorkDatabaseEntity = temporaryDatabaseEntity;
                    break;
                }
            }

            if (findWorkDatabaseEntity == null) {
                deleteUkList.add(mainDatabaseEntity.getUk());
            } else {
                temporaryDatabaseEntityList.remove(findWorkDatabaseEntity);
            }
        }

        return deleteUkList;
    }

    /**
     * Defines row identity for both matching passes, which always pass the work entity first and
     * the main entity second.
     */
    protected abstract boolean equalsDatabaseEntity(T workDatabaseEntity, T mainDatabaseEntity);

    /**
     * Called once per execute, before any matching. It may read the main database, and a
     * RipException it throws aborts the whole adjustment.
     */
    protected abstract void createRelation(List<T> workDatabaseEntityList, IMultiStageMainDatabaseReader mainDatabaseReader) throws RipException;
}
