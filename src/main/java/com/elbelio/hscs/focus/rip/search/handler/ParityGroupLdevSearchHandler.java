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
import com.elbelio.hscs.focus.rip.search.handler.logic.ParityGroupLdevSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchParityGroupLdev;

import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Parity Group LDEV View search handler.
 *
 */
public class ParityGroupLdevSearchHandler extends DefaultSearchHandler {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(
            ParityGroupLdevSearchHandler.class);

    /**
     * Constructor.
     *
     * @param searchContext Search Context.
     */
    public ParityGroupLdevSearchHandler(SearchRipManagerContext searchContext) {
        super(SearchResourceDef.Views.ParityGroupsLdevs, searchContext);
    }

    /**
     * {@inheritDoc}
     * Perform search.
     *
     */
    @Override
    protected HttpResult<? extends IResourceCollection> search(SearchQuery query) throws RipException {
        // Checked first, so an unsupported storage gets 412 before any search runs.
        if (!isSupportedTable(query.getAuthMap())) {
            LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
            throw new RestException(412, msg);
        }

        // A new logic object per request, bound to this query only.
        ParityGroupLdevSearch searchLogic = new ParityGroupLdevSearch(query);
        SearchResult<SearchParityGroupLdev> searchResult = searchLogic.execute(searchContext);

        SearchResourceCollection<SearchParityGroupLdev> ret
                = new SearchResourceCollection<>(searchResult);
        // Always 200 on success, including an empty result.
        return new HttpResult<>(200, ret);
    }

    /**
     * The method to return whether the table is supported table.
     *
     * @param authMap Authentication map.
     * @return true or false.
     * @throws RipException If it failed to make Logic Layer access layer.
     */
    private boolean isSupportedTable(Map<Long, Authentication> authMap) throws RipException {
        final String methodName = "isSupportedTable";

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
                // A failed check is logged and the next entry is tried instead of failing the
                // request.
                String stackTrace = ExceptionUtils.getStackTrace(ex);
                LOGGER.put(methodName, RipMessage.get().TRACE_MAINTENANCE_TRACE(stackTrace));
            }
        }
        // An empty map, or entries that are all supported or whose checks failed, fall back to
        // supported.
        return true;
    }

}
