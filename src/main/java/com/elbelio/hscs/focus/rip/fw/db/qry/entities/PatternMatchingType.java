package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

/**
 * Pattern matching type
 * 
 *
 */
public enum PatternMatchingType implements IOperationType {
    /** LIKE pattern to be used with Starts With */
    STARTSWITH("LIKE"),
    /** LIKE pattern to be used with Ends With */
    ENDSWITH("LIKE"),
    /** LIKE pattern to be used with LIKE Operator */
    LIKE("LIKE"),
    /** LIKE pattern to be used with LIKE Operator */
    CONTAINS_ALL("LIKE"),
    /** LIKE pattern to be used with LIKE Operator */
    CONTAINS_ANY("LIKE"),
    /** LIKE pattern to be used with LIKE Operator */
    CONTAINS_NONE("LIKE");

    /** Pattern Matching operator */
    private String operator;

    /**
    * Private Constructor
    * 
    * @param operater Pattern matching operator
    */
    PatternMatchingType(String operater) {
     // Every constant passes LIKE, so this value alone cannot tell the match kinds apart.
     operator = operater;
    }
    
    /**
     * Method to get Operator
     * 
     * @return Operator
     */
    public String getOperator() {
        // Returned in lowercase, so every constant yields "like".
        return operator.toLowerCase();
    }
}
