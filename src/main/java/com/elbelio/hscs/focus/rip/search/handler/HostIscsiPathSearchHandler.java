/*
 * Serves the host iSCSI path view. The constructor ties the handler to the HostIscsiPaths view
 * definition and to the search context. Each search call builds a HostIscsiPathSearch from the
 * query, runs it against that context, wraps the result in a resource collection and answers with
 * status 200.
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
import com.elbelio.hscs.focus.rip.search.handler.logic.HostIscsiPathSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostIscsiPath;

/**
 * Host iSCSI Path search Handler.
 *
 */
public class HostIscsiPathSearchHandler extends DefaultSearchHandler {

    /**
     * Constructor.
     *
     * @param searchContext SearchContext.
     */
    public HostIscsiPathSearchHandler(SearchRipManagerContext searchContext) {
        // The view passed up here selects the view this handler answers for. The context is what
        // search later reads through the inherited searchContext field.
        super(SearchResourceDef.Views.HostIscsiPaths, searchContext);
    }

    /**
     * {@inheritDoc}
     * Searches host iSCSI path.
     *
     */
    @Override
    protected HttpResult<? extends IResourceCollection> search(SearchQuery query) throws RipException {
        // Each call builds its own logic object from the query, so nothing from one request is
        // kept for the next.
        HostIscsiPathSearch searchLogic = new HostIscsiPathSearch(query);
        SearchResult<SearchHostIscsiPath> searchResult = searchLogic.execute(searchContext);

        SearchResourceCollection<SearchHostIscsiPath> ret = new SearchResourceCollection<>(searchResult);
        // Status 200 is sent whenever execute returns. A RipException from execute leaves this
        // method instead of producing a result.
        return new HttpResult<>(200, ret);
    }

}
