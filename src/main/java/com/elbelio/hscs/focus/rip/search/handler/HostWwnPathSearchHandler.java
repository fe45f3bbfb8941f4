/*
 * Serves the host WWN path view. The constructor binds the handler to the HostWwnPaths view
 * definition and the search context. search turns the query into a HostWwnPathSearch, executes it
 * against that context, and returns the typed result wrapped in a resource collection with status
 * 200.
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
import com.elbelio.hscs.focus.rip.search.handler.logic.HostWwnPathSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostWwnPath;

/**
 * Host WWN Path search Handler.
 *
 */
public class HostWwnPathSearchHandler extends DefaultSearchHandler {

    /**
     * Constructor.
     *
     * @param searchContext SearchContext.
     */
    public HostWwnPathSearchHandler(SearchRipManagerContext searchContext) {
        // This view selects what the handler serves. search reads the context stored here through
        // the inherited searchContext field.
        super(SearchResourceDef.Views.HostWwnPaths, searchContext);
    }

    /**
     * {@inheritDoc}
     * Searches host WWN path.
     *
     */
    @Override
    protected HttpResult<? extends IResourceCollection> search(SearchQuery query) throws RipException {
        // A fresh logic object per query keeps requests independent of each other.
        HostWwnPathSearch searchLogic = new HostWwnPathSearch(query);
        SearchResult<SearchHostWwnPath> searchResult = searchLogic.execute(searchContext);

        SearchResourceCollection<SearchHostWwnPath> ret = new SearchResourceCollection<>(searchResult);
        // 200 is the only status built here. Failures reach the caller as a RipException thrown by
        // execute.
        return new HttpResult<>(200, ret);
    }

}
