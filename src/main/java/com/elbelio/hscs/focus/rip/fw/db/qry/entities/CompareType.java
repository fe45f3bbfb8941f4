package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

/**
 * Compare type
 * 
 * SQL comparison operators used in the WHERE clause.
 */
enum CompareType implements IOperationType {
    /** Equal to */
    EQUAL("=", true),
    /** Not equal to */
    NOT_EQUAL("<>", true),
    /** Greater than */
    EXCEEDS(">", true),
    /** Less than */
    LESS_THAN("<", true),
    /** Greater than or equal to */
    AT_LEAST(">=", true),
    /** Less than or equal to */
    AT_MOST("<=", true),
    /** Contained in a list of values */
    IN("IN", true),
    /** Not contained in a list of values */
    NOT_IN("NOT IN", true),
    /** Between a lower and an upper bound */
    BETWEEN("BETWEEN", true),
    /** Is null (no right-hand side) */
    IS_NULL("IS NULL", false),
    /** Is not null (no right-hand side) */
    IS_NOT_NULL("IS NOT NULL", false);

    /** Compare operator */
    private String operator;

    /** Whether the operator takes a value on its right-hand side */
    private boolean rightExpression;

    /**
    * Private Constructor
    * 
    * @param operator Compare operator
    * @param rightExpression Whether the operator takes a right-hand side
    */
    CompareType(String operator, boolean rightExpression) {
        // IS_NULL and IS_NOT_NULL are the only constants built with rightExpression false.
        this.operator = operator;
        this.rightExpression = rightExpression;
    }

    /**
     * Method to get Operator
     * 
     * @return Operator, in lowercase like the other keywords of the generated SQL
     */
    String getOperator() {
        // The lowercase text is computed on every call and the stored operator keeps its upper
        // case. For example, NOT_IN gives "not in" and IS_NOT_NULL gives "is not null".
        return operator.toLowerCase();
    }

    /**
     * Whether the operator takes a value on its right-hand side
     * 
     * @return false for IS_NULL and IS_NOT_NULL
     */
    boolean hasRightExpression() {
        // When this is false, nothing follows the operator, as in "x is null". IN and NOT_IN take
        // a list, and BETWEEN takes two bounds.
        return rightExpression;
    }
}
