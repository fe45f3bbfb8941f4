/*
 * Collects fibre channel WWN host entries for one storage system in one of two ways.
 * getHbaWwnBlockByHostGroup issues one REST collection call through HostWwnClient for each host
 * group that has no iSCSI name. getHbaWwnBlockByPort uses a single SalamanderClientForDbRefresh
 * for every HOST_WWN call, one per host-group-number-list string of each fibre channel port, and
 * converts each record with convertToRestObject. The constructor's storage is the only shared
 * state, and both methods log entry and exit around the work.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async.object;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderHbaWwn;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.HostWwnClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.search.ext.salam.client.SalamanderClientForDbRefresh;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HbaWwnAllRefresh {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HbaWwnAllRefresh.class);

    /**
     * Target storage for every request; it is assigned only in the constructor.
     */
    private StorageEntity storage;

    public HbaWwnAllRefresh(StorageEntity storage) {
        this.storage = storage;
    }

    /**
     * Authorization strings are forwarded unchanged in any count. An empty host group list
     * produces no request and an empty result.
     */
    public List<HbaWwn> getHbaWwnBlockByHostGroup(List<HostGroup> hostGroupList, String... authorization)
            throws RipException {

        String METHOD_NAME = "getHbaWwnBlockByHostGroup";
        logger.beginMethod(METHOD_NAME);

        // Get HbaWwn Structure List
        List<HbaWwn> hbaWwnList = new ArrayList<>();
        // The finally block makes sure the exit is logged when a REST call throws; the caller then
        // gets the exception, not a partial list.
        try {

            HostWwnClient hostWwnClient = new HostWwnClient();
            for (HostGroup hostGroup : hostGroupList) {

            	// Host groups that carry an iSCSI name are left to HbaIscsiAllRefresh, so only
            	// host groups with a null iSCSI name are queried here.
            	if (hostGroup.getIscsiName() != null) {
            		continue;
            	}
            	
                Map<String, String> queryParam = new LinkedHashMap<String, String>();
                queryParam.put("portId", hostGroup.getPortId());
                // Calls toString on the host group number directly, so a null number fails the
                // whole refresh.
                queryParam.put("hostGroupNumber", hostGroup.getHostGroupNumber().toString());

                ResourceCollection<HbaWwn> collectionResult = hostWwnClient.getCollection(storage, queryParam,
                	authorization);

                hbaWwnList.addAll(collectionResult.getData());
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return hbaWwnList;
    }

    /**
     * Needs exactly one authorization string, checked before the client is opened.
     * Try-with-resources closes the Salamander client whether the loops finish or throw.
     */
    public List<HbaWwn> getHbaWwnBlockByPort(DefinedHostGroupMap definedHostGroupMap, String... authorization)
            throws RipException {

        String METHOD_NAME = "getHbaWwnBlockByPort";
        logger.beginMethod(METHOD_NAME);

        Assert.check(authorization.length == 1);

        // Get HbaWwn Structure List
        List<HbaWwn> hbaWwnList = new ArrayList<>();
        try (SalamanderClientForDbRefresh salamanderClient = new SalamanderClientForDbRefresh(storage,
                        authorization[0], new SalamanderAdditionalRequest())) {

            // Only the fibre channel port map is walked here. A port with three
            // host-group-number-list strings, for example, produces three HOST_WWN calls.
            for (Entry<String, List<String>> portMapEntry : definedHostGroupMap.getFcPortMapWithHostGroupNumberListString().entrySet()) {
                for (String hostGroupNumberList : portMapEntry.getValue()) {

                    Map<String, String> queryParam = new LinkedHashMap<String, String>();
                    queryParam.put("portId", portMapEntry.getKey());
                    // No displayHostGroupName parameter is sent here, and the conversion copies
                    // the host group name into each entry.
                    queryParam.put("hostGroupNumberList", hostGroupNumberList);

                    // Call Salamander Collection.
                    SalamanderCollectionResponse<SalamanderHbaWwn> response =
                            (SalamanderCollectionResponse) salamanderClient.getCollection(SalamanderModelDef.HOST_WWN, queryParam);

                    // Set to List
                    for (SalamanderHbaWwn salamanderHbaWwn : response.getData()) {
                        // Each response record is converted in order; a null record is kept as a
                        // null element.
                        hbaWwnList.add(convertToRestObject(salamanderHbaWwn));
                    }
                }
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return hbaWwnList;
    }

    /**
     * Builds a new HbaWwn from the id, port, host group number and name, WWN and nickname; returns
     * null for null input.
     */
    private HbaWwn convertToRestObject(SalamanderHbaWwn salamanderHbaWwn) {
        if (salamanderHbaWwn == null) {
            return null;
        }
        HbaWwn hbaWwn = new HbaWwn();
        hbaWwn.setHostWwnId(salamanderHbaWwn.getHostWwnId());
        hbaWwn.setPortId(salamanderHbaWwn.getPortId());
        hbaWwn.setHostGroupNumber(salamanderHbaWwn.getHostGroupNumber());
        hbaWwn.setHostGroupName(salamanderHbaWwn.getHostGroupName());
        hbaWwn.setHostWwn(salamanderHbaWwn.getHostWwn());
        hbaWwn.setWwnNickname(salamanderHbaWwn.getWwnNickname());
        return hbaWwn;
    }
}
