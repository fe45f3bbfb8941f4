/*
 * Caches one CnmRecordInfo per storage device ID. The StorageEntity is loaded from the database on
 * the first request and reused afterwards, so the per-publisher message ID history held in
 * CnmRecordInfo carries over from one message to the next. readStorageEntity fills the cache.
 * removeStorageEntity drops an entry, so the next read reloads it and its ID history starts again
 * empty. isExistStorageEntity looks only at the cache, never at the database.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.record;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class has the function for the management of CNMessage.
 * 
 */
public class CnmRecordKeeper {

    private static final ICnLogger logger = CnLoggerFactory.getLogger(CnmRecordKeeper.class);

    /** Cache of CNMessage information */
    private Map<String, CnmRecordInfo> storageEntityCache;

    /** Context */
    private RipManagerContext context;

    /**
     * The constructor
     *
     * @param context Context
     */
    public CnmRecordKeeper(RipManagerContext context) {
        // ConcurrentHashMap rejects null keys, so a null storageDeviceId passed to any method here
        // throws NullPointerException.
        this.storageEntityCache = new ConcurrentHashMap<String, CnmRecordInfo>();
        this.context = context;
    }

    /**
     * Get CnmRecordInfo
     *
     * @param storageDeviceId StorageDeviceId
     * @return CnmRecordInfo
     * @throws RipException data acquisition failed
     */
    public CnmRecordInfo readStorageEntity(String storageDeviceId) throws RipException {
        final String METHOD_NAME = "readStorageEntity";
        CnmRecordInfo receiveInfo = storageEntityCache.get(storageDeviceId);
        if (receiveInfo == null) {
            StorageEntity storageEntity = null;

            // try-with-resources closes the accessor even when findFirst throws; that RipException
            // then reaches the caller and nothing is cached.
            try (EntityAccessor<StorageEntity> accesser = context.getDbCtrl()
                        .openAccessor(StorageEntity.class)) {
                // Only the first row matching dev_id is used.
                storageEntity = accesser.findFirst("where dev_id=?" , storageDeviceId);
            }

            // An unregistered device yields null and is not cached, so every later call for it
            // queries the database again.
            if (storageEntity == null) {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("The storage system (" + storageDeviceId + ") is not registered.");
                logger.put(METHOD_NAME, msg);
                return null;
            } else {
                receiveInfo = new CnmRecordInfo(storageEntity);
                storageEntityCache.put(storageDeviceId, receiveInfo);
            }
        }
        return receiveInfo;
    }

    /**
     * Remove StorageEntity
     *
     * @param storageDeviceId StorageDeviceId
     */
    public void removeStorageEntity(String storageDeviceId) {
        storageEntityCache.remove(storageDeviceId);
    }

    /**
     * Check whether it exists or not.
     *
     * @param storageDeviceId StorageDeviceId
     * @return true if it exists; false otherwise
     */
    public boolean isExistStorageEntity(String storageDeviceId) {
        return storageEntityCache.containsKey(storageDeviceId);
    }
}
