/*
 * Periodic task that reads every storage from the database and passes the whole list to
 * TimeGapMapController.updateAllStorageTimes. That method drops cached gaps for storages no longer
 * listed and refreshes the fixable ones. StorageTimeController schedules this task at a fixed rate
 * and shares its own map controller with it.
 */
package com.elbelio.hscs.focus.rip.rest.storagetime;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * The class StorageTimeMonitor.
 * Scheduled task for update StorageTime from storage periodically.
 *   
 */
public class StorageTimeMonitor implements Runnable{
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(StorageTimeMonitor.class);

    private RipManagerContext rip;

    private TimeGapMapController mapController;

    public StorageTimeMonitor(RipManagerContext rip, TimeGapMapController mapController) {
        this.rip = rip;
        this.mapController = mapController;
    }

    @Override
    public void run() {
        final String METHOD_NAME = "run";
        logger.beginMethod(METHOD_NAME);
        try {
            List<StorageEntity> storageList = null;
            DatabaseController db = rip.getDbCtrl();
            try (EntityAccessor<StorageEntity> ea = db.openAccessor(StorageEntity.class)) {
                storageList = ea.find();
            }
            // The list is passed unfiltered, because cleanMap needs every current storage id to
            // decide which gaps to keep.
            mapController.updateAllStorageTimes(storageList);

        } catch (Throwable e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

}
