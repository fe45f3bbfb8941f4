/*
 * Maps the three ParityGroupLdevIntermediateEntity fields to the columns "uk", "parityGroupUk" and
 * "ldevUk" and reports ParityGroupLdevIntermediateEntity as the entity class of each.
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupLdevIntermediateEntity;

public enum ParityGroupLdevIntermediateEntityFieldDef implements IEntityFieldDef {

    // ParityGroupLdevIntermediateEntityのEntity名(フィールド名)に対応付くDB名を定義
    UK("uk")
    , ParityGroupUk("parityGroupUk")
    , LdevUk("ldevUk");


    /**
     * Shared by all three constants.
     */
    private static final Class<? extends DatabaseEntity> entityType = ParityGroupLdevIntermediateEntity.class;

    private String columnFieldName;

    /**
     * Each constant stores its column string here once; nothing else assigns the field.
     */
    private ParityGroupLdevIntermediateEntityFieldDef(String columnFieldName) {
        this.columnFieldName = columnFieldName;
    }

    public static Class<? extends DatabaseEntity> getType() {
        return entityType;
    }

    public Class<? extends DatabaseEntity> getEntityType() {
        return entityType;
    }
    /**
     * ParityGroupUk returns "parityGroupUk".
     */
    public String getColumnFieldName() {
        return columnFieldName;
    }

}
