/*
 * Fetches the complete list of virtual storages for one storage from either of two sources: RAID
 * Manager over an open channel, or the REST client. The caller chooses which method to call. The
 * storage given to the constructor is the only state, and both paths read it. The RAID Manager
 * path takes the vendor type from it, and the REST path passes the storage itself to the client.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async.object;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.VirtualStorageClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.rest.utils.VirtualStorageInfoUtil;

import java.util.List;

/**
 * 仮想ストレージ情報の全体リフレッシュを実行するクラス
 *
 */
public class VirtualStorageAllRefresh {
    /**
     * ロガー
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VirtualStorageAllRefresh.class);

    /**
     * 対象のストレージ情報
     */
    private StorageEntity storage;

    /**
     * コンストラクタ
     *
     * @param storage
     *            対象のストレージ情報
     */
    public VirtualStorageAllRefresh(StorageEntity storage) {
        this.storage = storage;
    }

    /**
     * RAID Managerから仮想ストレージ情報（VirtualStorage）を取得する
     *
     * @param session
     *            RAID Managerとのセッション
     * @return 取得したVirtualStorageのリスト
     * @throws RipException
     *             RIPによる例外が出力された場合
     */
    public List<VirtualStorage> getVirtualStorageFromRm(IChannel session) throws RipException {
        // Passes null as the second argument, along with the vendor type of the stored entity. The
        // session must already be open, because this method neither opens nor closes it.
        return VirtualStorageInfoUtil.getVirtualStorages(session, null, this.storage.getVendorType());
    }

    /**
     *
     * REST Connectionから仮想ストレージ情報（VirtualStorage）を取得する
     *
     * @param authorization
     *            認証ヘッダ
     * @return 取得したVirtualStorageのリスト
     * @throws RipException
     *             RIPによる例外が出力された場合
     */
    public List<VirtualStorage> getVirtualStorageFromRestConnection(String... authorization) throws RipException {
        String METHOD_NAME = "getVirtualStorageFromRestConnection";
        logger.beginMethod(METHOD_NAME);

        try {
            // A new client is built on every call. The storage and the authorization varargs go
            // straight to getCollection with null as the middle argument. Only the data list of
            // the returned collection is handed back.
            VirtualStorageClient virtualStorageClient = new VirtualStorageClient();
            ResourceCollection<VirtualStorage> virtualStorageList = virtualStorageClient.getCollection(this.storage,
                    null, authorization);
            return virtualStorageList.getData();
        } finally {
            // endMethod sits in finally so the end-of-method log entry is written even when the
            // REST call throws.
            logger.endMethod(METHOD_NAME);
        }
    }

}
