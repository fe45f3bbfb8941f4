/*
 * Keeps one shared controller that tracks periodic jobs per storage device in a two-level map,
 * keyed first by device id and then by monitor key, where each entry pairs a
 * ScheduledExecutorService with the IStoragePeriodicProcess it drives. startAllStorageProcess
 * loads the Local storages and hands each one to startStorageProcess, which asks LockController to
 * register a regular process for any device not yet in the map. Entries enter the map only through
 * registerStorageProcess. updateAllStorageProcess swaps a fresh storage entity into a device's
 * processes, and stopStorageProcess interrupts them, shuts them down and drops them.
 */
package com.elbelio.hscs.focus.rip.rest.periodic.process;

import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.periodic.process.storage.IStoragePeriodicProcess;
import com.elbelio.hscs.focus.rip.rest.periodic.process.storage.StorageProcessHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * ストレージ単位の定期処理を管理する
 * 本クラスはシングルトンとする
 */
public class PeriodicProcessController {
    
    /** シングルトンインスタンス */
    private static PeriodicProcessController instance;
    
    /** ストレージ単位の定期処理 */
    private Map<String, Map<String, StorageProcessHolder>> storageProcessHolderMap = new HashMap<>();
    
    /** LockStatusMonitor用キー */
    public static final String LOCK_STATUS_MONITOR_KEY = "LockStatusMonitor";
    
    /** 全モニターのキーのリスト */
    public static final List<String> KEY_LIST = Arrays.asList(LOCK_STATUS_MONITOR_KEY);
    
    /**
     * インスタンスを生成する
     * @return インスタンス
     */
    public synchronized static PeriodicProcessController createPeriodicProcessController() {
        // Synchronized so that two threads making the first call cannot create two controllers;
        // every later call returns the existing instance.
        if (instance == null) {
            instance = new PeriodicProcessController();
        }
        return instance;
    }
    
    /**
     * インスタンスを取得する
     * @return インスタンス
     */
    public static PeriodicProcessController getInstance() {
        // Not synchronized, and returns null until createPeriodicProcessController has run once,
        // so creation must come first.
        return instance;
    }
    
    /**
     * ストレージ単位の定期処理をすべて開始する
     * @param rip マネージクラス
     * @throws DbException DB例外
     */
    public void startAllStorageProcess(RipManagerContext rip) throws DbException {
        // dkc_typeがLocalのみ取得
        List<StorageEntity> storageList = null;
        // The accessor is closed when the query ends, even if find throws; a DbException then
        // leaves the method before any storage is started.
        try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
            // Compares dkc_type with the name of the Local enum constant, so only Local storages
            // come back; an empty result starts nothing.
            storageList = ea.find("where dkc_type = ?", DkcType.Local.name());
        }
        
        // Each storage still passes through startStorageProcess, which repeats the Local check and
        // skips devices already registered.
        for (StorageEntity storage : storageList) {
            startStorageProcess(rip, storage);
        }
    }
    
    /**
     * ストレージ単位の定期処理を開始する
     * @param rip マネージクラス
     * @param storage ストレージエンティティ
     * @throws DbException DB例外
     */
    public void startStorageProcess(RipManagerContext rip, StorageEntity storage) throws DbException {
        // dkc_typeがLocalでない場合、処理しない
        if (storage.getDkcType() != DkcType.Local) {
            return;
        }
        
        if (storageProcessHolderMap.containsKey(storage.getDevId())) {
            // A device id already in the map has registered processes, so a repeated call does not
            // ask LockController to register another monitor for it.
            return;
        }
        
        // LockStatusMonitorを起動
        LockController.getInstance().registerRegularProcess(rip, storage);
    }
    
    /**
     * IStoragePeriodicProcessをマップに登録する
     * @param key キー
     * @param scheduledExecutorService ScheduledExecutorService
     * @param storagePeriodicProcess IStoragePeriodicProcess
     */
    public void registerStorageProcess(String key, ScheduledExecutorService scheduledExecutorService,
            IStoragePeriodicProcess storagePeriodicProcess) {
        // KEY_LIST holds only LOCK_STATUS_MONITOR_KEY, so any other key reaches Assert.fail.
        if (!KEY_LIST.contains(key)) {
            Assert.fail();
        }
        
        // The device id comes from the process's own storage entity, so the process must hold its
        // storage before it is registered.
        String devId = storagePeriodicProcess.getStorage().getDevId();
        Map<String, StorageProcessHolder> storageProcessMap = storageProcessHolderMap.get(devId);
        if (storageProcessMap == null) {
            storageProcessMap = new HashMap<>();
            storageProcessHolderMap.put(devId, storageProcessMap);
        }
        
        StorageProcessHolder storageProcessHolder = new StorageProcessHolder(scheduledExecutorService,
                storagePeriodicProcess);
        
        // Registering the same key twice for one device replaces the earlier holder without
        // stopping its executor or thread.
        storageProcessMap.put(key, storageProcessHolder);
    }
    
    /**
     * マップに登録しているストレージ単位の定期処理をすべて更新する
     * @param storage ストレージエンティティ
     */
    public void updateAllStorageProcess(StorageEntity storage) {
        Map<String, StorageProcessHolder> storageProcessMap = storageProcessHolderMap.get(storage.getDevId());
        if (storageProcessMap == null) {
            return;
        }
        
        for (StorageProcessHolder storageProcessHolder : storageProcessMap.values()) {
            // Only the storage entity held by each process changes; the executors and their
            // schedules are left as they are.
            storageProcessHolder.getStoragePeriodicProcess().setStorage(storage);
        }
    }
    
    /**
     * マップ登録済みの定期処理をすべて停止する
     */
    public void stopAllStorageProcess() {
        // 停止時にマップから削除するためコピーを走査する
        for (String devId : new ArrayList<>(storageProcessHolderMap.keySet())) {
            stopStorageProcess(devId);
        }
    }
    
    /**
     * マップ登録済みの定期処理を停止する
     * @param devId デバイスID
     */
    public void stopStorageProcess(String devId) {
        Map<String, StorageProcessHolder> storageProcessMap = storageProcessHolderMap.get(devId);
        if (storageProcessMap == null) {
            return;
        }
        
        for (StorageProcessHolder storageProcessHolder : storageProcessMap.values()) {
            // 定期処理の停止
            if (storageProcessHolder.getStoragePeriodicProcess().isThreadAlive()) {
                // The worker thread is interrupted only while it is alive, and the executor is
                // shut down afterwards so it accepts no new tasks.
                storageProcessHolder.getStoragePeriodicProcess().interruptThread();
            }
            
            if (!storageProcessHolder.getScheduledExecutorService().isShutdown()) {
                storageProcessHolder.getScheduledExecutorService().shutdown();
            }
        }
        // The device leaves the map only after all its holders are stopped, so a later
        // startStorageProcess for it registers again.
        storageProcessHolderMap.remove(devId);
    }
    
}
