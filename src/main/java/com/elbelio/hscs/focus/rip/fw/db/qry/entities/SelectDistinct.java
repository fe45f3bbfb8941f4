package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

/**
 * Select distinct syntax element
 * 
 * This class is responsible for generating the distinct keyword
 * of the select statement in sql format
 * 
 *
 */
class SelectDistinct implements ISelectElement {
    /** Flag to decide if select statement is  distinct */
    private boolean isDistinct = false;

    /**
     * Method to set select distinct setting
     * 
     * @param isDistinct true to add distinct true, else false
     */
    public void setDistinct(boolean isDistinct) {
        // When false, this element contributes nothing to the SQL.
        this.isDistinct = isDistinct;
    }

    /**
     * Convert parameters into select sql format
     * 
     * @return select Sql String
     */
    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder();


        if (isDistinct) {
            // The trailing space keeps this keyword apart from the column list that follows.
            sql.append("distinct ");
        }
        // Returns an empty string when the flag is false.
        return sql.toString();
    }

    /**
     * No validations
     */
    @Override
    public void validate() {
    }

    /**
     * Clear isDistinct field
     */
    @Override
    public void clear() {
        isDistinct = false;
    }

}
