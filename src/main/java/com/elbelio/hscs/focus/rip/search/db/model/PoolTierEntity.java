/*
 * Holds one tier of a storage pool as a plain data carrier. It extends DatabaseEntity, and its
 * long key is read and written through the overridden getUk and setUk. Every other field has a
 * matching getter and setter that stores or returns the value with no checks or conversions. The
 * key field carries DbUnique, and the device id and pool id fields carry DbIndex. poolUk holds a
 * second long key next to the boxed poolId.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

public class PoolTierEntity extends DatabaseEntity {
    /**
     * The key returned by getUk is a primitive long, so it reads 0 until setUk is called, and a
     * fresh instance looks the same as one given key 0.
     */
    @DbUnique
    private long uk;
    @DbIndex
    private String storageDeviceId;
    @DbIndex
    private Integer poolId;
    /**
     * poolUk is a primitive long like uk and defaults to 0, while poolId next to it is a boxed
     * Integer that stays null until set.
     */
    private long poolUk;
    private Integer tierNumber;

    /**
     * Both range fields are free-form strings, and nothing here parses them or checks that they
     * hold a valid range.
     */
    private String tierLevelRange;
    private String tierDeltaRange;

    /**
     * Capacities are boxed Long values, so null means unset and is not the same as zero. No
     * relation between the used and total values is enforced, so a used value larger than the
     * total is stored as given.
     */
    private Long tierUsedCapacity;
    private Long tierTotalCapacity;

    private Long tierUsedPhysicalCapacity;
    private Long tierTotalPhysicalCapacity;

    /**
     * The rate and progress fields are boxed Integers with no bounds check, so any value,
     * including null or a negative number, is stored unchanged.
     */
    private Integer tablespaceRate;
    private Integer performanceRate;

    private Integer progressOfReplacing;
    private Integer bufferRate;

    @Override
    public long getUk() {
        return this.uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public Integer getPoolId() {
        return poolId;
    }

    public void setPoolId(Integer poolId) {
        this.poolId = poolId;
    }

    public long getPoolUk() {
        return poolUk;
    }

    public void setPoolUk(long poolUk) {
        this.poolUk = poolUk;
    }

    public Integer getTierNumber() {
        return tierNumber;
    }

    public void setTierNumber(Integer tierNumber) {
        this.tierNumber = tierNumber;
    }

    public String getTierLevelRange() {
        return tierLevelRange;
    }

    public void setTierLevelRange(String tierLevelRange) {
        this.tierLevelRange = tierLevelRange;
    }

    public String getTierDeltaRange() {
        return tierDeltaRange;
    }

    public void setTierDeltaRange(String tierDeltaRange) {
        this.tierDeltaRange = tierDeltaRange;
    }

    public Long getTierUsedCapacity() {
        return tierUsedCapacity;
    }

    public void setTierUsedCapacity(Long tierUsedCapacity) {
        this.tierUsedCapacity = tierUsedCapacity;
    }

    public Long getTierTotalCapacity() {
        return tierTotalCapacity;
    }

    public void setTierTotalCapacity(Long tierTotalCapacity) {
        this.tierTotalCapacity = tierTotalCapacity;
    }

    public Long getTierUsedPhysicalCapacity() {
        return tierUsedPhysicalCapacity;
    }

    public void setTierUsedPhysicalCapacity(Long tierUsedPhysicalCapacity) {
        this.tierUsedPhysicalCapacity = tierUsedPhysicalCapacity;
    }

    public Long getTierTotalPhysicalCapacity() {
        return tierTotalPhysicalCapacity;
    }

    public void setTierTotalPhysicalCapacity(Long tierTotalPhysicalCapacity) {
        this.tierTotalPhysicalCapacity = tierTotalPhysicalCapacity;
    }

    public Integer getTablespaceRate() {
        return tablespaceRate;
    }

    public void setTablespaceRate(Integer tablespaceRate) {
        this.tablespaceRate = tablespaceRate;
    }

    public Integer getPerformanceRate() {
        return performanceRate;
    }

    public void setPerformanceRate(Integer performanceRate) {
        this.performanceRate = performanceRate;
    }

    public Integer getProgressOfReplacing() {
        return progressOfReplacing;
    }

    public void setProgressOfReplacing(Integer progressOfReplacing) {
        this.progressOfReplacing = progressOfReplacing;
    }

    public Integer getBufferRate() {
        return bufferRate;
    }

    public void setBufferRate(Integer bufferRate) {
        this.bufferRate = bufferRate;
    }
}
