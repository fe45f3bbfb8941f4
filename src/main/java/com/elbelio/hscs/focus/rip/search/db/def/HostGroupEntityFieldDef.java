/*
 * Lists the HostGroupEntity fields with the DB column name each one maps to, for use through
 * IEntityFieldDef. All constants report HostGroupEntity as their entity type; getColumnFieldName
 * gives the column string, e.g. HostModeOptions gives "hostModeOptions".
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;

public enum HostGroupEntityFieldDef implements IEntityFieldDef {

    // HostGroupEntityのEntity名(フィールド名)に対応付くDB名を定義
    UK("uk")
    , PortUk("portUk")
    , StorageDeviceId("storageDeviceId")
    , HostGroupId("hostGroupId")
    , PortId("portId")
    , HostGroupNumber("hostGroupNumber")
    , HostGroupName("hostGroupName")
    , IscsiName("iscsiName")
    , AuthenticationMode("authenticationMode")
    , IscsiTargetDirection("iscsiTargetDirection")
    , HostMode("hostMode")
    , HostModeOptions("hostModeOptions")
    , ResourceGroupId("resourceGroupId")
    , IsDefined("isDefined");


    /**
     * One static class shared by every constant, so getType() and getEntityType() always agree.
     */
    private static final Class<? extends DatabaseEntity> entityType = HostGroupEntity.class;

    private String columnFieldName;

    /**
     * Enum constructors are private by rule; each constant stores its column string here once.
     */
    private HostGroupEntityFieldDef(String columnFieldName) {
        this.columnFieldName = columnFieldName;
    }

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
