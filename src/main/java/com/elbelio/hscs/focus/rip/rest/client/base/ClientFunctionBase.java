/*
 * Base for REST client calls. A subclass fills in the target host, the method and URL, headers,
 * query parameters, body and authorization, then calls connection(), which sends the collected
 * request through a JsonHttpClient and returns the raw response. The analyzer methods then turn
 * the response body into a single model, an error model, a typed collection or an action template,
 * all with the one shared ObjectMapper. All request data lives in the instance's RipHttpRequest,
 * so headers, queries and body build up across calls until connection() sends them. setHostInfo
 * and setUrlInfo must both run before connection(), or Assert.fail is called.
 */
package com.elbelio.hscs.focus.rip.rest.client.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.common.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.HostInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.UrlInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpClient;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.base.handler.CustomHttpHeader;
import com.sun.jersey.core.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.type.TypeReference;

/**
 * クライアント機能のBaseとなるクラス
 */
public class ClientFunctionBase {

  // ロガー
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(ClientFunctionBase.class);
  // 認証用"Basic "文字列
  private static final String BASIC = "Basic ";
  // アクションテンプレートのルートエレメント
  private static final String ACTION_TEMPLATE_ROOT_ELEMENT = "parameters";

  // ホスト情報
  private HostInfo hostInfo = null;
  // URL情報
  private UrlInfo urlInfo = null;
  // 設定用ヘッダ、ボディ、クエリ
  private RipHttpRequest ripHttpRequest = null;
  // ObjectMapper
  private ObjectMapper mapper = null;

  // コネクションタイムアウト
  private int connectionTimeout;

