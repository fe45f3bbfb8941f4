/*
 * Maps every LdevEntity field to its DB column name for IEntityFieldDef, with LdevEntity reported
 * as the entity class of each constant. Each constant holds one column string, written as the
 * constant name with a lowercase first letter; the one exception is UK, which gives "uk".
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;

/**
 * Declaration order fixes ordinal() and the order of values(), so a constant inserted mid-list
 * shifts every later ordinal.
 */
public enum LdevEntityFieldDef implements IEntityFieldDef {

    // LdevEntityのEntity名(フィールド名)に対応付くDB名を定義
    UK("uk")
    , StorageDeviceId("storageDeviceId")
    , LdevId("ldevId")
    , ClprId("clprId")
    , EmulationType("emulationType")
    , ByteFormatCapacity("byteFormatCapacity")
    , BlockCapacity("blockCapacity")
    , ComposingPoolId("composingPoolId")
    , Attributes("attributes")
    , RaidLevel("raidLevel")
    , RaidType("raidType")
    , DriveType("driveType")
    , DriveByteFormatCapacity("driveByteFormatCapacity")
    , DriveBlockCapacity("driveBlockCapacity")
    , Label("label")
    , Status("status")
    , MpBladeId("mpBladeId")
    , QuorumDiskId("quorumDiskId")
    , QuorumStorageSerialNumber("quorumStorageSerialNumber")
    , QuorumStorageTypeId("quorumStorageTypeId")
    , PoolId("poolId")
    , NumOfUsedBlock("numOfUsedBlock")
    , IsRelocationEnabled("isRelocationEnabled")
    , TierLevel("tierLevel")
    , UsedCapacityPerTierLevel1("usedCapacityPerTierLevel1")
    , UsedCapacityPerTierLevel2("usedCapacityPerTierLevel2")
    , UsedCapacityPerTierLevel3("usedCapacityPerTierLevel3")
    , TierLevelForNewPageAllocation("tierLevelForNewPageAllocation")
    , FullAllocationCapacity("fullAllocationCapacity")
    , IsFullAllocationEnabled("isFullAllocationEnabled")
    , UsedCapacityForSnapshot("usedCapacityForSnapshot")
    , IsDefined("isDefined")
    , SnapshotPoolId("snapshotPoolId")
    , DataReductionStatus("dataReductionStatus")
    , DataReductionMode("dataReductionMode")
    , VirtualLdevId("virtualLdevId")
    , ParityGroupIds("parityGroupIds")
    , ResourceGroupId("resourceGroupId");

    /**
     * Static and shared, so all constants report LdevEntity.
     */
    private static final Class<? extends DatabaseEntity> entityType = LdevEntity.class;

    private String columnFieldName;

    /**
     * Stores the string from the declaration, e.g. UsedCapacityPerTierLevel1 stores
     * "usedCapacityPerTierLevel1".
     */
    private LdevEntityFieldDef(String columnFieldName) {
        this.columnFieldName = columnFieldName;
    }

    /**
     * Lets callers reach LdevEntity.class from the enum type without a constant.
     */
    public static Class<? extends DatabaseEntity> getType() {
        return entityType;
    }

    public Class<? extends DatabaseEntity> getEntityType() {
        return entityType;
    }
    /**
     * For ParityGroupIds this is "parityGroupIds"; valueOf() would need "ParityGroupIds" instead.
     */
    public String getColumnFieldName() {
        return columnFieldName;
    }

}
