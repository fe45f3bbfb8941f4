/*
 * Rewrites a parsed filter tree so that each leaf comparison names an entity class and column
 * field instead of a qualified name. createExpression dispatches on the operator: AND and OR
 * recurse into both sides, and each comparison maps its left name through the IEntityTypeMapper. A
 * comparison the mapper cannot resolve becomes null, and the AND/OR step rebuilds the tree around
 * that gap. An OR's missing side is filled with a match-all condition on the mapper's default
 * field, so the OR matches every row instead of only the known side.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.EntityNotDefinedException;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityTypeMapper;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BinaryExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Op;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.QualifiedName;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.QualifiedNameExpression;

public class EntityExpressionGenerator {
    @SuppressWarnings({ "incomplete-switch", "fallthrough" })
    public static EntityBinaryExpression createExpression(BinaryExpression exp, IEntityTypeMapper mapper) throws EntityNotDefinedException {
        // Operators outside both groups, such as IS_NULL, go to the default branch; the null
        // return after the switch is reached only if Assert.fail returns.
        switch (exp.op) {
        case AND:
        case OR: {
            return addPrefixAndOr(exp, mapper);
        }
        case EQ:
        case NE:
        case GT:
        case LT:
        case GE:
        case LE:
        case STARTSWITH:
        case ENDSWITH:
        case LIKE:
        case IN:
        case NOT_IN:
        case CONTAINS_ALL:
        case CONTAINS_ANY:
        case CONTAINS_NONE: {
            return addPrefixImpl(exp, mapper);
        }
        default:
            Assert.fail("Unimplemented operation.");
        }
        return null;
    }

    private static EntityBinaryExpression addPrefixAndOr(BinaryExpression exp, IEntityTypeMapper mapper) throws EntityNotDefinedException {
        // Both children are cast to BinaryExpression, so an AND/OR operand that is not a binary
        // node raises ClassCastException.
        EntityBinaryExpression leftEntityExpression = createExpression((BinaryExpression) exp.left, mapper);
        EntityBinaryExpression rightEntityExpression = createExpression((BinaryExpression) exp.right, mapper);
        // With u an unresolved field: u=1 AND u=2 gives null, while u=1 OR u=2 gives the match-all
        // condition, or null when there is no default target.
        if (leftEntityExpression == null && rightEntityExpression == null) {
            if (Op.OR == exp.op) {
                return createNoConditionExpression(mapper);
            }
            return null;
        }
        else if (leftEntityExpression == null) {
            // For AND, the missing side is dropped: u=1 AND x=2 becomes x=2.
            if (Op.OR != exp.op) {
                return rightEntityExpression;
            }
            // For OR, u=1 OR x=2 becomes (match-all) OR x=2; without a default target, x=2 is
            // returned alone.
            leftEntityExpression = createNoConditionExpression(mapper);
            if (leftEntityExpression == null) {
                return rightEntityExpression;
            }
        }
        else if (rightEntityExpression == null) {
            if (Op.OR != exp.op) {
                return leftEntityExpression;
            }
            rightEntityExpression = createNoConditionExpression(mapper);
            if (rightEntityExpression == null) {
                return leftEntityExpression;
            }
        }

        // Both sides are present here, either from the input or through a match-all substitution,
        // and the original operator is kept.
        return new EntityBinaryExpression(leftEntityExpression, exp.op, rightEntityExpression);
    }

    private static EntityBinaryExpression addPrefixImpl(BinaryExpression exp, IEntityTypeMapper mapper) throws EntityNotDefinedException {
        Expression left = exp.left;
        // The left operand must be a qualified name; the right operand is passed through unchanged
        // and is not mapped.
        if (!(left instanceof QualifiedNameExpression)) {
            Assert.fail("Invalid expression");
        }
        QualifiedName qname = ((QualifiedNameExpression) left).qname;
        // The mapper resolves the parts in qname.names; null means this mapper does not know the
        // name, and the comparison is dropped.
        final IEntityFieldDef entityFieldDef = mapper.getEntityFieldDef(qname.names);
        if (entityFieldDef == null) {
            return null;
        }
        return new EntityBinaryExpression(new EntityNameExpression(entityFieldDef.getEntityType(), entityFieldDef.getColumnFieldName()),
                exp.op, exp.right);
    }

    // Builds "field IS NULL OR field IS NOT NULL" on the default target, a condition that always matches
    private static EntityBinaryExpression createNoConditionExpression(IEntityTypeMapper mapper) {
        // Without a default target no match-all condition can be built, so callers keep the
        // surviving side or return null.
        final IEntityFieldDef defaultTarget = mapper.getDefaultTargetFieldDef();
        if (defaultTarget == null) {
            return null;
        }
        EntityNameExpression entityNameExpression = new EntityNameExpression(defaultTarget.getEntityType(), defaultTarget.getColumnFieldName());
        // Both nodes share one EntityNameExpression; its fields are final, so sharing it needs no
        // copy.
        EntityBinaryExpression isNullEntityExpression = new EntityBinaryExpression(entityNameExpression, Op.IS_NULL);
        EntityBinaryExpression isNotNullEntityExpression = new EntityBinaryExpression(entityNameExpression, Op.IS_NOT_NULL);
        return new EntityBinaryExpression(isNullEntityExpression, Op.OR, isNotNullEntityExpression);
    }
}
