/*
 * Serves the refresh-status view. It runs RefreshStatusSearch with a RefreshStatusEntityConverter
 * built from the search environment, then fills in a detail code on each returned error that lacks
 * one, and wraps the results with status 200. The constructor passes false to the base handler's
 * enabledAuthCheck.
 */
package com.elbelio.hscs.focus.rip.search.handler;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.search.base.handler.DefaultSearchHandler;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResult;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.util.RefreshStatusEntityConverter;
import com.elbelio.hscs.focus.rip.search.def.SearchResourceDef;
import com.elbelio.hscs.focus.rip.search.handler.logic.RefreshStatusSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchRefreshStatus;

public class SearchRefreshStatusHandler extends DefaultSearchHandler {

    public SearchRefreshStatusHandler(SearchRipManagerContext searchContext) {
        super(SearchResourceDef.Views.RefreshStatuses, searchContext);
        // Set in the constructor, so the flag is in place before any request reaches search.
        enabledAuthCheck(false);
    }

    @Override
    protected HttpResult<? extends IResourceCollection> search(SearchQuery query)
            throws RipException {
        // The converter needs the search environment, so a new one is built on each call from
        // searchContext and given to the search logic together with the query.
        RefreshStatusEntityConverter converter =
                new RefreshStatusEntityConverter(SearchRefreshStatus.class, searchContext.getSearchEnv());
        RefreshStatusSearch searchLogic = new RefreshStatusSearch(query, converter);
        SearchResult<SearchRefreshStatus> searchResult = searchLogic.execute(searchContext);

        // Statuses without an error are skipped, and an error that already has a detail code keeps
        // it. Only a null detail code is replaced, by one generated from the error itself and
        // passed through RestErrorUtil.convertDetailCode.
        for (SearchRefreshStatus srs : searchResult.getData()) {
            RestError error = srs.getError();
            if (null != error) {
                String detailCode = error.getDetailCode();
                if (null == detailCode) {
                    String convertedCode = RestErrorUtil
                            .convertDetailCode(RestError.generateDetailCode(error));
                    error.setDetailCode(convertedCode);
                }
            }
        }
        SearchResourceCollection<SearchRefreshStatus> ret =
                new SearchResourceCollection<>(searchResult);

        return new HttpResult<>(200, ret);
    }

}
