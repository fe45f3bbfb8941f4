package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

/**
 * Select syntax element class
 * 
 * This class is responsible for generating from for select syntax
 * 
 *
 */
class SelectFrom implements ISelectElement {
    /** Table name in entity class format */
    private Class<?> from;
    /** Table Meta data */
    private TableMetadata<?> fromMeta;

    
    /**
     * Setter for From field
     * 
     * @param from Table in entity class format
     */
     void setFrom(Class<?> from) {
        // The class is stored before the lookup, so validate checks only the class, not the
        // metadata.
        this.from = from;
        // get meta data
        fromMeta = DatabaseController.getMetadata(from);

        if (fromMeta == null) {
            // An unregistered class fails here rather than throwing a NullPointerException inside
            // toSql.
            Assert.fail( "Cannot find meta class." );
        }

    }
    
    /**
     * Get From meta data
     * 
     * @return From table meta data
     */
    TableMetadata<?> getTableMeta() {
        // Null until setFrom is called.
        return fromMeta;
    }

    /**
     * Convert to select from Sql format
     * 
     * @return Sql String
     */
    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("from ");

        // table name
        sql.append(fromMeta.getTableName());

        // The trailing space separates the table name from the join or where clause that follows.
        sql.append(" ");
        return sql.toString();
    }

    /**
     * Validate select from clause
     */
    @Override
    public void validate() {
        if (from == null) {
            // Only the class is checked, because setFrom already rejects a class with no metadata.
            Assert.fail("From must be specified");
        }
    }

    /**
     * Clear fields
     */
    @Override
    public void clear() {
        // Both fields are cleared together so the class and its metadata stay in step.
        from = null;
        fromMeta = null;
    }

}
