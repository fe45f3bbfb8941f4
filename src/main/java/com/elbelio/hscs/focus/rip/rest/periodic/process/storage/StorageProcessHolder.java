/*
 * Pairs a ScheduledExecutorService with the periodic process that runs on it, so
 * PeriodicProcessController can stop both for a device in one pass: first it interrupts the
 * process thread, then it shuts the executor down. Both fields are set only in the constructor and
 * have no setters.
 */
package com.elbelio.hscs.focus.rip.rest.periodic.process.storage;

import java.util.concurrent.ScheduledExecutorService;

/**
 * ストレージモニタースレッドを保持するクラス
 */
public class StorageProcessHolder {
    
    /** ScheduledExecutorService */
    private ScheduledExecutorService scheduledExecutorService;
    
    /** IStoragePeriodicProcess */
    private IStoragePeriodicProcess storagePeriodicProcess;
    
    /**
     * コンストラクタ
     * @param scheduledExecutorService ScheduledExecutorService
     * @param storagePeriodicProcess IStoragePeriodicProcess
     */
    public StorageProcessHolder(ScheduledExecutorService scheduledExecutorService,
            IStoragePeriodicProcess storagePeriodicProcess) {
        // Neither argument is checked, so a null here shows up only when the controller calls
        // methods on it while stopping or updating.
        this.scheduledExecutorService = scheduledExecutorService;
        this.storagePeriodicProcess = storagePeriodicProcess;
    }
    
    /**
     * ScheduledExecutorServiceを取得する
     * @return ScheduledExecutorService
     */
    public ScheduledExecutorService getScheduledExecutorService() {
        return this.scheduledExecutorService;
    }
    
    /**
     * IStoragePeriodicProcessを取得する
     * @return IStoragePeriodicProcess
     */
    public IStoragePeriodicProcess getStoragePeriodicProcess() {
        return this.storagePeriodicProcess;
    }
}
