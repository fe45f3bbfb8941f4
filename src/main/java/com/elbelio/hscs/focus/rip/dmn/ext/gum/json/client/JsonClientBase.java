/*
 * Holds the state and request-building logic that JSON interface clients share: the HTTP client,
 * the session state in jsonConnection, and a flag that adds a Connection: close header.
 * sendRequest wraps a request model in a JsonBody with a service and action header. It adds the
 * Session-ID header when a session is set, applies the timeout to the shared client, and posts to
 * the path the subclass returns from getContextPath. Subclasses supply execute, getContextPath and
 * close. Being AutoCloseable, a client can be used in try-with-resources.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.IJsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBodyHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.utils.ExternalCallUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ParameterizedClass;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpResponse;

import java.lang.reflect.Type;

/**
 * JSON I/F クライアント.<br>
 */
public abstract class JsonClientBase implements AutoCloseable {

    /** ロガー. */
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(JsonClientBase.class);

    /** セッションID を HTTP ヘッダに設定するための名称 */
    protected final String HTTP_HEADER_SESSION_ID = "Session-ID";

    /** コンテキストパス */
    protected String contextPath;

    /** HTTPクライアント */
    protected JsonHttpClient httpClient;

    /** ユーザ情報、ストレージ情報ほか */
    protected JsonConnection jsonConnection;

    /** リクエストに Connection: close ヘッダを付与するか */
    protected boolean enableLightySettings = false;

    /**
     * 特別なAPIごとに設定値を変更する必要がある場合、ここで切り替える
     * @param storage
     */
    protected void activateSpecialSettings(StorageEntity storage) {

        // Decided per storage by ExternalCallUtil. The JsonClient constructor calls this right
        // after connecting. Nothing here resets the flag once it is true.
        if (ExternalCallUtil.needsLightySettings(storage)) {
            enableLightySettings = true;
        }
    }

    /**
     * JSON I/F コマンドを実行します。<br>
     * @param jsonInterface インターフェース
     * @return JSON I/F レスポンスデータ
     * @throws JsonInvocationException
     */
    public abstract JsonBody<?> execute(IJsonInterface jsonInterface) throws JsonInvocationException;

    /**
     * JSON I/F コマンドを実行します。<br>
     * @param jsonInterface インターフェース
     * @param requestBodyAttr リクエストボディ
     * @return JSON I/F レスポンスデータ
     * @throws JsonInvocationException
     */
    public abstract <T extends JsonDataModel> JsonBody<?> execute(IJsonInterface jsonInterface, T requestBodyAttr)
            throws JsonInvocationException;

    /**
     * JSON I/F リクエストを生成し、リクエストを実行する.<br>
     * - JSON I/F のリクエストタイプに応じて API を呼び出す<br>
     * - JSON I/F コマンドをHTTPヘッダに付与する<br>
     * <p>
     * @param jsonInterface
     * @param requestBodyAttr
     * @param httpClient
     * @return JSON I/F レスポンスデータ
     * @throws RipHttpException
     */
    public <T extends JsonDataModel> JsonHttpResponse<JsonBody, ModelBase> sendRequest(IJsonInterface jsonInterface,
            T requestBodyAttr, JsonHttpClient httpClient) throws RipHttpException {

        // インターフェース定義のタイムアウト (分) をミリ秒に変換する.
        return sendRequest(jsonInterface, jsonInterface.getTimeout() * 60 * 1000, requestBodyAttr, httpClient);
    }

