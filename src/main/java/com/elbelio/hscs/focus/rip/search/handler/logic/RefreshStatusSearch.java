/*
 * Configures a single-table SearchRefreshStatus search over the refresh status table, sorted by
 * storage device ID by default. Callers choose how rows are built: by the result class alone, or
 * through a supplied RefreshStatusEntityConverter.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromSingleTable;
import com.elbelio.hscs.focus.rip.search.db.def.RefreshStatusEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.util.RefreshStatusEntityConverter;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchRefreshStatus;

/**
 * Search logic for refreshStatus
 * 
 */
public class RefreshStatusSearch extends SearchLogicFromSingleTable<SearchRefreshStatus> {

    /**
     * @param query
     *            query
     */
    public RefreshStatusSearch(SearchQuery query) {
        // Used when no converter is supplied; the base receives only the SearchRefreshStatus
        // result class.
        super(query, SearchRefreshStatus.class);
    }
    
    /**
     * @param query query
     * @param refreshStatusEntityConverter RefreshStatusEntityConverter
     */
    public RefreshStatusSearch(SearchQuery query,
            RefreshStatusEntityConverter refreshStatusEntityConverter) {
        // RefreshInvokeAction uses this form, passing a converter built from the search
        // environment.
        super(query, refreshStatusEntityConverter);
    }

    @Override
    protected IEntityFieldDef getDefaultOrderByColumn() {
        return RefreshStatusEntityFieldDef.StorageDeviceId;
    }

    @Override
    protected Class<? extends DatabaseEntity> getFromTable() {
        return RefreshStatusEntityFieldDef.getType();
    }

}
