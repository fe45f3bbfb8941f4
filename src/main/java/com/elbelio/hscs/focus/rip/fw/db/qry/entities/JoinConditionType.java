package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

/**
 * Join condition type
 * 
 *
 */

enum JoinConditionType implements IOperationType{
    /** And condition*/
    AND("AND"),
    /** Or condition*/
    OR("OR");

    /** Condition type in String*/
    private String condition;

    /** 
    * Private Constructor
    * @param condition Type of condition
    */
    JoinConditionType(String condition) {
        // The stored text is uppercase.
        this.condition = condition;
    }
    
    /**
     * Method to get condition type
     * @return condition type
     */
    String getCondition() {
        // It is returned in lowercase to match the lowercase keywords in the other generated SQL.
        return condition.toLowerCase();
    }
}
