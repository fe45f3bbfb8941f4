package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 *Select syntax element class
 * 
 * This class is responsible for generating a join for select syntax
 * 
 */
class SelectTable implements ISelectElement {
    /** Flag to be used if table is outer join */
    private boolean isOuterJoin = false;
    /** Class of table for join */
    private Class<?> joinTable;
    /** Meta data for join table */
    private TableMetadata<?> joinTableMeta;
    /** Two Join conditions */
    private List<SelectTableCondition> conditions;

    
    /**
     * Setter for outer Join
     * @param isOuterJoin Outer join flag
     */
    void setOuterJoin(boolean isOuterJoin) {
        // True renders a left outer join; false renders an inner join.
        this.isOuterJoin = isOuterJoin;
    }

    /**
     * Setter for join table 
     * 
     * @param joinTable table in Entity class format
     */
    void setJoinTable(Class<?> joinTable) {
        // The class is kept so validate can check it.
        this.joinTable = joinTable;

        // get meta data
        joinTableMeta = DatabaseController.getMetadata(joinTable);
        //Table not found in tables
        if (joinTableMeta == null) {
            // An unregistered class fails here.
            Assert.fail( "Cannot find meta class." );
        }
    }
    
    /**
     * Get Join table meta data
     * @return Join table meta data
     */
    TableMetadata<?> getTableMeta() {
        // Null until setJoinTable is called.
        return joinTableMeta;
    }

    /**
     * Join table conditions
     * @param conditions list of table conditions for join
     */
    void setConditions(List<SelectTableCondition> conditions) {
        // Replaces any conditions added earlier.
        this.conditions = conditions;
    }

    /**
     * Add join conditions to object
     * @param condition Single table conditions
     */
    void addCondition(SelectTableCondition condition) {
        // The list is created lazily on the first add.
        if(conditions==null) {
            conditions = new ArrayList<>();
        }
        // toSql uses only entries 0 and 1, so extra conditions break validation.
        conditions.add(condition);
    }

    /**
     * Convert to select joins syntax format
     * 
     * @return Sql String
     */
    @Override
    public String toSql() {
        // Output takes the form "inner join B on A.x = B.y", and each condition ends with its own
        // space.
        StringBuilder sql = new StringBuilder();
        //if join is dependent
        if (isOuterJoin) {
            sql.append("left outer join ");
        }
        else {
            sql.append("inner join ");
        }

        //table name
        sql.append(joinTableMeta.getTableName());
        sql.append(" on ");

        //condtion for table joins
        sql.append(conditions.get(0).toSql());

        // This renders only an equality join.
        sql.append("= ");
        sql.append(conditions.get(1).toSql());

        return sql.toString();
    }

    /**
     * Validate select join clause
     */
    @Override
    public void validate() {
        //if no table specified
        if (joinTable == null) {
            Assert.fail("joinTable must be specified");
        }
        //if Table conditions invalid
        if (conditions==null || conditions.size()!=2) {
            // Exactly two conditions are required, since toSql reads indexes 0 and 1.
            Assert.fail( "Two conditions must be specified." );
        }
    }

    /**
     * Clear fields
     */
    @Override
    public void clear() {
        // Goes back to an inner join with no table set.
        isOuterJoin = false;
        joinTable = null;
        joinTableMeta = null;
        conditions = null;
    }

}
