/*
 * Searches host groups from the host group table alone, with no joins. The single-table base logic
 * runs the query and maps each row to SearchHostGroup, with HostGroupId as the default ordering
 * column.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromSingleTable;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostGroup;

/**
 * HostGroup Search Logic.
 */
public class HostGroupSearch extends SearchLogicFromSingleTable<SearchHostGroup> {

    /**
     * Constructor.
     * @param query query
     */
    public HostGroupSearch(SearchQuery query) {
        super(query, SearchHostGroup.class);
    }

    @Override
    protected IEntityFieldDef getDefaultOrderByColumn() {
        return HostGroupEntityFieldDef.HostGroupId;
    }

    @Override
    protected Class<? extends DatabaseEntity> getFromTable() {
        // The table and the default ordering column come from the same field definition, so the
        // ordering column always belongs to the queried table.
        return HostGroupEntityFieldDef.getType();
    }
}
