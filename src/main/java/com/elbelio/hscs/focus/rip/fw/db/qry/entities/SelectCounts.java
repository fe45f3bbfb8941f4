package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * List of Select count
 * 
 *
 */
class SelectCounts implements ISelectElement {
    /** Row count alias*/
    static final String ALIAS_ROW_COUNT = "count_row";
    /** Select count statements list*/
    private List<SelectCount> counts = new ArrayList<SelectCount>();
    
    /**
     * Add select count to list
     * @param count Select count statement
     */
    void add(SelectCount count) {
        counts.add(count);
    }

    /**
     * Convert to count Sql format
     * @return Count Sql string
     */
    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder();
        //if no column count specified, count rows
        if (counts.isEmpty()) {
            // With no counts added, it counts all rows into the fixed alias count_row.
            sql.append("count(*)");
            sql.append(" as ");
            sql.append(ALIAS_ROW_COUNT);
            sql.append(" ");
        } 
        else {
            // This flag places a comma before every entry except the first.
            boolean isFirst = true;
            for (SelectCount count : counts) {
                if (!isFirst) {
                    sql.append(", ");
                }
                // Each count ends with a trailing space, so the output reads like "count(..) as x
                // , count(..) as y ".
                sql.append(count.toSql());
                isFirst = false;
            }
        }

        return sql.toString();
    }

    /**
     * Validation for select count
     */
    @Override
    public void validate() {
        // An empty list passes validation because toSql falls back to count(*).
        for (SelectCount count : counts) {
            count.validate();
        }
    }

    /**
     * Clear select count list
     */
    @Override
    public void clear() {
        counts.clear();
    }

}
