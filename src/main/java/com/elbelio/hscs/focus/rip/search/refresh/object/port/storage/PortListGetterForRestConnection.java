/*
 * Fetches the full port list of the storage held in the refresh context through the REST port
 * client, as the REST-connection variant of the storage getter base. The refreshCommonData field
 * it reads is inherited from that base. Only the no-argument getStorageData is implemented, and
 * the per-object form always throws.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.PortClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

public class PortListGetterForRestConnection extends BaseStorageGetter<Port> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PortListGetterForRestConnection.class);

    public PortListGetterForRestConnection(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<Port> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {
            PortClient portClient = new PortClient();
            // Passes null where query parameters go, so no query parameters are sent; the storage
            // target and the authorization both come from the shared refresh context.
            ResourceCollection<Port> collectionResult = portClient.getCollection(refreshCommonData.getRestAuth().getStorage(), null,
                    refreshCommonData.getAuthorization());
            return collectionResult.getData();
        } finally {
            // endMethod sits in finally so the begin and end log entries stay paired even when the
            // client call throws.
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<Port> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Fetching a single port by object ID is not offered here; every call throws the
        // unsupported error from Assert.
        throw Assert.unsupported();
    }

}
