/*
 * Maps LunEntity fields to their DB columns, among them hostGroupUk and ldevUk, and reports
 * LunEntity as the entity class of each constant.
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;

public enum LunEntityFieldDef implements IEntityFieldDef {

    // LunEntityのEntity名(フィールド名)に対応付くDB名を定義
    UK("uk")
    , StorageDeviceId("storageDeviceId")
    , HostGroupUk("hostGroupUk")
    , LdevUk("ldevUk")
    , LunId("lunId")
    , Lun("lun");


    private static final Class<? extends DatabaseEntity> entityType = LunEntity.class;

    private String columnFieldName;

    /**
     * Lun stores "lun" and LunId stores "lunId", so the two constants map to different columns.
     */
    private LunEntityFieldDef(String columnFieldName) {
        this.columnFieldName = columnFieldName;
    }

    /**
     * No constant is needed to read the entity class.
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
