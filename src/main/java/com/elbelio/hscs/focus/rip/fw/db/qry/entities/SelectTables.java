package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Select join elements
 * 
 * This class represents the joined tables in select sql structure
 * 
 *
 */
public  class SelectTables  implements ISelectElement {
    /** List of tables for join */
    private List<SelectTable> joins = new ArrayList<SelectTable>();

    /**
     * Constructor
     */
	SelectTables() {}

    /**
     * Add a joined table
     * @param joins Joined table
     */
    void addJoins(SelectTable joins) {
        // Joins render in the order they are added, so a join's conditions may only name tables
        // that appear earlier.
        this.joins.add(joins);
    }
    
    /**
     * Get meta data of all joined tables
     * @return List of table meta data
     */
    List<TableMetadata<?>> getTableMetaList() {
        List<TableMetadata<?>> tableMetaList = new ArrayList<>();
        for (SelectTable selectTable : joins) {
            // The list follows join order and may hold null if setJoinTable was never called.
            tableMetaList.add(selectTable.getTableMeta());
        }
        
        return tableMetaList;
    }

    /**
     * Convert join clauses into Sql format
     * 
     * @return Sql String
     */
    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder();
        // exec join tables
        for (SelectTable join : joins) {
            // Joins are concatenated with no separator, so each join must carry its own spacing.
            sql.append(join.toSql());
        }
        return sql.toString();
    }

    /**
     * Validate joins
     */
    @Override
    public void validate() {
    }

    /**
     * Clear joins
     */
    @Override
    public void clear() {
        // Removes all joins, leaving no join clauses.
        joins.clear();
    }
}
