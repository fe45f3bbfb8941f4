/*
 * Walks every stored StorageEntity and queues a REFRESH_DATABASE task for each one whose DkcType
 * is Local. run opens a connection and an entity accessor for the whole scan and closes both when
 * it ends. Failures are logged rather than thrown, so the Runnable ends quietly. A registration
 * failure for one storage is logged inside performAllRefreshTask, so the scan goes on to the next
 * storage.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.enums.FetchUpdateMode;

import java.sql.Connection;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * All refresh all storage class.
 */
class StorageRefresher implements Runnable {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(StorageRefresher.class);

    private DatabaseController db;

    StorageRefresher(DatabaseController db) {
        this.db = db;
    }

    @Override
    public void run() {
        String METHOD_NAME = "run";
        // Try-with-resources closes the accessor and then the connection, on success or on
        // failure.
        try (Connection conn = db.openConnection(); EntityAccessor<StorageEntity> ea = db.openAccessor(StorageEntity.class, conn)) {
            List<StorageEntity> storageEntityList = ea.find();
            for (StorageEntity storageEntity : storageEntityList) {
                // ローカル機番のみリフレッシュ対象とする。
                if (storageEntity.getDkcType() == DkcType.Local) {
                    performAllRefreshTask(storageEntity);
                }
            }
        } catch (DbException e) {
            logger.put(METHOD_NAME, e.getMsg());
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
        } catch (Throwable t) {
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(t)));
        }
    }

    /**
     * Register the all refresh task of the storage.
     *
     * @param storage storage entity
     */
    private void performAllRefreshTask(StorageEntity storage) {
        String METHOD_NAME = "performAllRefreshTask";
        FetchUpdateTask task =
                new FetchUpdateTask(FetchUpdateMode.REFRESH_DATABASE, storage, "storages", false, null);
        // SearchException is handled here, not in run, so one storage's failure does not end the
        // loop over the rest.
        try {
            FetchUpdateTaskController.getInstance().registerTask(task);
        } catch (SearchException e) {
            logger.put(METHOD_NAME, e.getMsg());
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
        }
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The refresh task of the storage ("
                + storage.getDevId() + ") was registered.");
        logger.put(METHOD_NAME, msg);
    }
}
