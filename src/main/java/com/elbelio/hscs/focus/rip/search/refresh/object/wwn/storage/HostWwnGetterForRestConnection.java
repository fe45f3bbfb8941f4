/*
 * Reads host-WWN data from the storage's REST interface. A full refresh takes the host groups
 * already held in the refresh's intermediate data and skips those that are explicitly undefined or
 * carry an iSCSI name. It then asks the REST client for the WWNs of each remaining group by port
 * ID and host group number. A targeted refresh dispatches on the object ID type, to a single-WWN
 * lookup or to a per-host-group collection. Every result goes through the inherited conversion,
 * which also fills the shared WWN map.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.HostWwnClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HBA WWN information is obtained from Rest I/F.
 * 
 *
 */
public class HostWwnGetterForRestConnection extends
        BaseHostWwnGetterForStorage {
    /** Logger */
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(HostWwnGetterForRestConnection.class);

    /**
     * Constructor
     * @param refreshCommonData Refresh common data
     */
    public HostWwnGetterForRestConnection(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<HostWwnEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {
            List<HostWwnEntity> hostWwnEntityList = new ArrayList<HostWwnEntity>();
            // Host groups are read from intermediate data stored earlier in the multi-stage
            // refresh rather than queried from the storage here, so an empty read yields an empty
            // result.
            List<HostGroupEntity> hostGroupEntityList = refreshCommonData
                    .getRefreshDatabaseData()
                    .getSearchMultiStageIntermediateDataAccessor()
                    .read(HostGroupEntity.class);
            for (HostGroupEntity hostGroupEntity : hostGroupEntityList) {
                /* If IsDefined is false, skip processing. */
                if (Boolean.FALSE.equals(hostGroupEntity.getIsDefined())) {
                    continue;
                }

                /* If iSCSI is used, skip processing. */
                if (hostGroupEntity.getIscsiName() != null) {
                    continue;
                }

                // LinkedHashMap keeps the query keys in insertion order, portId first, then
                // hostGroupNumber.
                Map<String, String> queryParam = new LinkedHashMap<String, String>();
                queryParam.put("portId", hostGroupEntity.getPortId());
                // The host group number must be non-null here, since toString is called on it
                // directly.
                queryParam.put("hostGroupNumber", hostGroupEntity
                        .getHostGroupNumber().toString());
                HostWwnClient hostWwnClient = new HostWwnClient();
                // This overload takes the storage and the authorization separately, unlike the
                // targeted path, which passes only the REST auth object.
                ResourceCollection<HbaWwn> collectionResult = hostWwnClient
                        .getCollection(refreshCommonData.getRestAuth()
                                .getStorage(), queryParam, refreshCommonData
                                .getAuthorization());
                // Results from all groups are appended in host group order, so the returned list
                // is the concatenation of every group's WWNs.
                hostWwnEntityList.addAll(hbaWwnToHostWwnEntity(collectionResult
                        .getData()));
            }

            return hostWwnEntityList;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<HostWwnEntity> getStorageData(ObjectIdModelBase objectId)
            throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME, objectId);
        try {
            // Only the two ID types below are handled; any other type returns null rather than an
            // empty list, so callers must allow for null.
            if (objectId instanceof HbawwnObjectIdModel) {
                HbawwnObjectIdModel hbawwnObjectIdModel = (HbawwnObjectIdModel) objectId;
                return getHostWwnFormHostWwnId(hbawwnObjectIdModel);
            } else if (objectId instanceof HostGroupObjectIdModel) {
                HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel) objectId;
                return getHostWwnFormHostGroupId(hostGroupObjectIdModel);
            } else {
                return null;
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Get HostWwn information from HbaWwnId
     * @param hbawwnObjectIdModel HbaWwnId
     * @return HostWwn information
     * @throws RipException
     */
    private List<HostWwnEntity> getHostWwnFormHostWwnId(
            HbawwnObjectIdModel hbawwnObjectIdModel) throws RipException {
        HostWwnClient hostWwnClient = new HostWwnClient();
        // Looks up one WWN by its object ID; a null response gives an empty list, not null.
        HbaWwn hbaWwn = hostWwnClient.getSingle(refreshCommonData
                .getRestAuth().getAuth(), hbawwnObjectIdModel);
        if (hbaWwn != null) {
            List<HbaWwn> hbaWwnList = new ArrayList<HbaWwn>();
            hbaWwnList.add(hbaWwn);
            return hbaWwnToHostWwnEntity(hbaWwnList);
        }

        return new ArrayList<HostWwnEntity>();
    }

    /**
     * Get HostWwn information from HostGroupId
     * @param hostGroupObjectIdModel HostGroupId
     * @return HostWwn information
     * @throws RipException
     */
    private List<HostWwnEntity> getHostWwnFormHostGroupId(
            HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
        HostWwnClient hostWwnClient = new HostWwnClient();
        // Uses the same query keys as the full refresh, taken from the host group object ID
        // instead of a stored entity.
        Map<String, String> queryParam = new LinkedHashMap<String, String>();
        queryParam.put("portId", hostGroupObjectIdModel.getPortId());
        queryParam.put("hostGroupNumber", hostGroupObjectIdModel
                .getHostGroupNumber().toString());
        ResourceCollection<HbaWwn> resourceData = hostWwnClient.getCollection(
                refreshCommonData.getRestAuth().getAuth(), queryParam);
        return hbaWwnToHostWwnEntity(resourceData.getData());
    }
}
