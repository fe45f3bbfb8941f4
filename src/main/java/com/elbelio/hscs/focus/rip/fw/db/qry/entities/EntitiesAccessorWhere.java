/*
 * Turns one column and a Java value into a comparison and adds it to the accessor's where clause.
 * Each operator method builds an EntityBinaryExpression from the column name, its Op and the
 * converted value. createExpression maps booleans, strings, six boxed numeric types and lists onto
 * parser expression nodes. addCondition uses the AND/OR operator given at construction to choose
 * whether the expression is ANDed, ORed or set as the condition. Every operator method returns a
 * new EntitiesAccessorWhereCondition so further conditions can be chained.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityBinaryExpression;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityNameExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BooleanExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.NumberExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Op;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.StringExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.TupleExpression;

import java.util.ArrayList;
import java.util.List;

public class EntitiesAccessorWhere {
    private EntitiesAccessor ea;
    private EntityNameExpression name;
    /**
     * Null or an operator; decides in addCondition how the new expression is attached to the where
     * clause.
     */
    private Op opAndOr;
    public EntitiesAccessorWhere(EntitiesAccessor ea, EntityNameExpression name, Op opAndOr) {
        this.ea = ea;
        this.name = name;
        this.opAndOr = opAndOr;
    }
    public EntitiesAccessorWhere(EntitiesAccessor ea, SelectWhereConditionCompare condition) {

    }

    /**
     * where column = val
     * @param val 検索値
     */
    public EntitiesAccessorWhereCondition is(Object val) {
        // The operator methods differ only in the Op passed; the value is converted first, so an
        // unsupported type fails before anything is added.
        EntityBinaryExpression exp = new EntityBinaryExpression(name, Op.EQ, createExpression(val));
        return addCondition(ea, exp);
    }


    /**
     * where column > val
     * @param val 検索値
     */
    public EntitiesAccessorWhereCondition exceeds(Object val) {
        EntityBinaryExpression exp = new EntityBinaryExpression(name, Op.GT, createExpression(val));
        return addCondition(ea, exp);
    }

    /**
     * where column >= val
     * @param val 検索値
     */
    public EntitiesAccessorWhereCondition atLeast(Object val) {
        EntityBinaryExpression exp = new EntityBinaryExpression(name, Op.GE, createExpression(val));
        return addCondition(ea, exp);
    }

    /**
     * where column < val
     * @param val 検索値
     */
    public EntitiesAccessorWhereCondition lessThan(Object val) {
        EntityBinaryExpression exp = new EntityBinaryExpression(name, Op.LT, createExpression(val));
        return addCondition(ea, exp);
    }

    /**
     * where column <= val
     * @param val 検索値
     */
    public EntitiesAccessorWhereCondition atMost(Object val) {
        EntityBinaryExpression exp = new EntityBinaryExpression(name, Op.LE, createExpression(val));
        return addCondition(ea, exp);
    }

    /**
     * where column != val
     * @param val 検索値
     */
    public EntitiesAccessorWhereCondition notEqual(Object val) {
        EntityBinaryExpression exp = new EntityBinaryExpression(name, Op.NE, createExpression(val));
        return addCondition(ea, exp);
    }

    /**
     * where column like val
     * @param val 検索値
     */
    public EntitiesAccessorWhereCondition like(String val) {
        // Takes a String, so the pattern becomes a StringExpression with its characters passed as
        // given.
        EntityBinaryExpression exp = new EntityBinaryExpression(name, Op.LIKE, createExpression(val));
        return addCondition(ea, exp);
    }

    /**
     * where column in val
     * @param vals 検索値
     */
    public EntitiesAccessorWhereCondition in(List<?> vals) {
        // The list becomes a TupleExpression with each element converted on its own, so every
        // element must be a supported type; an empty list gives an empty tuple.
        EntityBinaryExpression exp = new EntityBinaryExpression(name, Op.IN, createExpression(vals));
        return addCondition(ea, exp);
    }

    /**
     * where column not in val
     * @param vals 検索値
     */
    public EntitiesAccessorWhereCondition notIn(List<?> vals) {
        EntityBinaryExpression exp = new EntityBinaryExpression(name, Op.NOT_IN, createExpression(vals));
        return addCondition(ea, exp);
    }

    /**
     * Numbers are kept as their toString text, e.g. Long 42 gives "42" and Double 1.5 gives "1.5";
     * null and any other type, such as BigDecimal or Character, reach Assert.fail.
     */
    private Expression createExpression(Object val) {
        Expression ret = null;
        // 型の違いは吸収する
        if (val instanceof Boolean) {
            // Boolean
            ret = new BooleanExpression((Boolean) val);
        } else if (val instanceof String) {
            // String
            ret = new StringExpression((String) val);
        } else if (val instanceof Byte || val instanceof Short
                || val instanceof Integer || val instanceof Long
                || val instanceof Double || val instanceof Float) {
            // Number
            ret = new NumberExpression(val.toString());
        } else if (val instanceof List<?>) {
            // List
            List<Expression> exps = new ArrayList<>();
            // Lists are converted element by element, so a nested list becomes a nested tuple.
            for (Object obj: (List<?>) val) {
                exps.add(createExpression(obj));
            }
            ret = new TupleExpression(exps);
        } else {
            // 想定不正のため、強制Exception
            Assert.fail("Unexpected type. val: " + val);
        }
        return ret;
    }

    private EntitiesAccessorWhereCondition addCondition(EntitiesAccessor ea, EntityBinaryExpression exp) {
        // AND and OR append to the existing where clause; any other operator, and a null one, go
        // through setCondition instead.
        if (opAndOr != null) {
            switch (opAndOr) {
            case AND:
                ea.addAndCondition(exp);
                break;
            case OR:
                ea.addOrCondition(exp);
                break;
            default:
                ea.setCondition(exp);
                break;
            }
        } else {
            ea.setCondition(exp);
        }
        // A new condition object is returned each time, holding only the accessor.
        return new EntitiesAccessorWhereCondition(ea);
    }
}
