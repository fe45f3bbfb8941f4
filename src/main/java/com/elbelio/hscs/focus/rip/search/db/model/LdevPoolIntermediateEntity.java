package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

/**
 * Middle database row for LDEV and dynamic pool relation information.
 *
 */
public class LdevPoolIntermediateEntity extends DatabaseEntity {

    /**
     * Row key of this link row between an LDEV and a pool.
     */
    @DbUnique
    private long uk;

    /**
     * Reference to {@link LdevEntity}.
     */
    @DbIndex
    private long ldevUk = -1;

    /**
     * Reference to {@link PoolEntity}.
     */
    @DbIndex
    private long poolUk = -1;

    /**
     * Indexed so link rows can be cleared or read per storage device.
     */
    @DbIndex
    private String storageDeviceId;

    /**
     * Copy of {@link LdevEntity#ldevId} for internal use, when the value is necessary but the entity is not available.
     */
    private Integer ldevIdForInternalUse;

    /**
     * Copy of {@link PoolEntity#poolId} for internal use, when the value is necessary but the entity is not available.
     */
    private Integer poolIdForInternalUse;

    /**
     * Exposes the DbUnique key through the DatabaseEntity contract.
     */
    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    /**
     * -1 until an LdevEntity is linked; -1 marks a missing LDEV reference.
     */
    public long getLdevUk() {
        return ldevUk;
    }

    public void setLdevUk(long ldevUk) {
        this.ldevUk = ldevUk;
    }

    /**
     * -1 until a PoolEntity is linked; -1 marks a missing pool reference.
     */
    public long getPoolUk() {
        return poolUk;
    }

    public void setPoolUk(long poolUk) {
        this.poolUk = poolUk;
    }

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    /**
     * Not updated from LdevEntity by this class; whoever sets ldevUk must also keep this copy in
     * step.
     */
    public Integer getLdevIdForInternalUse() {
        return ldevIdForInternalUse;
    }

    public void setLdevIdForInternalUse(Integer ldevIdForInternalUse) {
        this.ldevIdForInternalUse = ldevIdForInternalUse;
    }

    /**
     * Kept in step with the linked pool only by whoever sets poolUk; this class does not sync it.
     */
    public Integer getPoolIdForInternalUse() {
        return poolIdForInternalUse;
    }

    public void setPoolIdForInternalUse(Integer poolIdForInternalUse) {
        this.poolIdForInternalUse = poolIdForInternalUse;
    }
}
