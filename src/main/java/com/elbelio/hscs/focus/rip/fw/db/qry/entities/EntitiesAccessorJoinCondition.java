/*
 * Completes a join started by EntitiesAccessorJoin: is adds the second column as another condition
 * on the same SelectTable, then registers that table with the accessor and returns it so the chain
 * can go on.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;

public class EntitiesAccessorJoinCondition {
    private EntitiesAccessor ea;
    private SelectTable selectTable;

    public EntitiesAccessorJoinCondition(EntitiesAccessor ea, SelectTable selectTable) {
        this.ea = ea;
        this.selectTable = selectTable;
    }

    /**
     * Join on column1 = column2
     * @param entityFieldDef 指定テーブル・カラム
     */
    public <T> EntitiesAccessor is(IEntityFieldDef entityFieldDef) {
        return this.is(entityFieldDef.getEntityType(), entityFieldDef.getColumnFieldName());
    }
    private <T> EntitiesAccessor is(Class<T> table, String columnFieldName) {
        SelectTableCondition condition = new SelectTableCondition();
        condition.setTable(table);
        condition.setColumn(columnFieldName);
        this.selectTable.addCondition(condition);
        // This is the only point where a join is added to the query; every is call on the same
        // object adds the table again.
        this.ea.addJoins(this.selectTable);
        return this.ea;
    }
}
