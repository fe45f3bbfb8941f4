/*
 * Fetches the virtual LDEV list from the storage over the REST API as a single LdevClient
 * collection request filtered by one query parameter. Only the no-argument getStorageData is
 * usable; fetching by object ID throws.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.virtualldev.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LdevClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Virtual LDEV id 情報を REST API 経由で取得.
 */
public class VirtualLdevGetterForRestConnection extends BaseStorageGetter<Ldev> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VirtualLdevGetterForRestConnection.class);

    /** コンストラクタ<br> */
    public VirtualLdevGetterForRestConnection(RefreshCommonData refreshCommonData) {

        super(refreshCommonData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<Ldev> getStorageData() throws RipException {

        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {

            // REST のクエリーパラメータ
            Map<String, String> queryParam = new LinkedHashMap<String, String>();
            queryParam.put("ldevOption", "virtualldevonly");  // THV Virtual LDEV のみ情報取得.

            // Ldev情報取得
            LdevClient ldevClient = new LdevClient();
            // Uses the storage and authorization from the shared refresh data with a client
            // created per call; any RipException passes to the caller after the end-of-method log.
            final ResourceCollection<Ldev> collectionResult = ldevClient.getCollection(
                            refreshCommonData.getRestAuth().getStorage(),
                            queryParam,
                            refreshCommonData.getAuthorization());

            // The collection's data list is returned as is, with no filtering or conversion, so
            // each Ldev carries whatever fields the REST response filled.
            return collectionResult.getData();

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<Ldev> getStorageData(ObjectIdModelBase objectId) throws RipException {

        // objectId 指定での取得はサポートしない.
        throw Assert.unsupported();
    }

}
