/*
 * Serves the ports view of the search API by running PortSearch with the incoming query against
 * the handler's search context and wrapping the SearchResult in a SearchResourceCollection.
 * Nothing is added to or changed in the results. The status is always 200, and failures in the
 * search logic leave the method as RipException.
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
import com.elbelio.hscs.focus.rip.search.handler.logic.PortSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPort;

public class PortSearchHandler extends DefaultSearchHandler {

    public PortSearchHandler(SearchRipManagerContext searchContext) {
        // Registers this handler for the Ports view. The context it passes up is later handed to
        // PortSearch.execute.
        super(SearchResourceDef.Views.Ports, searchContext);
    }

    @Override
    protected HttpResult<? extends IResourceCollection> search(SearchQuery query)
            throws RipException {
        PortSearch searchLogic = new PortSearch(query);
        SearchResult<SearchPort> searchResult = searchLogic.execute(searchContext);
        SearchResourceCollection<SearchPort> ret = new SearchResourceCollection<>(searchResult);
        return new HttpResult<>(200, ret);
    }
}
