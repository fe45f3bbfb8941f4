/*
 * Leaf expression naming one column field of one entity class. Equality and hashing use both the
 * class and the field. toString quotes the class simple name cut before "Entity", e.g. OrderEntity
 * with field id gives 'Order.id'.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;

public class EntityNameExpression implements Expression {
    public final Class<? extends DatabaseEntity> table;

    public final String field;

    public EntityNameExpression(Class<? extends DatabaseEntity> table, String field) {
        this.table = table;
        this.field = field;
    }

    @Override
    public String toString() {
        final String tableClassName = table.getSimpleName();
        // A simple name without "Entity" makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        final int index = tableClassName.indexOf("Entity");
        final String tableName = tableClassName.substring(0, index);

        return "'" + tableName + "." + field + "'";
    }

    @Override
    public int hashCode() {
        return table.hashCode() + field.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        EntityNameExpression rhs = (EntityNameExpression) obj;
        return table.equals(rhs.table) && field.equals(rhs.field);
    }
}
