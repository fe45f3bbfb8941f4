/*
 * Keeps a singleton queue of storages waiting for a time update. setStorageList replaces the whole
 * queue, and getStorageToUpdate hands entries out one at a time in list order. Both methods lock
 * the instance, so several workers can drain the queue and each queued entry is removed once.
 */
package com.elbelio.hscs.focus.rip.rest.storagetime.updater;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;

import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public class UpdateStorageList {
    private static UpdateStorageList instance = new UpdateStorageList();

    public static UpdateStorageList getInstance() {
        return instance;
    }
    private UpdateStorageList() {
    }

    private LinkedList<StorageEntity> updateStorageList = new LinkedList<StorageEntity>();

    public synchronized StorageEntity getStorageToUpdate() {
        try {
            // An empty list makes removeFirst throw. That case is turned into null, which callers
            // treat as the end of the queue.
            return updateStorageList.removeFirst();
        } catch(NoSuchElementException e) {
            return null;
        }
    }

    public synchronized void setStorageList(
            List<StorageEntity> storageList) {
        updateStorageList.clear();
        updateStorageList.addAll(storageList);
    }
}
