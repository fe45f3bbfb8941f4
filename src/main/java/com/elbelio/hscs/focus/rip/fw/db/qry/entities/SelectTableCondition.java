package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

/**
 * Select table condition syntax element
 * 
 * This class is responsible for generating a join condition for select syntax
 * 
 *
 */
class SelectTableCondition implements ISelectElement {
    /** Table to be used for join */
    private Class<?> table;
    /** Table Meta data */
    private TableMetadata<?> meta;
    /** Columns for join condition */
    private String column;

    
    /**
     * Setter for join condition table
     * 
     * @param table table of the column to be compared
     */
    void setTable(Class<?> table) {
        // The class is kept for validate.
        this.table = table;
        // get meta data
        meta = DatabaseController.getMetadata(table);
        // An unregistered class fails here rather than in toSql.
        if (meta == null) {
            Assert.fail( "Cannot find meta class." );
        }
        
    }
    
    /**
     * Setter for join condition column
     * 
     * @param column column to be compared
     */
    void setColumn(String column) {
        // This is a field name. It is resolved to a database column in toSql.
        this.column= column;
    }

    /**
     * Convert table condition parameters to Sql format
     * 
     * @return Sql String
     */
    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder();

        // table name
        sql.append(meta.getTableName());
        // .
        sql.append(".");
        // column name
        sql.append(meta.getColumns().get(column).getDbName());

        // The trailing space separates this condition from the following "=" or the next clause.
        sql.append(" ");
        return sql.toString();
    }

    /**
     * Validate table condition
     */
    @Override
    public void validate() {
        //if no table specified 
        if(table==null){
            // Checks that setTable was called.
            Assert.fail("Table must be specified.");
        }
        //if no column specified
        if(column==null){
            // Checks that setColumn was called.
            Assert.fail( "Column must be specified." );
        }
    }

    /**
     * Clear parameters for table condition
     */
    @Override
    public void clear() {
        // Resets the element so it fails validation until it is set again.
        table = null;
        meta=null;
        column = null;
    }

}
