package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

/**
 * Select element interface
 *
 */
interface ISelectElement {
    /**
     * Convert to Sql
     * @return Sql
     */
    String toSql();
    
    /**
     * Validate components
     */
    void validate();

    /**
     * Clear components
     */
    void clear();
}
