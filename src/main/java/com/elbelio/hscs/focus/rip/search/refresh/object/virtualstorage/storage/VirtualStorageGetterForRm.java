/*
 * Supplies the storage-getter base class with the full list of virtual storages, read over a
 * general channel rather than a REST client. getStorageData() opens the channel with the manager
 * context and auth from the shared refresh data, then queries the virtual storages with the
 * storage's vendor type. It closes the channel before the method end is logged. The overload that
 * takes an object ID throws, so only the full-list lookup is supported.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.virtualstorage.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.rest.utils.VirtualStorageInfoUtil;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

/**
 * Virtual Storageオブジェクトの情報を取得するインタフェースです。
 * Storage一覧を取得します。
 */
public class VirtualStorageGetterForRm extends BaseStorageGetter<VirtualStorage> {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VirtualStorageGetterForRm.class);

    /**
     * コンストラクタ
     * 
     * @param refreshCommonData
     *            更新処理共通データ
     */
    public VirtualStorageGetterForRm(RefreshCommonData refreshCommonData) {
        // The base class keeps the refresh data as refreshCommonData, which must provide the
        // context, REST auth and storage used below.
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
            // Try-with-resources closes the channel whether the query returns or throws. Because
            // it is nested inside the outer try, the channel is closed before endMethod runs.
            try (IChannel channel = RestUtil.openGeneralChannel(this.refreshCommonData.getContext()
                .getRipManagerContext(), this.refreshCommonData.getRestAuth().getAuth())) {

                // The second argument is null. The vendor type is taken from the storage in the
                // REST auth, so that storage must be set before this call.
                return VirtualStorageInfoUtil.getVirtualStorages(channel, null, this.refreshCommonData.getRestAuth()
                    .getStorage().getVendorType());
            }
        } finally {
            // The end is logged on every exit, including a failure to open the channel.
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
