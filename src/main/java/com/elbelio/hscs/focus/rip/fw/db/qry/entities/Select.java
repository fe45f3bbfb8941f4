package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Select syntax element
 * 
 * This class is dedicated to combine Select, From, Where, Order By
 * Limit clauses.
 * 
 *
 */
class Select implements ISelectElement {
    /** List of elements for the select statement */
    private List<ISelectElement> selectComponents = new ArrayList<ISelectElement>();

    /**
     * Getter
     * @return List of select elements
     */
    List<ISelectElement> getSelectComponents() {
        // Returns the live list, so changes made through it affect this select directly.
        return selectComponents;
    }
    
    /**
     * Add an element to the select statement
     * @param selectElement Select element
     */
    void setSelectElement(ISelectElement selectElement) {
        // Components are rendered in the order they are added, so callers must add them in SQL
        // clause order: columns, from, joins, where, order by, limit.
        selectComponents.add(selectElement);
    }

    /**
     * Convert to element to Sql format
     * @return Sql String
     */
    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder();
        // 1. add select clause
        sql.append("select ");
        
        // 2. add sql statement of components
        for ( ISelectElement selectElement : selectComponents ) {
            // No separator is added between components. Each component must end its own output
            // with a space.
            sql.append(selectElement.toSql());
        }

        return sql.toString();
    }

    /**
     * check if elements for select statement are valid
     */
    @Override
    public void validate() {
        // An empty or null component list fails here, so it never renders as a bare "select ".
        if (CollectionUtils.isEmpty(selectComponents)) {
            Assert.fail( "Select element must be specified" );
        }
        for ( ISelectElement element : selectComponents ) {
            // A null entry fails before validate would be called on it.
            if (element == null) {
                Assert.fail("Invalid element.");
            }
            element.validate();
        }
    }

    /**
     * Clear elements
     */
    @Override
    public void clear() {
        selectComponents.clear();
    }
}
