/*
 * Serves the LUN path view. The constructor binds the handler to the LunPaths view definition and
 * the search context. search executes a LunPathSearch built from the query and returns its result
 * as a resource collection with status 200. The type arguments are written out explicitly here,
 * unlike the sibling handlers, but the flow is the same.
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
import com.elbelio.hscs.focus.rip.search.handler.logic.LunPathSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchLunPath;

/**
 * LUN Path handler.
 *
 */
public class LunPathHandler extends DefaultSearchHandler {

    /**
     * Constructor.
     *
     * @param searchContext Search Context.
     */
    public LunPathHandler(SearchRipManagerContext searchContext) {
        // The view selects what this handler serves. search reads the stored context through the
        // inherited searchContext field.
        super(SearchResourceDef.Views.LunPaths, searchContext);
    }

    /**
     * {@inheritDoc}
     * Perform search.
     *
     */
    @Override
    protected HttpResult<? extends IResourceCollection> search(SearchQuery query) throws RipException {
        // The logic object lives for this call only and is built solely from the query.
        LunPathSearch searchLogic = new LunPathSearch(query);
        SearchResult<SearchLunPath> searchResult = searchLogic.execute(searchContext);

        SearchResourceCollection<SearchLunPath> ret = new SearchResourceCollection<SearchLunPath>(searchResult);
        // 200 is the only status produced. A RipException from execute ends the call before this
        // line.
        return new HttpResult<IResourceCollection>(200, ret);
    }

}
