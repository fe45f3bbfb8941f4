/*
 * Carries one order-by column until orderByDesc sets its direction, then adds it to the accessor
 * and returns the accessor for further chaining.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

public class EntitiesAccessorSort {
    private EntitiesAccessor ea;
    private SelectOrderBy orderby;

    public EntitiesAccessorSort(EntitiesAccessor ea, SelectOrderBy orderby) {
        this.ea = ea;
        this.orderby = orderby;
    }

    /**
     * 降順、昇順の設定
     * @param isDesc true:降順、false:昇順
     */
    public EntitiesAccessor orderByDesc(boolean isDesc) {
        orderby.setDesc(isDesc);
        ea.addOrderby(this.orderby);
        return this.ea;
    }
}
