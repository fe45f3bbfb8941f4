/*
 * Fetches host iSCSI data from storage over REST and converts it through the base class. A full
 * refresh reads every host group from the intermediate data, skips groups that are explicitly
 * undefined or that have no iSCSI name, and issues one collection request per remaining group,
 * keyed by port and host group number. A targeted refresh takes an object id. An HBA iSCSI id is
 * first checked against ISCSI_IQN_EUI and then fetched singly, while a host group id triggers one
 * collection request. Every path that returns data passes through hbaIscsiToHostIscsiEntity, so
 * the inherited iscsiEntityMap also fills up.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.HostIscsiClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * <p>Description: HostIscsiGetter  for REST API</p>
 */
public class HostIscsiGetterForRestConnection extends BaseHostIscsiGetterForStorage {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostIscsiGetterForRestConnection.class);
    /**
     * Pattern.matches needs the whole name to fit one branch. Either "iqn." is followed by 1 to
     * 219 lowercase letters, digits, dots, colons or hyphens, or "eui." is followed by exactly 16
     * hex digits. For example "eui.0123456789ABCDEF" passes, while "IQN.abc" fails because of the
     * uppercase prefix.
     */
    public static final String ISCSI_IQN_EUI = "iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})";

    /**
     * Constructor.
     *
     * @param refreshCommonData Refresh Data
     */
    public HostIscsiGetterForRestConnection(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * Get storage's HostIscsiEntity List.
     *
     * @return HostIscsiEntity List
     * @throws RipException Rip Manager exception
     */
    @Override
    protected List<HostIscsiEntity> getStorageData() throws RipException {
        String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {

            List<HostIscsiEntity> hostIscsiEntityList = new ArrayList<HostIscsiEntity>();
            List<HostGroupEntity> hostGroupEntityList;
            // Host groups come from data stored by an earlier refresh stage, not from storage, so
            // that stage must already have run.
            hostGroupEntityList = refreshCommonData.getRefreshDatabaseData().getSearchMultiStageIntermediateDataAccessor().
                    read(HostGroupEntity.class);
            for (HostGroupEntity hostGroupEntity : hostGroupEntityList) {

                // Only an explicit FALSE skips the group; a null isDefined value is still
                // processed.
                if (Boolean.FALSE.equals(hostGroupEntity.getIsDefined())) {
                    continue;
                }

                // Groups without an iSCSI name are skipped without any REST request.
                if (hostGroupEntity.getIscsiName() == null) {
                    continue;
                }

                // A LinkedHashMap keeps portId ahead of hostGroupNumber in the query. The host
                // group number must be non-null because toString is called on it.
                Map<String, String> queryParam = new LinkedHashMap<String, String>();
                queryParam.put("portId", hostGroupEntity.getPortId());
                queryParam.put("hostGroupNumber",
                        hostGroupEntity.getHostGroupNumber().toString());

                HostIscsiClient hostIscsiClient = new HostIscsiClient();
                // One collection request is made per qualifying host group, and its results are
                // appended to the combined list.
                ResourceCollection<HbaIscsi> collectionResult =
                        hostIscsiClient.getCollection(refreshCommonData.getRestAuth().getStorage(), queryParam,
                                refreshCommonData.getAuthorization());

                hostIscsiEntityList.addAll(hbaIscsiToHostIscsiEntity(collectionResult.getData()));
            }
            return hostIscsiEntityList;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Get storage's HostIscsiEntity List.
     *
     * @param objectId ObjectId
     * @return HostIscsiEntity List
     * @throws RipException Rip Manager exception
     */
    @Override
    protected List<HostIscsiEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME, objectId);
        try {
            List<HostIscsiEntity> hostIscsiEntityList;

            if (objectId instanceof HbaIscsiObjectIdModel) {
                HbaIscsiObjectIdModel hbaIscsiObjectIdModel = (HbaIscsiObjectIdModel) objectId;
                String iscsiName = hbaIscsiObjectIdModel.getIscsiName();

                // Pattern check
                if (!Pattern.matches(ISCSI_IQN_EUI, iscsiName)) {
                    // A name that does not match is logged as maintenance trace, and an empty list
                    // is returned without contacting storage.
                    LogMsg log = RipMessage.get().TRACE_MAINTENANCE_INFO("iSCSI Name("
                            + iscsiName + ") is invalid Pattern");
                    logger.put(METHOD_NAME, log);
                    return new ArrayList<HostIscsiEntity>();
                }

                // Only a well-formed name reaches the single-object request.
                hostIscsiEntityList = getHostIscsiFormHostIscsiId((HbaIscsiObjectIdModel) objectId);
                return hostIscsiEntityList;

            } else if (objectId instanceof HostGroupObjectIdModel) {
                hostIscsiEntityList = getHostIscsiFormHostGroup((HostGroupObjectIdModel) objectId);
                return hostIscsiEntityList;
            } else {
                // Any other object id type gives null rather than an empty list, so callers must
                // tell "unsupported id" apart from "nothing found".
                return null;
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Get storage's HostIscsiEntity List form hbaIscsiObjectIdModel.
     * @param hbaIscsiObjectIdModel HbaIscsiObjectIdModel
     * @return HostIscsiEntity List
     * @throws RipException Rip Manager exception
     */
    private List<HostIscsiEntity> getHostIscsiFormHostIscsiId(HbaIscsiObjectIdModel hbaIscsiObjectIdModel) throws RipException {

        HostIscsiClient hostIscsiClient = new HostIscsiClient();
        // Fetches one HbaIscsi by its object id, using the authentication object rather than the
        // storage and authorization pair used for collections.
        HbaIscsi hbaIscsi = hostIscsiClient.getSingle(refreshCommonData.getRestAuth().getAuth(), hbaIscsiObjectIdModel);

        if (hbaIscsi != null) {
            // The single result is wrapped in a one-element list so that it can reuse the list
            // conversion and also register its IscsiEntity.
            List<HbaIscsi> hbaIscsiList = new ArrayList<HbaIscsi>();
            hbaIscsiList.add(hbaIscsi);

            return hbaIscsiToHostIscsiEntity(hbaIscsiList);
        } else {
            // A null response means nothing was found, and it gives an empty list.
            return new ArrayList<HostIscsiEntity>();
        }
    }

    /**
     * Get storage's HostIscsiEntity List form hostGroupObjectIdModel.
     * @param hostGroupObjectIdModel HostGroupObjectIdModel
     * @return HostIscsiEntity List
     * @throws RipException Rip Manager exception
     */
    private List<HostIscsiEntity> getHostIscsiFormHostGroup(HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
        // Builds the same port and host group query as the full refresh, taken from the object id
        // instead of a stored entity.
        Map<String, String> queryParam = new LinkedHashMap<String, String>();
        queryParam.put("portId", hostGroupObjectIdModel.getPortId());
        queryParam.put("hostGroupNumber",
                hostGroupObjectIdModel.getHostGroupNumber().toString());

        HostIscsiClient hostIscsiClient = new HostIscsiClient();
        ResourceCollection<HbaIscsi> collectionResult =
                hostIscsiClient.getCollection(refreshCommonData.getRestAuth().getStorage(), queryParam,
                        refreshCommonData.getAuthorization());

        // Every HBA returned for the group is converted, and each one adds its IscsiEntity to the
        // inherited map.
        return hbaIscsiToHostIscsiEntity(collectionResult.getData());
    }
}
