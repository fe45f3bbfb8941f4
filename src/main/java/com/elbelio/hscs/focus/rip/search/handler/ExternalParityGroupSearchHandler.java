/*
 * Handles search requests for the ExternalParityGroups view. Before searching, it checks each
 * storage in the request's authentication map with the supported-version logic and fails with
 * status 412 if one is unsupported. Otherwise it runs the search logic against the shared search
 * context and returns the wrapped result with status 200.
 */
package com.elbelio.hscs.focus.rip.search.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.handler.DefaultSearchHandler;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResult;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.object.externalparitygroup.additional.ExternalParityGroupTableSupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.def.SearchResourceDef;
import com.elbelio.hscs.focus.rip.search.handler.logic.ExternalParityGroupSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchExternalParityGroup;

import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/** The HTTP Search of ExternalParityGroup */
public class ExternalParityGroupSearchHandler extends DefaultSearchHandler {

	/** Logger */
	private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(ExternalParityGroupSearchHandler.class);

	/**
	 * Constructor. Fixed View
	 *
	 * @param searchContext it is a context of search process.
	 */
	public ExternalParityGroupSearchHandler(SearchRipManagerContext searchContext) {
		// The view is fixed here, so every instance of this handler serves only
		// ExternalParityGroups.
		super(SearchResourceDef.Views.ExternalParityGroups, searchContext);
	}

	@Override
	protected HttpResult<? extends IResourceCollection> search(SearchQuery query) 
			throws RipException {

		// The version check comes before the search logic is built, so an unsupported storage ends
		// the request without running the search.
		if (!isSupportedTable(query.getAuthMap())) {
			LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
			// Status 412 carries the micro-version error message; RestException is thrown as a
			// RipException, which search declares.
			throw new RestException(412, msg);
		}
		
		ExternalParityGroupSearch searchLogic = 
							new ExternalParityGroupSearch(query);
		SearchResult<SearchExternalParityGroup> searchResult = searchLogic.execute(searchContext);
		SearchResourceCollection<SearchExternalParityGroup> ret = new SearchResourceCollection<SearchExternalParityGroup>(
				searchResult);
		return new HttpResult<IResourceCollection>(200, ret);
	}
	
	/**
	 * Returns false at the first storage whose API is reported unsupported. It returns true for an
	 * empty map, or when every storage is missing, supported, or failed its check.
	 */
	private boolean isSupportedTable(Map<Long, Authentication> authMap) throws RipException {
		final String METHOD_NAME = "isSupportedTable";
		
		StorageEntity storage = null;
		// Every authentication is checked. Any unsupported storage decides the result at once.
		for (Authentication auth : authMap.values()) {
			
			storage = auth.getStorage();
			// A missing storage is treated as supported, and the remaining storages are still checked.
			if (storage == null) {
				continue;
			} else {
				// A new logic object is built for each storage, from that storage, the manager
				// context and the matching authentication.
				ExternalParityGroupTableSupportedVersionLogic tableLogic = new ExternalParityGroupTableSupportedVersionLogic(
						storage, searchContext.getRipManagerContext(), auth);
				try {
					if (!tableLogic.isSupportedApi()) {
						return false;
					}
				} catch (RipException ex) {
					String stackTrace = ExceptionUtils.getStackTrace(ex);
					LOGGER.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_TRACE(stackTrace));
				}
			}
		}
		
		return true;
	}
}
