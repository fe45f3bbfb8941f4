/*
 * Answers searches of the parity group, LDEV and pool view and adds pool tiers to the pools it
 * returns. search first asks isSupportedTable whether every storage in the query's authentications
 * supports the table, and fails with status 412 if not. It then runs ParityGroupLdevPoolSearch and
 * reads pool tier rows for the queried storages through getPoolTierEntity. It converts those rows
 * to SearchPoolTier models and lets setTierEntity append each tier to the pools whose storage
 * device ID and pool ID match. A database error while reading tiers only loses the tiers; the
 * search still answers 200.
 */
package com.elbelio.hscs.focus.rip.search.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.OrderByCondition;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.handler.DefaultSearchHandler;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResourceCollection;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResult;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.def.PoolTierEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.db.object.paritygroup.additional.ParityGroupTableSupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.db.util.SearchEntityConverter;
import com.elbelio.hscs.focus.rip.search.def.SearchResourceDef;
import com.elbelio.hscs.focus.rip.search.handler.logic.ParityGroupLdevPoolSearch;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchParityGroupLdevPool;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPool;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPoolTier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Parity Group LDEV Pool View search handler.
 *
 */
public class ParityGroupLdevPoolSearchHandler extends DefaultSearchHandler {
    
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(ParityGroupLdevPoolSearchHandler.class);

    /**
     * Constructor.
     *
     * @param searchContext Search Context.
     */
    public ParityGroupLdevPoolSearchHandler(SearchRipManagerContext searchContext) {
        super(SearchResourceDef.Views.ParityGroupsLdevsPools, searchContext);
    }

    /**
     * {@inheritDoc}
     * Perform search.
     *
     */
    @Override
    protected HttpResult<? extends IResourceCollection> search(SearchQuery query) throws RipException {
        // The version check runs before any search or tier read. One unsupported storage turns the
        // whole request into a 412 carrying the REST_MICRO_VERSION_ERROR message.
        if (!isSupportedTable(query.getAuthMap())) {
            LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
            throw new RestException(412, msg);
        }
        
        ParityGroupLdevPoolSearch searchLogic = new ParityGroupLdevPoolSearch(query);
        SearchResult<SearchParityGroupLdevPool> searchResult = searchLogic.execute(searchContext);

        // The tiers below are attached to the items of searchResult.getData() after this wrapper
        // is created.
        SearchResourceCollection<SearchParityGroupLdevPool> ret = new SearchResourceCollection<>(searchResult);
        
        // An empty list here means either no tier rows or a database error that getPoolTierEntity
        // has already logged.
        List<DatabaseEntities> databaseEntities = getPoolTierEntity(query);
        if (!databaseEntities.isEmpty()) {
            SearchEntityConverter<SearchPoolTier> converter 
                    = new SearchEntityConverter<>(SearchPoolTier.class);
            List<SearchPoolTier> searchPoolTierList = converter.toModel(databaseEntities);
            // Every tier is compared against every returned pool. For example, with 3 tiers and 10
            // rows, setTierEntity makes 30 comparisons.
            for (SearchPoolTier searchPoolTier : searchPoolTierList) {
                setTierEntity(searchResult.getData(), searchPoolTier);
            }
        }
        
        return new HttpResult<>(200, ret);
    }

    /**
     * Reads the pool tiers of the queried storages; returns an empty list on a database error.
     */
    private List<DatabaseEntities> getPoolTierEntity(SearchQuery query) {
        // One ID per authentication entry with a storage; duplicates are possible if entries share a storage.
        List<String> storageDeviceIdList = new ArrayList<>();
        for (Authentication auth : query.getAuthMap().values()) {
            if (auth.getStorage() != null) {
                storageDeviceIdList.add(auth.getStorage().getDevId());
            }
        }
        
        // Rows are ordered by storage device ID, then pool ID, then tier number.
        List<OrderByCondition> orderByConditionList = new ArrayList<>();
        orderByConditionList.add(new OrderByCondition(PoolTierEntityFieldDef.StorageDeviceId, false));
        orderByConditionList.add(new OrderByCondition(PoolTierEntityFieldDef.PoolId, false));
        orderByConditionList.add(new OrderByCondition(PoolTierEntityFieldDef.TierNumber, false));
        
        // Try-with-resources closes the accessor both after the select returns and when a
        // DbException is thrown.
        try (EntitiesAccessor ea = searchContext.getSearchDatabaseFacade().openEntitiesAccessor()) {
            return ea.from(PoolTierEntity.class)
                    .where(PoolTierEntityFieldDef.StorageDeviceId)
                        .in(storageDeviceIdList)
                    .orderBys(orderByConditionList)
                    .select();
        } catch (DbException dbException) {
            final String METHOD_NAME = "getPoolTierEntity";
            String stackTrace = ExceptionUtils.getStackTrace(dbException);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            LOGGER.put(METHOD_NAME, traceMsg);
            // A new empty list lets search skip tier handling instead of failing the whole
            // request.
            return new ArrayList<>();
        }
    }

