/*
 * Holds a join table between leftJoin/innerJoin and its first column: on adds that column as the
 * first condition of the join and hands off to EntitiesAccessorJoinCondition, which completes the
 * join and registers it with the accessor.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;

public class EntitiesAccessorJoin {
    private EntitiesAccessor ea;
    private SelectTable selectTable;

    public EntitiesAccessorJoin(EntitiesAccessor ea, SelectTable selectTable) {
        this.ea = ea;
        this.selectTable = selectTable;
    }

    /**
     * Join on column1 = column2
     * @param entityFieldDef 指定テーブル・カラム
     */
    public <T> EntitiesAccessorJoinCondition on(IEntityFieldDef entityFieldDef) {
        return this.on(entityFieldDef.getEntityType(), entityFieldDef.getColumnFieldName());
    }
    private <T> EntitiesAccessorJoinCondition on(Class<T> table, String columnFieldName) {
        SelectTableCondition condition = new SelectTableCondition();
        condition.setTable(table);
        condition.setColumn(columnFieldName);
        // The condition is recorded on the SelectTable now, but the table reaches the accessor
        // only through the returned object's is call.
        this.selectTable.addCondition(condition);
        return new EntitiesAccessorJoinCondition(this.ea, this.selectTable);
    }
}
