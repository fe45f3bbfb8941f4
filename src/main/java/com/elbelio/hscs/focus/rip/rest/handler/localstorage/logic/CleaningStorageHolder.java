/*
 * Keeps a process-wide registry, keyed by device id, of storages whose cleanup is in progress, and
 * runs one LocalStorageCleaner per registered storage on a shared cached thread pool. Registering
 * schedules the cleaner and records the storage. The cleaner removes the entry itself when it
 * finishes, so the same device can be registered again afterwards. close shuts the pool down,
 * after which no new cleaner can be submitted.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *storage holder for cleaning
 *
 */
public class CleaningStorageHolder {
    
    // Key - devId
    private static Map<String, StorageEntity> localStorageCleanerMap = new HashMap<String, StorageEntity>();

    /**
     * A cached pool creates threads on demand, so cleanups for different devices run in parallel
     * instead of queuing behind each other.
     */
    private static ExecutorService localStorageDeletionThreadPool = Executors
        .newCachedThreadPool(new DaemonThreadFactory());
    
    /**
     * add storage to localStorageCleanerMap for latter deletion an start the worker in thread pool
     * @param rip
     * @param storage
     */
    public static synchronized void registerCleaningStorage(RipManagerContext rip, StorageEntity storage) {
        // A second registration for a device whose cleanup is still registered is ignored, so at
        // most one cleaner per device is scheduled at a time.
        if (localStorageCleanerMap.containsKey(storage.getDevId())) {
            return;
        }

        LocalStorageCleaner localStorageCleaner = new LocalStorageCleaner(rip, storage);
        localStorageDeletionThreadPool.execute(localStorageCleaner);
        // The put comes after execute, but the cleaner's unregister call is also synchronized on
        // this class, so it waits until this method returns and cannot remove the entry before it
        // has been added.
        localStorageCleanerMap.put(storage.getDevId(), storage);
    }

    public static synchronized void unregisterCleaningStorage(StorageEntity storage) {
        localStorageCleanerMap.remove(storage.getDevId());
    }

    /**
     * Returns true from registration until the device's cleaner has finished its run and
     * unregistered itself.
     */
    public static boolean isCleaningStorage(StorageEntity storage) {
        if (localStorageCleanerMap.containsKey(storage.getDevId())) {
            return true;
        }
        return false;
    }

    /**
     * After shutdown, already submitted cleaners still finish, but a later registerCleaningStorage
     * fails in execute (RejectedExecutionException) before the storage is recorded.
     */
    public static void close() {
        if (!localStorageDeletionThreadPool.isShutdown()) {
            localStorageDeletionThreadPool.shutdown();
        }
    }
}
