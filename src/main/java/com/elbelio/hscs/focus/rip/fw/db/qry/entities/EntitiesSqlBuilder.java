package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * Select Sql builder
 *
 */
class EntitiesSqlBuilder {
    /**
     * Build sql from select syntax element
     * 
     * @param select Select syntax element
     * @return Sql string
     */
    public String build(Select select) {
        // A null select is rejected before validate is called on it.
        if (select == null) {
            Assert.fail("Invalid element.");
        }

        // Validation runs before rendering, so toSql can rely on the checks made in validate.
        select.validate();
        
        return select.toSql();
    }

}
