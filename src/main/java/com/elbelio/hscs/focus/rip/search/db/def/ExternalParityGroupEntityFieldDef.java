/*
 * Maps each ExternalParityGroupEntity field to its DB column name, and to its entity class,
 * through IEntityFieldDef. Every constant shares one entity class, and the column strings are
 * camelCase: ClprId gives "clprId", while UK gives "uk".
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.ExternalParityGroupEntity;

public enum ExternalParityGroupEntityFieldDef implements IEntityFieldDef {

    // ExternalParityGroupEntityのEntity名(フィールド名)に対応付くDB名を定義
    UK("uk")
    , StorageDeviceId("storageDeviceId")
    , ExternalParityGroupId("externalParityGroupId")
    , UsedCapacityRate("usedCapacityRate")
    , AvailableVolumeCapacity("availableVolumeCapacity")
    , EmulationType("emulationType")
    , ClprId("clprId");


    private static final Class<? extends DatabaseEntity> entityType = ExternalParityGroupEntity.class;

    private String columnFieldName;

    private ExternalParityGroupEntityFieldDef(String columnFieldName) {
        this.columnFieldName = columnFieldName;
    }

    /**
     * Static, so the entity class is reachable without picking a constant.
     */
    public static Class<? extends DatabaseEntity> getType() {
        return entityType;
    }

    public Class<? extends DatabaseEntity> getEntityType() {
        return entityType;
    }
    public String getColumnFieldName() {
        return columnFieldName;
    }

}
