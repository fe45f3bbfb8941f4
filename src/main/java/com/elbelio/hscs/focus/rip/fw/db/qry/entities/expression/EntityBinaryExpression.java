/*
 * Binary expression node whose operands refer to entity fields; the two-argument form leaves the
 * right operand null for unary operators such as IS_NULL.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression;

import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BinaryExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Op;

public class EntityBinaryExpression extends BinaryExpression {
    public EntityBinaryExpression(Expression left, Op op) {
        this(left, op, null);
    }

    public EntityBinaryExpression(Expression left, Op op, Expression right) {
        super(left, op, right);
    }
}
