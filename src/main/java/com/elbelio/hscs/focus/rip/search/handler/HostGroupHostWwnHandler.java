/*
 * Answers search requests for the HostGroupsHostWwns view. The query goes into the search logic,
 * which runs against the shared search context. Its result is wrapped in a resource collection and
 * returned with status 200.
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
import com.elbelio.hscs.focus.rip.search.handler.logic.HostGroupHostWwnSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostGroupHostWwn;

/** The HTTP Search of HostGroupHostWwn */
public class HostGroupHostWwnHandler extends DefaultSearchHandler {

	/**
	 * Constructor. Fixed View
	 *
	 * @param searchContext it is a context of search process.
	 */
	public HostGroupHostWwnHandler(SearchRipManagerContext searchContext) {
		// Passing a fixed view ties each instance of this handler to HostGroupsHostWwns alone.
		super(SearchResourceDef.Views.HostGroupsHostWwns, searchContext);
	}

	@Override
	protected HttpResult<? extends IResourceCollection> search(SearchQuery query) 
			throws RipException {
		HostGroupHostWwnSearch searchLogic = 
							new HostGroupHostWwnSearch(query);
		// execute is not wrapped in a try block, so any RipException it throws reaches the caller
		// unchanged.
		SearchResult<SearchHostGroupHostWwn> searchResult = searchLogic.execute(searchContext);
		SearchResourceCollection<SearchHostGroupHostWwn> ret = new SearchResourceCollection<SearchHostGroupHostWwn>(
				searchResult);
		// Every search that completes gets status 200, whatever the result contains.
		return new HttpResult<IResourceCollection>(200, ret);
	}
}
