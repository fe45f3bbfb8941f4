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
import com.elbelio.hscs.focus.rip.search.db.object.paritygroup.additional.ParityGroupTableSupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.def.SearchResourceDef;
import com.elbelio.hscs.focus.rip.search.handler.logic.ParityGroupSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchParityGroup;

import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Parity Group View search handler.
 *
 */
public class ParityGroupSearchHandler extends DefaultSearchHandler {
    
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(ParityGroupSearchHandler.class);

    /**
     * Constructor.
     *
     * @param searchContext Search Context.
     */
    public ParityGroupSearchHandler(SearchRipManagerContext searchContext) {
        super(SearchResourceDef.Views.ParityGroups, searchContext);
    }

    /**
     * {@inheritDoc}
     * Perform search.
     *
     */
    @Override
    protected HttpResult<? extends IResourceCollection> search(SearchQuery query) throws RipException {
        // Checked first, so an unsupported storage gets 412 and no search runs.
        if (!isSupportedTable(query.getAuthMap())) {
            LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
            throw new RestException(412, msg);
        }
        
        // A fresh logic object per request keeps queries independent.
        ParityGroupSearch searchLogic = new ParityGroupSearch(query);
        SearchResult<SearchParityGroup> searchResult = searchLogic.execute(searchContext);

        SearchResourceCollection<SearchParityGroup> ret 
                = new SearchResourceCollection<>(searchResult);
        // Always 200 on success, including an empty result.
        return new HttpResult<>(200, ret);
    }

    /**
     * The method to return whether the table is supported table.
     * @param authMap Authentication map.
     * @return true or false.
     * @throws RipException If it failed to make Logic Layer access layer.
     */
    private boolean isSupportedTable(Map<Long, Authentication> authMap) throws RipException {
        final String METHOD_NAME = "isSupportedTable";

        // Every entry is checked; any unsupported storage decides the result at once.
        StorageEntity storage = null;
        for (Authentication auth : authMap.values()) {
            storage = auth.getStorage();
            if (storage == null) {
                // With no storage to check, this entry is treated as supported.
                continue;
            }
            ParityGroupTableSupportedVersionLogic tableLogic =
                    new ParityGroupTableSupportedVersionLogic(storage,
                            searchContext.getRipManagerContext(), auth);
            try {
                if (!tableLogic.isSupportedApi()) {
                    return false;
                }
            } catch (RipException ex) {
                // A failed check is logged and the next entry is tried.
                String stackTrace = ExceptionUtils.getStackTrace(ex);
                LOGGER.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_TRACE(stackTrace));
            }
        } // for
        // An empty map, or entries that are all supported or whose checks failed, count as
        // supported.
        return true;
    }

}
