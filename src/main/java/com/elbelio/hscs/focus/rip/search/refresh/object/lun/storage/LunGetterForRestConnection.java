/*
 * Fetches LUN data from the storage over its REST connection and converts it into search database
 * LUN entities. The full read walks every port and host group number pair in the refresh data's
 * host group map and sends one collection request for each pair. The partial read picks a path by
 * object ID type: a LUN ID fetches one LUN, an LDEV ID first fetches the LDEV and then each LUN
 * named by its port entries, and a host group ID fetches that host group's LUN collection.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.lun.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LunClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ports;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage.PartialLdevGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.LunEntityCreator;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.utils.LunEntityCreatorUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LunGetterForRestConnection extends BaseLunGetterForStorage {

    //==========================================================================
    // Field
    //==========================================================================

    /** Common logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LunGetterForRestConnection.class);

    //==========================================================================
    // Constructor
    //==========================================================================

    /**
     * Construction
     *
     * @param refreshCommonData Refresh common data
     */
    public LunGetterForRestConnection(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    //==========================================================================
    // Override from BaseStorageGetter
    //==========================================================================

    /**
     * Get information from the storage.
     *
     * @return List of information of the storage
     * @throws RipException
     */
    @Override
    protected List<LunEntity> getStorageData() throws RipException {

        // beginMethod is paired with endMethod in the finally block, so the end of the method is
        // logged even when an exception escapes.
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);

        try {
            List<LunEntity> resultList = new ArrayList<LunEntity>();

            // Keys are port IDs and values are the host group numbers on that port. For example,
            // {"port1": [0, 1]} leads to two requests, one with hostGroupNumber 0 and one with
            // hostGroupNumber 1. An empty map gives an empty result with no requests.
            Map<String, List<Integer>> hostgroupMap = refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getHostGroupMap();

            for(Map.Entry<String, List<Integer>> entry: hostgroupMap.entrySet()){
                for(Integer integer: entry.getValue()){

                    LunClient lunClient = new LunClient();
                    // The LinkedHashMap keeps portId ahead of hostGroupNumber when the parameters
                    // are iterated.
                    Map<String, String> queryParam = new LinkedHashMap<String, String>();
                    queryParam.put("portId", entry.getKey());
                    queryParam.put("hostGroupNumber", integer.toString());

                    // This path passes the storage and the refresh's authorization, while the host
                    // group path below passes only the authentication from getAuth.
                    ResourceCollection<Lun> collectionResult = lunClient.getCollection(refreshCommonData.getRestAuth().getStorage(), queryParam, refreshCommonData.getAuthorization());
                    // Entities from every pair are added to one list in the map's iteration order.
                    resultList.addAll(lunToLunEntity(collectionResult.getData()));
                }
            }

            return resultList;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Get information from the storage from object ID.
     *
     * @param objectId  Object ID
     * @return List of information of the storage
     * @throws RipException
     */
    @Override
    protected List<LunEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {

        final String METHOD_NAME = "getStorageData";
        // The object ID is logged on entry so the chosen branch can be traced.
        logger.beginMethod(METHOD_NAME, objectId);
        try {
            if(objectId instanceof LunObjectIdModel) {
                LunObjectIdModel lunObjectIdModel = (LunObjectIdModel)objectId;
                return getLunFormLunId(lunObjectIdModel);
            }else if(objectId instanceof LdevObjectIdModel) {
                LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel)objectId;
                return getLunFormLdevId(ldevObjectIdModel);
            }else if(objectId instanceof HostGroupObjectIdModel){
                HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel)objectId;
                return getLunFormHostGroupId(hostGroupObjectIdModel);
            }else {
                // Unrecognised ID types, and null, return null here, while every other branch
                // returns a list.
                return null;
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    //==========================================================================
    // private Method
    //==========================================================================

    /**
     * Get information from the storage from the LunId.
     *
     * @param lunObjectIdModel LunId
     * @return List of information of the storage
     * @throws RipException
     */
    private List<LunEntity> getLunFormLunId(LunObjectIdModel lunObjectIdModel) throws RipException{
        LunClient lunClient = new LunClient();
        // A null response means the LUN was not found and leaves the returned list empty.
        Lun lun = lunClient.getSingle(refreshCommonData.getRestAuth().getAuth(), lunObjectIdModel);
        List<LunEntity> lunEntityList = new ArrayList<LunEntity>();
        if(lun != null) {
            LunEntity lunEntity = LunEntityCreator.lunToLunEntity(refreshCommonData.getRestAuth().getStorage(), lun);
            lunEntityList.add(lunEntity);
        }
        return lunEntityList;
    }

    /**
     * Get information from the storage from the LdevId.
     *
     * @param ldevObjectIdModel LdevId
     * @return List of information of the storage
     * @throws RipException
     */
    private List<LunEntity> getLunFormLdevId(LdevObjectIdModel ldevObjectIdModel) throws RipException{
        // The LDEV is read from the storage first because its port entries give the port, host
        // group and LUN number of each place it is mapped.
        PartialLdevGetterForRestConnection partialLdevGetterForRestConnection = new PartialLdevGetterForRestConnection(refreshCommonData);
        Ldev ldev = partialLdevGetterForRestConnection.getLdevObjectFormLdevId(ldevObjectIdModel);

        // A missing LDEV, or one with no port entries, gives an empty list without any LUN
        // request.
        if(ldev == null || ldev.getPorts() == null || ldev.getPorts().isEmpty()) {
            return new ArrayList<LunEntity>();
        }

        List<LunEntity> lunEntityList = new ArrayList<LunEntity>();
        for(Ports ports : ldev.getPorts()) {
            // Port entries that lack a port ID, host group number or LUN number are skipped. Each
            // complete entry costs a separate single-LUN request, so an LDEV mapped on three paths
            // means one LDEV read plus three LUN reads.
            if(ports!=null && ports.getPortId()!=null && ports.getHostGroupNumber()!=null && ports.getLun()!=null) {
                LunObjectIdModel lunObjectIdModel = LunEntityCreatorUtils.createLunObjectIdModel(ports.getPortId(), ports.getHostGroupNumber(), ports.getLun());;
                lunEntityList.addAll(getLunFormLunId(lunObjectIdModel));
            }
        }
        return lunEntityList;
    }

    /**
     * Get information from the storage from the HostGroupId.
     *
     * @param hostGroupObjectIdModel HostGroupId
     * @return List of information of the storage
     * @throws RipException
     */
    private List<LunEntity> getLunFormHostGroupId(HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException{
        LunClient lunClient = new LunClient();
        Map<String, String> queryParam = new LinkedHashMap<String, String>();
        queryParam.put("portId", hostGroupObjectIdModel.getPortId());
        // A null host group number in the model makes toString throw a NullPointerException before
        // any request is sent.
        queryParam.put("hostGroupNumber", hostGroupObjectIdModel.getHostGroupNumber().toString());
        ResourceCollection<Lun> resourceData = lunClient.getCollection(refreshCommonData.getRestAuth().getAuth(), queryParam);

        return lunToLunEntity(resourceData.getData());
    }

}
