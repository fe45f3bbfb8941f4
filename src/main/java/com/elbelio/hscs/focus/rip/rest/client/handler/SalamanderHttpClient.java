/*
 * Forwards the caller's incoming REST request to a Salamander server and turns the reply into one
 * model, a collection, or a collection with paging information. A constructor fixes the target IP,
 * port, context path, scheme and the incoming request data. The RipManagerContext constructors
 * take these from the Salamander environment, or use the master GUM's IP for multi-node
 * platform-REST storage. Each proxy method calls proxyRequest, which sets the host, builds the
 * Salamander URL, copies the raw body, picks the authorization headers, adds query parameters and
 * calls connection. Replies outside 200–299 become exceptions, with a 401 always reported as an
 * invalid session. Extra queries from addQuery must be added before a proxy call, because setQuery
 * reads them during it.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.HostInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.UrlConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumManager;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RemoteRaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderApiEnv;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpClient;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollectionWithPagingInfo;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Salamanderへ接続するクライアントクラス
 */
public class SalamanderHttpClient extends ClientFunctionBase {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SalamanderHttpClient.class);

    private final String ipAddress;
    private final Integer port;
    private final String contextPath;
    private final Boolean isSecure;
    private final RequestData requestData;
    /**
     * When null, proxyRequest uses the path of the incoming request instead. Only the
     * RipManagerContext constructors can set it.
     */
    private String url = null;
    private StorageEntity storageEntity;
    /**
     * When true, createSalamUrl rewrites the first "/v1/objects" to "/v1/objects/pfrest". Only the
     * four-argument constructor sets it.
     */
    private boolean usePfrestEndpoint = false;
    /**
     * Set only by the four-argument constructor. When true, collection and paging errors that
     * carry an error code become RemoteRaidManagerException.
     */
    private boolean useRemoteRaidManagerException = false;

    /**
     * Query keys whose first value is upper-cased with the English locale before forwarding, so
     * portId=cl1-a is sent as CL1-A.
     */
    private final List<String> upperCaseQueryList = Arrays.asList("portId");

    /**
     * 追加クエリ.
     */
    private final Map<String, String> additionalQueryList = new HashMap<>();

    /**
     * コンストラクタ
     */
    public SalamanderHttpClient(RipManagerContext rip, RestQuery query, String url,
            boolean usePfrestEndpoint) throws RestException {
        // Chains to the three-argument constructor for host, port and session data, then turns on
        // both the pfrest rewrite and RaidManager error mapping.
        this(rip, query, url);
        this.usePfrestEndpoint = usePfrestEndpoint;
        this.useRemoteRaidManagerException = true;
    }

    /**
     * コンストラクタ
     */
    public SalamanderHttpClient(String ipAddress, Integer port, String contextPath, boolean isSecure,
            RequestData requestData) {
        // storageEntity and url stay null here, so the URL always comes from the incoming request
        // path.
        this.ipAddress = ipAddress;
        this.port = port;
        this.contextPath = contextPath;
        this.isSecure = isSecure;
        this.requestData = requestData;
        // Only this constructor resets the base class's header lists: it clears them, then ignores
        // hop-by-hop fields, Content-Length and Authorization. The other constructors keep what
        // the base class holds.
        this.respectHeaderList.clear();
        this.ignoreHeaderList.clear();
        this.ignoreHeaderList.addAll(UrlConstants.IGNORE_PROXY_HEADER_HOP_BY_HOP_FIELDS);
        this.ignoreHeaderList.add(HttpHeaders.CONTENT_LENGTH);
        this.ignoreHeaderList.add(HttpHeaders.AUTHORIZATION);
    }

    /**
     * コンストラクタ
     */
    public SalamanderHttpClient(RipManagerContext rip, RestQuery query, String url) throws RestException {
        // Runs first and can throw a 503 RestException before any field is set when the master GUM
        // cannot be found.
        this.ipAddress = getTargetIp(rip.getEnv().getSalamEnv(), query.getStorage());
        this.port = rip.getEnv().getSalamEnv().getSalamanderServerPort();
        this.contextPath = rip.getEnv().getSalamEnv().getSalamContextPath();
        this.isSecure = rip.getEnv().getSalamEnv().isSalamSecure();
        this.requestData = query.getRequestData();
        // Kept for the multi-node session check and for the vendor-specific CCI word in
        // RaidManager errors.
        this.storageEntity = query.getStorage();
        this.url = url;
    }

    /**
     * 接続先のIPを取得する.
     *
     * @param env Salamander API環境情報
     * @param storage 対象のストレージ装置
     * @return Salamander Server IP
     * @throws RestException マスターGUMを取得できない場合
     */
    private String getTargetIp(SalamanderApiEnv env, StorageEntity storage)
            throws RestException {
        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

        // A multi-node storage on a platform-REST SVP product goes to the master GUM. Any other
        // setup uses the fixed Salamander server IP from the environment.
        if (analyzer.hasMultiNodes(storage)
                && analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)) {
            try {
                return GumManager.getInstance().getMasterGum().getGumIp();
            } catch (RipException ex) {
                // Turns the GUM lookup failure into HTTP 503 and keeps the original message.
                throw new RestException(HttpURLConnection.HTTP_UNAVAILABLE, ex.getMsg());
            }
        }
        return env.getSalamanderServerIp();
    }

    /**
     * 追加のクエリ文字列を指定する.
     * 
     * @param key キー
     * @param value 値
     * @return this
     */
    public SalamanderHttpClient addQuery(String key, String value) {
        // A repeated key replaces the earlier value. Entries are added after the incoming
        // request's own parameters. Returns this so calls can be chained before a proxy call.
        this.additionalQueryList.put(key, value);
        return this;
    }

    /**
     * ストレージがSalamanderProxyをサポートしているかを判定する.
     *
     * @param storageModel ストレージモデル
     * @return true : サポートしている, false : サポートしていない
     */
    public static boolean isSupportSalamanderProxy(StorageModel storageModel) {

        // Support is decided only by the storage model's series, through InterfaceAnalyzer.
        return InterfaceAnalyzer.getInstance().availableSalamander(storageModel.getSeries());
    }

    /**
     * Salamander Serverのプロキシ機能(HTTPリクエスト単位でSalamanderに転送できる機能)を呼び出す。
     *
     * @param modelType 戻り単一データ型
     * @param query RESTクエリ
     * @return 単一データを返す.
     * @throws RipException インタフェース呼び出しエラー
     */
    public HttpResult<?> proxySingleRequest(Class<? extends ModelBase> modelType, RestQuery query)
            throws RipException {

        final String METHOD_NAME = "proxySingleRequest";
        logger.beginMethod(METHOD_NAME, ipAddress, port);
        try {
            RipHttpResponse response = proxyRequest(query);
            // Any status below 200 or above 299 is an error. A 401 is checked first, so its body
            // is never parsed. Unlike the collection variants, this path never maps errors to
            // RemoteRaidManagerException.
            if (isAbnormalStatusCode(response)) {
                checkAndThrowUnauthorizedError(response);
                RestError restError = errorResponseAnalizer(response);
                // Carries Salamander's own status code and parsed error body back to the caller
                // unchanged.
                throw new RestCipherProxyException(response.getStatusCode(), restError);
            } else {
                return new HttpResult<>(response.getStatusCode(), singleResponseAnalizer(response,
                        modelType));
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Salamander Serverのプロキシ機能(HTTPリクエスト単位でSalamanderに転送できる機能)を呼び出す。
     *
     * @param modelType 戻りデータ型
     * @param query RESTクエリ
     * @return コレクションデータを返す.
     * @throws RipException インタフェース呼び出しエラー
     */
    public HttpResult<ResourceCollection<? extends ModelBase>> proxyCollectionRequest(
            Class<? extends ModelBase> modelType, RestQuery query)
            throws RipException {

        final String METHOD_NAME = "proxyCollectionRequest";
        logger.beginMethod(METHOD_NAME, ipAddress, port);
        try {
            RipHttpResponse response = proxyRequest(query);

            // Same error order as the single variant: a 401 first, then parse the body, then
            // optionally the RaidManager mapping, and finally the generic proxy exception.
            if (isAbnormalStatusCode(response)) {
                checkAndThrowUnauthorizedError(response);
                RestError restError = errorResponseAnalizer(response);
                // If the error has no error code, checkAndThrowRaidManagerException returns, and
                // the generic exception below is thrown instead.
                if (useRemoteRaidManagerException) {
                    checkAndThrowRaidManagerException(restError);
                }
                throw new RestCipherProxyException(response.getStatusCode(), restError);
            } else {
                ResourceCollection<? extends ModelBase> resourceCollection = collectionResponseAnalizer(
                        response, modelType);
                return new HttpResult<>(response.getStatusCode(), resourceCollection);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Salamander Serverのプロキシ機能(HTTPリクエスト単位でSalamanderに転送できる機能)を呼び出す。
     * (ResourceCollectionWithPagingInfo)
     *
     * @param modelType 戻りデータ型
     * @param query RESTクエリ
     * @return ページング情報付きのコレクションデータを返す.
     * @throws RipException インタフェース呼び出しエラー
     */
    public HttpResult<ResourceCollectionWithPagingInfo<? extends ModelBase>> proxyPagingCollectionRequest(
            Class<? extends ModelBase> modelType, RestQuery query)
            throws RipException {

        final String METHOD_NAME = "proxyPagingCollectionRequest";
        logger.beginMethod(METHOD_NAME, ipAddress, port);
        try {
            RipHttpResponse response = proxyRequest(query);

            if (isAbnormalStatusCode(response)) {
                checkAndThrowUnauthorizedError(response);
                RestError restError = errorResponseAnalizer(response);
                if (useRemoteRaidManagerException) {
                    checkAndThrowRaidManagerException(restError);
                }

                throw new RestCipherProxyException(response.getStatusCode(), restError);
            } else {
                // Only the success parser differs from proxyCollectionRequest: this one keeps the
                // paging information from the reply.
                ResourceCollectionWithPagingInfo<? extends ModelBase> resourceCollection = pagingCollectionResponseAnalizer(
                        response, modelType);
                return new HttpResult<>(response.getStatusCode(), resourceCollection);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * pfrestリクエストのヘッダ情報を設定する.
     * 
     * @param headers ヘッダ情報
     */
    private void setHeader(MultivaluedMap<String, String> headers) {

        for (Map.Entry<String, java.util.List<String>> entry : headers.entrySet()) {
            // Only the first value of each incoming header is forwarded; any further values are
            // dropped.
            this.addHeader(entry.getKey(), entry.getValue().get(0));
        }
    }

    /**
     * pfrestリクエストのクエリパラメータをURLに設定する.
     * 
     * @param queryParam クエリ情報
     */
    private void setQuery(MultivaluedMap<String, String> queryParam) {
        for (Map.Entry<String, java.util.List<String>> entry : queryParam.entrySet()) {
            // For example portId=cl1-a is forwarded as CL1-A, while any other key keeps its first
            // value unchanged; later values of a key are dropped.
            addQueryParam(entry.getKey(), upperCaseQueryList.contains(entry.getKey())
                    ? entry.getValue().get(0).toUpperCase(Locale.ENGLISH)
                    : entry.getValue().get(0));
        }

        if (!additionalQueryList.isEmpty()) {
            // Added after the request's own parameters, so values from addQuery are sent in
            // addition to them.
            for (Map.Entry<String, String> entry : additionalQueryList.entrySet()) {
                addQueryParam(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * URLを生成する
     * 
     * @param host 接続先情報
     * @param requestUrl ユーザーリクエストのURL
     * @return SalamanderのURL
     * @throws RipException IPアドレス生成エラー
     */
    private String createSalamUrl(HostInfo host, String requestUrl) throws RipException {
        StringBuilder builder = new StringBuilder();
        builder.append(isSecure ? "https" : "http").append("://");
        // The host's address is formatted for a URL by IpAddressUtil. This local shadows the field
        // of the same name.
        String ipAddress = IpAddressUtil.buildUrlIpAdress(host.getIpAddress());
        builder.append(ipAddress).append(":").append(host.getPort());
        builder.append(contextPath).append(requestUrl);
        String url = builder.toString().replaceFirst("/storages/[0-9]{12}", "");
        if (usePfrestEndpoint) {
            // With pfrest on, the example becomes ".../cm/v1/objects/pfrest/ldevs". Only the first
            // match is rewritten.
            url = url.replaceFirst("/v1/objects", "/v1/objects/pfrest");
        }
        return url;
    }

    /**
     * Salamanderへのリクエストを生成する.
     *
     * @param query クエリ
     * @return HTTPレスポンス
     */
    private RipHttpResponse proxyRequest(RestQuery query) throws RipException {

        // Must come before createSalamUrl, which reads the host and port back through getHostInfo.
        setHostInfo(ipAddress, port);

        // The HTTP method of the incoming request is reused. connection rejects anything other
        // than DELETE, GET, POST and PUT with 405.
        final AllowMethod method = AllowMethod.getByName(requestData.getContext()
                .getHttpMethod());

        String salamUrl;
        if (url == null) {
            salamUrl = createSalamUrl(getHostInfo(), requestData.getContext().getUriInfo()
                    .getPath(false));
        } else {
            salamUrl = createSalamUrl(getHostInfo(), url);
        }

        setUrlInfo(method, salamUrl);
        // The raw body is passed through as-is. A non-null body makes connection add a JSON
        // Content-Type.
        setBody(requestData.getRawBody());

        String salamSessionId = getSalamSessionId(query);

        // A null or empty session ID falls back to the caller's own headers. Otherwise copyHeader
        // is used, and Authorization is set to "Session <id>" after the copy.
        if (StringUtils.isEmpty(salamSessionId)) {
            // セッションIDが取得できない場合はユーザーのリクエストヘッダをそのまま利用する。
            setHeader(requestData.getContext().getHttpHeaders());

        } else {
            // SalamanderのSessionIdを設定する
            setHeaderForSalam();
            this.addHeader(HttpHeaders.AUTHORIZATION, "Session " + salamSessionId);
        }
        // Query parameters are set last, after URL, body and headers, just before the request is
        // sent.
        setQuery(requestData.getContext().getParams());

        return connection();
    }

    /**
     * Salamanderのセッション情報を取得する。
     * 
     * @param query クエリ
     * @return Salamander Session ID
     * @throws RipException セッション情報の取得エラー
     */
    private String getSalamSessionId(RestQuery query) throws RipException {

        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

        // Needs both a multi-node storage and a PLATFORM_REST_SVP product. Either one missing
        // means the integrated session path is used.
        if (analyzer.hasMultiNodes(storageEntity)
                && analyzer.containsSpecifiedProductType(ProductType.PLATFORM_REST_SVP)) {
            // 複数ノード構成ではGUMごとのセッション情報を利用する。
            // セッションが無効な場合はエラーを返す。
            return getSalamSessionIdForMultiNode(query);

        } else {
            // 統合セッションからストレージのセッションIDを取得する。
            return RestUtil.createIntegratedSession(query).getStorageSessionId();
        }
    }

    /**
     * Salamanderのセッション情報を取得する(クラスタ構成用)。
     * 
     * @param query クエリ
     * @return Salamander Session ID
     * @throws RestException セッションが不正な場合
     */
    private String getSalamSessionIdForMultiNode(RestQuery query) throws RestException {

        // リクエストからセッション(認証連携ID)を取得
        if (query.getToken() == null) {
            // A request without a token is rejected with 401 before any lookup.
            LogMsg msg = RipMessage.get().REST_SESSION_IS_NECESSARY();
            throw new RestException(HttpURLConnection.HTTP_UNAUTHORIZED, msg);
        }

        // 認証連携IDからRestAuthenticationを取得
        RestAuthentication restAuth = RestUserController.getInstance().getRestAuthCtrl()
                .getRestAuthByToken(query.getStorage().getUk(), query.getToken());
        // No authentication found for this storage key and token also gives 401, but with the
        // invalid-session message.
        if (restAuth == null) {
            LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
            throw new RestException(HttpURLConnection.HTTP_UNAUTHORIZED, msg);
        }

        // Salamander用のセッションIDを取得
        return restAuth.getAuth().getGumDkcSessionInfo(ipAddress).getStorageSessionId();
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase#connection()
     */
    @Override
    protected RipHttpResponse connection() throws RipException {

        final String METHOD_NAME = "connection";

        // Content-Type is JSON only when a body is set. A bodiless GET or DELETE is sent without
        // it.
        if (ripHttpRequest.getBody() != null) {
            addHeader(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON);
        }

        RipHttpResponse response = null;
        // Host and URL must be set before connecting. proxyRequest sets both first, so these
        // failures mean a call order was broken.
        if (hostInfo == null) {
            Assert.fail();
        }

        if (urlInfo == null) {
            Assert.fail();
        }

        // JSON形式対応HTTPクライアント
        try (JsonHttpClient jsonHttpClient = new JsonHttpClient(hostInfo.getIpAddress(),
                hostInfo.getPort(), isSecure, hostInfo.getSslOption())) {

            jsonHttpClient.setTimeout(connectionTimeout);

            LogMsg msg = null;

            switch (urlInfo.getMethod()) {

                case DELETE:
                    // A DELETE with a body needs the separate deleteWithRequestBody call. Without
                    // a body the plain delete is used.
                    if (this.ripHttpRequest.getBody() == null) {
                        response = jsonHttpClient.delete(urlInfo.getUrl(), this.ripHttpRequest);
                    } else {
                        response = jsonHttpClient.deleteWithRequestBody(urlInfo.getUrl(),
                                this.ripHttpRequest);
                    }
                    break;

                case GET:
                    response = jsonHttpClient.get(urlInfo.getUrl(), ripHttpRequest);
                    break;

                case POST:
                    response = jsonHttpClient.post(urlInfo.getUrl(), ripHttpRequest);
                    break;

                case PUT:
                    response = jsonHttpClient.put(urlInfo.getUrl(), ripHttpRequest);
                    break;

                default:
                    // Any other method fails with 405 before a request is sent.
                    msg = RipMessage.get().FW_METHOD_NOT_ALLOWED();
                    throw new RestException(HttpURLConnection.HTTP_BAD_METHOD, msg);
            }

            // An abnormal status is only logged here as maintenance trace. The response is still
            // returned, and the proxy methods decide what to throw.
            if (isAbnormalStatusCode(response)) {
                msg = RipMessage.get().TRACE_MAINTENANCE_INFO(response.toString());
                logger.put(METHOD_NAME, msg);
            }
        }

        return response;
    }

    /**
     * HTTPステータスコードが異常か判定する.
     *
     * @param response レスポンス
     * @return 異常ならtrue
     */
    private boolean isAbnormalStatusCode(RipHttpResponse response) {
        return isAbnormalStatusCode(response.getStatusCode());
    }

    /**
     * 指定したHTTPステータスコードが異常か判定する.
     *
     * @param statusCode レスポンスのステータスコード
     * @return 異常ならtrue
     */
    public static boolean isAbnormalStatusCode(int statusCode) {
        // Only 200 through 299 count as normal: 204 and 299 pass, while 199 and 300 are abnormal.
        return statusCode < HttpURLConnection.HTTP_OK
                || HttpURLConnection.HTTP_OK + 99 < statusCode;
    }

    /**
     * Salamanderのヘッダー情報を設定する
     */
    private void setHeaderForSalam() {
        // Used only when a Salamander session ID exists. It copies the incoming headers through
        // the base class rather than the first-value loop in setHeader.
        this.copyHeader(requestData.getContext()
                .getHttpHeaders());
    }

    /**
     * 認証エラーの場合に例外を発生させる。
     * 
     * @param response Salamander Serverへのリクエストのレスポンス
     * @throws RestException 認証エラー
     */
    private void checkAndThrowUnauthorizedError(RipHttpResponse response) throws RestException {

        // Salamander's own 401 body is discarded and replaced by the local invalid-session
        // message.
        if (HttpURLConnection.HTTP_UNAUTHORIZED == response.getStatusCode()) {
            LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
            throw new RestException(HttpURLConnection.HTTP_UNAUTHORIZED, msg);
        }
    }

    /**
     * RaidManagerの例外を投げる
     * 
     * @param restError pfrestのエラー情報
     * @throws RemoteRaidManagerException RaidManagerの例外
     */
    private void checkAndThrowRaidManagerException(RestError restError)
            throws RemoteRaidManagerException {
        // An error without an error code map returns normally, so the caller throws its generic
        // proxy exception.
        if (restError.getErrorCode() != null) {
            String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                    storageEntity.getVendorType());
            LogMsg msg = RipMessage.get().DMN_EXT_RM_ERROR(restError.getMessage(), cciName);
            // SSB1 and SSB2 are read by key from the error code map, and either is null when its
            // key is absent.
            String ssb1 = restError.getErrorCode().get("SSB1");
            String ssb2 = restError.getErrorCode().get("SSB2");

            throw new RemoteRaidManagerException(msg, ssb1, ssb2);
        }
    }
}
