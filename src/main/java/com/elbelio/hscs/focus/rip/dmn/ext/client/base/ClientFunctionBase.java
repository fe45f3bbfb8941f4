/*
 * Builds one outbound HTTP request to a storage endpoint, sends it with JsonHttpClient and parses
 * the JSON reply. A subclass fills the shared request state through setHostInfo, setUrlInfo and
 * the header, body, query and authorization setters. It may also call setRequestMode and
 * judgeTarget before calling connection. The returned response is then passed to one of the
 * analyzer methods, and all of them use the ObjectMapper configured in the constructor. Because
 * ripHttpRequest, hostInfo and urlInfo are instance fields, each instance is meant to be set up
 * for a single call.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.client.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.UrlConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.ClientUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.TargetPlatformRestUtils;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpClient;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollectionWithPagingInfo;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.type.TypeReference;
import org.glassfish.jersey.internal.util.Base64;

/**
 * <!-- begin-user-doc -->
 * <p>
 * リモート存在への接続クラス
 * </p>
 * <!-- end-user-doc -->
 *
 */
public class ClientFunctionBase {

    /**
     * ロガー
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ClientFunctionBase.class);

	/**
	 * ホスト情報
	 */
	protected HostInfo hostInfo = null;

	/**
	 * URL情報
	 */
	protected UrlInfo urlInfo = null;

	/**
	 * リクエストモード
	 */
	protected RequestMode requestMode = null;

	/**
	 * リクエスト情報
	 */
	protected RipHttpRequest ripHttpRequest = new RipHttpRequest();

	/**
	 * マッパー
	 */
	protected ObjectMapper mapper = new ObjectMapper();

	/**
	 * タイムアウト
	 */
	protected int connectionTimeout;

	/**
	 * Basic認証
	 */
	private static final String BASIC = "Basic ";

	/**
	 * Session認証
	 */
	private static final String SESSION = "Session ";

	/**
	 * actionTemplateRoot要素
	 */
	private static final String ACTION_TEMPLATE_ROOT_ELEMENT = "parameters";

	/**
	 * proxy時にそのままコピーするヘッダリスト
	 */
	protected List<String> respectHeaderList = new ArrayList<String>();

	/**
	 * Proxy設定ファイルで指定された、proxy時にそのままコピーするヘッダリスト(プロパティ)
	 */
	protected List<String> respectHeaderPropertyList = new ArrayList<String>();

	/**
	 * proxy時に無視するヘッダリスト
	 */
	protected List<String> ignoreHeaderList = new ArrayList<String>();

	/**
	 * Proxy設定ファイルで指定された、proxy時に無視するヘッダリスト(プロパティ)
	 */
	protected List<String> ignoreHeaderPropertyList = new ArrayList<String>();

	/**
	 * Lightyの場合ON
	 */
	protected boolean isLighty = false;

	/**
	 * <!-- begin-user-doc -->
	 * <p>
	 * コンストラクタ
	 * </p>
	 * <!-- end-user-doc -->
	 *
	 */
	public ClientFunctionBase(){
		mapper.configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true);
		mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
		// 未定義のプロパティを無視する
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		// タイムアウトの設定
		connectionTimeout = RestConfigHolder.getConfig().getRestEnv().getConnectionTimeout();

        // プロパティファイルからRespectヘッダを指定可能とするため
        // デフォルトヘッダ＋プロパティヘッダをmergeする
        respectHeaderList.addAll(UrlConstants.RESPECT_PROXY_HEADER_REST_SERVER);
        // The property is a comma-separated list. Entries are not trimmed, so spaces around commas
        // become part of the names that copyHeader compares.
        String respectHeaderProperty = RestConfigHolder.getConfig().getRestEnv().getRestProxyRequestRespectHeader();
        if (respectHeaderProperty != null && !respectHeaderProperty.isEmpty()) {
            // Arrays.asList returns a fixed-size list that replaces the empty default. The
            // property lists are kept apart from the default lists so that copyHeader can give
            // them priority.
            respectHeaderPropertyList = Arrays.asList(respectHeaderProperty.split(","));
        }

