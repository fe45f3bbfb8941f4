/*
 * Serves the pools view of the search API: runs the pool search, then loads pool tier rows for the
 * storage devices in the query's authentication entries and attaches each tier to the pool whose
 * storage device ID and pool ID both match. search drives the flow. getPoolTierEntity reads the
 * tier table through an entities accessor. setTierEntity does the matching and changes the
 * SearchPool and tier model objects in place. A database failure while reading tiers is logged and
 * treated as no tiers, so pool results still come back with status 200.
 */
package com.elbelio.hscs.focus.rip.search.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.OrderByCondition;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.handler.DefaultSearchHandler;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResult;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.def.PoolTierEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.db.util.SearchEntityConverter;
import com.elbelio.hscs.focus.rip.search.def.SearchResourceDef;
import com.elbelio.hscs.focus.rip.search.handler.logic.PoolSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPool;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPoolTier;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class PoolSearchHandler extends DefaultSearchHandler {

    /**
     * Class-level logger, used only when reading the tier table throws a DbException.
     */
    private static final ICommonLogger logger = CommonLoggerFactory
            .getLogger(PoolSearchHandler.class);

    public PoolSearchHandler(SearchRipManagerContext searchContext) {
        // Binds this handler to the Pools view and hands over the context that search and
        // getPoolTierEntity later read as searchContext.
        super(SearchResourceDef.Views.Pools, searchContext);
    }

    @Override
    protected HttpResult<? extends IResourceCollection> search(SearchQuery query)
            throws RipException {
        PoolSearch searchLogic = new PoolSearch(query);
        SearchResult<SearchPool> searchResult = searchLogic.execute(searchContext);
        SearchResourceCollection<SearchPool> ret = new SearchResourceCollection<>(searchResult);
        // Tiers come from a second query keyed only by storage device ID. Pools with no matching
        // tier row keep their tiers unset, because setTierEntity creates the list only on a match.
        List<DatabaseEntities> databaseEntities = getPoolTierEntity(query);
        if(!databaseEntities.isEmpty()) {
            SearchEntityConverter<SearchPoolTier> converter = new SearchEntityConverter<>(
                    SearchPoolTier.class);
            List<SearchPoolTier> searchPoolTierList = converter.toModel(databaseEntities);
            // Each tier is offered to every pool, so the work grows as pools times tiers. A tier
            // ends up on at most one pool, because setTierEntity clears its IDs after the first
            // match.
            for (SearchPoolTier searchPoolTier : searchPoolTierList) {
                setTierEntity(searchResult.getData(), searchPoolTier);
            }
        }
        return new HttpResult<>(200, ret);
    }

    private List<DatabaseEntities> getPoolTierEntity(SearchQuery query){
        List<String> storageDeviceIdList = new ArrayList<>();
        // One device ID is added per authentication entry that has storage. If two entries share
        // a device, the ID simply appears twice in the IN list.
        for (Authentication auth : query.getAuthMap().values()) {
            if (auth.getStorage() != null) {
                storageDeviceIdList.add(auth.getStorage().getDevId());
            }
        }
        // Sort keys in priority order are storage device ID, then pool ID, then tier number. This
        // puts the rows of one pool next to each other in tier-number order.
        List<OrderByCondition> orderByConditionList = new ArrayList<>();
        orderByConditionList.add(
                new OrderByCondition(PoolTierEntityFieldDef.StorageDeviceId, false));
        orderByConditionList.add(
                new OrderByCondition(PoolTierEntityFieldDef.PoolId, false));
        orderByConditionList.add(
                new OrderByCondition(PoolTierEntityFieldDef.TierNumber, false));
        // The accessor is opened in try-with-resources, so it is closed whether select returns or
        // throws.
        try (EntitiesAccessor ea = searchContext.getSearchDatabaseFacade()
                .openEntitiesAccessor()) {
            return ea.from(PoolTierEntity.class)
                    .where(PoolTierEntityFieldDef.StorageDeviceId).in(storageDeviceIdList)
                    .orderBys(orderByConditionList).select();
        } catch (DbException dbException) {
            // On a DbException the stack trace is logged as a trace message and an empty list is
            // returned. The isEmpty check in search then skips tier conversion and returns the
            // pools without tiers.
            final String METHOD_NAME = "getPoolTierEntity";
            String stackTrace = ExceptionUtils.getStackTrace(dbException);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
            return new ArrayList<>();
        }
    }

    /**
     * Attaches one tier to matching pools by comparing storage device ID and pool ID, and skips
     * any pool where one of the four values is null. Example: a tier (device X, pool 3) checked
     * against pools [(X,3), (X,3)] is attached only to the first pool, because its IDs are cleared
     * before the loop reaches the second.
     */
    private void setTierEntity(List<SearchPool> searchPoolList
            , SearchPoolTier searchPoolTier) {
        for (SearchPool searchPool : searchPoolList) {
            String searchPoolStorageDeviceId =
                    searchPool.getSelf().getStorageDeviceId();
            Integer searchPoolId = searchPool.getSelf().getPoolId();
            String searchPoolTierStorageDeviceId =
                    searchPoolTier.getSelf().getStorageDeviceId();
            Integer searchPoolTierPoolId = searchPoolTier.getSelf().getPoolId();
            if (searchPoolStorageDeviceId != null
                    && searchPoolId != null
                    && searchPoolTierStorageDeviceId != null
                    && searchPoolTierPoolId != null) {
                if (searchPoolStorageDeviceId.equals(searchPoolTierStorageDeviceId)
                        && searchPoolId.equals(searchPoolTierPoolId)) {
                    // The tiers list is created on the first match, so a pool that never matches
                    // keeps a null list.
                    if (searchPool.getSelf().getTiers() == null) {
                        searchPool.getSelf().setTiers(new ArrayList<>());
                    }
                    // The tier's device and pool IDs are cleared before it is added, so the
                    // attached tier does not repeat its parent's keys. This also makes the null
                    // check above fail for every later pool in the loop.
                    searchPoolTier.getSelf().setStorageDeviceId(null);
                    searchPoolTier.getSelf().setPoolId(null);
                    searchPool.getSelf().getTiers().add(searchPoolTier.getSelf());
                }
            }
        }
    }
}
