/*
 * Holds one LUN row that ties a host group and an LDEV together by their uk values. It also keeps
 * the LUN number, the LUN ID string and a stored copy of the LDEV ID. The accessors only read and
 * write fields, without checks.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

public class LunEntity extends DatabaseEntity {

    @DbUnique
    private long uk;

    @DbIndex
    private String storageDeviceId;

    /**
     * Both link keys start at -1 rather than 0, so getHostGroupUk and getLdevUk return -1 until
     * their setters run.
     */
    @DbIndex
    private long hostGroupUk = -1;

    @DbIndex
    private long ldevUk = -1;

    /**
     * The LUN ID is kept as a String, apart from the Integer lun number below, and nothing in this
     * class derives one from the other.
     */
    @DbIndex
    private String lunId;

    /**
     * LUN (LU Number).
     */
    private Integer lun;

    /**
     * A copy of the {@link LdevEntity#ldevId} for internal use, when the value is necessary but the entity is not available.
     */
    private Integer ldevIdForInternalUse;

    public LunEntity() {
    }

    @Override
    public long getUk() {
        return uk;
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

    public String getLunId() {
        return lunId;
    }

    public void setLunId(String lunId) {
        this.lunId = lunId;
    }

    public Integer getLun() {
        return lun;
    }

    public void setLun(Integer lun) {
        this.lun = lun;
    }

    public long getHostGroupUk() {
        return hostGroupUk;
    }

    public void setHostGroupUk(long hostGroupUk) {
        this.hostGroupUk = hostGroupUk;
    }

    public long getLdevUk() {
        return ldevUk;
    }

    public void setLdevUk(long ldevUk) {
        this.ldevUk = ldevUk;
    }

    /**
     * Can return null, since this is an Integer with no default and is only filled by its setter.
     */
    public Integer getLdevIdForInternalUse() {
        return ldevIdForInternalUse;
    }

    public void setLdevIdForInternalUse(Integer ldevIdForInternalUse) {
        this.ldevIdForInternalUse = ldevIdForInternalUse;
    }
}
