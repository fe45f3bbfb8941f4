/*
 * Converts LDEV data from the REST model into LdevEntity database rows that belong to a given
 * storage device. ldevToLdevEntity copies the Ldev fields one by one and derives isDefined from
 * the emulation type. ldevIdToUndefinedLdevEntity builds a Ldev holding only an ID and the "NOT
 * DEFINED" emulation type, then passes it through the same conversion, so placeholder entities
 * come out marked undefined.
 */
package com.elbelio.hscs.focus.rip.search.db.object.ldev;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;

/**
 * The Class LdevEntityUtil.
 */
public class LdevEntityUtil {

    /**
     * Convert the ldev to LdevEntity from Rest.
     *
     * @param storage storage
     * @param ldev the ldev-info get from Rest
     * @return LdevEntity LdevEntity
     */
    public static LdevEntity ldevToLdevEntity(StorageEntity storage, Ldev ldev) {

        // set value type item
        LdevEntity ldevEntity = new LdevEntity();
        // The device ID comes from the StorageEntity, not the Ldev, so the same Ldev converted for
        // two storages gives entities with different owners.
        ldevEntity.setStorageDeviceId(storage.getDevId());
        ldevEntity.setLdevId(ldev.getLdevId());
        ldevEntity.setClprId(ldev.getClprId());
        ldevEntity.setEmulationType(ldev.getEmulationType());
        ldevEntity.setByteFormatCapacity(ldev.getByteFormatCapacity());
        ldevEntity.setBlockCapacity(ldev.getBlockCapacity());
        ldevEntity.setComposingPoolId(ldev.getComposingPoolId());
        ldevEntity.setAttributes(ldev.getAttributes());
        ldevEntity.setRaidLevel(ldev.getRaidLevel());
        ldevEntity.setRaidType(ldev.getRaidType());
        ldevEntity.setDriveType(ldev.getDriveType());
        ldevEntity.setDriveByteFormatCapacity(ldev.getDriveByteFormatCapacity());
        ldevEntity.setDriveBlockCapacity(ldev.getDriveBlockCapacity());
        ldevEntity.setLabel(ldev.getLabel());
        ldevEntity.setStatus(ldev.getStatus());
        ldevEntity.setMpBladeId(ldev.getMpBladeId());
        ldevEntity.setAttributes(ldev.getAttributes());
        ldevEntity.setPoolId(ldev.getPoolId());
        ldevEntity.setNumOfUsedBlock(ldev.getNumOfUsedBlock());

        // Tiering, allocation and quorum values are copied as they are, with no checks or defaults
        // added here.
        ldevEntity.setIsRelocationEnabled(ldev.getIsRelocationEnabled());
        ldevEntity.setTierLevel(ldev.getTierLevel());
        ldevEntity.setUsedCapacityPerTierLevel1(ldev.getUsedCapacityPerTierLevel1());
        ldevEntity.setUsedCapacityPerTierLevel2(ldev.getUsedCapacityPerTierLevel2());
        ldevEntity.setUsedCapacityPerTierLevel3(ldev.getUsedCapacityPerTierLevel3());
        ldevEntity.setTierLevelForNewPageAllocation(ldev.getTierLevelForNewPageAllocation());
        ldevEntity.setFullAllocationCapacity(ldev.getFullAllocationCapacity());
        ldevEntity.setIsFullAllocationEnabled(ldev.getIsFullAllocationEnabled());
        ldevEntity.setQuorumDiskId(ldev.getQuorumDiskId());
        ldevEntity.setQuorumStorageSerialNumber(ldev.getQuorumStorageSerialNumber());
        ldevEntity.setQuorumStorageTypeId(ldev.getQuorumStorageTypeId());

        ldevEntity.setUsedCapacityForSnapshot(ldev.getUsedCapacityForSnapshot());

        // An LDEV is defined unless its emulation type is "NOT DEFINED"
        if(!"NOT DEFINED".equalsIgnoreCase(ldevEntity.getEmulationType())) {
        	// The comparison ignores case, so "not defined" also gives FALSE. A null emulation
        	// type makes equalsIgnoreCase return false, so the negated test gives TRUE and the
        	// LDEV counts as defined.
        	ldevEntity.setIsDefined(Boolean.TRUE);
        } else {
        	ldevEntity.setIsDefined(Boolean.FALSE);
        }

        // These copies come after isDefined is set, but they do not depend on it, so this order is
        // free to change.
        ldevEntity.setSnapshotPoolId(ldev.getSnapshotPoolId());
        ldevEntity.setDataReductionStatus(ldev.getDataReductionStatus());
        ldevEntity.setDataReductionMode(ldev.getDataReductionMode());

        return ldevEntity;
    }

    /**
     * Create a LdevEntity from ldev-ID.
     *
     * @param storage storage
     * @param ldevId ldev-ID
     * @return LdevEntity LdevEntity
     */
    public static LdevEntity ldevIdToUndefinedLdevEntity(StorageEntity storage, Integer ldevId) {

        // Create undefined LDEV data of API response type
        Ldev ldev = new Ldev();
        ldev.setLdevId(ldevId);
        // This value must match the literal tested in ldevToLdevEntity, or the placeholder would
        // be stored as defined.
        ldev.setEmulationType("NOT DEFINED");

        // And convert it to DB entity data.
        return ldevToLdevEntity(storage, ldev);
    }
}