    /**
     * Adds the tier to every pool of the same storage and pool ID.
     */
    private void setTierEntity(List<SearchParityGroupLdevPool> searchParityGroupLdevPoolList, 
            SearchPoolTier searchPoolTier) {
        String searchPoolTierStorageDeviceId = searchPoolTier.getSelf().getStorageDeviceId();
        Integer searchPoolTierPoolId = searchPoolTier.getSelf().getPoolId();
        // A tier without both keys cannot match any pool, so it is dropped.
        if (searchPoolTierStorageDeviceId == null || searchPoolTierPoolId == null) {
            return;
        }
        // The keys were saved in locals above, so matching still works after they are cleared.
        // Every pool that matches receives this same self object, carrying null storage device ID
        // and pool ID.
        searchPoolTier.getSelf().setStorageDeviceId(null);
        searchPoolTier.getSelf().setPoolId(null);
        for (SearchParityGroupLdevPool searchParityGroupLdevPool : searchParityGroupLdevPoolList) {
            SearchPool searchPool = searchParityGroupLdevPool.getPool();
            // Rows without a pool, or whose pool lacks either key, are skipped.
            if (searchPool == null) {
                continue;
            }
            String searchPoolStorageDeviceId = searchPool.getStorageDeviceId();
            Integer searchPoolId = searchPool.getPoolId();
            if (searchPoolStorageDeviceId == null || searchPoolId == null) {
                continue;
            }
            // Both keys must be equal by value. A tier with storage "S1" and pool 5 joins every
            // pool with storage "S1" and pool 5. Integer.equals compares values, so two separately
            // boxed 300s still match.
            if (searchPoolStorageDeviceId.equals(searchPoolTierStorageDeviceId)
                    && searchPoolId.equals(searchPoolTierPoolId)) {
                // The tier list is created only when a pool's first tier arrives; pools with no
                // matching tier keep a null list.
                if (searchPool.getTiers() == null) {
                    searchPool.setTiers(new ArrayList<>());
                }
                searchPool.getTiers().add(searchPoolTier.getSelf());
            }
        }
    }
    
    /**
     * The method to return whether the table is supported table.
     * @param authMap Authentication map.
     * @return true or false.
     * @throws RipException If it failed to make Logic Layer access layer.
     */
    private boolean isSupportedTable(Map<Long, Authentication> authMap) throws RipException {
        // This is the name under which a failed check is logged.
        final String METHOD_NAME = "isSupportedTable";

        // Every authentication entry is checked; any unsupported storage decides the result at
        // once.
        StorageEntity storage = null;
        for (Authentication auth : authMap.values()) {
            storage = auth.getStorage();
            if (storage == null) {
                // With no storage to check, this entry is treated as supported.
                continue;
            }
            // One logic object is built per entry, from that entry's storage, the shared manager
            // context and the entry itself.
            ParityGroupTableSupportedVersionLogic tableLogic =
                    new ParityGroupTableSupportedVersionLogic(storage,
                            searchContext.getRipManagerContext(), auth);
            try {
                // The first false stops the loop, and search then answers 412.
                if (!tableLogic.isSupportedApi()) {
                    return false;
                }
            } catch (RipException ex) {
                // A failed check is logged and the loop goes on with the next entry.
                String stackTrace = ExceptionUtils.getStackTrace(ex);
                // Unlike getPoolTierEntity, this logs with TRACE_MAINTENANCE_TRACE rather than
                // TRACE_EXCEPTION.
                LOGGER.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_TRACE(stackTrace));
            }
        } // for
        // Reached when no entry is unsupported, including an empty map or failed checks; the
        // default is supported.
        return true;
    }

}