        // プロパティファイルからIgnoreヘッダを指定可能とするため
        // デフォルトヘッダ＋プロパティヘッダをmergeする
        ignoreHeaderList.addAll(UrlConstants.IGNORE_PROXY_HEADER_ENTITY_FIELDS);
        // Headers are ignored by default if they are entity fields or hop-by-hop fields.
        ignoreHeaderList.addAll(UrlConstants.IGNORE_PROXY_HEADER_HOP_BY_HOP_FIELDS);
        String ignoreHeaderProperty = RestConfigHolder.getConfig().getRestEnv().getRestProxyRequestIgnoreHeader();
        if (ignoreHeaderProperty != null && !ignoreHeaderProperty.isEmpty()) {
            ignoreHeaderPropertyList = Arrays.asList(ignoreHeaderProperty.split(","));
        }
	}


	/**
	 * ホスト情報を設定
	 * @param ipAddress IPアドレス
	 * @param port ポート
	 */
	protected void setHostInfo(String ipAddress, Integer port){
		// When no port is given, it falls back to 443 if the REST environment is secure and to 80
		// otherwise.
		if(port == null){
			boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
			int portInt = isSecure ? 443 : 80;
			port = portInt;
		}
		this.hostInfo = new HostInfo();
		hostInfo.setIpAddress(ipAddress);
		hostInfo.setPort(port);
	}

	/**
	 * ホスト情報を取得
	 * @return ホスト情報
	 */
	protected HostInfo getHostInfo(){
		return hostInfo;
	}

	/**
	 * URL情報の設定
	 * @param method HTTPメソッド
	 * @param url URL
	 */
	protected void setUrlInfo(AllowMethod method, String url) {
		// Each call replaces the previous method and URL.
		this.urlInfo = new UrlInfo();
		urlInfo.setMethod(method);
		urlInfo.setUrl(url);
	}

    /**
     * 問い合わせ先の区分からリクエストモードを設定
     *
     * @param storage ストレージ情報
     */
    protected void setRequestMode(StorageEntity storage) {
        // 問い合わせ先の区分からリクエストモードを設定
        if(!StorageUtil.isPublicPfRestServer(storage)){
            // 内部通信の場合はproxyで問い合わせ先に接続
            this.requestMode = RequestMode.PROXY;
        }
    }

    /**
     * アーキテクチャの区分（SVPレスアーキテクチャ対応の要否・SVPの有無）、Proxy有無からリクエストモードを設定
     *
     * @param storage     ストレージ情報
     * @param targetPlatformRest 対向PF
     */
    protected void setRequestMode(StorageEntity storage, TargetPlatformRest targetPlatformRest) {

    	// 対向PF指定なしの場合は、問い合わせ先の区分からリクエストモードを設定
    	if(targetPlatformRest == null){
    		// With no target platform, the mode depends only on whether the storage is a public
    		// REST server.
    		this.setRequestMode(storage);
    	}
    	// SVPレスアーキテクチャ対応が必要の場合は、ディレクトCTLまたはProxyの利用可否を判定
    	else if (ArchitectureAnalyzer.getInstance().allowsSvpLess(storage)) {
    		// Requests go DIRECT only when SVP-less handling applies and the target platform's
    		// REST server is public; all other cases here use PROXY.
    		if (TargetPlatformRestUtils.isTargetPfRestServerPublic(storage, targetPlatformRest)) {
    			// 対向PFのRESTサーバが公開されている場合はDIRECTで問い合わせ先に接続
    			this.requestMode = RequestMode.DIRECT;
    		} else {
    			// 公開されていない場合はproxyで問い合わせ先に接続
    			this.requestMode = RequestMode.PROXY;
    		}
    	}
    	// SVPレスアーキテクチャ対応が不要の場合は、問い合わせ先の区分からリクエストモードを設定
    	else {
    		this.setRequestMode(storage);
    	}
    }
    /**
     * レスポンス後に切断対象か判定
     *
     * @param storage     ストレージ情報
     */
    protected void judgeTarget(StorageEntity storage){
        // The flag is only ever set to true, never reset, so one positive check makes connection
        // send "Connection: close".
        if(ClientUtils.isLighty(storage)){
            isLighty = true;
        }
    }
    /**
     * レスポンス後に切断対象か判定
     *
     * @param targetPlatformRest 対向PF
    * @param storage     ストレージ情報
     */
    protected void judgeTarget(TargetPlatformRest targetPlatformRest, StorageEntity storage){
        if(ClientUtils.isLighty(targetPlatformRest, storage)){
            isLighty = true;
        }
    }

	/**
	 * ヘッダに追加
	 * @param field ヘッダ項目
	 * @param value ヘッダ項目の値
	 */
	protected void addHeader(String field, String value){
		ripHttpRequest.addHeader(field, value);
	}

	/**
	 * 引数で渡されたヘッダを、RipHttpRequestヘッダにコピーする
	 * @param header ClientProfileがリクエストとして受け取ったヘッダ
	 */
	protected void copyHeader(MultivaluedMap<String, String> header){
		// 未設定の場合終了
		if (header == null) return;

		// Each header is checked in a fixed order: the property respect list, the property ignore
		// list, the default respect list and then the default ignore list. A header found in none
		// of them is copied. So a header named in the respect property is copied even when a
		// default list ignores it. Only the first value of a multi-valued header is copied.
		for (Map.Entry<String, List<String>> entry : header.entrySet()) {
			// Headers with an empty value list are skipped because there is no first value to
			// take.
			if (entry.getValue().size() == 0) {
				continue;
			}
			else if (findHeader(entry.getKey(), respectHeaderPropertyList)) {
				addHeader(entry.getKey(), entry.getValue().get(0));
			}
			else if (findHeader(entry.getKey(), ignoreHeaderPropertyList)) {
				continue;
			}
			else if (findHeader(entry.getKey(), respectHeaderList)) {
				addHeader(entry.getKey(), entry.getValue().get(0));
			}
			else if (findHeader(entry.getKey(), ignoreHeaderList)) {
				continue;
			}
			else {
				addHeader(entry.getKey(), entry.getValue().get(0));
			}
		}
	}

    /**
     * 指定されたリストに対象ヘッダが含まれているか判定
     * @param header 対象ヘッダ
     * @param headerList 対象リスト
     * @return 判定の結果
     */
    protected boolean findHeader(String header, List<String> headerList) {
        for (String searchHeader : headerList) {
            // Header names are compared case-insensitively, so "content-type" matches
            // "Content-Type".
            if (header.equalsIgnoreCase(searchHeader)) {
                return true;
            }
        }
        return false;
    }

	/**
	 * リクエストBodyの設定
	 * @param body リクエストBodyとする文字列
	 * @throws RestException REST要求時例外
	 */
	protected void setBody(String body) throws RestException{
		// A null body leaves any body already on the request unchanged.
		if(body == null){
			return;
		}
		// リクエストOBJのBODYを設定する
		ripHttpRequest.setBody(body);
	}

	/**
	 * リクエストBodyの設定
	 * @param body リクエストBodyとするオブジェクト
	 * @throws RestException REST要求時例外
	 */
	protected <T extends BodyModelBase> void setBody(T body) throws RestException{
		try{
			if(body == null){
				return;
			}
			// リクエストOBJのBODYを設定する
			ripHttpRequest.setBody(mapper.writeValueAsString(body));
			return;
		}catch (IOException e) {
			// リクエストOBJのBODYの設定に失敗した場合
			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID();
			// A serialization failure is reported as a 400 RestException with the IOException as
			// its cause.
			throw new RestException(javax.ws.rs.core.Response.Status.BAD_REQUEST.getStatusCode(), msg, e);
		}
	}

	/**
	 * リクエストBodyの取得
	 * @return リクエストBodyの文字列表現
	 */
	protected String getBody(){
		return ripHttpRequest.getBody();
	}

	/**
	 * QueryParamを設定
	 * @param queryParamMap クエリーパラメータ
	 */
	protected void setQueryParam(Map<String, String> queryParamMap){
		for (Map.Entry<String, String> entry :
			queryParamMap.entrySet()) {
			// Entries are added in the map's iteration order.
			addQueryParam(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * QueryParamを追加
	 * @param paramName クエリーパラメータ名
	 * @param value クエリーパラメータ値
	 */
	protected void addQueryParam(String paramName, String value){
		ripHttpRequest.addQuery(paramName, value);
	}

	/**
	 * 引数で渡されたクエリーパラメータを、RipHttpRequestクエリーパラメータにコピーする
	 * @param queryParam ClientProfileがリクエストとして受け取ったクエリーパラメータ
	 */
	protected void copyQueryParam(MultivaluedMap<String, String> queryParam){
		// 未設定の場合終了
		if (queryParam == null) return;

		for (Map.Entry<String, List<String>> entry : queryParam.entrySet()) {
			if (entry.getValue().size() == 0) {
				continue;
			}
			else {
				// As with headers, only the first value of each query parameter is forwarded.
				addQueryParam(entry.getKey(), entry.getValue().get(0));
			}
		}
	}

	/**
     * 認証情報をヘッダに追加
     * @param userId ユーザID
     * @param userSecret パスワード
	 */
	protected void setAuthorization(String userId, String userSecret){
		// Builds a Basic credential from the Base64 of "userId:userSecret" in UTF-8. For example,
		// "u" and "p" give "u:p", which encodes to "dTpw", and the header becomes "Basic dTpw".
		byte[] base64 = Base64.encode((userId + ":" + userSecret).getBytes(StandardCharsets.UTF_8));

		// Basic認証情報をヘッダに設定する
		try {
			StringBuilder sb = new StringBuilder();
            sb.append(BASIC);
            sb.append(new String(base64, "UTF-8"));
			addHeader(HttpHeaders.AUTHORIZATION, sb.toString());
		} catch (UnsupportedEncodingException e) {
			// 発生しない
			Assert.fail(e);
		}
	}

	/**
     * セッショントークンをヘッダに追加
     *
	 * @param token トークン値
	 */
	protected void setAuthorization(String token){
	    StringBuilder sb = new StringBuilder();
        sb.append(SESSION);
        sb.append(token);
		// The token is sent as-is after the "Session " prefix, with no encoding.
		addHeader(HttpHeaders.AUTHORIZATION, sb.toString());
	}

	/**
	 * コネクションタイムアウトを最長に更新する
	 * @param timeout タイムアウト
	 */
	public void setConnectionTimeout(int timeout) {
		// The timeout can only grow. With a current value of 30, passing 10 keeps 30 and passing
		// 60 raises it to 60.
		if(this.connectionTimeout < timeout){
			this.connectionTimeout = timeout;
		}
	}

	/**
	 * コネクションタイムアウトを無条件（最長か否かを問わず）に更新する。
	 * @param timeout タイムアウト
	 */
	protected void forceSetConnectionTimeout(int timeout) {
		// Unlike setConnectionTimeout, this can also lower the timeout.
		this.connectionTimeout = timeout;
	}

	/**
	 * Connection
	 * @return ripHttpResponse ripHttpResponse
	 * @throws RipException RipExcetion
	 */
    protected RipHttpResponse connection() throws RipException {

        final String METHOD_NAME = "connection";
        logger.beginMethod(METHOD_NAME);

		// 共通ヘッダを設定
		if(ripHttpRequest.getBody() != null){
			// Content-Type is added only when a body is present, so the body must be set before
			// connection is called.
			addHeader(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON);
		}
		//apiVersionを送信する
		String apiVersion = CommonEnvironmentHolder.getInstance().getEnv().getVersionEnv().getApiVersion();
		// The API version header is added on every call, whatever the request mode.
		addHeader(CustomHttpHeader.ApiVersion.field(), apiVersion);

		if(requestMode != null){
			// The request-mode header is sent only when setRequestMode chose a mode, and stays
			// absent while requestMode is null.
			addHeader(CustomHttpHeader.XRequestMode.field(), requestMode.getDisplayName());
		}
		if(isLighty){
			// Asks a Lighty target to close the connection after the response.
			addHeader("Connection", "close");
		}

		RipHttpResponse response = null;
		try {
			// コネクション生成
			if(hostInfo == null){
				// setHostInfo and setUrlInfo must have been called first, or the assertion fails
				// before any connection is opened.
				Assert.fail();
			}
			if(urlInfo == null){
				Assert.fail();
			}

            // Uses the same secure flag that decides the default port in setHostInfo.
            boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
			// IO異常発生時ハンドリング(resource)
			try (JsonHttpClient connector = new JsonHttpClient(
			    hostInfo.getIpAddress(), hostInfo.getPort(), isSecure, hostInfo.getSslOption()
			)) {
			    // タイムアウトの設定
                connector.setTimeout(connectionTimeout);

				// リクエストの発行と結果の取得
	            LogMsg msg = null;
	            switch(urlInfo.getMethod()){
	            case DELETE:
	                // A DELETE that carries a body is sent through a separate client method.
	                if (ripHttpRequest.getBody() == null) {
	                  response = connector.delete(urlInfo.getUrl(), ripHttpRequest);
	                } else {
	                  response = connector.deleteWithRequestBody(urlInfo.getUrl(), ripHttpRequest);
	                }
	                break;
	            case GET:
	                response = connector.get(urlInfo.getUrl(), ripHttpRequest);
	                break;
	            case HEAD:
	                // HEAD and OPTIONS are rejected with 405 before any request is sent. The
	                // try-with-resources block still closes the connector.
	                msg = RipMessage.get().FW_METHOD_NOT_ALLOWED();
	                throw new RestException(javax.ws.rs.core.Response.Status.METHOD_NOT_ALLOWED.getStatusCode(), msg);
	            case OPTIONS:
	                msg = RipMessage.get().FW_METHOD_NOT_ALLOWED();
	                throw new RestException(javax.ws.rs.core.Response.Status.METHOD_NOT_ALLOWED.getStatusCode(), msg);
	            case POST:
	                response = connector.post(urlInfo.getUrl(), ripHttpRequest);
	                break;
	            case PUT:
	                response = connector.put(urlInfo.getUrl(), ripHttpRequest);
	                break;
	            default:
	                msg = RipMessage.get().FW_METHOD_NOT_ALLOWED();
                    throw new RestException(javax.ws.rs.core.Response.Status.METHOD_NOT_ALLOWED.getStatusCode(), msg);
	            }

	            // 期待するステータスでない場合はエラーログを出力
	            if (response == null) {
	                Assert.fail();
	            } else if (response.getStatusCode() < 200 || 299 < response.getStatusCode()) {
	                msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(response.toString());
	                logger.put(METHOD_NAME, msg);
	            }

	        }
		} finally {
	        // endMethod runs in finally, so method tracing is closed even when a RestException or
	        // a client failure propagates.
	        logger.endMethod(METHOD_NAME);
		}

		return response;
	}

	/**
	 * 応答解析
	 * @param response 応答
	 * @return クラスのオブジェクト
	 * @throws RipException 例外
	 */
	protected <T> T singleResponseAnalizer(RipHttpResponse response, Class<T> bodyModelClass) throws RipException {
		try {
		    // Any failure during parsing is wrapped in a RipException with the storage-response
		    // message, including an unreadable or missing body.
		    return mapper.readValue(response.getBody(), bodyModelClass);
        }
        catch (Exception e) {
            // レスポンスボディの読み込みに失敗した場合
            LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
            throw new RipException(msg, e);
        }
	}

	/**
	 * エラーレスポンス解析
	 * @param response 応答
	 * @return エラー情報
	 * @throws RipException 例外
	 */
	protected RestError errorResponseAnalizer(RipHttpResponse response) throws RipException {

        try {
            RestError err = mapper.readValue(response.getBody(), RestError.class);
            // detailCodeがない場合、生成
            if(err.getDetailCode() == null){
                // Error bodies that lack a detail code get one generated, so callers always see a
                // detail code once this returns.
                err.generateAndSetDetailCode();
            }
		    return err;
		}
        catch (Exception e) {
            // レスポンスボディの読み込みに失敗した場合
            LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
            throw new RipException(msg, e);
        }
	}

	/**
	 * 応答の配列を解析
	 * @param response 応答
	 * @return クラスのオブジェクト
	 * @throws RipException 例外
	 */
	protected <T extends ModelBase> ResourceCollection<T> collectionResponseAnalizer(RipHttpResponse response, Class<? extends ModelBase> bodyModelClass) throws RipException {
		// Because of type erasure, bodyModelClass cannot appear in a static TypeReference. getType
		// is overridden to build ResourceCollection<bodyModelClass> at runtime, so the mapper
		// creates elements of the concrete class and not plain ModelBase.
		TypeReference<ResourceCollection<ModelBase>> tr
		// ※ コンパチブルな型なので問題無し
		= new TypeReference<ResourceCollection<ModelBase>>()  {
			public Type getType() {
				return new ParameterizedType() {
					@Override
					public Type getRawType() {
						return ResourceCollection.class;
					}

					@Override
					public Type getOwnerType() {
						// A null owner type marks ResourceCollection as a top-level class for the
						// parameterized type.
						return null;
					}

					@Override
					public Type[] getActualTypeArguments() {
						return new Type[] { bodyModelClass };
					}
				};
			};
		};

		try {
			return mapper.readValue(response.getBody(), tr);
		}
		catch (Exception e) {
			// レスポンスボディの読み込みに失敗した場合
            LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
            throw new RipException(msg, e);
		}
	}

	/**
	 * 応答の配列（total有）を解析
	 * @param response 応答
	 * @return クラスのオブジェクト
	 * @throws RipException 例外
	 */
	protected <T extends ModelBase> ResourceCollectionWithPagingInfo<T> pagingCollectionResponseAnalizer(RipHttpResponse response, Class<? extends ModelBase> bodyModelClass) throws RipException {
		// Uses the same runtime parameterized-type approach as collectionResponseAnalizer, but for
		// the paging wrapper, so its main object list is typed as bodyModelClass.
		TypeReference<ResourceCollectionWithPagingInfo<ModelBase>> tr
    	    // ※ コンパチブルな型なので問題無し
    		= new TypeReference<ResourceCollectionWithPagingInfo<ModelBase>>()  {
                public Type getType() {
                	return new ParameterizedType() {
                		@Override
                		public Type getRawType() {
                			return ResourceCollectionWithPagingInfo.class;
                		}

                		@Override
                		public Type getOwnerType() {
                			return null;
                		}

                		@Override
                		public Type[] getActualTypeArguments() {
                			// mainObjectの型を付ける
                			return new Type[] {bodyModelClass};
                		}
                	};
                };
            };

       	try {
       		return mapper.readValue(response.getBody(), tr);
        }
		catch (Exception e) {
			// レスポンスボディの読み込みに失敗した場合
            LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
            throw new RipException(msg, e);
		}
	}

	/**
	 * ActionInputParameter解析
	 * @param response 応答
	 * @return クラスのオブジェクト
	 * @throws RipException 例外
	 */
	protected ActionTemplateObject templateResponseAnalizer(RipHttpResponse response) throws RipException {

	    // The response must be a JSON object whose values are themselves objects.
	    TypeReference<Map<String, Map<String, Object>>> tr = new TypeReference<Map<String, Map<String, Object>>>() {};

        try {
            Map<String, Map<String, Object>> parameterMap = mapper.readValue(response.getBody(), tr);
            ActionTemplateObject ato = new ActionTemplateObject();
            // If the reply has no "parameters" key, objectMap is null. The loop then throws a
            // NullPointerException, which the catch turns into a RipException.
            Map<String, Object> objectMap = parameterMap.get(ACTION_TEMPLATE_ROOT_ELEMENT);

            // Each parameter entry is copied into the template object one by one, keeping the
            // original keys and values.
            for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
                ato.put(entry.getKey(), entry.getValue());
            }
            return ato;
        }
        catch (Exception e) {
            LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
            throw new RipException(msg, e);
        }
    }

}
