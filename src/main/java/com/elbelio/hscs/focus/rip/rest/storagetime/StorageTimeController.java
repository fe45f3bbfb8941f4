/*
 * Owns the process-wide cache of per-storage time gaps and, when an interval is configured, a
 * scheduler that refreshes it. createInstance builds the single instance only for the HCS REST
 * product with storage time fixing enabled; otherwise getInstance keeps returning null. initMap
 * loads all storages from the database and hands the fixable ones to TimeGapMapController for a
 * batch refresh, and StorageTimeMonitor repeats a similar refresh on the schedule. The get, set
 * and remove calls go straight to the shared map, which StorageTimeUtils reads when converting
 * times.
 */
package com.elbelio.hscs.focus.rip.rest.storagetime;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;
import com.elbelio.hscs.focus.rip.rest.storagetime.updater.StorageTimeUpdater;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The class StorageTimeController.
 *  
 */
public class StorageTimeController {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(StorageTimeController.class);

    /**
     * This stays null until createInstance passes its product and config checks, and getInstance
     * returns it as is.
     */
    private static StorageTimeController instance = null;

    private TimeGapMapController mapController;

    /**
     * This is null when the monitor interval is zero, which is why stopFixing checks it before
     * calling shutdown.
     */
    private ScheduledExecutorService updateTimeGapScheduler;

    private StorageTimeController(RestEnv restEnv, RipManagerContext rip) {
        mapController = new TimeGapMapController(restEnv);
        // The interval is counted in hours, and zero disables the periodic refresh. With an
        // interval of 6, the first run comes 6 hours after construction and then repeats every 6
        // hours.
        if (restEnv.getStorageTimeMonitorInterval() != 0) {
            updateTimeGapScheduler = Executors.newSingleThreadScheduledExecutor(
                    new DaemonThreadFactory());
            StorageTimeMonitor storageTimeMonitor = new StorageTimeMonitor(rip, mapController);
            updateTimeGapScheduler.scheduleAtFixedRate(storageTimeMonitor,
                    restEnv.getStorageTimeMonitorInterval(),
                    restEnv.getStorageTimeMonitorInterval(), TimeUnit.HOURS);
        } else {
            updateTimeGapScheduler = null;
        }
    }

    /**
     * Synchronized so that concurrent callers create at most one instance; once it exists, later
     * calls with other arguments change nothing.
     */
    public synchronized static void createInstance(RestEnv restEnv, RipManagerContext rip) {
        // The enable flag is read from RestConfigHolder, not from the restEnv argument.
        if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() == ProductType.HCS_REST
                && RestConfigHolder.getConfig().getRestEnv().getIsFixStorageTimeEnabled()) {
            if (instance == null) {
                instance = new StorageTimeController(restEnv, rip);
            }
        } else {
            return;
        }

    }

    public static StorageTimeController getInstance() {
        return instance;
    }

    /**
     * Init mapController which be used to save storageTime for every storage.
     *
     * @param rip the RipManagerContext
     * @throws DbException exception from database
     */
    public void initMap(RipManagerContext rip) throws DbException {
        final String METHOD_NAME = "initMap";
        logger.beginMethod(METHOD_NAME);
        try {
            List<StorageEntity> storagelist = null;
            DatabaseController db = rip.getDbCtrl();
            // The try-with-resources block closes the accessor before the refresh starts, so it is
            // not held open while the updater tasks run.
            try (EntityAccessor<StorageEntity> ea = db.openAccessor(StorageEntity.class)) {
                storagelist = ea.find();
            }
            List<StorageEntity> updateList = new ArrayList<>();
            // This is the same filter that updateAllStorageTimes uses, but here the map is not
            // first cleaned of storages missing from the list.
            for (StorageEntity storage : storagelist){
                if(!StorageTimeUtils.checkIsFixable(storage)){
                    continue;
                }
                updateList.add(storage);
            }
            mapController.updateTimeMap(updateList);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Refreshes one storage synchronously on the caller's thread, outside the batch executor, and
     * skips storages that are not fixable.
     */
    public void updateStorageTime(StorageEntity storage) throws RipException {
        if (!StorageTimeUtils.checkIsFixable(storage)) {
                return;
        }
        StorageTimeUpdater updater = new StorageTimeUpdater(storage);
        updater.updateStorageTime();
    }

    public Date getTime(String storageDeviceId) {
        return mapController.getTime(storageDeviceId);
    }

    public void setTime(String storageDeviceId, Date date) {
        mapController.setTime(storageDeviceId, date);
    }

    public void removeTime(String storageDeviceId) {
        mapController.removeTime(storageDeviceId);
    }

    /**
     * Stops the periodic time gap update.
     */
    public void stopFixing(){
        // shutdown lets a refresh that is already running finish and starts no later ones.
        if(updateTimeGapScheduler != null){
            updateTimeGapScheduler.shutdown();
        }
    }
}
