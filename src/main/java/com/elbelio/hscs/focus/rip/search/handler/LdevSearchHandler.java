/*
 * Serves the LDEV view. The constructor binds the handler to the Ldevs view definition and the
 * search context. search runs one LdevSearch built from the query against that context and returns
 * its result as a resource collection with status 200.
 */
package com.elbelio.hscs.focus.rip.search.handler;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.handler.DefaultSearchHandler;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResult;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.def.SearchResourceDef;
import com.elbelio.hscs.focus.rip.search.handler.logic.LdevSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchLdev;

/**
 * LDEV search Handler.
 *
 */
public class LdevSearchHandler extends DefaultSearchHandler {

    /**
     * Constructor.
     *
     * @param searchContext SearchContext.
     */
    public LdevSearchHandler(SearchRipManagerContext searchContext) {
        // The view selects what this handler serves. The context is stored for search, which reads
        // it through the inherited searchContext field.
        super(SearchResourceDef.Views.Ldevs, searchContext);
    }

    /**
     * {@inheritDoc}
     * Searches LDEV.
     *
     */
    @Override
    protected HttpResult<? extends IResourceCollection> search(SearchQuery query) throws RipException {
        // Each request gets its own LdevSearch, built only from the query it carries.
        LdevSearch searchLogic = new LdevSearch(query);
        SearchResult<SearchLdev> searchResult = searchLogic.execute(searchContext);

        SearchResourceCollection<SearchLdev> ret = new SearchResourceCollection<>(searchResult);
        // Status 200 is built only after execute returns. A RipException thrown by execute
        // propagates out instead.
        return new HttpResult<>(200, ret);
    }

}
