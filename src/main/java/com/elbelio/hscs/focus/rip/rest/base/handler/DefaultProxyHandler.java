/*
 * Forwards a REST request over HTTP to a storage-side endpoint and returns that endpoint's status
 * and body. handle resolves the RestQuery, authenticating by token and incrementing counters. It
 * then builds a RipHttpRequest that copies the body, headers and query parameters, with the
 * client's Authorization replaced by the storage session ID when the user is logged in. It sends
 * the request with the original HTTP method to a URL built by createUrl. RestException keeps its
 * status, while RipException and any other Throwable become 500. The execute count is decremented
 * in handle's finally block. Subclasses adjust the target and request through the protected hooks
 * and the setup*Header helpers.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.AgentType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RequestAttributes;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestServerConfigHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IProxyHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 派生である資源を取得／更新などを行う場合のプロキシハンドラです。
 * 派生資源は派生先のリソースの種別やあるいは派生先のデバイスのタイプで異るので、そのような親クラスとして設計されています。
 */
public class DefaultProxyHandler implements IProxyHandler {
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DefaultProxyHandler.class);

    /** SESSION列挙値 */
    private static final String SESSION = "Session ";

    /** プロキシ継続パス */
    private static final String PROXY_CONTEXT_PATH = "/ConfigurationManager";

    /** httpsのデフォルト設定値(falseの場合httpとみなす) */
    private static final boolean HTTP_SECURE = false;

    /**
     * createUrl always uses this scheme, and the client is created with HTTP_SECURE false,
     * independent of any getPort override.
     */
    private static final String HTTP_SCHEME = "http";

    /**
     * Returned by getPort unless a subclass overrides it.
     */
    private static final int HTTP_PORT = 80;

    /** 接続タイムアウト */
    protected int connectionTimeout;

    /** スキップヘッダー列挙値 */
    private static final Set<String> SKIP_HEADER = new HashSet<String>();
    static {
        // Dropped from every copied header set; isSkipHeader matches case-insensitively, so
        // "content-length" is dropped too.
        SKIP_HEADER.add("Content-Length");
    }

    private static final Set<String> CONDITIONALLY_SKIP_HEADER = new HashSet<String>();
    static {
        // Dropped only for authenticated queries, because setAuthorization then adds its own
        // session value; unauthenticated queries forward the client's header.
        CONDITIONALLY_SKIP_HEADER.add("Authorization");
    }

    /** 環境設定 */
    protected RipManagerContext ripContext;

    /**
     * コンストラクタ
     * @param ripContext
     */
    public DefaultProxyHandler(RipManagerContext ripContext) {
        this.ripContext = ripContext;
        // The timeout is read once here and applied to every client created in sendProxyRequest.
        this.connectionTimeout = ripContext.getEnv().getRestEnv().getConnectionTimeout();
    }

    @Override
    public HttpResult<?> handle(RequestData requestData) {
        final String METHOD_NAME  = "handle";
        logger.beginMethod(METHOD_NAME);
        // query stays null if getRestQuery throws, and that null is what the finally block passes
        // to decrementExecuteCount.
        RestQuery query = null;
        try {
            query = getRestQuery(requestData);
            RipHttpRequest proxyRequest = createProxyRequest(query);
            return this.sendProxyRequest(proxyRequest, query);

        } catch (RestException e) {
            // A RestException keeps its own status, such as 503 from getProxyIpAddress or 405 from
            // sendProxyRequest.
            return new HttpResult<String>(e.getStatusCode(), e);
        } catch (RipException e) {
            return new HttpResult<String>(500, e);
        } catch (Throwable t) {
            // Any other Throwable, including runtime errors, is wrapped as an unexpected error and
            // reported as 500 rather than propagated.
            RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<String>(500, e);
        } finally {
            // 実行総数をデクリメントする。
            RestUtil.decrementExecuteCount(query);
        }
    }

    /**
     * REST問い合わせクラスを取得します。
     *
     * @param requestData
     *        要求データ
     *
     * @return REST問い合わせクラス
     *
     * @throws RestException
     *             エラーが発生した場合
     */
    private RestQuery getRestQuery(RequestData requestData) throws RestException {
        // URLのストレージを構成するID(ストレージのシリアルNo)を取得
        String devId = RestUtil.getStorageDeviceIdForShortUrl();
        // The query is built for the storage named by the device ID from the short URL.
        RestQuery query = RestUtil.getRestQuery(ripContext, devId, requestData);

        // TokenをもとにRestAuthを取得
        if(query.getAuthHeaderElements() != null && query.getToken() != null){
            RestAuthentication auth = RestUserController.getInstance().getRestAuthCtrl().getRestAuthByToken(query.getStorage().getUk(), query.getToken());
            UserSession session = null;
            if(auth != null){
                // The token must also map to a live session in the user's session map; without one
                // the query stays unauthenticated and no execute count is added here.
                session = auth.getUserSessionMap().get(query.getToken());
            }
            if(session != null){
                session.updateLastAccess();
                query.setRestAuthentication(auth);
                // ユーザログイン処理完了後に実行総数をインクリメントする。
                auth.getAuth().incrementExecuteCount();
            }
        }

        // This runs for authenticated and unauthenticated queries alike, after the optional login
        // count above.
        try {
            // RESTリクエストが負荷閾値を超過してないかをチェックする。
            // チェックで問題なければリクエスト実行数と実行総数をインクリメントする。
            RequestHandlerUtil.incrementSessionCount(query);
        } catch (Throwable e) {
            // リクエスト実行数と実行総数をインクリメントで例外が発生した場合
            // 実行総数をデクリメントする。
            RestUtil.decrementExecuteCount(query);
            // The decrement must happen here, because the exception escapes before handle receives
            // the query and handle's finally sees only null.
            throw e;
        }

        return query;
    }

    /**
     * プロキシ要求クラスを作成します。
     *
     * @param query
     *        REST問い合わせクラス
     *
     * @return プロキシ要求クラス
     *
     * @throws RipException
     *             エラーが発生した場合
     */
    private RipHttpRequest createProxyRequest(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "createProxyRequest";
        RipHttpRequest proxyRequest = new RipHttpRequest();
        QueryContext context = query.getContext();
        try {
            proxyRequest.setBody(query.getRequestData().getRawBody());
            // A non-null RestAuthentication is set only when getRestQuery found a live session for
            // the token.
            if (query.getRestAuthentication() != null) {
                // ログイン済(セッションが切れていない)場合
                // ヘッダをコピー(Authorizationを除く)
                this.copyHeader(proxyRequest, context.getHttpHeaders(), true);
                // ストレージのセッションIDを認可ヘッダに設定する。
                String sessionId = query.getAuthentication().getGumDkcSessionInfo(this.getProxyIpAddress(query))
                        .getStorageSessionId();
                this.setAuthorization(proxyRequest, sessionId);
            } else {
                this.copyHeader(proxyRequest, context.getHttpHeaders(), false);
            }
            // Query parameters are copied for both branches.
            this.copyQueryParam(proxyRequest, context.getParams());

            // The hook runs last, so subclasses see and can change the final headers and
            // parameters, e.g. with removeHeader followed by addHeader.
            modifyProxyRequest(proxyRequest, query);

            return proxyRequest;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * プロキシ要求を修正します。
     *
     * @param proxyRequest
     *        プロキシ要求クラス
     * @param query
     *        REST問い合わせクラス
     */
    protected void modifyProxyRequest(RipHttpRequest proxyRequest, RestQuery query) {

    }

    /**
     * ヘッダを追加します。
     *
     * @param proxyRequest
     *        プロキシ要求クラス
     * @param field
     *        ヘッダフィールド
     * @param value
     */
    protected void addHeader(RipHttpRequest proxyRequest, String field, String value) {
        proxyRequest.addHeader(field, value);
    }

    protected void removeHeader(RipHttpRequest proxyRequest, String field) {
        // Removes the field from the request's header collection by exact key as stored.
        proxyRequest.getHeaders().remove(field);
    }

    /**
     * ヘッダをコピーします。
     *
     * @param proxyRequest
     *        プロキシ要求クラス
     * @param header
     *        ヘッダ
     * @param conditionallyFlag
     *        条件スキップフラグ
     */
    private void copyHeader(RipHttpRequest proxyRequest, MultivaluedMap<String, String> header,
            boolean conditionallyFlag) {
        // A null header map copies nothing; the request keeps only what later steps add.
        if (header == null) {
            return;
        }

        for (Map.Entry<String, List<String>> entry : header.entrySet()) {
            // Headers with no values are skipped without a skip-list check.
            if (entry.getValue().size() == 0) {
                continue;
            }

            String headerName = entry.getKey();
            // スキップ対象のヘッダは除外する
            if (isSkipHeader(headerName, conditionallyFlag)) {
                continue;
            }
            // A multi-valued header produces one addHeader call per value, in list order.
            for (String value : entry.getValue()) {
                addHeader(proxyRequest, headerName, value);
            }
        }
    }

    /**
     * ヘッダが対象かどうかを取得します。
     *
     * @param headerName
     *        ヘッダ名
     * @param conditionallyFlag
     *        条件スキップフラグ
     *
     * @return 対象ヘッダの場合、true
     */
    private boolean isSkipHeader(String headerName, boolean conditionallyFlag) {
        // 常にスキップするヘッダであるかどうか
        for (String skipHeader: SKIP_HEADER) {
            // Content-Length is checked first and skipped regardless of the flag.
            if (skipHeader.equalsIgnoreCase(headerName)) {
                return true;
            }
        }

        // 条件スキップヘッダの中から削除対象であるかどうか
        if (conditionallyFlag) {
            // Authorization is skipped only when the flag is true, i.e. for authenticated queries.
            for (String skipHeader: CONDITIONALLY_SKIP_HEADER) {
                if (skipHeader.equalsIgnoreCase(headerName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * QueryParamを加えます。
     *
     * @param proxyRequest
     *        プロキシ要求クラス
     * @param paramName
     *        パラメータ名
     * @param paramValue
     *        パラメータ値
     */
    protected void addQueryParam(RipHttpRequest proxyRequest, String paramName, String paramValue) {
        // Overridable hook called for every copied parameter value.
        proxyRequest.addQuery(paramName, paramValue);
    }

    /**
     * QueryParamをコピーします。
     *
     * @param proxyRequest
     *        プロキシ要求クラス
     * @param queryParam
     *        QueryParam
     */
    private void copyQueryParam(RipHttpRequest proxyRequest, MultivaluedMap<String, String> queryParam) {
        // Same rules as copyHeader: a null map adds nothing, empty value lists are skipped, and
        // each value is added separately.
        if (queryParam == null) {
            return;
        }

        for (Map.Entry<String, List<String>> entry : queryParam.entrySet()) {
            if (entry.getValue().size() == 0) {
                continue;
            }

            for (String paramValue : entry.getValue()) {
                addQueryParam(proxyRequest, entry.getKey(), paramValue);
            }
        }
    }

    /**
     * 認可を設定します。
     *
     * @param proxyRequest
     *        プロキシリクエスト
     * @param token
     *        トークン
     */
    protected void setAuthorization(RipHttpRequest proxyRequest, String token) {
        // Example: token abc gives the header value "Session abc".
        String authorization = SESSION + token;
        addHeader(proxyRequest, "Authorization", authorization);
    }

    /**
     * プロキシ要求を送信します。
     *
     * @param proxyRequest
     *        プロキシ要求クラス
     * @param query
     *        REST問い合わせクラス
     *
     * @return HTTP結果
     *
     * @throws RipException
     *             エラーが発生した場合
     */
    private HttpResult<?> sendProxyRequest(RipHttpRequest proxyRequest, RestQuery query)
            throws RipException {
        final String METHOD_NAME = "sendProxyRequest";
        logger.beginMethod(METHOD_NAME);
        RipHttpResponse proxyResponse = null;

        try {

            // The URL is built before the client exists, so a missing proxy address fails with 503
            // before any connection attempt.
            String url = createUrl(query);
            SSLOption sslOption = new SSLOption();
            // Self-signed certificates are accepted and host names are not checked, for the case
            // where the client uses TLS.
            sslOption.setAllowSelfSigned(true);
            sslOption.setIgnoreHostName(true);
            
            // try-with-resources closes the client once the response has been read.
            try(RipHttpClient httpClient = new RipHttpClient(getProxyIpAddress(query), getPort(query), HTTP_SECURE, sslOption);) {

                httpClient.setTimeout(connectionTimeout);
                // The forwarded method is the one from the original request's context.
                AllowMethod method = AllowMethod.getByName(query.getContext().getHttpMethod());
                
                switch (method) {
                case DELETE :
                    // The body comes from the raw request body, so the body-less DELETE is used
                    // only when that raw body is null.
                    if (proxyRequest.getBody() == null) {
                        proxyResponse = httpClient.delete(url, proxyRequest);
                    } else {
                        proxyResponse = httpClient.deleteWithRequestBody(url, proxyRequest);
                    }
                    break;
                case GET :
                    proxyResponse = httpClient.get(url, proxyRequest);
                    break;
                case POST :
                    proxyResponse = httpClient.post(url, proxyRequest);
                    break;
                case PUT :
                    proxyResponse = httpClient.put(url, proxyRequest);
                    break;
                case PATCH :
                    proxyResponse = httpClient.patch(url, proxyRequest);
                    break;
                // Any other AllowMethod value is answered with 405.
                default :
                    LogMsg msg = RipMessage.get().FW_METHOD_NOT_ALLOWED();
                    throw new RestException(405, msg);
                } // end of switch

                if (proxyResponse == null) {
                    Assert.fail();
                } else if ((proxyResponse.getStatusCode() < 200) || (299 < proxyResponse.getStatusCode())) {
                    LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(proxyResponse.toString());
                    logger.put(METHOD_NAME, msg);
                }
            }
            // A null or empty body yields a status-only result; otherwise the body is returned as
            // a string.
            if (StringUtils.isEmpty(proxyResponse.getBody())) {
                return new HttpResult<Object>(proxyResponse.getStatusCode());
            } else {
                return new HttpResult<String>(proxyResponse.getStatusCode(), proxyResponse.getBody());
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * URLを作成します。
     *
     * @param query
     *        REST問い合わせクラス
     *
     * @return 作成されたURL
     * @throws RipException
     */
    protected String createUrl(RestQuery query) throws RipException {
        StringBuilder url = new StringBuilder();
        String requestedPath = query.getContext().getUriInfo().getPath(false);
        url.append(HTTP_SCHEME).append("://");
        String proxyIpAddress = getProxyIpAddress(query);

        int port = getPort(query);
        url.append(proxyIpAddress).append(":").append(port);

        url.append(PROXY_CONTEXT_PATH).append("/").append(requestedPath);

        return url.toString();
    }

    /**
     * プロキシのIPアドレスを取得します。
     *
     * @return IPアドレス
     * @throws RipException
     */
    protected String getProxyIpAddress(RestQuery query) throws RipException {
        StorageEntity storage = query.getStorage();
        // The target address comes from the storage entity; null is answered as server busy with
        // 503.
        String proxyIpAddress = StorageUtil.getTargetGumIpAddress(storage);
        
        if (proxyIpAddress == null) {
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new RestException(503, msg);
        }
        
        // The address is formatted for use inside a URL before it is returned.
        proxyIpAddress = IpAddressUtil.buildUrlIpAdress(proxyIpAddress);
        
        return proxyIpAddress;
    }

    /**
     * プロキシのポートを取得します。
     *
     * @return ポート
     */
    protected int getPort(RestQuery query) {
        // Always 80 here; subclasses override this to change both the URL and the client
        // connection.
        return HTTP_PORT;
    }

    protected void setupApiVersionHeader(RipHttpRequest proxyRequest) {
        // The API version comes from the shared environment holder, not from the request.
        String apiVersion = CommonEnvironmentHolder.getInstance().getEnv().getVersionEnv().getApiVersion();
        addHeader(proxyRequest, CustomHttpHeader.ApiVersion.field(), apiVersion);
    }

    protected void setupXAgentRequestIdHeader(RipHttpRequest proxyRequest) {
        // Any forwarded copy is removed first so the request carries exactly one ID, taken from
        // the REQUEST_ID request attribute as a Long.
        removeHeader(proxyRequest, "X-Agent-Request-Id");
        Map<String, Object> requestData = RequestAttributes.getInstance().getRequestMap();
        long requestId = (Long) requestData.get("REQUEST_ID");
        addHeader(proxyRequest, "X-Agent-Request-Id", String.valueOf(requestId));
    }

    protected void setupXAgentTypeHeader(RipHttpRequest proxyRequest, RestQuery query) {
        StringBuilder xAgentType = new StringBuilder();

        // Example: a forwarded value F yields "F,<application name>/<REST IP>"; without a
        // forwarded value only the second part is sent.
        String forwardedXAgentType = query.getContext().getHttpHeader("X-Agent-Type");
        if (forwardedXAgentType != null) {
            removeHeader(proxyRequest, "X-Agent-Type");
            xAgentType.append(forwardedXAgentType);
            xAgentType.append(",");
        }
        String selfXAgentType = AgentType.CM_REST.getApplicationName() + "/" + RestServerConfigHolder.getInstance().getRestIp();
        xAgentType.append(selfXAgentType);

        addHeader(proxyRequest, "X-Agent-Type", xAgentType.toString());
    }
}
