/*
 * Builds host-WWN data for a full refresh from the RMI interface; the targeted refresh throws.
 * getInterfaceObject first loads the port and host group detail maps. When they are absent it
 * fetches them and stores them in the shared all-refresh storage data, so another getter in the
 * same refresh can reuse them. getStorageData then matches each host group entry to the port
 * detail under the same key. For every WWN of every host group it records a lowercased WwnEntity
 * in the inherited map and builds a HostWwnEntity whose ID comes from the port display name, host
 * group ID and WWN.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetHostGroupInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPortInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceWWN;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.HbaWwnObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.StorageDataMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Obtain HBA WWN information from RMI.
 * 
 *
 */
public class HostWwnGetterForRmi extends BaseHostWwnGetterForStorage {
    /** Logger */
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(HostWwnGetterForRmi.class);

    /** Port information */
    private Map<String, RmiInterfacePortInfoDetail> portInfoDetailMap;

    /** Host group information */
    private Map<String, RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailMap;

    /**
     * Constructor
     * @param refreshCommonData Refresh common information
     */
    public HostWwnGetterForRmi(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<HostWwnEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {
            List<HostWwnEntity> hostWwnEntityList = new ArrayList<HostWwnEntity>();
            // Must run first: it sets both maps read below and may open an RMI connection to fetch
            // them.
            getInterfaceObject();

            RmiInterfacePortInfoDetail portInfoDetail = null;
            String portId = null;
            WwnEntity wwnEntity = null;

            for (Map.Entry<String, RmiInterfaceHostGroupInfoDetail> hostGroupEntry : hostGroupInfoDetailMap
                    .entrySet()) {
                // A host group entry with no port detail under the same key is skipped, and its
                // WWNs are left out of the result.
                portInfoDetail = portInfoDetailMap.get(hostGroupEntry.getKey());
                if (portInfoDetail == null) {
                    continue;
                }
                // The port's display name, not the map key, becomes the port ID in the object ID.
                portId = portInfoDetail.getPortDisplayName();
                List<RmiInterfaceHostGroup> rmiHostGroupList = hostGroupEntry
                        .getValue().getHostGroupList();
                for (RmiInterfaceHostGroup rmiHostGroup : rmiHostGroupList) {
                    for (RmiInterfaceWWN wwn : rmiHostGroup.getWwnList()) {
                        wwnEntity = generateWwnEntity(wwn);
                        // The host group ID is converted to Integer for the object ID; the WWN
                        // entity made just above is shared between the map and this row.
                        hostWwnEntityList.add(generateHostWwnEntity(portId,
                                Integer.valueOf(rmiHostGroup.getHostGroupId()), wwnEntity, wwn));
                    }
                }
            }

            return hostWwnEntityList;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Targeted refresh is not offered over RMI; the exception built by Assert.unsupported() is
     * thrown.
     */
    @Override
    protected List<HostWwnEntity> getStorageData(ObjectIdModelBase objectId)
            throws RipException {
        // Processing is not performed.
        throw Assert.unsupported();
    }

    /**
     * Obtain port and host group information from RMI.
     * @throws RipException
     */
    private void getInterfaceObject() throws RipException {
        /* Get common data */
        SearchRipManagerContext srip = refreshCommonData.getContext();

        /*
         * Get Interface Connection
         */
        try (IRmiInterfaceConnection rmiConnection = srip.getRipManagerContext()
                .getRmiApiCtrl()
                .openInterfaceConnection(refreshCommonData.getRestAuth().getAuth());) {

            /*
             * Check if port information is already saved If so, use it.
             */
            portInfoDetailMap = refreshCommonData.getAllRefreshData()
                    .getAllRefreshStorageData().getPortInfoDetailMaps();
            // The port list is needed below to fetch host groups, so it is cached together with
            // the port detail map.
            List<Short> portList = refreshCommonData.getAllRefreshData()
                    .getAllRefreshStorageData().getPortList();
            // Ports are refetched unless both the map and the list are cached, and both are then
            // written back. The connection is opened even when every cache hits.
            if (portInfoDetailMap == null || portList == null) {
                GetPortInfoDetailLogic getPortInfoDetailLogic = new GetPortInfoDetailLogic(
                        srip.getRipManagerContext());
                portInfoDetailMap = StorageDataMapper.PORT_INFO_DETAIL
                        .storageDataMap(getPortInfoDetailLogic
                                .getPortInfoDetail(rmiConnection));
                // The ID list is read from the same logic object after getPortInfoDetail has run.
                portList = getPortInfoDetailLogic.getPortIdList();
                refreshCommonData.getAllRefreshData()
                        .getAllRefreshStorageData().setPortList(portList);
                refreshCommonData.getAllRefreshData()
                        .getAllRefreshStorageData()
                        .setPortInfoDetailMaps(portInfoDetailMap);
            }

            /*
             * Check if host group information is already saved If so, use it.
             */
            hostGroupInfoDetailMap = refreshCommonData.getAllRefreshData()
                    .getAllRefreshStorageData().getHostGroupInfoDetailMaps();
            // Cached host group details are reused as they are, even if the ports were just
            // refetched.
            if (hostGroupInfoDetailMap == null) {
                GetHostGroupInfoDetailLogic getHostGroupInfoDetailLogic = new GetHostGroupInfoDetailLogic(
                        srip.getRipManagerContext());
                // Host group details are fetched only for the ports in portList, whether that list
                // came from the cache or from the fetch above.
                hostGroupInfoDetailMap = StorageDataMapper.HOST_GROUP_INFO_DETAIL
                        .storageDataMap(getHostGroupInfoDetailLogic
                                .getHostGroupInfoDetail(rmiConnection, portList));
                refreshCommonData.getAllRefreshData()
                        .getAllRefreshStorageData()
                        .setHostGroupInfoDetailMaps(hostGroupInfoDetailMap);
            }
        }
    }

    /**
     * Generate WWN entity from WWN information
     * @param wwn WWN information
     * @return WWN entity
     */
    private WwnEntity generateWwnEntity(RmiInterfaceWWN wwn) {
        WwnEntity wwnEntity = new WwnEntity();
        // Lowercasing makes WWNs that differ only in case share one key; for example "AB12" and
        // "ab12" both become "ab12".
        wwnEntity.setWwn(wwn.getStringWwn().toLowerCase());
        // The same lowercased string is the map key, so a WWN seen in several host groups leaves
        // only its last entity in the map.
        wwnEntityMap.put(wwn.getStringWwn().toLowerCase(), wwnEntity);

        return wwnEntity;
    }

    /**
     * Generate HostWwn entity from HostGroup and WWN information
     * @param portId Port ID
     * @param hostGroupId Host Group ID
     * @param wwnEntity WWN entity
     * @param rmiInterfaceWWN HostGroup information
     * @return HostWwn entity
     * @throws RestException
     */
    private HostWwnEntity generateHostWwnEntity(String portId,
            Integer hostGroupId, WwnEntity wwnEntity,
            RmiInterfaceWWN rmiInterfaceWWN) throws RestException {
        HostWwnEntity hostWwnEntity = new HostWwnEntity();

        // A temporary HbaWwn carries only the port ID, host group number and lowercased WWN, so
        // the object ID can be built the same way as for REST data; it is not kept.
        HbaWwn hWwn = new HbaWwn();
        hWwn.setPortId(portId);
        hWwn.setHostGroupNumber(hostGroupId);
        hWwn.setHostWwn(wwnEntity.getWwn());
        hostWwnEntity
                .setHostWwnId(HbaWwnObjectIdUtil.makeObjectIdForHbaWwn(hWwn));

        String wwnNickname = rmiInterfaceWWN.getWwnNickName();
        // A null or empty nickname is stored as "-", so the column is never empty.
        if ((wwnNickname == null) || (wwnNickname.isEmpty())) {
            hostWwnEntity.setWwnNickname("-");
        } else {
            hostWwnEntity.setWwnNickname(wwnNickname);
        }

        // The device ID comes from the storage in the refresh's REST auth, so every row from one
        // getter gets the same ID.
        hostWwnEntity.setStorageDeviceId(refreshCommonData.getRestAuth()
                .getStorage().getDevId());

        return hostWwnEntity;
    }
}