    /**
     * JSON I/F リクエストを生成し、リクエストを実行する.<br>
     * - JSON I/F のリクエストタイプに応じて API を呼び出す<br>
     * - JSON I/F コマンドをHTTPヘッダに付与する<br>
     * <p>
     * @param jsonInterface
     * @param requestBodyAttr
     * @param httpClient
     * @param timeout
     * @return JSON I/F レスポンスデータ
     * @throws RipHttpException
     */
    @SuppressWarnings("unchecked")
    public <T extends JsonDataModel> JsonHttpResponse<JsonBody, ModelBase> sendRequest(IJsonInterface jsonInterface,
            int timeout, T requestBodyAttr, JsonHttpClient httpClient) throws RipHttpException {

        final String METHOD_NAME = "sendRequest";
        logger.beginMethod(METHOD_NAME, jsonInterface.getClass().getSimpleName() + " : " + jsonInterface.name());

        // レスポンス 型
        Class<? extends JsonDataModel> modelType = jsonInterface.getResponseType();
        // With no response type, actualTypeArguments stays null and the response is parsed as a
        // raw JsonBody; otherwise it is parsed as JsonBody of that type.
        Type[] actualTypeArguments = null;
        if (modelType != null) {
            actualTypeArguments = new Type[]{modelType};
        }
        ParameterizedClass<JsonBody> normalType = new ParameterizedClass<>(JsonBody.class, actualTypeArguments);

        // Request Body
        JsonBody<T> jsonRequestBody = new JsonBody<>();
        JsonBodyHeader jsonBodyHeader = new JsonBodyHeader();
        jsonBodyHeader.setService(jsonInterface.getServiceName());
        jsonBodyHeader.setAction(jsonInterface.getActionName());
        // The request header always carries an empty return code.
        jsonBodyHeader.setReturnCode("");

        jsonRequestBody.setHeader(jsonBodyHeader);
        jsonRequestBody.setBody(requestBodyAttr);

        // Request
        JsonHttpRequest<JsonBody<T>> jsonHttpRequest = new JsonHttpRequest<>();
        jsonHttpRequest.setModeledBody(jsonRequestBody);

        // JSON IFの実行時にセッションIDが設定されていたらヘッダー設定する
        checkSessionId(jsonHttpRequest);

        // Set by activateSpecialSettings for storages that need it; it asks for the connection to
        // be dropped after each request.
        if (enableLightySettings) {
            jsonHttpRequest.addHeader("Connection", "close");
        }

        // The timeout is set on the shared client, so it stays in effect for later calls, such as
        // an upload, that do not set their own.
        try {
            // タイムアウトを設定
            httpClient.setTimeout(timeout);
            String contextPath = getContextPath(jsonInterface);
            return httpClient.post(contextPath, jsonHttpRequest, normalType, null);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * @return セッションID
     */
    public String getSessionId() {
        // Requires a session: jsonConnection is null before one is set and after logout.
        return jsonConnection.getSessionId();
    }

    /**
     * ストレージ情報ほかの設定
     * @param storageSessionId
     */
    public void setJsonConnection(String storageSessionId) {

        // Reuses an existing JsonConnection and replaces only its session ID through setSessionId.
        if (jsonConnection == null) {
            jsonConnection = new JsonConnection();
        }
        jsonConnection.setSessionId(storageSessionId);
    }

    /**
     * ストレージ情報ほかのクリア
     */
    public void clearJsonConnection() {
        // After this, requests go out without a Session-ID header, and JsonClient's logout does
        // nothing.
        jsonConnection = null;
    }

    /**
     * JSON IFの実行時にセッションIDが設定されていたらヘッダー設定する<br>
     * @param jsonHttpRequest
     */
    protected void checkSessionId(JsonHttpRequest<?> jsonHttpRequest) {
        // Both null checks let requests without a session, such as login, go out without the
        // header.
        if (jsonConnection != null && jsonConnection.getSessionId() != null) {
            // セッションIDをヘッダーに設定
            jsonHttpRequest.addHeader(HTTP_HEADER_SESSION_ID, jsonConnection.getSessionId());
        }
    }

    /** {@inheritDoc} */
    protected abstract String getContextPath(IJsonInterface jsonInterface);

    /**
     * 使い終わった後の処理.
     */
    @Override
    public abstract void close() throws JsonInvocationException;
}
