/*
 * Serves the search views domain through actions alone. The constructor registers the refresh
 * action, and a plain search is answered with HTTP 405.
 */
package com.elbelio.hscs.focus.rip.search.handler.view;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.handler.DefaultSearchHandler;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.def.SearchResourceDef;

/**
 * Handler: Search Views
 *
 */
public class ViewHandler extends DefaultSearchHandler {

	/**
	 * Constructor
	 * @param searchContext	SearchRipManagerContext
	 */
	public ViewHandler(SearchRipManagerContext searchContext) {
		super(SearchResourceDef.SearchDomains.Views, searchContext);
		// Uses the resourceType field, read after super has run, so the action is bound to the
		// same resource type as the handler.
		registerAction(new RefreshInvokeAction(searchContext, resourceType));
	}

	@Override
	protected HttpResult<? extends IResourceCollection> search(SearchQuery query) throws RipException {
		return new HttpResult<IResourceCollection>(405);
	}

}
