/*
 * Drains UpdateStorageList, running a StorageTimeUpdater for each storage until the queue returns
 * null. Each pass pulls from the shared queue, so several copies of this task can split the
 * storages between them. setStorageList must fill the queue first, or the task ends at once. An
 * exception from one update leaves the loop, and the storages not yet taken stay queued.
 */
package com.elbelio.hscs.focus.rip.rest.storagetime.updater;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.BatchExecutor;

public class UpdateStorageTimeTask implements BatchExecutor.ITask {
    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(UpdateStorageTimeTask.class);

    @Override
    public void execute() throws Exception {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        try {
            StorageEntity storage =
                    UpdateStorageList.getInstance().getStorageToUpdate();
            while (storage != null) {
                StorageTimeUpdater updater =
                        new StorageTimeUpdater(storage);
                // The returned offset is not needed here because the updater has already stored it
                // in StorageTimeController.
                updater.updateStorageTime();
                storage =
                        UpdateStorageList.getInstance().getStorageToUpdate();
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
