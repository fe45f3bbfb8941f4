package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityBinaryExpression;

/**
 * Select Where element
 *
 */
class SelectWhere implements ISelectElement {
    /** Select Where conditions*/
    private SelectWhereCondition condition;
    
    /**
     * Setter for select where condition
     * @param exp Binary Expression
     */
    void setCondition(EntityBinaryExpression exp) {
        // Replaces any earlier condition.
        this.condition = SelectWhereConditionGenerator.generate(exp);
    }

    /**
     * Add and condition for binary Expression
     * @param exp Binary Expression
     */
    void addAndCondition(EntityBinaryExpression exp) {
        // The existing condition becomes the left side. Each call wraps the whole tree, so a AND b
        // OR c groups as (a AND b) OR c.
        SelectWhereCondition right = SelectWhereConditionGenerator.generate(exp);
        // If nothing was set first, the left side is null.
        this.condition =
                new SelectWhereConditionAndOr(condition, JoinConditionType.AND, right);
    }

    /**
     * Add or condition for binary Expression
     * @param exp Binary Expression
     */
    void addOrCondition(EntityBinaryExpression exp) {
        // Groups to the left in the same way as addAndCondition.
        SelectWhereCondition right = SelectWhereConditionGenerator.generate(exp);
        this.condition =
                new SelectWhereConditionAndOr(condition, JoinConditionType.OR, right);
    }
    /**
     * Convert where clause to Sql format
     * @return Sql String
     */
    @Override
    public String toSql() {
        // With no condition, the where clause is left out completely.
        if (this.condition == null) {
            return "";
        }
        StringBuilder sql = new StringBuilder();
        sql.append("where ");
        // The condition tree renders its own operators and spacing.
        sql.append(this.condition.toSql());
        return sql.toString();
    }

    /**
     * Validate conditions
     */
    @Override
    public void validate() {
        // Having no condition is valid.
        if(this.condition == null) {
            return;
        }
        
        // The condition is validated only if it implements ISelectElement; anything else fails.
        if (condition instanceof ISelectElement) {
            this.condition.validate();
        }
        else {
            Assert.fail( "contion class must implement ISelectElement." );
        }
    }
    
    /**
     * Clear condition information
     */
    @Override
    public void clear() {
        // Clearing means the next render has no where clause.
        this.condition = null;
    }
}
