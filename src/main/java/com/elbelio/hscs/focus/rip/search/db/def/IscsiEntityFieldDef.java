/*
 * Maps the two IscsiEntity fields, UK and IscsiName, to the columns "uk" and "iscsiName" and
 * reports IscsiEntity as their entity class.
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;

/**
 * values() returns UK then IscsiName, in declaration order, and ordinals follow the same order.
 */
public enum IscsiEntityFieldDef implements IEntityFieldDef {

    // IscsiEntityのEntity名(フィールド名)に対応付くDB名を定義
    UK("uk")
    , IscsiName("iscsiName");


    /**
     * Same class for both constants.
     */
    private static final Class<? extends DatabaseEntity> entityType = IscsiEntity.class;

    private String columnFieldName;

    private IscsiEntityFieldDef(String columnFieldName) {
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
