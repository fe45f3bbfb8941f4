package com.elbelio.hscs.focus.rip.search.updater.async.pool.enums;

/**
 * The enumeration of pool condition.
 */
public enum PoolConditionEnum {
    
    /**
     * Notification [Creation Completed].
     */
    NOTIFICATION_CREATE(true, false),
    
    /**
     * Notification [Deletion Completed].
     */
    NOTIFICATION_DELETE(true, false),
    
    /**
     * [Processing on Storage System], pool created, but pool information still processing.
     */
    PROCESSING_CREATE(false, true);
    
    /**
     * Set true only for the two notification constants; the single processing constant sets it
     * false.
     */
    private boolean isDuplication;
    
    /**
     * Drives PoolMonitoringStorageData's isExistProcessingData flag, which caps backoff growth;
     * only PROCESSING_CREATE sets it.
     */
    private boolean isProcessingData;
    
    private PoolConditionEnum(boolean isDuplication, boolean isProcessingData) {
        this.isDuplication = isDuplication;
        this.isProcessingData = isProcessingData;
    }
    
    /**
     * Is Duplication.
     * @return is duplication or not
     */
    public boolean isDuplication() {
        return this.isDuplication;
    }
    
    /**
     * Is processing pool.
     * @return is processing pool or not
     */
    public boolean isProcessingData() {
        return this.isProcessingData;
    }
    
}
