/*
 * Fetches host groups from a storage over REST and converts them to entities. A full refresh takes
 * the port IDs from the keys of the all-refresh host group map and issues one collection request
 * per port, concatenating the results. A per-port refresh first asks for resource group detail,
 * including undefined host groups, when that column is supported. It falls back to a plain port
 * query if the storage rejects the request as an old version, or if any returned host group lacks
 * isDefined. The full path authenticates with storage and authorization, while the per-port path
 * passes the auth object instead.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.HostGroupClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostGroupGetterForRestConnection extends BaseHostGroupGetterForStorage {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostGroupGetterForRestConnection.class);

    public HostGroupGetterForRestConnection(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<HostGroupEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);

        try {
            // Only the map keys are read, as port IDs; the integer lists in the values are not
            // used here. An empty map gives an empty result with no requests.
            Map<String, List<Integer>> hostgroupMap = this.refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getHostGroupMap();
            List<HostGroupEntity> hostGroupEntityList = new ArrayList<>();
            for (Map.Entry<String, List<Integer>> hostgroupEntry : hostgroupMap.entrySet()) {

                HostGroupClient hostGroupClient = new HostGroupClient();
                Map<String, String> queryParam = new LinkedHashMap<>();
                // Each request is filtered to one port, so a map with three keys means three REST
                // calls.
                queryParam.put("portId", hostgroupEntry.getKey());

                ResourceCollection<HostGroup> collectionResult =
                        hostGroupClient.getCollection(this.refreshCommonData.getRestAuth().getStorage(),
                                queryParam, this.refreshCommonData.getAuthorization());

                hostGroupEntityList.addAll(hostGroupToHostGroupEntity(collectionResult.getData()));
            }

            return hostGroupEntityList;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<HostGroupEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME, objectId);

        try {
            // Non-port object IDs, including null, return null rather than an empty list, so
            // callers must handle null.
            if (!(objectId instanceof PortObjectIdModel)) {
                return null;
            }

            PortObjectIdModel portObjectIdModel = (PortObjectIdModel) objectId;
            return getHostGroupFormPortId(portObjectIdModel);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Tries the resource-group request only when the storage supports that column; otherwise it
     * goes straight to the plain query.
     */
    private List<HostGroupEntity> getHostGroupFormPortId(PortObjectIdModel portObjectIdModel) throws RipException {
        if (this.additionalResourceGroupIdColumnLogic.isSupportedColumn()) {
            try {
                return getHostGroupWithResourceGroupId(portObjectIdModel);
            } catch (RestCipherProxyException proxyException) {
                // Only RestCipherProxyException is caught; other RipExceptions propagate
                // unchanged. An unsupported-version error falls through to the plain query, and
                // any other proxy error is rethrown.
                if (!isUnsupportedError(proxyException)) {
                    throw proxyException;
                }
            }
        }

        // Reached when the column is unsupported, or when the richer request was rejected as an
        // old version.
        return getHostGroupFormPortIdForFirstEdition(portObjectIdModel);
    }

    private List<HostGroupEntity> getHostGroupWithResourceGroupId(PortObjectIdModel portObjectIdModel) throws RipException {
        HostGroupClient hostGroupClient = new HostGroupClient();
        Map<String, String> queryParam = new LinkedHashMap<>();
        queryParam.put("portId", portObjectIdModel.getPortId());
        // Asks for resource group detail and also for undefined host groups.
        queryParam.put("detailInfoType", "resourceGroup");
        queryParam.put("isUndefined", Boolean.TRUE.toString());

        ResourceCollection<HostGroup> resourceData =
                hostGroupClient.getCollection(this.refreshCommonData.getRestAuth().getAuth(), queryParam);

        // If any host group came back without isDefined, this response is discarded and a second,
        // plain request is made. For example, with three host groups of which one has a null
        // isDefined, two calls are made in total.
        if (!isFindDefinedColumn(resourceData.getData())) {
            return getHostGroupFormPortIdForFirstEdition(portObjectIdModel);
        }
        return hostGroupToHostGroupEntity(resourceData.getData());
    }

    private List<HostGroupEntity> getHostGroupFormPortIdForFirstEdition(PortObjectIdModel portObjectIdModel) throws RipException {
        HostGroupClient hostGroupClient = new HostGroupClient();
        Map<String, String> queryParam = new LinkedHashMap<>();
        queryParam.put("portId", portObjectIdModel.getPortId());

        ResourceCollection<HostGroup> resourceData =
                hostGroupClient.getCollection(this.refreshCommonData.getRestAuth().getAuth(), queryParam);

        return hostGroupToHostGroupEntity(resourceData.getData());
    }

    /**
     * Returns false on the first host group with a null isDefined. An empty list returns true, so
     * an empty response is accepted without a second request.
     */
    private boolean isFindDefinedColumn(List<HostGroup> hostGroupList) {
        for (HostGroup hostGroup : hostGroupList) {
            if (hostGroup.getIsDefined() == null) {
                return false;
            }
        }
        return true;
    }
}
