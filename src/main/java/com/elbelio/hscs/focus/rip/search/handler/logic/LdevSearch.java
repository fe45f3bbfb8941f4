/*
 * Searches LDEVs from the LDEV table alone, with no joins. The single-table base logic maps each
 * row to SearchLdev, with LdevId as the default ordering column.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromSingleTable;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchLdev;

/**
 * Ldev Search Logic.
 */
public class LdevSearch extends SearchLogicFromSingleTable<SearchLdev> {

    /**
     * Construction.
     * @param query query
     */
    public LdevSearch(SearchQuery query) {
        super(query, SearchLdev.class);
    }

    @Override
    protected IEntityFieldDef getDefaultOrderByColumn() {
        // LdevId comes from the same field definition as the table returned by getFromTable, so
        // the ordering column always belongs to the queried table.
        return LdevEntityFieldDef.LdevId;
    }

    @Override
    protected Class<? extends DatabaseEntity> getFromTable() {
        return LdevEntityFieldDef.getType();
    }
}
