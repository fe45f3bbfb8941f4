package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

/**
 * Select orderby syntax element
 * 
 * This class is responsible for generating orderby for select syntax
 * 
 *
 */
class SelectOrderBy implements ISelectElement {
    /** Class of table to order by */
    private Class<?> table;
    /** Meta data for order by table */
    private TableMetadata<?> tableMeta;
    /** Column on which to order */
    private String column;
    /** Order to be followed descending or not */
    private boolean isDesc = false;

    /**
     * Setter for Table
     * @param table Table to be ordered by
     */
    void setTable(Class<?> table) {
        // The class is kept for validate; the metadata is used for rendering.
        this.table = table;

        // get meta data
        tableMeta = DatabaseController.getMetadata(table);

        if (tableMeta == null) {
            Assert.fail( "Cannot find meta class." );
        }
    }

    /**
     * Setter for column
     * @param column Column name on which to order
     */
    void setColumn(String column) {
        // This is a field name. It is mapped to a database column only in toSql.
        this.column = column;
    }

    /**
     * Setter for descending order
     * @param isDesc True for descending order, false otherwise
     */
    void setDesc(boolean isDesc) {
        this.isDesc = isDesc;
    }

    /**
     * Convert parameters to Sql format
     * @return Sql string
     */
    @Override
    public String toSql() {
        // Each order term becomes three sort keys in this order: null check, '-' check, then the
        // value itself.
        StringBuilder sql = new StringBuilder();

        // 'column' is null desc,
        sql.append(tableMeta.getTableName());
        sql.append(".");
        sql.append(tableMeta.getColumns().get(column).getDbName());
        // A boolean key, so rows are grouped by whether the column is null.
        sql.append(" is null ");
        if (isDesc) {
            sql.append("desc ");
        }
        sql.append(", ");

        // 'column' = '-' desc,
        sql.append(tableMeta.getTableName());
        sql.append(".");
        sql.append(tableMeta.getColumns().get(column).getDbName());
        // The literal '-' is compared as a string, so the column must be comparable to text.
        sql.append(" = '-' ");
        if (isDesc) {
            sql.append("desc ");
        }
        sql.append(", ");

        // 'column' desc
        sql.append(tableMeta.getTableName());
        sql.append(".");
        sql.append(tableMeta.getColumns().get(column).getDbName());

        sql.append(" ");
        if (isDesc) {
            sql.append("desc ");
        }
        // The output ends with a space and has no trailing comma, so SelectOrderBys can join terms
        // with ", ".
        return sql.toString();
    }

    /**
     * Validate order by parameters
     */
    @Override
    public void validate() {
        // if no table specified
        if(table==null){
            // Checks that setTable was called.
            Assert.fail( "Table must be specified" );
        }
        // if no column specified
        if(column==null){
            // Checks that setColumn was called.
            Assert.fail( "Column must be specified" );
        }

    }

    /**
     * Reset parameters for order by
     */
    @Override
    public void clear() {
        table = null;
        tableMeta = null;
        column = null;
        isDesc = false;
    }
}
