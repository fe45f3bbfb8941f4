/*
 * Maps the three LdevPoolIntermediateEntity fields to the columns "uk", "ldevUk" and "poolUk" and
 * reports LdevPoolIntermediateEntity as the entity class of each.
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.LdevPoolIntermediateEntity;

public enum LdevPoolIntermediateEntityFieldDef implements IEntityFieldDef {

    // LdevPoolIntermediateEntityのEntity名(フィールド名)に対応付くDB名を定義
    UK("uk")
    , LdevUk("ldevUk")
    , PoolUk("poolUk");


    /**
     * Held once at enum level and returned by both getType() and getEntityType().
     */
    private static final Class<? extends DatabaseEntity> entityType = LdevPoolIntermediateEntity.class;

    private String columnFieldName;

    private LdevPoolIntermediateEntityFieldDef(String columnFieldName) {
        this.columnFieldName = columnFieldName;
    }

    public static Class<? extends DatabaseEntity> getType() {
        return entityType;
    }

    public Class<? extends DatabaseEntity> getEntityType() {
        return entityType;
    }
    /**
     * Each call returns the value fixed when the constant was built.
     */
    public String getColumnFieldName() {
        return columnFieldName;
    }

}
