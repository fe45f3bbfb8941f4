package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbVarCharType;

/**
 * External parity group information.
 *
 */
public class ExternalParityGroupEntity extends DatabaseEntity {

    /**
     * Row key held by this entity; getUk and setUk expose it to the DatabaseEntity base, which
     * declares them.
     */
    @DbUnique
    private long uk;

    /**
     * Indexed so lookups by storage device avoid a full scan; this id scopes every other field of
     * the row.
     */
    @DbIndex
    private String storageDeviceId;

    /**
     * Indexed alongside storageDeviceId; the pair identifies one external parity group within a
     * device.
     */
    @DbIndex
    private String externalParityGroupId;

    /**
     * Percentage of used capacity of the external parity group by the volume in %.
     */
    private Integer usedCapacityRate;

    /**
     * Capacity of the usable volume in bytes.
     */
    private Long availableVolumeCapacity;

    /**
     * The emulation type that is set to the LDEV.
     */
    @DbVarCharType(16)
    private String emulationType;

    /**
     * ID of the cluster of which this external parity group belongs.
     */
    private Integer clprId;

    /**
     * Returns the raw field; 0 until setUk is called, since a long field defaults to zero.
     */
    @Override
    public long getUk() {
        return uk;
    }

    /**
     * Overrides the base setter so the key lands in this class's own DbUnique field.
     */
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

    public String getExternalParityGroupId() {
        return externalParityGroupId;
    }

    public void setExternalParityGroupId(String externalParityGroupId) {
        this.externalParityGroupId = externalParityGroupId;
    }

    public Integer getUsedCapacityRate() {
        return usedCapacityRate;
    }

    public void setUsedCapacityRate(Integer usedCapacityRate) {
        this.usedCapacityRate = usedCapacityRate;
    }

    public Long getAvailableVolumeCapacity() {
        return availableVolumeCapacity;
    }

    public void setAvailableVolumeCapacity(Long availableVolumeCapacity) {
        this.availableVolumeCapacity = availableVolumeCapacity;
    }

    public String getEmulationType() {
        return emulationType;
    }

    public void setEmulationType(String emulationType) {
        this.emulationType = emulationType;
    }

    /**
     * Null when no cluster id was recorded, because the field is a boxed Integer.
     */
    public Integer getClprId() {
        return clprId;
    }

    public void setClprId(Integer clprId) {
        this.clprId = clprId;
    }
}
