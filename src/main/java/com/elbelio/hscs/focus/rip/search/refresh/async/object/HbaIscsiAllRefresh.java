/*
 * Collects iSCSI host entries for one storage system in one of two ways.
 * getHbaIscsiBlockByHostGroup sends one REST collection request through HostIscsiClient for each
 * iSCSI host group and keeps the returned records as they are. getHbaIscsiBlockByPort opens one
 * SalamanderClientForDbRefresh and issues one HOST_ISCSI collection call for each
 * host-group-number-list string of each port in the DefinedHostGroupMap, converting every record
 * with convertToRestObject. The storage given to the constructor is the only shared state and is
 * the target of every request. Both methods log entry and exit and return one flat list in request
 * order.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async.object;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderHbaIscsi;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.HostIscsiClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.search.ext.salam.client.SalamanderClientForDbRefresh;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HbaIscsiAllRefresh {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HbaIscsiAllRefresh.class);
    
    /**
     * Storage system that every request in this class addresses; it is set once in the constructor
     * and never reassigned here.
     */
    private StorageEntity storage;

    public HbaIscsiAllRefresh(StorageEntity storage) {
        this.storage = storage;
    }

    /**
     * Any number of authorization strings is passed through to the client unchanged. An empty host
     * group list makes no call and yields an empty list.
     */
    public List<HbaIscsi> getHbaIscsiBlockByHostGroup(List<HostGroup> hostGroupList, String... authorization)
            throws RipException {

        String METHOD_NAME = "getHbaIscsiBlockByHostGroup";
        logger.beginMethod(METHOD_NAME);

        // Get HbaIscsi
        List<HbaIscsi> hbaIscsiList = new ArrayList<>();
        // The finally block logs the method exit even when a client call throws; the exception
        // still propagates and the partly filled list is discarded.
        try {

            HostIscsiClient hostIscsiClient = new HostIscsiClient();
            for (HostGroup hostGroup : hostGroupList) {

            	// A null iSCSI name marks a host group that is not iSCSI. HbaWwnAllRefresh applies
            	// the opposite test, so each host group is queried by exactly one of the two
            	// classes.
            	if (hostGroup.getIscsiName() == null) {
            		continue;
            	}
            	
                Map<String, String> queryParam = new LinkedHashMap<String, String>();
                queryParam.put("portId", hostGroup.getPortId());
                // The host group number must not be null, because toString is called on it
                // directly; a null number stops the whole loop with a NullPointerException.
                queryParam.put("hostGroupNumber", hostGroup.getHostGroupNumber().toString());
                
                ResourceCollection<HbaIscsi> collectionResult = hostIscsiClient.getCollection(storage, queryParam,
                	authorization);

                // Records are appended as returned, so the result is grouped by host group in the
                // input order.
                hbaIscsiList.addAll(collectionResult.getData());
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return hbaIscsiList;
    }

    /**
     * Unlike the host-group path, this path needs exactly one authorization string, which is
     * checked before any request. One Salamander client serves every query, and try-with-resources
     * closes it even when a call fails.
     */
    public List<HbaIscsi> getHbaIscsiBlockByPort(DefinedHostGroupMap definedHostGroupMap, String... authorization)
            throws RipException {

        String METHOD_NAME = "getHbaIscsiBlockByPort";
        logger.beginMethod(METHOD_NAME);

        Assert.check(authorization.length == 1);

        // Get HbaIscsi
        List<HbaIscsi> hbaIscsiList = new ArrayList<>();
        try (SalamanderClientForDbRefresh salamanderClient = new SalamanderClientForDbRefresh(storage,
                        authorization[0], new SalamanderAdditionalRequest())) {

            // A port can map to several host-group-number-list strings, so its groups can be
            // spread over several calls. For example, a port with two such strings yields two
            // HOST_ISCSI requests whose results are concatenated.
            for (Entry<String, List<String>> portMapEntry : definedHostGroupMap.getIscsiPortMapWithHostGroupNumberListString().entrySet()) {
                for (String hostGroupNumberList : portMapEntry.getValue()) {

                    Map<String, String> queryParam = new LinkedHashMap<String, String>();
                    queryParam.put("portId", portMapEntry.getKey());
                    queryParam.put("hostGroupNumberList", hostGroupNumberList);
                    // Sends the lowercase literal "false"; convertToRestObject copies no host
                    // group name for iSCSI entries.
                    queryParam.put("displayHostGroupName", Boolean.FALSE.toString().toLowerCase());
                
                    // Call Salamander Collection.
                    SalamanderCollectionResponse<SalamanderHbaIscsi> response =
                            (SalamanderCollectionResponse) salamanderClient.getCollection(SalamanderModelDef.HOST_ISCSI, queryParam);

                    // Set to List
                    for (SalamanderHbaIscsi salamanderHbaIscsi : response.getData()) {
                        // Records are converted one at a time. A null record becomes a null
                        // element in the result rather than being dropped.
                        hbaIscsiList.add(convertToRestObject(salamanderHbaIscsi));
                    }
                }
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return hbaIscsiList;
    }
    
    /**
     * Copies the id, port, host group number, iSCSI name and nickname into a new REST object; all
     * other fields keep whatever the new HbaIscsi sets. Returns null for null input.
     */
    private HbaIscsi convertToRestObject(SalamanderHbaIscsi salamanderHbaIscsi) {
        if (salamanderHbaIscsi == null) {
            return null;
        }
        HbaIscsi hbaIscsi = new HbaIscsi();
        hbaIscsi.setHostIscsiId(salamanderHbaIscsi.getHostIscsiId());
        hbaIscsi.setPortId(salamanderHbaIscsi.getPortId());
        hbaIscsi.setHostGroupNumber(salamanderHbaIscsi.getHostGroupNumber());
        hbaIscsi.setIscsiName(salamanderHbaIscsi.getIscsiName());
        hbaIscsi.setIscsiNickname(salamanderHbaIscsi.getIscsiNickname());
        return hbaIscsi;
    }
}