  /**
   * ClientFunctionBaseのコンストラクタ
   */
  public ClientFunctionBase() {
    // One request object per instance collects every header, query and body set before
    // connection().
    ripHttpRequest = new RipHttpRequest();
    mapper = new ObjectMapper();
    // Output escapes non-ASCII characters and leaves out null properties, while input ignores JSON
    // properties that the target class does not define, so extra fields in a response do not fail
    // deserialization.
    mapper.configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true);
    mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    // The starting timeout comes from the shared REST configuration, and the two setters below
    // adjust it for this instance only.
    connectionTimeout = RestConfigHolder.getConfig().getRestEnv().getConnectionTimeout();
  }

  /**
   * 設定メソッド ホスト情報を設定します
   * 
   * @param ipAddress
   *        対象サーバIPアドレス
   * @param port
   *        対象ポート
   */
  protected void setHostInfo(String ipAddress, Integer port) {
    // A null port falls back to the default for the configured scheme, so secure gives 443 and
    // plain gives 80, while a port that is given is kept unchanged.
    Integer portInt = port;
    // ポート情報が未指定の場合は、セキュアの設定値に応じたデフォルトのポートに設定する
    if (portInt == null) {
      boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
      portInt = isSecure ? 443 : 80;
    }
    // 値の設定
    hostInfo = new HostInfo();
    hostInfo.setIpAddress(ipAddress);
    hostInfo.setPort(portInt);
  }

  /**
   * ホスト情報を取得します
   * 
   * @return ホスト情報
   */
  protected HostInfo getHostInfo() {
    return hostInfo;
  }

  /**
   * 設定メソッド URL情報を設定します
   * 
   * @param method
   * @param url
   */
  protected void setUrlInfo(AllowMethod method, String url) {
    // Each call replaces the previous method and URL, and connection() reads them from here to
    // pick the HTTP call.
    urlInfo = new UrlInfo();
    urlInfo.setMethod(method);
    urlInfo.setUrl(url);
  }

  /**
   * 設定メソッド HTTPヘッダを設定します。
   * 
   * @param field ヘッダフィールド
   * @param value 値
   */
  protected void addHeader(String field, String value) {
    ripHttpRequest.addHeader(field, value);
  }

  /**
   * 設定メソッド 複数のHTTPヘッダを設定します。
   * 
   * @param header コピー元のヘッダ
   */
  protected void copyHeader(MultivaluedMap<String, String> header) {
    // A null map adds nothing.
    if (header == null) {
      return;
    }

    for (Entry<String, List<String>> entry : header.entrySet()) {
      // Only the first value of each header is copied, and a header whose value list is empty is
      // skipped.
      if (entry.getValue().size() == 0) {
        continue;
      }
      // Content-Length is matched case-insensitively and dropped, so the length from the source
      // headers is not sent alongside this request's own body.
      if (entry.getKey().equalsIgnoreCase(HttpHeaders.CONTENT_LENGTH)) {
        // Content-Lengthは取り除く
        continue;
      }
      addHeader(entry.getKey(), entry.getValue().get(0));
    }
  }

  /**
   * 設定メソッド HTTPボディを設定します。BODYクラス
   * 
   * @param body
   *        Bodyクラス
   * @throws RestException
   */
  protected <T extends BodyModelBase> void setBody(T body) throws RestException {
    try {
      // A null body returns without touching any body set earlier.
      if (body == null) {
        return;
      }
      // The model is serialized with the configured mapper, so its null fields are left out of the
      // JSON.
      ripHttpRequest.setBody(mapper.writeValueAsString(body));

    } catch (IOException e) {
      LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID();
      // A serialization failure is reported as 400 Bad Request, with the cause attached.
      throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg, e);
    }
  }

  /**
   * 設定メソッド HTTPボディを設定します。文字列
   * 
   * @param body
   *        Body文字列
   * @throws RestException
   */
  protected void setBody(String body) throws RestException {
    // As with the model overload, null keeps whatever body was set before.
    if (body == null) {
      return;
    }

    ripHttpRequest.setBody(body);
  }

  /**
   * 取得メソッド HTTPボディを取得します。文字列
   * 
   * @return Body文字列
   */
  protected String getBody() {
    return ripHttpRequest.getBody();
  }

  /**
   * 設定メソッド HTTPクエリを設定します。
   * 
   * @param field
   * @param value 値
   */
  protected void addQueryParam(String field, String value) {
    ripHttpRequest.addQuery(field, value);
  }

  /**
   * 設定メソッド 複数のHTTPクエリを設定します。
   * 
   * @param queryParam コピー元のクエリ
   */
  protected void copyQueryParam(MultivaluedMap<String, String> queryParam) {
    if (queryParam == null) {
      return;
    }

    // Follows the same rule as copyHeader, taking the first value per key and skipping empty value
    // lists, but no key is filtered out.
    for (Entry<String, List<String>> entry : queryParam.entrySet()) {
      if (entry.getValue().size() == 0) {
        continue;
      }

      addQueryParam(entry.getKey(), entry.getValue().get(0));
    }
  }

  /**
   * 設定メソッド Basic認証のユーザIDとユーザパスワードを設定します。
   * 
   * @param userId ユーザID
   * @param userSecret ユーザパスワード
   */
  protected void setAuthorization(String userId, String userSecret) {
    // 認証情報のBASE64エンコード結果をvalueとする
    byte[] base64 = Base64.encode(userId + ":" + userSecret);
    // The header value is "Basic " followed by the Base64 of "userId:userSecret"; for example,
    // user "a" with secret "b" encodes the string "a:b".
    try {
      StringBuilder sb = new StringBuilder();
      sb.append(BASIC);
      // UTF-8 is a standard charset on every Java platform, so the catch below is not expected to
      // run.
      sb.append(new String(base64, "UTF-8"));
      // 上記結果をAuthorizationヘッダにセットする
      addHeader(HttpHeaders.AUTHORIZATION, sb.toString());
    } catch (UnsupportedEncodingException e) {
      // エンコードに失敗した場合はAssert.failする
      Assert.fail(e);
    }
  }

  /**
   * 設定メソッド Authorizationヘッダを設定します。
   * 
   * @param authorization 認証文字列
   */
  protected void setAuthorization(String authorization) {
    // 認証情報にセットする
    addHeader(HttpHeaders.AUTHORIZATION, authorization);
  }

  /**
   * クライアントのconnectionTimeoutのsetterです。<br>
   * RIPの標準の設定値を上書きすることが可能です。 上書きは現在の値より長い場合にのみ可能で、短い場合上書きされません。
   * 
   * @param connectionTimeout
   */
  protected void setConnectionTimeout(int connectionTimeout) {
    // Only a longer value takes effect: with a current value of 30000, passing 10000 keeps 30000,
    // while passing 60000 replaces it.
    if (this.connectionTimeout < connectionTimeout) {
      this.connectionTimeout = connectionTimeout;
    }
  }

  /**
   * クライアントのconnectionTimeoutのsetterです。<br>
   * RIPの標準の設定値を上書きすることが可能です。 上書きは強制的に行われて、現在の値よりも短い場合も上書きされます。
   * 
   * @param connectionTimeout
   */
  protected void forceSetConnectionTimeout(int connectionTimeout) {
    // Unlike setConnectionTimeout, any value replaces the current one, a shorter one included.
    this.connectionTimeout = connectionTimeout;
  }

  /**
   * 受け付けた情報を元に接続処理を行い、HTTPレスポンスを返します。
   * 
   * @return HTTPレスポンス
   * @throws RipException
   */
  protected RipHttpResponse connection() throws RipException {
    final String METHOD_NAME = "connection";
    logger.beginMethod(METHOD_NAME);
    // Content-Type is declared as JSON only when a body has been set, so a request without a body
    // carries no Content-Type.
    if (ripHttpRequest.getBody() != null) {
      addHeader(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON);
    }
    // API-Versionを設定する
    String apiVersion =
        CommonEnvironmentHolder.getInstance().getEnv().getVersionEnv().getApiVersion();
    // The Api-Version header carries the API version held by the common environment's version
    // settings.
    addHeader(CustomHttpHeader.ApiVersion.field(), apiVersion);

    RipHttpResponse response = null;
    try {
      // 設定内容を元に、HTTP Clientの設定を行う。
      if (hostInfo == null) {
        // Both setHostInfo and setUrlInfo must have run, and a missing one is reported through
        // Assert.fail.
        Assert.fail();
      }
      if (urlInfo == null) {
        Assert.fail();
      }

      // セキュアか通常かを選択し、初期化を行う
      boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
      // The scheme follows the shared secure setting, and try-with-resources closes the client
      // after the request and its logging, even when an exception is thrown.
      try (JsonHttpClient jsonHttpClient =
          new JsonHttpClient(hostInfo.getIpAddress(), hostInfo.getPort(), isSecure,
              hostInfo.getSslOption())) {

        // Connection Timeoutを設定する
        jsonHttpClient.setTimeout(connectionTimeout);

        LogMsg msg = null;
        // The HTTP call is chosen from the method stored by setUrlInfo.
        switch (urlInfo.getMethod()) {
          // DELETE
          case DELETE:
            if (ripHttpRequest.getBody() == null) {
              // DELETE uses the variant that carries a body only when a body has been set.
              response = jsonHttpClient.delete(urlInfo.getUrl(), ripHttpRequest);
            } else {
              response = jsonHttpClient.deleteWithRequestBody(urlInfo.getUrl(), ripHttpRequest);
            }
            break;
          // GET
          case GET:
            response = jsonHttpClient.get(urlInfo.getUrl(), ripHttpRequest);
            break;
          // HEAD
          case HEAD:
            // HEADリクエストはサポート対象外なのでエラーを投げる
            msg = RipMessage.get().FW_METHOD_NOT_ALLOWED();
            // HEAD, OPTIONS and any other unlisted method are rejected with 405 Method Not Allowed
            // before a request is sent.
            throw new RestException(HttpURLConnection.HTTP_BAD_METHOD, msg);
          // OPTIONS
          case OPTIONS:
            // OPTIONSリクエストはサポート対象外なのでエラーを投げる
            msg = RipMessage.get().FW_METHOD_NOT_ALLOWED();
            throw new RestException(HttpURLConnection.HTTP_BAD_METHOD, msg);
          // POST
          case POST:
            response = jsonHttpClient.post(urlInfo.getUrl(), ripHttpRequest);
            break;
          // PUT
          case PUT:
            response = jsonHttpClient.put(urlInfo.getUrl(), ripHttpRequest);
            break;
          // ここには引っかからないはず
          default:
            msg = RipMessage.get().FW_METHOD_NOT_ALLOWED();
            throw new RestException(HttpURLConnection.HTTP_BAD_METHOD, msg);
        }

        // A null response is treated as an internal error. A status outside 200 to 299
        // (HTTP_MULT_CHOICE - 1 is 299) is only logged, and the response is still returned for the
        // caller to check; for example, 404 is logged and returned, while 204 is returned without
        // logging.
        if (response == null) {
          // レスポンスは必ず返却される前提
          Assert.fail();
        } else if ((response.getStatusCode() < HttpURLConnection.HTTP_OK)
        		|| (HttpURLConnection.HTTP_MULT_CHOICE - 1 < response.getStatusCode())) {
          // 正常以外は、情報だけ記録しておく
          msg = RipMessage.get().TRACE_MAINTENANCE_INFO(response.toString());
          logger.put(METHOD_NAME, msg);
        }
      }

    } finally {
      // endMethod runs on both a normal return and an exception, pairing with beginMethod above.
      logger.endMethod(METHOD_NAME);
    }
    return response;
  }

  /**
   * HTTPレスポンスを解析し、単体RESTmodel（JSONのデシリアライズ）を行います。
   * 
   * @param response
   *        HTTPレスポンス
   * @param bodyModelClass
   *        deserialize対象のクラス
   * @return bodyModel
   * @throws RipException
   */
  protected <T> T singleResponseAnalizer(RipHttpResponse response, Class<T> bodyModelClass)
      throws RipException {

    try {
      // Any failure, including a body that is missing or not valid JSON for the class, is wrapped
      // in a RipException with the same message the other analyzers use.
      return mapper.readValue(response.getBody(), bodyModelClass);
    } catch (Exception e) {
      LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
      throw new RipException(msg, e);
    }
  }

  /**
   * エラーをRESTmodelに詰め替えます。（JSONのデシリアライズ行う)
   * 
   * @param response
   *        HTTPレスポンス
   * @return エラーのモデル
   * @throws RipException
   */
  protected RestError errorResponseAnalizer(RipHttpResponse response) throws RipException {

    try {
      // Reads the body as the common RestError structure, with the same failure wrapping as
      // singleResponseAnalizer.
      return mapper.readValue(response.getBody(), RestError.class);
    } catch (Exception e) {
      LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
      throw new RipException(msg, e);
    }

  }

  /**
   * HTTPレスポンスを解析し、一覧モデル（JSONのデシリアライズ行う)のセットを行います。
   * 
   * @param response
   *        HTTPレスポンス
   * @param bodyModelClass
   *        クライアント側で期待するレスポンスのbodyのmodelクラス
   * @return bodyModelに即したlistモデル
   * @throws RipException
   */
  protected <T extends ModelBase> ResourceCollection<T> collectionResponseAnalizer(
      RipHttpResponse response, final Class<? extends ModelBase> bodyModelClass)
      throws RipException {
    TypeReference<ResourceCollection<ModelBase>> typeReference;

    // The ModelBase argument in the declared type is replaced at runtime: getType returns
    // ResourceCollection parameterized with bodyModelClass, so Jackson builds the elements as that
    // class; for example, Foo.class yields a collection whose items are Foo instances.
    typeReference = new TypeReference<ResourceCollection<ModelBase>>() {

      @Override
      public Type getType() {
        return new ParameterizedType() {

          @Override
          public Type getRawType() {
            return ResourceCollection.class;
          }

          @Override
          public Type getOwnerType() {
            return null;
          }

          @Override
          public Type[] getActualTypeArguments() {
            // 配列に、bodyModelClassをセット
            return new Type[] {bodyModelClass};
          }
        };

      }

    };

    try {
      // The result reaches the caller as ResourceCollection<T> through an unchecked conversion, so
      // T must match bodyModelClass, or reading an element as T throws ClassCastException.
      return mapper.readValue(response.getBody(), typeReference);
    } catch (Exception e) {
      LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
      throw new RipException(msg, e);
    }
  }

  /**
   * HTTPレスポンスを解析し、アクションテンプレートの詰め替えを行います。（JSONのデシリアライズ）
   * 
   * @param response
   *        HTTPレスポンス
   * @return アクションテンプレートオブジェクト
   * @throws RipException
   */
  @SuppressWarnings({"unchecked"})
  protected ActionTemplateObject templateResponseAnalizer(RipHttpResponse response)
      throws RipException {

    // 2重Mapタイプの型の作成
    TypeReference<Map<String, Map<String, Object>>> typeReference =
        new TypeReference<Map<String, Map<String, Object>>>() {};

    //変換処理
    Map<String, Map<String, Object>> parameterMap = null;
    try {
      // The body must be a JSON object whose top-level values are all objects themselves; for
      // example, {"parameters":{"a":1}} yields a template holding a=1.
      parameterMap = mapper.readValue(response.getBody(), typeReference);
      ActionTemplateObject ato = new ActionTemplateObject();

      // parametersの情報を取り出し、返却用のアクションテンプレートへ詰め替え
      // 返却用のアクションテンプレートのMapは型が異なるため、1つずつ詰め替えを行う
      Map<String, Object> objectMap = parameterMap.get(ACTION_TEMPLATE_ROOT_ELEMENT);
      for (Entry<String, Object> entry : objectMap.entrySet()) {
        // Entries are copied one by one because ActionTemplateObject is not the map type that
        // Jackson produced.
        ato.put(entry.getKey(), entry.getValue());
      }

      return ato;

    } catch (Exception e) {
      LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
      throw new RipException(msg, e);
    }

  }

}
