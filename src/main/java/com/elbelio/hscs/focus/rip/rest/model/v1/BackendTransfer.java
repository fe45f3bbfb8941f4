/*
 * Holds three Long transfer counters between drives and cache (sequential and random
 * drive-to-cache, and cache-to-drive), with plain accessors, no base class and no annotations.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public class BackendTransfer {
    /**
     * Boxed Longs, so any counter can be null when it was never set.
     */
    private Long sequentialFromDriveToCache;
    private Long randomFromDriveToCache;
    private Long fromCacheToDrive;

    public Long getSequentialFromDriveToCache() {
        return this.sequentialFromDriveToCache;
    }
    public void setSequentialFromDriveToCache(Long sequentialFromDriveToCache) {
        this.sequentialFromDriveToCache = sequentialFromDriveToCache;
    }
    public Long getRandomFromDriveToCache() {
        return this.randomFromDriveToCache;
    }
    public void setRandomFromDriveToCache(Long randomFromDriveToCache) {
        this.randomFromDriveToCache = randomFromDriveToCache;
    }
    public Long getFromCacheToDrive() {
        return this.fromCacheToDrive;
    }
    public void setFromCacheToDrive(Long fromCacheToDrive) {
        this.fromCacheToDrive = fromCacheToDrive;
    }
}
