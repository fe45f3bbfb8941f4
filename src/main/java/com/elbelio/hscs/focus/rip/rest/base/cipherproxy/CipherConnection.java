/*
 * Decides whether a request aimed at a storage should be relayed to that storage's PF REST and,
 * when it should, relays it through the inherited ProxyConnection methods. isCipherProxyRequest
 * rules out requests with no storage and the locally handled resource types, then leaves the rest
 * of the decision to RestUtil. The single, collection and template methods each send the stored
 * request through a client built by createClient.
 */
package com.elbelio.hscs.focus.rip.rest.base.cipherproxy;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * CipherProxyモードのストレージに対するリクエストを、ストレージのPF RESTへ転送するクラスです。<br>
 * 転送の要否は{@link #isCipherProxyRequest()}で判定します。
 */
public class CipherConnection extends ProxyConnection {

    /**
     * CipherProxyモードでも転送せず、このサーバで処理するリソース。<br>
     * これらのハンドラは必要に応じて自身でPF RESTと通信し、結果を併合します。
     */
    private static final Set<String> LOCAL_RESOURCE_TYPES =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("jobs", "storages",
                    "change-notification-settings")));

    /**
     * コンストラクタ
     *
     * @param rip RipManagerContext
     * @param storage 対象ストレージ
     * @param resourceType リソース種別
     * @param requestData 受信したリクエスト
     */
    public CipherConnection(RipManagerContext rip, StorageEntity storage, String resourceType,
            RequestData requestData) {
        super(rip, storage, resourceType, requestData);
    }

    /**
     * リクエストをPF RESTへ転送するかを判定します。ストレージを持たないリソースは転送しません。
     *
     * @return true:転送する false:このサーバで処理する
     */
    public boolean isCipherProxyRequest() {
        // A null storage means the resource has no storage, and jobs, storages and
        // change-notification-settings stay local even in CipherProxy mode, so both give false.
        if (storage == null || LOCAL_RESOURCE_TYPES.contains(resourceType)) {
            return false;
        }
        // For every other resource, RestUtil.needsProxyRestCommunication makes the final decision.
        return RestUtil.needsProxyRestCommunication(storage);
    }

    /**
     * リクエストを転送し、単一のオブジェクトとして結果を返却します。<br>
     * アクションの応答は、アクションのテンプレート型に読み替えず、転送先の応答のまま返却します。
     *
     * @param modelType レスポンスボディのモデル
     * @return 転送先の応答
     * @throws RipException 転送先でエラーが発生した場合
     */
    public HttpResult<?> cipherProxySingleRequest(Class<? extends ModelBase> modelType) throws RipException {
        // When the request carries an action name, null is passed in place of modelType. A plain
        // GET on a resource passes modelType through unchanged.
        return proxySingleRequest(requestData.getActionName() == null ? modelType : null);
    }

    /**
     * リクエストを転送し、コレクションとして結果を返却します。
     *
     * @param modelType レスポンスボディの要素のモデル
     * @return 転送先の応答
     * @throws RipException 転送先でエラーが発生した場合
     */
    public HttpResult<? extends ResourceCollection<? extends ModelBase>> cipherProxyCollectionRequest(
            Class<? extends ModelBase> modelType) throws RipException {
        return proxyCollectionRequest(modelType);
    }

    /**
     * アクションテンプレートの取得要求を転送し、結果を返却します。
     *
     * @return アクションテンプレート
     * @throws RipException 転送先でエラーが発生した場合
     */
    public ActionTemplateObject cipherProxyTemplateRequest() throws RipException {
        // This goes straight to the client, so it skips the query conversion and response time
        // correction that proxySingleRequest and proxyCollectionRequest apply.
        return createClient().proxyTemplateRequest();
    }
}
