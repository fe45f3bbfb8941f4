/*
 * Maps the HostWwnEntity fields, from uk to wwnNickname, to their DB column names and reports
 * HostWwnEntity as the entity class.
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;

public enum HostWwnEntityFieldDef implements IEntityFieldDef {

    // HostWwnEntityのEntity名(フィールド名)に対応付くDB名を定義
    UK("uk")
    , HostGroupUk("hostGroupUk")
    , WwnUk("wwnUk")
    , StorageDeviceId("storageDeviceId")
    , HostWwnId("hostWwnId")
    , WwnNickname("wwnNickname");


    /**
     * Held once for the enum rather than per constant.
     */
    private static final Class<? extends DatabaseEntity> entityType = HostWwnEntity.class;

    private String columnFieldName;

    private HostWwnEntityFieldDef(String columnFieldName) {
        this.columnFieldName = columnFieldName;
    }

    public static Class<? extends DatabaseEntity> getType() {
        return entityType;
    }

    public Class<? extends DatabaseEntity> getEntityType() {
        return entityType;
    }
    /**
     * Returns the string given in the constant's declaration; the field is set only by the
     * constructor.
     */
    public String getColumnFieldName() {
        return columnFieldName;
    }

}
