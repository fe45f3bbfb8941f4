package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

/**
 * Select count syntax element
 * 
 * This class is responsible for generating the key combinations for 
 * Retrieving the count for select syntax
 * 
 *
 */
class SelectCount implements ISelectElement {
    /** Prefix for column alias */
    static final String PREFIX_COUNT_ALIAS = "count_";
    /** Table metadata */
    private TableMetadata<?> tableMeta;
    /** Table name */
    private String tableName;
    /** Column name */
    private String columnName;

    
    /**
     * Setter for table name
     * @param table Class name of the table passed
     */
    void setTable(Class<?> table) {
        //find table class for metadata
        tableMeta = DatabaseController.getMetadata(table);
        
        //if forgot to add meta or incompatible class
        if(tableMeta == null) {
            // An unregistered class fails here. Without this check, tableMeta would be null and
            // setColumn would throw a NullPointerException later.
            Assert.fail("Cannot find meta class.");
        }
        
        //set table name
        tableName = tableMeta.getTableName();
    }

    /**
     * Setter class from which to retrieve count
     * @param column On which count needs to be retrieved
     */
    void setColumn(String column) {
        //find column info
        columnName = tableMeta.getColumns().get(column).getDbName();
    }

    /**
     * Method to convert select count parameters to Sql format
     * @return select count Sql string
     */
    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("count(");
        sql.append(tableName);
        sql.append(".");
        sql.append(columnName);
        sql.append(")");
        sql.append(" as ");
        sql.append(PREFIX_COUNT_ALIAS);
        // The alias is "count_" followed by the column alias. For example, it could be count_ plus
        // the alias built for table "t" and column "c".
        sql.append(EntitiesAccessor.getColumnAlias(tableName, columnName));
        sql.append(" ");
        
        return sql.toString();
    }

    /**
     * Validations
     */
    @Override
    public void validate() {
        //if no table set
        if(tableName==null){
            // Checks that setTable was called.
            Assert.fail( "Table must be specified" );
        }
        //if no column set
        if(columnName==null){
            // Checks that setColumn was called.
            Assert.fail( "Column must be specified" );
        }
    }

    /**
     * Clear parameters
     */
    @Override
    public void clear() {
        // Resets the element so it fails validation until it is set again.
        tableMeta = null;
        tableName = null;
        columnName = null;
    }

}
