/*
 * Collects LUN mappings for one storage system in one of two ways. getLunBlockByHostGroup asks
 * LunClient over REST once for every host group, with no filter by host group type.
 * getLunBlockByPort opens one SalamanderClientForDbRefresh and requests basic LUN information for
 * each host-group-number-list string of every port, fibre channel and iSCSI together. Each
 * Salamander record is turned into a Lun by convertToRestObject, which also derives the LUN id.
 * The storage from the constructor is shared by both paths.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async.object;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderLun;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LunClient;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.search.ext.salam.client.SalamanderClientForDbRefresh;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class LunAllRefresh {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LunAllRefresh.class);

    /**
     * Storage system that every LUN request targets; it is set once by the constructor.
     */
    private StorageEntity storage;

    public LunAllRefresh(StorageEntity storage) {
        this.storage = storage;
    }

    /**
     * Every host group in the list is queried, whatever its type, so this makes one REST call per
     * host group. An empty list gives an empty result.
     */
    public List<Lun> getLunBlockByHostGroup(List<HostGroup> hostGroupList, String... authorization)
            throws RipException {

        String METHOD_NAME = "getLunBlockByHostGroup";
        logger.beginMethod(METHOD_NAME);

        // Get Lun
        List<Lun> lunList = new ArrayList<>();
        // The method exit is logged in the finally block even when a call throws; the exception
        // then reaches the caller.
        try {

            LunClient lunClient = new LunClient();
            for (HostGroup hostGroup : hostGroupList) {
                Map<String, String> queryParam = new LinkedHashMap<String, String>();
                queryParam.put("portId", hostGroup.getPortId());
                // A null host group number throws a NullPointerException here and aborts the
                // remaining host groups.
                queryParam.put("hostGroupNumber", hostGroup.getHostGroupNumber().toString());

                ResourceCollection<Lun> collectionResult = lunClient.getCollection(storage, queryParam,
                	authorization);

                // The results keep the order of the input host groups and then the order in which
                // the server returned the LUNs.
                lunList.addAll(collectionResult.getData());
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return lunList;
    }
    
    /**
     * Both the fibre channel and the iSCSI ports are walked, as the host group path queries every
     * host group.
     */
    public List<Lun> getLunBlockByPort(DefinedHostGroupMap definedHostGroupMap, String... authorization)
            throws RipException {

        String METHOD_NAME = "getLunBlockByPort";
        logger.beginMethod(METHOD_NAME);

        // Exactly one authorization string is required; it becomes the credential of the single
        // Salamander client.
        Assert.check(authorization.length == 1);

        // Get Lun
        List<Lun> lunList = new ArrayList<>();
        try (SalamanderClientForDbRefresh salamanderClient = new SalamanderClientForDbRefresh(storage,
                        authorization[0], new SalamanderAdditionalRequest())) {

            // Uses the combined port map, so a port with two host-group-number-list strings is
            // queried twice and the two results are appended one after the other.
            for (Entry<String, List<String>> portMapEntry : definedHostGroupMap.getPortMapWithHostGroupNumberListString().entrySet()) {
                for (String hostGroupNumberList : portMapEntry.getValue()) {

                    Map<String, String> queryParam = new LinkedHashMap<String, String>();
                    queryParam.put("portId", portMapEntry.getKey());
                    queryParam.put("hostGroupNumberList", hostGroupNumberList);
                    // Sends the lowercase literal "true" to request basic LUN information only.
                    queryParam.put("isBasicLunInformation", Boolean.TRUE.toString().toLowerCase());

                    // Call Salamander Collection.
                    SalamanderCollectionResponse<SalamanderLun> response =
                            (SalamanderCollectionResponse) salamanderClient.getCollection(SalamanderModelDef.LUN, queryParam);

                    // Set to List
                    for (SalamanderLun salamanderLun : response.getData()) {
                        // A conversion failure stops the loop, and the RestException propagates
                        // after the client is closed and the exit is logged.
                        lunList.add(convertToRestObject(salamanderLun));
                    }
                }
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return lunList;
    }

    /**
     * Copies port, host group number, host mode, LUN number, LDEV id and the command-device flag.
     * makeObjectIdForLun receives this partly filled object, so the call stays after those
     * setters. Returns null for null input.
     */
    private Lun convertToRestObject(SalamanderLun salamanderLun) throws RestException {
        if (salamanderLun == null) {
            return null;
        }
        Lun lun = new Lun();
        lun.setPortId(salamanderLun.getPortId());
        lun.setHostGroupNumber(salamanderLun.getHostGroupNumber());
        lun.setHostMode(salamanderLun.getHostMode());
        lun.setLun(salamanderLun.getLun());
        lun.setLdevId(salamanderLun.getLdevId());
        lun.setIsCommandDevice(salamanderLun.getIsCommandDevice());
        lun.setLunId(LunObjectIdUtil.makeObjectIdForLun(lun));
        return lun;
    }

}
