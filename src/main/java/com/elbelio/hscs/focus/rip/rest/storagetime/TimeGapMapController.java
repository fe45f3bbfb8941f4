/*
 * Keeps a concurrent map from storage device id to a gap Date, whose millisecond value
 * StorageTimeUtils adds to or subtracts from storage times. updateAllStorageTimes first drops
 * entries whose id matches no listed storage, then keeps only fixable storages and calls
 * updateTimeMap. updateTimeMap publishes that list through the UpdateStorageList singleton and
 * runs a batch of UpdateStorageTimeTask workers. Failures in the batch are logged, not thrown.
 */
package com.elbelio.hscs.focus.rip.rest.storagetime;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.BatchExecutor;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.rest.storagetime.updater.StorageTimeUpdater;
import com.elbelio.hscs.focus.rip.rest.storagetime.updater.UpdateStorageList;
import com.elbelio.hscs.focus.rip.rest.storagetime.updater.UpdateStorageTimeTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * The class TimeGapMapController.
 *  
 */
public class TimeGapMapController {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(TimeGapMapController.class);

    /**
     * Null keys and values are never stored: setTime skips them, and ConcurrentHashMap would
     * reject them anyway.
     */
    private ConcurrentHashMap<String, Date> storageTimeGapMap = new ConcurrentHashMap<String, Date>();

    /**
     * This value is both the number of tasks added and the parallelism passed to
     * BatchExecutor.invoke; zero means no tasks are added.
     */
    private int maxUpdateTimeMapThreads;

    TimeGapMapController(RestEnv restEnv) {
        maxUpdateTimeMapThreads = restEnv.getMaxNumOfStorageTimeUpdaterThreads();
    }

    Date getTime(String storageDeviceId) {
        // The null check avoids the exception ConcurrentHashMap throws for a null key. If
        // removeTime runs between containsKey and get, get simply returns null.
        if (storageDeviceId != null && storageTimeGapMap.containsKey(storageDeviceId)) {
            return storageTimeGapMap.get(storageDeviceId);
        }
        return null;
    }

    void setTime(String storageDeviceId, Date date) {
        if (storageDeviceId != null && date != null) {
            storageTimeGapMap.put(storageDeviceId, date);
        }
    }

    void removeTime(String storageDeviceId) {
        if (storageDeviceId != null) {
            storageTimeGapMap.remove(storageDeviceId);
        }
    }

    void updateStorageTime(StorageEntity storage) throws RipException {
        if (!StorageTimeUtils.checkIsFixable(storage)) {
                return;
        }
        StorageTimeUpdater updater = new StorageTimeUpdater(storage);
        updater.updateStorageTime();
    }


    void updateAllStorageTimes(List<StorageEntity> storagelist){
        // A null or empty list returns early, so the map is not cleared when the database yields
        // no storages.
        if (storagelist == null || storagelist.isEmpty()) {
           return;
        }
        // Cleaning uses the unfiltered list, so a storage that still exists but is no longer
        // fixable keeps its old gap.
        cleanMap(storagelist);
        List<StorageEntity> updateList = new ArrayList<>();
        for (StorageEntity storage : storagelist){
            if(!StorageTimeUtils.checkIsFixable(storage)){
                continue;
            }
            updateList.add(storage);
        }
        updateTimeMap(updateList);
    }

    /**
     * Synchronized so that the startup refresh and the scheduled refresh do not overlap while
     * setting the shared list and running their batches.
     */
    synchronized void updateTimeMap(List<StorageEntity> updateList){
        // Set the storageList which going to update time
        UpdateStorageList.getInstance().setStorageList(updateList);

        // Add one task per allowed updater thread
        BatchExecutor exec = new BatchExecutor();
        // With a value of 4, four identical tasks are added. None receives a storage argument; the
        // list reaches them only through UpdateStorageList.
        for (int threadCount = 0; threadCount < maxUpdateTimeMapThreads; threadCount++) {
            exec.addTask(new UpdateStorageTimeTask());
        }

        executeUpdate(exec);
    }

    private void executeUpdate(BatchExecutor exec) {
        final String METHOD_NAME = "executeUpdate";
        // The unexpected-error message is passed to invoke; if invoke fails, a trace carrying the
        // stack trace is logged instead.
        LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
        try {
            exec.invoke(maxUpdateTimeMapThreads, msg);
        } catch (Throwable t) {
            String stackTrace = ExceptionUtils.getStackTrace(t);
            msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        }
    }

    private void cleanMap(List<StorageEntity> storagelist){
        // Removing entries while iterating the keySet of a ConcurrentHashMap does not throw
        // ConcurrentModificationException. Ids are compared ignoring case, so an entry keyed ABC
        // survives when the list holds abc.
        for (String key : storageTimeGapMap.keySet()){
            boolean isExist = false;
            for(StorageEntity storage : storagelist){
                if(key.equalsIgnoreCase(storage.getDevId())){
                    isExist = true;
                    break;
                }
            }
            if(!isExist){
                removeTime(key);
            }
        }
    }


    @Override
    public String toString() {
        return StringUtil.toString(this);
    }

}
