/*
 * Fetches the LDEVs of one target from a storage system for the search updater, by either of two
 * routes: a REST LdevClient, or a channel opened through RestUtil and read with GetLdevLogic. The
 * target is the inherited objectId field, and its concrete type picks the query: a single LDEV, a
 * pool, or a parity group. A target of any other type yields an empty list on both routes. The
 * constructor fixes the per-request count that the REST pool and parity-group queries send. The
 * pool route runs two queries on each path and appends the second result after the first.
 */
package com.elbelio.hscs.focus.rip.search.updater.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LdevClient;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.def.StorageOptionDef;
import com.elbelio.hscs.focus.rip.search.updater.AbstractGetPartialStorageData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GetLdevFromStorageData extends AbstractGetPartialStorageData<Ldev> {

    /**
     * Sent as the count query parameter on the REST pool and parity-group requests; it is set once
     * in the constructor and never changed afterwards.
     */
    private int viewRefreshOnceGetLdevCount;

    public GetLdevFromStorageData(SearchRipManagerContext srip,
                                  RestAuthentication restAuth) {
        super(srip, restAuth);

        // Storage of the HM850 series gets a fixed count of 1000, and every other series takes the
        // count configured in the search environment, so the environment setting has no effect on
        // HM850.
        if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageSeries(
                restAuth.getStorage().getModel().getSeries(), StorageSeries.HM850)) {
            viewRefreshOnceGetLdevCount = 1000;
        } else {            
            viewRefreshOnceGetLdevCount = srip.getSearchEnv().getViewRefreshOnceGetLdevCount();
        }

    }

    @Override
    protected List<Ldev> getDataFromRestConnection()
            throws RipException {

        List<Ldev> ldevList = new ArrayList<>();
        LdevClient ldevClient = new LdevClient();
        // The client gets a fixed connection timeout of 1200000 before any request is made; the
        // pool route sends both of its requests through this same client.
        ldevClient.setConnectionTimeout(1200000);

        // The concrete type of objectId decides the query; any other type matches no branch, and
        // the empty list is returned.
        if (objectId instanceof LdevObjectIdModel) {

            LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) objectId;

            Ldev ldev = ldevClient.getSingle(restAuth.getAuth(),
                                             ldevObjectIdModel);

            // A missing LDEV leaves the list empty rather than holding null, so callers can test
            // the result with isEmpty.
            if (ldev != null) {
                ldevList.add(ldev);
            }

        } else if (objectId instanceof PoolObjectIdModel) {

            PoolObjectIdModel poolObjectIdModel = (PoolObjectIdModel) objectId;
            // A LinkedHashMap keeps the parameters in insertion order: poolId, count, and then
            // ldevOption once the second request adds it.
            Map<String, String> queryParam = new LinkedHashMap<>();
            queryParam.put("poolId", poolObjectIdModel.getPoolId().toString());
            queryParam.put("count", String.valueOf(viewRefreshOnceGetLdevCount));

            ResourceCollection<Ldev> resourceData =
                    ldevClient.getCollection(restAuth.getAuth(), queryParam);
            ldevList.addAll(resourceData.getData());

            // The second request reuses the same map, so it carries the same poolId and count plus
            // ldevOption=dpVolume. Its results are appended after the first request's, and an LDEV
            // returned by both requests appears twice.
            queryParam.put("ldevOption", "dpVolume");
            resourceData = ldevClient.getCollection(restAuth.getAuth(), queryParam);
            ldevList.addAll(resourceData.getData());

        } else if (objectId instanceof ParityGroupObjectIdModel) {

            ParityGroupObjectIdModel parityGroupObjectIdModel =
                    (ParityGroupObjectIdModel) objectId;
            Map<String, String> queryParam = new LinkedHashMap<>();
            queryParam.put("parityGroupId",
                            parityGroupObjectIdModel.getParityGroupId().toString());
            // Unlike the pool route, the parity-group route makes a single request with no
            // ldevOption.
            queryParam.put("count", String.valueOf(viewRefreshOnceGetLdevCount));

            ResourceCollection<Ldev> resourceData =
                    ldevClient.getCollection(restAuth.getAuth(), queryParam);
            ldevList.addAll(resourceData.getData());

        }

        return ldevList;
    }

    @Override
    protected List<Ldev> getDataFromRm()
            throws RipException {

        // Starts empty so that an objectId of an unhandled type returns an empty list; the pool
        // and parity-group branches replace it with the helper's list.
        List<Ldev> ldevList = new ArrayList<>();

        if (objectId instanceof LdevObjectIdModel) {

            LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) objectId;

            Ldev ldev = getLdevFromRm(ldevObjectIdModel);

            if (ldev != null) {
                ldevList.add(ldev);
            }
        } else if (objectId instanceof PoolObjectIdModel) {

            PoolObjectIdModel poolObjectIdModel = (PoolObjectIdModel) objectId;
            ldevList = getLdevListFromRm(rip, restAuth.getAuth(), poolObjectIdModel);

        } else if (objectId instanceof ParityGroupObjectIdModel) {

            ParityGroupObjectIdModel parityGroupObjectIdModel =
                    (ParityGroupObjectIdModel) objectId;
            ldevList = getLdevListFromRm(rip, restAuth.getAuth(), parityGroupObjectIdModel);
        }

        return ldevList;
    }

    /**
     * Reads one LDEV through a channel. It returns null when nothing matches and the LDEV when
     * exactly one matches, and throws SearchException when more than one comes back, so
     * getDataFromRm adds at most one entry for an LDEV target.
     */
    private Ldev getLdevFromRm(LdevObjectIdModel ldevObjectIdModel)
            throws RipException {

        List<Ldev> ldevs = null;

        // try-with-resources closes the channel as soon as the read ends, before the result is
        // checked, and also when getConvertedLdevs throws.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, restAuth.getAuth())) {
            GetLdevLogic getLdevLogic = new GetLdevLogic();
            // Asks for a count of 1 starting at the requested LDEV id under the RM_COUNT option,
            // with every filter argument null.
            ldevs = getLdevLogic.getConvertedLdevs(restAuth.getStorage(),
                                                   channel,
                                                   StorageOptionDef.RM_COUNT,
                                                   ldevObjectIdModel.getLdevId(),
                                                   1,
                                                   null,
                                                   null,
                                                   null,
                                                   null,
                                                   null,
                                                   false,
                                                   null,
                                                   null,
                                                   rip);
        }

        // Example: a null or empty result gives null, a one-element list gives that element, and a
        // two-element list raises the common search updater error.
        if (ldevs == null || ldevs.size() == 0) {
            return null;
        } else if (ldevs.size() == 1) {
            return ldevs.get(0);
        } else {
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
    }

    /**
     * Reads a pool's LDEVs over one channel with two queries on the same pool id, first with the
     * type string "pool" and then with "dp_volume". The results are concatenated in that order,
     * and duplicates are kept.
     */
    private static List<Ldev> getLdevListFromRm(RipManagerContext ripContext, Authentication auth,
                                                PoolObjectIdModel poolObjectIdModel)
            throws RipException {
        List<Ldev> ldevs = new ArrayList<>();
        try (IChannel channel = RestUtil.openGeneralChannel(ripContext, auth)) {
            GetLdevLogic getLdevLogic = new GetLdevLogic();

            // Both queries use the RM_COUNT_POOL_OPTION option and the count argument 0xFF00, and
            // differ only in the type string.
            List<Ldev> poolLdevs = getLdevLogic.getConvertedLdevs(auth.getStorage(),
                                                                  channel,
                                                                  StorageOptionDef.RM_COUNT_POOL_OPTION,
                                                                  null,
                                                                  0xFF00,
                                                                  "pool",
                                                                  poolObjectIdModel.getPoolId().toString(),
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  false,
                                                                  null,
                                                                  null,
                                                                  ripContext);
            ldevs.addAll(poolLdevs);

            List<Ldev> dpVolumes = getLdevLogic.getConvertedLdevs(auth.getStorage(),
                                                                  channel,
                                                                  StorageOptionDef.RM_COUNT_POOL_OPTION,
                                                                  null,
                                                                  0xFF00,
                                                                  "dp_volume",
                                                                  poolObjectIdModel.getPoolId().toString(),
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  false,
                                                                  null,
                                                                  null,
                                                                  ripContext);
            // The result list exists before the channel opens, so this method returns a non-null
            // list, which is empty when both queries come back empty.
            ldevs.addAll(dpVolumes);
        }

        return ldevs;
    }

    /**
     * Reads a parity group's LDEVs over one channel with a single RM_COUNT_PARITY_GROUP_OPTION
     * query, passing the parity group id in its own argument position rather than as a type
     * string.
     */
    private static List<Ldev> getLdevListFromRm(RipManagerContext ripContext, Authentication auth,
                                                ParityGroupObjectIdModel parityGroupObjectIdModel)
            throws RipException {

        List<Ldev> ldevs = null;

        try (IChannel channel = RestUtil.openGeneralChannel(ripContext, auth)) {
            GetLdevLogic getLdevLogic = new GetLdevLogic();
            ldevs = getLdevLogic.getConvertedLdevs(auth.getStorage(),
                                                   channel,
                                                   StorageOptionDef.RM_COUNT_PARITY_GROUP_OPTION,
                                                   null,
                                                   0xFF00,
                                                   null,
                                                   null,
                                                   null,
                                                   null,
                                                   parityGroupObjectIdModel.getParityGroupId(),
                                                   false,
                                                   null,
                                                   null,
                                                   ripContext);
        }

        // The logic's list is returned as it is, without the null or size checks made for a single
        // LDEV.
        return ldevs;
    }

}
