/*
 * Maps ParityGroupEntity fields, from uk through isExpandedSpaceUsed, to their DB column names and
 * reports ParityGroupEntity as their entity class through IEntityFieldDef.
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;

/**
 * values() lists the constants in declaration order, starting with UK.
 */
public enum ParityGroupEntityFieldDef implements IEntityFieldDef {

    // ParityGroupEntityのEntity名(フィールド名)に対応付くDB名を定義
    UK("uk")
    , StorageDeviceId("storageDeviceId")
    , ParityGroupId("parityGroupId")
    , UsedCapacityRate("usedCapacityRate")
    , AvailableVolumeCapacity("availableVolumeCapacity")
    , RaidLevel("raidLevel")
    , RaidType("raidType")
    , ClprId("clprId")
    , DriveType("driveType")
    , DriveTypeName("driveTypeName")
    , DriveSpeed("driveSpeed")
    , TotalCapacity("totalCapacity")
    , PhysicalCapacity("physicalCapacity")
    , IsAcceleratedCompressionEnabled("isAcceleratedCompressionEnabled")
    , TotalPhysicalCapacity("totalPhysicalCapacity")
    , IsExpandedSpaceUsed("isExpandedSpaceUsed");

    /**
     * One class for the whole enum; getType() and getEntityType() both return it.
     */
    private static final Class<? extends DatabaseEntity> entityType = ParityGroupEntity.class;

    private String columnFieldName;

    /**
     * Keeps the declared string, e.g. IsAcceleratedCompressionEnabled keeps
     * "isAcceleratedCompressionEnabled".
     */
    private ParityGroupEntityFieldDef(String columnFieldName) {
        this.columnFieldName = columnFieldName;
    }

    public static Class<? extends DatabaseEntity> getType() {
        return entityType;
    }

    public Class<? extends DatabaseEntity> getEntityType() {
        return entityType;
    }
    /**
     * Returns the column string, not the constant name that valueOf() expects.
     */
    public String getColumnFieldName() {
        return columnFieldName;
    }

}
