/*
 * Serves search requests for the HostGroupsHostIscsis view. It builds the search logic from the
 * query, runs it against the handler's search context, and returns the result wrapped in a
 * resource collection with status 200.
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
import com.elbelio.hscs.focus.rip.search.handler.logic.HostGroupHostIscsiSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostGroupHostIscsi;

/** The HTTP Search of HostGroupHostIscsi */
public class HostGroupHostIscsiSearchHandler extends DefaultSearchHandler {

	/**
	 * Constructor. Fixed View
	 *
	 * @param searchContext it is a context of search process.
	 */
	public HostGroupHostIscsiSearchHandler(SearchRipManagerContext searchContext) {
		// The view is fixed here, so every instance of this handler serves only
		// HostGroupsHostIscsis.
		super(SearchResourceDef.Views.HostGroupsHostIscsis, searchContext);
	}

	@Override
	protected HttpResult<? extends IResourceCollection> search(SearchQuery query) 
			throws RipException {
		HostGroupHostIscsiSearch searchLogic = 
							new HostGroupHostIscsiSearch(query);
		// Nothing is caught here, so any RipException from execute goes straight to the caller, as
		// search declares.
		SearchResult<SearchHostGroupHostIscsi> searchResult = searchLogic.execute(searchContext);
		SearchResourceCollection<SearchHostGroupHostIscsi> ret = new SearchResourceCollection<SearchHostGroupHostIscsi>(
				searchResult);
		// Status 200 is set for every search that returns from execute, whatever the result holds.
		return new HttpResult<IResourceCollection>(200, ret);
	}
}
