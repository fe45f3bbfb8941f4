package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * One row of the view "parity-groups-ldevs-pools": the joined entries, each under the name used
 * for it in the query conditions.
 */
@XmlRootElement
public class SearchParityGroupLdevPool extends BodyRootModelBase {

    /**
     * The field names parityGroup, ldev and pool are the row keys and must match the names used in
     * the query conditions. Any of the three stays null when the row carries no entry for it.
     */
    private SearchParityGroup parityGroup;

    private SearchLdev ldev;

    private SearchPool pool;

    public SearchParityGroup getParityGroup() {
        return parityGroup;
    }

    public void setParityGroup(SearchParityGroup parityGroup) {
        this.parityGroup = parityGroup;
    }

    public SearchLdev getLdev() {
        return ldev;
    }

    public void setLdev(SearchLdev ldev) {
        this.ldev = ldev;
    }

    public SearchPool getPool() {
        return pool;
    }

    public void setPool(SearchPool pool) {
        this.pool = pool;
    }
}
