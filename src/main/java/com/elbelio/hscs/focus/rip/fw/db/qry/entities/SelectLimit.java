package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * Select Limit element
 * 
 * This class is responsible for adding Limit clause to Select sql
 * 
 *
 */
class SelectLimit implements ISelectElement {
    /** Limit to be imposed */
    private long limit = -1;
    /** Offset from where select is to be seen*/
    private long offset = -1;

    /**
     * Setter for limit
     * @param limit Limit count
     */
    void setLimit(long limit) {
        // The default of -1 means no limit. Any value of 0 or less renders no limit clause.
        this.limit = limit;
    }

    /**
     * Setter for offset
     * @param offset Offset value
     */
     void setOffset(long offset) {
        // The default of -1 means no offset.
        this.offset = offset;
    }

    /**
     * Function to Convert limit clause to String format
     * @return Sql for Limit clause
     */
    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder();
        // The offset is only written inside the limit branch, so an offset with no limit is
        // dropped.
        if (limit > 0) {
            //add limit to statement 
            sql.append("limit ");
            sql.append(limit);
            sql.append(" ");
            
            // An offset of 0 is valid but is omitted, since skipping zero rows has no effect.
            if (offset > 0) {
                //add offset to statement 
                sql.append("offset ");
                sql.append(offset);
                sql.append(" ");
            }
        }

        return sql.toString();
    }

    /**
     * Validate limit clause
     */
    @Override
    public void validate() {
        // The value -1 is allowed as "unset". A limit of 0 or any other negative value fails.
        if (limit != -1 && limit <= 0 ) {
            Assert.fail("Limit must be more than 0.");
        }
        // The value -1 is allowed as "unset". Other negative offsets fail, but 0 passes.
        if (offset != -1 && offset < 0 ) {
            Assert.fail("Offset must be more than 0.");
        }

    }

    /**
     * Reset fields
     */
    @Override
    public void clear() {
        // Goes back to the unset sentinel values.
        limit = -1;
        offset = -1;
    }

}
