/*
 * Holds one join, set once in the constructor and only read afterwards: the entity class to join,
 * plus two field definitions, onColumn and isColumn, exposed through getters.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;

public class JoinCondition {
    private Class<? extends DatabaseEntity> targetTable;
    private IEntityFieldDef onColumn;
    private IEntityFieldDef isColumn;

    /**
     * No argument is checked, so null values are stored as given and handed back by the getters.
     */
    public JoinCondition(Class<? extends DatabaseEntity> targetTable, IEntityFieldDef onColumn, IEntityFieldDef isColumn) {
        this.targetTable = targetTable;
        this.onColumn = onColumn;
        this.isColumn = isColumn;
    }

    public Class<? extends DatabaseEntity> getTargetTable() {
        return targetTable;
    }

    public IEntityFieldDef getOnColumn() {
        return onColumn;
    }

    public IEntityFieldDef getIsColumn() {
        return isColumn;
    }
}
