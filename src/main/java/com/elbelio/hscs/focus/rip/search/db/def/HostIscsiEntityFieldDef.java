/*
 * Defines the HostIscsiEntity column names, including hostGroupUk and iscsiUk, and reports
 * HostIscsiEntity as the entity class of each constant.
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;

public enum HostIscsiEntityFieldDef implements IEntityFieldDef {

    // HostIscsiEntityのEntity名(フィールド名)に対応付くDB名を定義
    UK("uk")
    , HostGroupUk("hostGroupUk")
    , IscsiUk("iscsiUk")
    , StorageDeviceId("storageDeviceId")
    , HostIscsiId("hostIscsiId")
    , IscsiNickname("iscsiNickname");


    private static final Class<? extends DatabaseEntity> entityType = HostIscsiEntity.class;

    private String columnFieldName;

    private HostIscsiEntityFieldDef(String columnFieldName) {
        this.columnFieldName = columnFieldName;
    }

    /**
     * Callers can ask for the entity class from the enum type itself.
     */
    public static Class<? extends DatabaseEntity> getType() {
        return entityType;
    }

    public Class<? extends DatabaseEntity> getEntityType() {
        return entityType;
    }
    /**
     * valueOf() takes the constant name, e.g. "IscsiNickname", while this returns the column
     * string "iscsiNickname".
     */
    public String getColumnFieldName() {
        return columnFieldName;
    }

}
