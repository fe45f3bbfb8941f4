/*
 * Copies one REST-model parity group into a new search-database ParityGroupEntity. The device ID
 * comes from the storage entity and every other column comes from the parity group, field by
 * field. No instances are made, since the constructor throws, and the storage getters call the
 * static method once per parity group they fetch.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;

/**
 * Create ParityGroupEntity Class.
 */
public class ParityGroupEntityCreator {

    /**
     * Constructor.
     */
    private ParityGroupEntityCreator() {
        // The class holds only a static method, so construction is refused by throwing whatever
        // Assert.unsupported() returns.
        throw Assert.unsupported();
    }

    /**
     * Create ParityGroupEntity.
     *
     * @param storage Parameter storage.
     * @param parityGroup Parameter parityGroup.
     * @return ParityGroupEntity instance.
     */
    public static ParityGroupEntity parityGroupToParityGroupEntity(StorageEntity storage, ParityGroup parityGroup) {
        // Neither argument is checked, so a null storage or parityGroup fails on its first getter
        // call. Each value goes straight from getter to setter with no conversion or defaulting
        // here.
        ParityGroupEntity parityGroupEntity = new ParityGroupEntity();
        parityGroupEntity.setParityGroupId(parityGroup.getParityGroupId());
        // The device ID is the only column not taken from the REST model. It ties the row to its
        // storage and is the first half of the key that ParityGroupAdjuster matches on.
        parityGroupEntity.setStorageDeviceId(storage.getDevId());
        parityGroupEntity.setUsedCapacityRate(parityGroup.getUsedCapacityRate());
        parityGroupEntity.setAvailableVolumeCapacity(parityGroup.getAvailableVolumeCapacity());
        parityGroupEntity.setRaidLevel(parityGroup.getRaidLevel());
        parityGroupEntity.setRaidType(parityGroup.getRaidType());
        parityGroupEntity.setClprId(parityGroup.getClprId());
        parityGroupEntity.setDriveType(parityGroup.getDriveType());
        parityGroupEntity.setDriveTypeName(parityGroup.getDriveTypeName());
        parityGroupEntity.setDriveSpeed(parityGroup.getDriveSpeed());
        parityGroupEntity.setTotalCapacity(parityGroup.getTotalCapacity());
        parityGroupEntity.setPhysicalCapacity(parityGroup.getPhysicalCapacity());
        parityGroupEntity.setIsAcceleratedCompressionEnabled(parityGroup.getIsAcceleratedCompressionEnabled());
        parityGroupEntity.setTotalPhysicalCapacity(parityGroup.getTotalPhysicalCapacity());
        parityGroupEntity.setIsExpandedSpaceUsed(parityGroup.getIsExpandedSpaceUsed());

        return parityGroupEntity;
    }
}
