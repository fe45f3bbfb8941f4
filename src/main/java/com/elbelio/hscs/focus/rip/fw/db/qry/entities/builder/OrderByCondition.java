/*
 * Pairs a field definition with a descending flag for one sort term; both are fixed at
 * construction and only read through getters.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder;

import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;

public class OrderByCondition {
    private IEntityFieldDef entityFieldDef;

    private boolean isDesc;

    public OrderByCondition(IEntityFieldDef entityFieldDef, boolean isDesc) {
        this.entityFieldDef = entityFieldDef;
        this.isDesc = isDesc;
    }

    public IEntityFieldDef getEntityFieldDef() {
        return entityFieldDef;
    }

    public boolean isDesc() {
        return isDesc;
    }
}
