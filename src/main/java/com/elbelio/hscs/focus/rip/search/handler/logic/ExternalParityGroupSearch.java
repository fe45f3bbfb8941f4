package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromSingleTable;
import com.elbelio.hscs.focus.rip.search.db.def.ExternalParityGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchExternalParityGroup;

/**
 * ExternalParityGroup Search Logic.
 */
public class ExternalParityGroupSearch
        extends SearchLogicFromSingleTable<SearchExternalParityGroup> {

    /**
     * Construct the ExternalParityGroup Search Logic to fetch the data from 1 table and convert the
     * entities to SearchExternalParityGroup model.
     *
     * @param query the Query containing search parameters.
     */
    public ExternalParityGroupSearch(SearchQuery query) {
        // Rows come from the ExternalParityGroup table alone, with no joins, and are mapped to
        // SearchExternalParityGroup.
        super(query, SearchExternalParityGroup.class);
    }

    @Override
    protected IEntityFieldDef getDefaultOrderByColumn() {
        // Used when the query gives no order. Results then sort by external parity group ID.
        return ExternalParityGroupEntityFieldDef.ExternalParityGroupId;
    }

    @Override
    protected Class<? extends DatabaseEntity> getFromTable() {
        return ExternalParityGroupEntityFieldDef.getType();
    }
}
