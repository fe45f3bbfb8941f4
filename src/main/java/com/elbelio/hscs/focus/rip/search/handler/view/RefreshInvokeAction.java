/*
 * Handles the refresh action on search views. After a permission check, it queues a database
 * refresh for the storage named in the request body. It then answers with that storage's refresh
 * status, read by rewriting the request's HQL filter to the storage device ID and running
 * RefreshStatusSearch on the changed query. The first row goes back with HTTP 202.
 */
package com.elbelio.hscs.focus.rip.search.handler.view;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.filter.HqlFilterParam;
import com.elbelio.hscs.focus.rip.fw.rest.parser.HQLParser;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.search.base.handler.DefaultSearchAction;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchHandlerUtils;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResult;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.util.RefreshStatusEntityConverter;
import com.elbelio.hscs.focus.rip.search.def.SearchActionDef;
import com.elbelio.hscs.focus.rip.search.enums.FetchUpdateMode;
import com.elbelio.hscs.focus.rip.search.handler.logic.RefreshStatusSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchRefreshStatus;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTaskController;

/**
 * Representation of the invoke action of Search Views
 *
 */
public class RefreshInvokeAction extends DefaultSearchAction {

	/**
	 * Constructor
	 * @param searchContext	SearchRipManagerContext
	 * @param resourceType	Resource type
	 */
	public RefreshInvokeAction(SearchRipManagerContext searchContext, String resourceType) {
		super(SearchActionDef.ViewObjectActions.Refesh, searchContext, resourceType);
	}

	@Override
	public HttpResult<?> invokeSync(SearchQuery query) throws RipException {
		SearchHandlerUtils.checkSecurityAdminViewPermission(query, false, searchContext, isEnabledAuthCheck());

		// The body must be an ActionTemplateBodyModel whose parameters are a RefreshTemplate; any
		// other shape makes a cast throw ClassCastException.
		RefreshTemplate template = (RefreshTemplate) ((ActionTemplateBodyModel)query.getBodyRootModel()).getParameters();

		StorageEntity storage = RestUtil.findStorageByDevId(searchContext.getRipManagerContext(), template.getStorageDeviceId());
		// The task is built for REFRESH_DATABASE on the found storage and is handed to the
		// controller singleton before the status query below is built.
		FetchUpdateTask task = new FetchUpdateTask(FetchUpdateMode.REFRESH_DATABASE, storage, "storages", true, null);
		FetchUpdateTaskController.getInstance().registerTask(task);

		// Query Refresh Status
		String hqlQuery = "refreshStatus.storageDeviceId='" + template.getStorageDeviceId() + "'";
		Expression hqlExpression = HQLParser.parse(hqlQuery);
		QueryModelBase queryModel = query.getRequestData().getQueryModel();
		HqlFilterParam hqlParam = new HqlFilterParam();
		hqlParam.setExpression(hqlExpression);
		// Count and offset come from the request context, so the caller's paging still applies
		// under the new filter.
		hqlParam.setCount(query.getRequestData().getContext().getCount());
		hqlParam.setOffset(query.getRequestData().getContext().getOffset());
		// This sets the query model's HQL parameter to the new filter, so the storage device ID
		// decides which statuses match.
		queryModel.setHqlParam(hqlParam);
		query.getRequestData().setQueryModel(queryModel);


		RefreshStatusEntityConverter refreshStatusEntityConverter =
				new RefreshStatusEntityConverter(SearchRefreshStatus.class,
						searchContext.getSearchEnv());
		RefreshStatusSearch searchLogic = new RefreshStatusSearch(query, refreshStatusEntityConverter);

		SearchResult<SearchRefreshStatus> searchResult = searchLogic.execute(searchContext);

		// Responds with 202 and only the first row of the search result.
		return new HttpResult<SearchRefreshStatus>(202, searchResult.getData().get(0));
	}
}
