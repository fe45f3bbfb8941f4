package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * List of elements for select order by
 * 
 *
 */
class SelectOrderBys implements ISelectElement {
    /** List of Order by clause instances */
    private List<SelectOrderBy> orderBys = new ArrayList<SelectOrderBy>();

    /**
     * Add order by clause
     * @param orderBy Orderby clause
     */
    void addOrderBy(SelectOrderBy orderBy) {
        orderBys.add(orderBy);
    }

    /**
     * Convert orderby statement to Sql format
     * @return Sql
     */
    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder();
        // With no terms, this renders nothing rather than a bare "order by".
        if (!orderBys.isEmpty()) {
            // add order by
            sql.append("order by ");

            // exec order by
            boolean isFirst = true;
            // The order of terms sets the sort priority.
            for (SelectOrderBy orderBy : orderBys) {
                if (!isFirst) {
                    sql.append(", ");
                }
                sql.append(orderBy.toSql());
                isFirst = false;
            }
        }
        return sql.toString();
    }

    /**
     * No validations
     */
    @Override
    public void validate() {
    }

    /**
     * Clear list of orderby statements
     */
    @Override
    public void clear() {
        orderBys.clear();
    }

}
