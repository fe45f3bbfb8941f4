/*
 * Supplies the storage-getter base class with the full list of virtual storages, fetched through a
 * REST client. getStorageData() creates a VirtualStorageClient and asks it for the collection,
 * passing the storage and authorization held in the shared refresh data. It returns the
 * collection's data list. The overload that takes an object ID throws, so this getter supports
 * only the full-list lookup.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.virtualstorage.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.VirtualStorageClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

/**
 * Virtual Storageオブジェクトの情報を取得するインタフェースです。
 * Storage一覧を取得します。
 */
public class VirtualStorageGetterForRestConnection extends BaseStorageGetter<VirtualStorage> {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VirtualStorageGetterForRestConnection.class);

    /**
     * コンストラクタ
     * 
     * @param refreshCommonData
     *            更新処理共通データ
     */
    public VirtualStorageGetterForRestConnection(RefreshCommonData refreshCommonData) {
        // The shared refresh data is kept by the base class as refreshCommonData and is read on
        // every lookup, so it must already hold the REST auth and authorization.
        super(refreshCommonData);
    }

    /**
      * {@inheritDoc}
     * 
     * @throws RipException RipException
     * 
     */
    @Override
    protected List<VirtualStorage> getStorageData() throws RipException {

        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);

        try {
            VirtualStorageClient virtualStorageClient = new VirtualStorageClient();

            // The second argument is passed as null. The storage comes from the REST auth and the
            // authorization from the refresh data. A RipException from the client reaches the
            // caller only after the finally block has logged the method end.
            ResourceCollection<VirtualStorage> virtualStorageList = virtualStorageClient.getCollection(
                this.refreshCommonData.getRestAuth().getStorage(), null, this.refreshCommonData.getAuthorization());

            // The list is returned exactly as the collection holds it, with no filtering or
            // copying here.
            return virtualStorageList.getData();
        } finally {
            // The end is logged in finally, so every beginMethod is paired with an endMethod on
            // both success and failure.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
      * {@inheritDoc}
     * 
     * @throws RipException RipException
     * 
     */
    @Override
    protected List<VirtualStorage> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // 使用しない
        throw Assert.unsupported();
    }

}
