/*
 * Reads the pools of one storage system in one of two ways. getPoolfromRestConnection calls
 * PoolClient with a detailInfoType parameter that createQueryParam builds from version support
 * checks. getPoolfromStorage calls GetPoolLogic.getAllPools over a storage channel with a
 * RestQuery that createRestQuery builds. Both helpers use the storage from the constructor to
 * decide which detail types the storage supports.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async.object;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.PoolClient;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.GetPoolLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.query.v1.PoolQueryModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.db.enums.PoolQuerySupportedVersion;
import com.elbelio.hscs.focus.rip.search.db.object.pool.additional.PoolQuerySupportedVersionLogic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoolAllRefresh {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PoolAllRefresh.class);

    /**
     * Storage used both as the request target and as the input to every version support check.
     */
    private StorageEntity storage;

    public PoolAllRefresh(StorageEntity storage) {
        this.storage = storage;
    }

    /**
     * Authorization strings are forwarded to PoolClient unchanged. The list returned by the client
     * is returned directly, with no copy and no conversion.
     */
    public List<Pool> getPoolfromRestConnection(String... authorization) throws RipException {

        String METHOD_NAME = "getPoolfromRestConnection";
        logger.beginMethod(METHOD_NAME);

        try {
            PoolClient poolClient = new PoolClient();

            ResourceCollection<Pool> collectionResult =
                poolClient.getCollection(storage, createQueryParam(), authorization);

            return collectionResult.getData();
        } finally {

            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * The session and the manager context are passed to GetPoolLogic unchanged; restAuth only
     * feeds the RestQuery that createRestQuery builds.
     */
    public List<Pool> getPoolfromStorage(IChannel session, RipManagerContext rip, RestAuthentication restAuth)
            throws RipException {

        String METHOD_NAME = "getPoolfromStorage";
        logger.beginMethod(METHOD_NAME);

        GetPoolLogic getPoolLogic = new GetPoolLogic();

        List<Pool> poolList = getPoolLogic.getAllPools(session, null, rip, createRestQuery(restAuth));

        logger.endMethod(METHOD_NAME);

        return poolList;
    }

    /**
     * Checks only FMC support, unlike createQueryParam, which also checks tier physical capacity.
     * The detail type is set only when FMC is supported, and the query always carries the storage,
     * the authentication and the request data.
     */
    private RestQuery createRestQuery(RestAuthentication restAuth) {

        PoolQuerySupportedVersionLogic poolQueryLogic = new PoolQuerySupportedVersionLogic(storage,
            PoolQuerySupportedVersion.FMC);
        PoolQueryModel poolQuery = new PoolQueryModel();
        if (poolQueryLogic.isSupportedQuery()) {
            poolQuery.setDetailInfoType("FMC");
        }

        RequestData requestData = new RequestData();
        requestData.setQueryModel(poolQuery);

        RestQuery query = new RestQuery();
        query.setStorage(storage);
        query.setRestAuthentication(restAuth);
        query.setRequestData(requestData);

        return query;
    }

    /**
     * Joins the supported detail types with commas, tier physical capacity first and FMC second.
     * With both supported the value is "tierPhysicalCapacity,FMC"; with only FMC it is "FMC"; with
     * neither the map stays empty and no detailInfoType key is sent.
     */
    private Map<String, String> createQueryParam() {

        PoolQuerySupportedVersionLogic fmcLogic = new PoolQuerySupportedVersionLogic(storage,
            PoolQuerySupportedVersion.FMC);
        PoolQuerySupportedVersionLogic tierLogic = new PoolQuerySupportedVersionLogic(storage,
            PoolQuerySupportedVersion.TIER_PHYSICAL_CAPACITY);

        List<String> parameters = new ArrayList<>();
        if (tierLogic.isSupportedQuery()) {
            parameters.add("tierPhysicalCapacity");
        }

        if (fmcLogic.isSupportedQuery()) {
            parameters.add("FMC");
        }

        Map<String, String> queryParam = new LinkedHashMap<>();
        StringBuilder parameter = new StringBuilder();

        if (!parameters.isEmpty()) {
            for (String query : parameters) {
                parameter.append(query).append(",");
            }
            // Drops the trailing comma. This is only valid because the empty case is excluded
            // above, where the length would be 0.
            queryParam.put("detailInfoType", parameter.substring(0, parameter.length() - 1));
        }

        return queryParam;
    }

}
