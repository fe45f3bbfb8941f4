/*
 * Fetches parity groups from the storage's REST API and converts them to search entities.
 * getStorageData builds the query parameters and asks a new ParityGroupClient for the whole
 * collection, using the storage and authorization from the shared refresh data. It then hands the
 * data to the inherited converter. A separate public method fetches one parity group by object ID
 * and passes failures to errorHandling. The per-object getStorageData variant is not supported and
 * throws.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.ParityGroupClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.enums.ParityGroupQuerySupportedVersion;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.object.paritygroup.additional.ParityGroupQuerySupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ParityGroupGetterForRestConnection Class.
 */
public class ParityGroupGetterForRestConnection extends BaseParityGroupGetterForStorage {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ParityGroupGetterForRestConnection.class);

    /**
     * Constructor.
     *
     * @param refreshCommonData Parameter refreshCommonData.
     */
    public ParityGroupGetterForRestConnection(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<ParityGroupEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {
            ParityGroupClient parityGroupClient = new ParityGroupClient();

            // One collection request returns all parity groups. Exceptions from the client are not
            // caught here, unlike in the single-object method, so a failed request propagates as
            // RipException.
            ResourceCollection<ParityGroup> collectionResult = parityGroupClient.getCollection(
                refreshCommonData.getRestAuth().getStorage(), createQueryParam(), refreshCommonData.getAuthorization());
            return parityGroupToParityGroupEntity(collectionResult.getData());
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<ParityGroupEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Refreshing a single parity group by object ID is not offered through this getter, so
        // callers must use the full collection.
        throw Assert.unsupported();
    }

    /**
     * Get ParityGroup Object.
     *
     * @param parityGroupObjectIdModel Parameter parityGroupObjectIdModel.
     * @return ParityGroup.
     * @throws RipException ripException.
     */
    public ParityGroup getParityGroupObjectFormParityGroupId(ParityGroupObjectIdModel parityGroupObjectIdModel)
        throws RipException {
        try {
            ParityGroupClient parityGroupClient = new ParityGroupClient();

            return parityGroupClient.getSingle(refreshCommonData.getRestAuth().getStorage(), parityGroupObjectIdModel,
                refreshCommonData.getAuthorization());
        } catch (RipException exception) {
            // If the inherited errorHandling returns rather than throwing, the caller gets null,
            // so a null result means the request failed.
            errorHandling(exception);
            return null;
        }
    }

    /**
     * create QueryParam for connection to REST API.
     *
     * @return queryParam.
     */
    private Map<String, String> createQueryParam() {
        StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
        RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
        Authentication auth = refreshCommonData.getRestAuth().getAuth();
        // The FMC detail type is asked for only when this storage's version supports that query,
        // as decided by ParityGroupQuerySupportedVersionLogic from the storage, context and
        // authentication.
        ParityGroupQuerySupportedVersionLogic fmcLogic =
            new ParityGroupQuerySupportedVersionLogic(storage, ParityGroupQuerySupportedVersion.FMC, ripContext, auth);
        // LinkedHashMap keeps parameters in insertion order. When FMC is unsupported the map is
        // returned empty.
        Map<String, String> queryParam = new LinkedHashMap<>();
        if (fmcLogic.isSupportedQuery()) {
            // Example: on a storage that supports the FMC query, the request carries
            // detailInfoType=FMC. Otherwise the plain collection is requested.
            queryParam.put("detailInfoType", "FMC");
        }
        return queryParam;
    }

}
