/*
 * Fetches the storage's resource groups through the REST resource group client. It asks only for
 * the ldevIds and hostGroupIds attributes, sent through the attributes query parameter. Only the
 * no-argument getStorageData is implemented; the per-object form always throws the unsupported
 * error.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.resourcegroup.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.ResourceGroupsClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResourceGroupGetterForRestConnection extends BaseStorageGetter<ResourceGroup> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ResourceGroupGetterForRestConnection.class);

    public ResourceGroupGetterForRestConnection(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * Comma-separated attribute names sent as the value of the attributes parameter. They name the
     * same two ID lists that the RMI getter fills, so both paths give ResourceGroup objects
     * carrying LDEV IDs and host group IDs.
     */
    private static final String ATTRIBUTES_VALUE = "ldevIds,hostGroupIds";

    @Override
    protected List<ResourceGroup> getStorageData() throws RipException {

        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);

        try {
            ResourceGroupsClient resourceGroupsClient = new ResourceGroupsClient();
            // LinkedHashMap keeps the parameters in insertion order, so parameters added later
            // stay in the order they were put.
            Map<String, String> queryParam = new LinkedHashMap<>();
            queryParam.put("attributes", ATTRIBUTES_VALUE);
            // Storage target and authorization come from the shared refresh context, as in the
            // port REST getter.
            ResourceCollection<ResourceGroup> collectionResult = resourceGroupsClient.getCollection(refreshCommonData.getRestAuth().getStorage(), queryParam,
                    refreshCommonData.getAuthorization());
            return collectionResult.getData();
        } catch(RestCipherProxyException ripException) {
            throw ripException;
        } finally {
            // endMethod runs in finally, so the end-of-method log is written on success and on
            // every exception path.
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<ResourceGroup> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Lookup of a single resource group by object ID is not supported here; any call throws.
        throw Assert.unsupported();
    }
}
