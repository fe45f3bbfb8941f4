/*
 * Builds a LdevEntity row for the search database from an Ldev read from storage. Most fields are
 * copied one to one, the storage device id comes from the StorageEntity, and three optional
 * columns are copied only when their column logic reports that they are supported. isDefined is
 * derived from the emulation type. ldevIdToUndefinedLdevEntity sends a placeholder Ldev through
 * the same mapping, so defined and undefined rows are filled by one code path.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityParityGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityVirtualLdevIdColumnLogic;

public class LdevEntityCreator {

    /**
     * Each of the three column-logic objects gates one optional column and is only asked
     * isSupportedColumn during mapping.
     */
    private LdevEntityParityGroupIdColumnLogic ldevEntityParityGroupIdColumnLogic;
    private LdevEntityResourceGroupIdColumnLogic ldevEntityResourceGroupIdColumnLogic;
    private LdevEntityVirtualLdevIdColumnLogic ldevEntityVirtualLdevIdColumnLogic;

    /**
     * コンストラクタ
     * @param ldevEntityParityGroupIdColumnLogic parityIds
     * @param ldevEntityResourceGroupIdColumnLogic resourceGroupId
     * @param ldevEntityVirtualLdevIdColumnLogic virtualLdevId
     */
    public LdevEntityCreator(
            LdevEntityParityGroupIdColumnLogic ldevEntityParityGroupIdColumnLogic,
            LdevEntityResourceGroupIdColumnLogic ldevEntityResourceGroupIdColumnLogic,
            LdevEntityVirtualLdevIdColumnLogic ldevEntityVirtualLdevIdColumnLogic) {
        this.ldevEntityParityGroupIdColumnLogic = ldevEntityParityGroupIdColumnLogic;
        this.ldevEntityResourceGroupIdColumnLogic = ldevEntityResourceGroupIdColumnLogic;
        this.ldevEntityVirtualLdevIdColumnLogic = ldevEntityVirtualLdevIdColumnLogic;
    }

    /**
     * ストレージから取得したLdev情報をLdevEntityに設定
     * @param storage     Storage情報
     * @param ldev        Ldev情報
     * @return LdevEntity 設定したLdevEntity
     */
    public LdevEntity ldevToLdevEntity(StorageEntity storage, Ldev ldev) {
        // A new entity is built on every call, so the caller owns the result and nothing is shared
        // between rows.
        LdevEntity ldevEntity = new LdevEntity();

        // The device id is taken from the storage argument, not from the Ldev, so every row
        // written for one storage carries that storage's id.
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

        // When a column is reported unsupported, its setter is skipped and the entity keeps
        // whatever value a new LdevEntity starts with.
        if (ldevEntityParityGroupIdColumnLogic.isSupportedColumn()){
            ldevEntity.setParityGroupIds(ldev.getParityGroupIds());
        }

        if (ldevEntityResourceGroupIdColumnLogic.isSupportedColumn()){
            ldevEntity.setResourceGroupId(ldev.getResourceGroupId());
        }

        if (ldevEntityVirtualLdevIdColumnLogic.isSupportedColumn()){
            ldevEntity.setVirtualLdevId(ldev.getVirtualLdevId());
        }

        // UndefinedEmulationTypeの値が取得された場合は、isDefinedをfalseにする
        if (!"NOT DEFINED".equalsIgnoreCase(ldevEntity.getEmulationType())) {
            ldevEntity.setIsDefined(Boolean.TRUE);
        } else {
            ldevEntity.setIsDefined(Boolean.FALSE);
        }

        // These three fields do not take part in the isDefined decision, so setting them after it
        // changes nothing.
        ldevEntity.setSnapshotPoolId(ldev.getSnapshotPoolId());
        ldevEntity.setDataReductionStatus(ldev.getDataReductionStatus());
        ldevEntity.setDataReductionMode(ldev.getDataReductionMode());

        return ldevEntity;
    }

    /**
     * LdevId情報からUndefined情報を含むLdevEntityに設定
     * @param storage                   Storage情報
     * @param ldevId                    ldevId
     * @return LdevEntity                   設定したLdevEntity
     */
    public LdevEntity ldevIdToUndefinedLdevEntity(StorageEntity storage, Integer ldevId) {
        // Only the id and the emulation type are set on the placeholder, and every other copied
        // field is read from a freshly constructed Ldev.
        Ldev ldev = new Ldev();
        ldev.setLdevId(ldevId);
        // The string has to match the literal tested in ldevToLdevEntity, because that match is
        // what sets isDefined to false for the placeholder.
        ldev.setEmulationType("NOT DEFINED");

        return ldevToLdevEntity(storage, ldev);
    }
}
