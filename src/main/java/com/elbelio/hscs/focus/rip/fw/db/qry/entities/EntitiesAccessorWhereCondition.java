package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.OrderByCondition;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.ProjectionCondition;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityNameExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Op;

import java.util.List;

/**
 * Construct an EntityAccessor from key expression
 */
public class EntitiesAccessorWhereCondition {
    /** Entity Accesor */
    private EntitiesAccessor entitiesAccessor;

    /**
     * Constructor
     * 
     * @param entitiesAccessor Entity accessor
     */
    public EntitiesAccessorWhereCondition(EntitiesAccessor entitiesAccessor) {
        // Only the accessor reference is kept; every condition built here is added to that same
        // accessor.
        this.entitiesAccessor = entitiesAccessor;
    }

    /**
     * Set conditions for expression
     * 
     * @param <T> Entity type
     * @param entityFieldDef entity field definition
     * @return Entity Accessor
     */
    public <T extends DatabaseEntity> EntitiesAccessorWhere and(final IEntityFieldDef entityFieldDef) {
        // Splits the field definition into its entity class and column field name and goes through
        // the same path as the private overload.
        return and(entityFieldDef.getEntityType(), entityFieldDef.getColumnFieldName());
    }
    
    /**
     * Set conditions for expression
     * 
     * @param <T> Entity type
     * @param table Entity class
     * @param columnFieldName column field name
     * @return Entity Accessor
     */
    private <T extends DatabaseEntity> EntitiesAccessorWhere and(Class<T> table, String columnFieldName) {
        // The column is named by entity class and field name here. It is not resolved to a
        // database column at this point.
        EntityNameExpression name = new EntityNameExpression(table, columnFieldName);
        // The new where builder gets the accessor, the column and Op.AND. The comparison made on
        // it is then joined to the existing conditions with AND.
        return new EntitiesAccessorWhere(entitiesAccessor, name, Op.AND);
    }
    
    /**
     * Set conditions for expression
     * 
     * @param <T> Entity type
     * @param entityFieldDef entity field definition
     * @return Entity Accessor
     */
    public <T extends DatabaseEntity> EntitiesAccessorWhere or(final IEntityFieldDef entityFieldDef) {
        // Same as the AND variant, but the comparison made next is joined with OR.
        return or(entityFieldDef.getEntityType(), entityFieldDef.getColumnFieldName());
    }
    
    /**
     * Set conditions for expression
     * 
     * @param <T> Entity type
     * @param table Entity class
     * @param columnFieldName column field name
     * @return Entity Accessor
     */
    public <T  extends DatabaseEntity> EntitiesAccessorWhere or(Class<T> table, String columnFieldName) {
        // This overload is public, unlike its AND counterpart, so callers can pass a class and
        // field name directly.
        EntityNameExpression name = new EntityNameExpression(table, columnFieldName);
        // The new where builder gets Op.OR, so its comparison is joined to the conditions built so
        // far with OR.
        return new EntitiesAccessorWhere(entitiesAccessor, name, Op.OR);
    }
    
    /**
     * Run select method for entities accessor
     * 
     * @return List of Database Entities
     * @throws DbException When issues like SQL error is encountered
     */
    public List<DatabaseEntities> select() throws DbException {
        // Runs the query with every condition gathered on the shared accessor.
        return entitiesAccessor.select();
    }
    
    /**
     * Run select method for entities accessor
     * 
     * @param projectionCondition projection condition
     * @return List of Database Entities
     * @throws DbException When issues like SQL error is encountered
     */
    public List<DatabaseEntities> select(ProjectionCondition projectionCondition) throws DbException {
        // Passes the projection through; column choice is left to the accessor.
        return entitiesAccessor.select(projectionCondition);
    }
    
    /**
     * Run select method for entities accessor
     * 
     * @param projectionCondition projection condition
     * @param isDistinct distinct flag
     * @return List of Database Entities
     * @throws DbException When issues like SQL error is encountered
     */
    public List<DatabaseEntities> select(ProjectionCondition projectionCondition, boolean isDistinct) throws DbException {
        // The distinct flag goes to the accessor along with the projection.
        return entitiesAccessor.select(projectionCondition, isDistinct);
    }
    
    /**
     * Count the number of records retrieved based conditions
     * 
     * @return count of records
     * @throws DbException When issues like SQL error is encountered
     */
    public int selectCount() throws DbException {
        // Counts with the same gathered conditions as select.
        return entitiesAccessor.selectCount();
    }
    
    /**
     * Execute orderby statement
     * 
     * @param orderByConditions list of orderby Conditions
     * @return Entities Accessor
     */
    public <T> EntitiesAccessor orderBys(List<OrderByCondition> orderByConditions) {
        // Ordering moves the chain back to the accessor, so no further and/or calls can follow
        // this one.
        return entitiesAccessor.orderBys(orderByConditions);
    }
    
    /**
     * Execute orderby statement
     * 
     * @param entityFieldDef entity field definition to order by
     * @return Entities Accessor Sort
     */
    public <T> EntitiesAccessorSort orderBy(final IEntityFieldDef entityFieldDef) {
        // Returns a sort builder for one field.
        return entitiesAccessor.orderBy(entityFieldDef);
    }
}
