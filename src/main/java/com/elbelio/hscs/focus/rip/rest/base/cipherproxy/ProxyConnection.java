/*
 * Relays a received request unchanged to a storage's PF REST through a CipherProxyClient,
 * adjusting times on the way. Each request method first converts time values in the request query,
 * sends the request through a fresh client from createClient, and then corrects storage times in
 * the response body. The fields are final, so one instance serves one request. targetIpAddress and
 * targetPort are static and package-visible so that CipherProxyAuthorization resolves the same
 * endpoint.
 */
package com.elbelio.hscs.focus.rip.rest.base.cipherproxy;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.cipherproxy.resource.StorageCacheServiceProxyCustomizer;
import com.elbelio.hscs.focus.rip.rest.client.handler.CipherProxyClient;
import com.elbelio.hscs.focus.rip.rest.storagetime.StorageTimeUtils;

/**
 * 受信したリクエストを、ストレージのPF RESTへそのまま転送するクラスです。<br>
 * 転送先のPF RESTが返す時刻はストレージの現在時刻のため、疑似UTC時刻に補正して返却します。
 */
public class ProxyConnection {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ProxyConnection.class);

    /** 個別のカスタマイズが必要なリソース(storage-cache-service) */
    private static final String STORAGE_CACHE_SERVICE = "storage-cache-service";

    protected final RipManagerContext rip;

    protected final StorageEntity storage;

    protected final String resourceType;

    protected final RequestData requestData;

    /**
     * コンストラクタ
     *
     * @param rip RipManagerContext
     * @param storage 転送先のストレージ
     * @param resourceType リソース種別
     * @param requestData 転送するリクエスト
     */
    public ProxyConnection(RipManagerContext rip, StorageEntity storage, String resourceType,
            RequestData requestData) {
        this.rip = rip;
        this.storage = storage;
        this.resourceType = resourceType;
        this.requestData = requestData;
    }

    /**
     * リクエストを転送し、単一のオブジェクトとして結果を返却します。
     *
     * @param modelType レスポンスボディのモデル
     * @return 転送先の応答
     * @throws RipException 転送先でエラーが発生した場合
     */
    public HttpResult<?> proxySingleRequest(Class<? extends ModelBase> modelType) throws RipException {
        final String METHOD_NAME = "proxySingleRequest";
        logger.beginMethod(METHOD_NAME, resourceType);
        try {
            // This runs before createClient, which builds the client from requestData, so the
            // relayed query carries the converted values.
            StorageTimeUtils.convertRequestQuery(storage, resourceType, requestData);
            HttpResult<?> result = createClient().proxySingleRequest(modelType);
            // Times in the body are corrected by resource type before the result is returned to
            // the caller.
            StorageTimeUtils.fixStorageTimeSingle(storage, resourceType, result.getBody());
            return result;
        } finally {
            // endMethod sits in finally so the method exit is logged on exceptions too.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * リクエストを転送し、コレクションとして結果を返却します。
     *
     * @param modelType レスポンスボディの要素のモデル
     * @return 転送先の応答
     * @throws RipException 転送先でエラーが発生した場合
     */
    public HttpResult<? extends ResourceCollection<? extends ModelBase>> proxyCollectionRequest(
            Class<? extends ModelBase> modelType) throws RipException {
        final String METHOD_NAME = "proxyCollectionRequest";
        logger.beginMethod(METHOD_NAME, resourceType);
        try {
            StorageTimeUtils.convertRequestQuery(storage, resourceType, requestData);
            HttpResult<ResourceCollection<ModelBase>> result = createClient().proxyCollectionRequest(modelType);
            // A 2xx with an empty body carries no collection to fix.
            if (result.getBody() != null) {
                // Only the collection's data list is corrected. Unlike the single case, no
                // resource type is passed.
                StorageTimeUtils.fixStorageTimeCollection(storage, result.getBody().getData());
            }
            return result;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * 転送先に接続するクライアントを作成します。<br>
     * HM850/HM900はGUM、それ以外はSVPへ接続し、HM800のみMApp WebServerのHTTPSポートを使用します。
     *
     * @return 転送用クライアント
     */
    protected CipherProxyClient createClient() {
        // A new client is built on each call from the resolved address, port and stored request,
        // and its request mode is set from the storage.
        CipherProxyClient client = new CipherProxyClient(targetIpAddress(storage), targetPort(storage), requestData);
        client.setRequestMode(storage);
        // Only the storage-cache-service resource gets the extra client customization.
        if (STORAGE_CACHE_SERVICE.equals(resourceType)) {
            new StorageCacheServiceProxyCustomizer().customizeClient(client);
        }
        return client;
    }

    /**
     * 転送先のアドレスを返却します。HM850/HM900はGUM、それ以外はSVPです。
     *
     * @param storage 転送先のストレージ
     * @return 転送先のアドレス
     */
    static String targetIpAddress(StorageEntity storage) {
        // HM850 and HM900 storages are reached at the GUM address from StorageUtil; every other
        // series uses the SVP address.
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(),
                StorageSeries.HM850, StorageSeries.HM900)) {
            return StorageUtil.getTargetGumIpAddress(storage);
        }
        return storage.getSvpIp();
    }

    /**
     * 転送先のポートを返却します。HM800のみMApp WebServerのHTTPSポート、それ以外は既定のポート(null)です。
     *
     * @param storage 転送先のストレージ
     * @return 転送先のポート
     */
    static Integer targetPort(StorageEntity storage) {
        // Only HM800 gets an explicit port, the MApp WebServer HTTPS port; other series return
        // null, the client's default port. For example, an HM900 storage resolves to its GUM
        // address with a null port.
        return storage.getModel().getSeries() == StorageSeries.HM800 ? storage.getMappWebServerHttpsPort() : null;
    }
}
