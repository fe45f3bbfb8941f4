/*
 * Wraps an Apache HttpClient bound to one host and turns RipHttpRequest objects into HTTP calls
 * whose results are copied into RipHttpResponse containers. Each verb method builds a relative URI
 * from a context path and query map. setupRequest then adds headers, a text or multipart body
 * where the method allows one, and a fresh timeout config, and the client executes against the
 * stored host. Responses become status, headers and a UTF-8 string body, except that getStream
 * keeps an exact application/octet-stream body as bytes. HTTP error statuses are returned, not
 * thrown.
 */
package com.elbelio.hscs.focus.rip.fw.http;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;
import com.elbelio.hscs.focus.rip.fw.http.ssl.RipSSLConfigBuilder;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.StandardHttpRequestRetryHandler;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Holds one built client and one target host for its whole lifetime; requests vary only in path,
 * query, headers and body, and the instance is AutoCloseable so the client can be released.
 */
public class RipHttpClient implements AutoCloseable {

  /**
   * Shared by all instances; used for retry decisions, begin/end traces around each request and
   * content-type conversion errors.
   */
  private static final ICommonLogger logger = CommonLoggerFactory.getLogger(RipHttpClient.class);

  /** タイムアウト初期値[ミリ秒] */
  private static final int DEFAULT_TIMEOUT = 120000;
  /** 文字コード。 */
  private final String charset = StandardCharsets.UTF_8.name();

  /** HttpClient。 */
  private HttpClient client = null;
  /** アクセス先ホスト情報。 */
  private HttpHost httpHost;
  /** RipリクエストConfig設定。 */
  private final RipRequestConfig ripRequestConfig = new RipRequestConfig();

  /**
   * コンストラクタ。
   * <br>RIPフレームワークHTTPクライアント生成
   *
   * @param hostName ホスト。
   * @throws HttpInitializationException Httpクライアントの初期化に失敗。
   */
  public RipHttpClient(String hostName) throws HttpInitializationException {
    // Timeouts are set first so ripRequestConfig holds the 120000 ms default; it is read again for
    // every request in setupRequest, so a later setTimeout still applies to requests sent
    // afterwards.
    init();
    HttpClientBuilder httpClientBuilder = createRipHttpClientBuilder();
    // No port or scheme is passed, so the host uses the library defaults: plain http and port -1,
    // meaning the scheme's default port.
    this.httpHost = setupHttpHost(hostName, null, null);
    this.client = httpClientBuilder.build();
  }

  /**
   * コンストラクタ。
   * RIPフレームワークHTTPクライアント生成
   *
   * @param hostName ホスト。
   * @param port ポート。
   * @param sslOption SSLOption
   * @throws HttpInitializationException Httpクライアントの初期化に失敗。
   */
  public RipHttpClient(String hostName, int port, SSLOption sslOption) throws HttpInitializationException {
    // This overload always selects HTTPS; use the boolean overload for plain HTTP.
    this(hostName, port, true, sslOption);
  }

  /**
   * コンストラクタ。
   * RIPフレームワークHTTPクライアント生成
   *
   * @param hostName ホスト。
   * @param port ポート。
   * @param isSecure HTTPSアクセスの場合はtrue。HTTPアクセスの場合はfalse。
   * @throws HttpInitializationException Httpクライアントの初期化に失敗。
   */
  public RipHttpClient(String hostName, int port, boolean isSecure) throws HttpInitializationException {
    // Passes a null SSLOption, so with isSecure true the SSL setup depends on how
    // RipSSLConfigBuilder handles a missing option.
    this(hostName, port, isSecure, null);
  }

  /**
   * コンストラクタ。
   * RIPフレームワークHTTPクライアント生成
   *
   * @param hostName ホスト。
   * @param port ポート。
   * @param isSecure HTTPSアクセスの場合はtrue。HTTPアクセスの場合はfalse。
   * @param sslOption SSLOption
   * @throws HttpInitializationException Httpクライアントの初期化に失敗。
   */
  public RipHttpClient(String hostName, int port, boolean isSecure, SSLOption sslOption)
      throws HttpInitializationException {
    init();
    HttpClientBuilder httpClientBuilder = createRipHttpClientBuilder();

    // The scheme chosen here is stored in httpHost and decides whether every later request goes
    // over TLS; only this branch installs an SSL context.
    if (isSecure) {
      this.httpHost = setupHttpHost(hostName, port, "https");
      RipSSLConfigBuilder ripSSLConfig = new RipSSLConfigBuilder(sslOption);
      // A custom hostname verifier is installed only when the SSL builder supplies one; otherwise
      // the client keeps its default verifier.
      if (ripSSLConfig.getNoCheckHostnameVerifier() != null) {
        httpClientBuilder.setSSLHostnameVerifier(ripSSLConfig.getNoCheckHostnameVerifier());
      }

      this.client = httpClientBuilder.setSSLContext(ripSSLConfig.getSslContext()).build();
    } else {
      this.httpHost = setupHttpHost(hostName, port, "http");
      this.client = httpClientBuilder.build();
    }
  }

  /**
   * HTTP通信のコネクション/ソケット接続タイムアウト初期値を設定する。
   */
  protected void init() {
    // Overridable hook called by the constructors before the client is built, so a subclass can
    // change the starting timeout here.
    setTimeout(DEFAULT_TIMEOUT);
  }

  /**
   * HTTP通信のコネクション/ソケット接続タイムアウトを設定する。
   * @param timeout タイムアウト値（ミリ秒）
   */
  public void setTimeout(int timeout) {
    // Connect timeout and socket (read) timeout take the same value in milliseconds; e.g.
    // setTimeout(30000) lets each later request wait up to 30 s to connect and up to 30 s of
    // silence while reading.
    ripRequestConfig.setConnectTimeout(timeout);
    ripRequestConfig.setSocketTimeout(timeout);
  }

  /**
   * HttpClientBuilderを生成する。HTTPRequestのリトライハンドラを設定する。
   * <br>IOExceptionが発生した時に、リトライ処理を行う。
   *
   * @return Builder
   */
  private HttpClientBuilder createRipHttpClientBuilder() {
    // The retry handler is installed on every client built here, so it governs requests from both
    // the HTTP and HTTPS constructors.
    return HttpClientBuilder.create().setRetryHandler(new StandardHttpRequestRetryHandler() {
      // executionCount is 1 after the first attempt, so this limit allows exactly one extra send
      // after a NoHttpResponseException.
      final int NO_RESPONSE_RETRY_COUNT = 1;
      final String RETRY_MESSAGE = "Exception throws with HTTP request. Retry send request.";
      final String NO_RETRY_MESSAGE = "Exception throws with HTTP request. Not retry send request.";

      @Override
      public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        final String METHOD_NAME = "retryRequest";
        boolean result = false;
        // On the first attempt a NoHttpResponseException is resent whatever the method, even a
        // POST; from the second attempt on, the standard handler decides.
        if (executionCount <= NO_RESPONSE_RETRY_COUNT && context != null && exception != null
            && exception instanceof NoHttpResponseException) {
          result = true;
        } else {
          // The library's standard handler allows up to three retries, mainly for methods it
          // treats as idempotent, and refuses some exceptions such as unknown hosts or refused
          // connections.
          result = super.retryRequest(exception, executionCount, context);
        }

        LogMsg log;
        // A line is logged for each failed execution the handler sees: info when the request will
        // be resent, warning when the IOException will reach the caller.
        if (result) {
          log = RipMessage.get().TRACE_MAINTENANCE_INFO(RETRY_MESSAGE);
        } else {
          log = RipMessage.get().TRACE_MAINTENANCE_WARN(NO_RETRY_MESSAGE);
        }
        logger.put(METHOD_NAME, log);
        return result;
      }
    });
  }

  /**
   * POSTメソッドのHTTPRequestを実行する。
   *
   * @param contextPath コンテキストパス。
   * @param request HTTPRequestデータ（ContextPathは含まない）
   * @return HTTPResponse。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   * @throws HttpCommunicationException 通信処理に失敗した場合に発生。
   * @throws HttpResponseAnalysisException 取得処理に失敗した場合に発生。
   */
  public RipHttpResponse post(String contextPath, RipHttpRequest request)
      throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
    // request must be non-null here because its query map is read before any setup; the URI is
    // relative and is resolved against httpHost when executed.
    HttpRequestBase httpRequestBase = new HttpPost(createURI(contextPath, request.getQueries()));
    return sendRequest(httpRequestBase, request);
  }

  /**
   * GETメソッドのHTTPRequestを実行する。
   *
   * @param contextPath コンテキストパス。
   * @param request HTTPRequestデータ（ContextPathは含まない）
   * @return HTTPResponse。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   * @throws HttpCommunicationException 通信処理に失敗した場合に発生。
   * @throws HttpResponseAnalysisException 取得処理に失敗した場合に発生。
   */
  public RipHttpResponse get(String contextPath, RipHttpRequest request)
      throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
    // GET carries no entity, so any body or multipart data in request is ignored; only headers and
    // queries are sent.
    HttpRequestBase httpRequestBase = new HttpGet(createURI(contextPath, request.getQueries()));
    return sendRequest(httpRequestBase, request);
  }

  /**
   * ストリームデータ取得用のHTTPRequestをPOSTメソッドで実行する。
   *
   * @param contextPath コンテキストパス。
   * @param request HTTPRequestデータ（ContextPathは含まない）
   * @return HTTPResponse。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   * @throws HttpCommunicationException HTTP通信関連の例外。
   * @throws HttpResponseAnalysisException 取得処理に失敗した場合に発生。
   */
  public RipHttpResponse getStream(String contextPath, RipHttpRequest request)
      throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
    // Uses POST like post(), so a body can be sent; only the response handling differs, through
    // sendRequestForStream.
    HttpRequestBase httpRequestBase = new HttpPost(createURI(contextPath, request.getQueries()));
    return sendRequestForStream(httpRequestBase, request, new RipHttpResponse());
  }

  /**
   * PUTメソッドのHTTPRequestを実行する。
   *
   * @param contextPath コンテキストパス。
   * @param request HTTPRequestデータ（ContextPathは含まない）
   * @return HTTPResponse。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   * @throws HttpCommunicationException 通信処理に失敗した場合に発生。
   * @throws HttpResponseAnalysisException 取得処理に失敗した場合に発生。
   */
  public RipHttpResponse put(String contextPath, RipHttpRequest request)
      throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
    HttpRequestBase httpRequestBase = new HttpPut(createURI(contextPath, request.getQueries()));
    return sendRequest(httpRequestBase, request);
  }

  /**
   * PATCHメソッドのHTTPRequestを実行する。
   *
   * @param contextPath コンテキストパス。
   * @param request HTTPRequestデータ（ContextPathは含まない）
   * @return HTTPResponse。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   * @throws HttpCommunicationException 通信処理に失敗した場合に発生。
   * @throws HttpResponseAnalysisException 取得処理に失敗した場合に発生。
   */
  public RipHttpResponse patch(String contextPath, RipHttpRequest request)
      throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
    // PATCH, like POST and PUT, is entity-enclosing, so the body setup in setupRequestBodyBase
    // applies.
    HttpRequestBase httpRequestBase = new HttpPatch(createURI(contextPath, request.getQueries()));
    return sendRequest(httpRequestBase, request);
  }

  /**
   * DELETEメソッドのHTTPRequestを実行する。
   *
   * @param contextPath コンテキストパス。
   * @param request HTTPRequestデータ（ContextPathは含まない）
   * @return HTTPResponse。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   * @throws HttpCommunicationException 通信処理に失敗した場合に発生。
   * @throws HttpResponseAnalysisException 取得処理に失敗した場合に発生。
   */
  public RipHttpResponse delete(String contextPath, RipHttpRequest request)
      throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
    // HttpDelete cannot carry an entity, so this method never sends a body; deleteWithRequestBody
    // is the variant that can.
    HttpRequestBase httpRequestBase = new HttpDelete(createURI(contextPath, request.getQueries()));
    return sendRequest(httpRequestBase, request);
  }

  /**
   * リクエストbodyが必要なDELETEメソッドを実行する。
   * @param contextPath コンテキストパス。
   * @param request HTTPRequestデータ（ContextPathは含まない）
   * @return HTTPResponse。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   * @throws HttpCommunicationException 通信処理に失敗した場合に発生。
   * @throws HttpResponseAnalysisException 取得処理に失敗した場合に発生。
   */
  public RipHttpResponse deleteWithRequestBody(String contextPath, RipHttpRequest request)
      throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
    // Subclassing HttpPost keeps the request entity-enclosing so setupRequestBodyBase attaches a
    // body, while getMethod makes the request line and the trace read DELETE.
    HttpRequestBase httpRequestBase = new HttpPost(createURI(contextPath, request.getQueries())) {
      @Override
      public String getMethod() {
        return "DELETE";
      }
    };
    return sendRequest(httpRequestBase, request);

  }

  /**
   * HTTPRequestを実行する。
   *
   * @param httpRequestBase HTTPRequestBaseインスタンス。
   * @param request HTTPリクエストデータ。
   * @return HTTPリクエストの実行結果からRIPFWのHTTPリクエスト格納するレスポンスデータ。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   * @throws HttpCommunicationException 通信処理に失敗した場合に発生。
   * @throws HttpResponseAnalysisException 取得処理に失敗した場合に発生。
   */
  private RipHttpResponse sendRequest(HttpRequestBase httpRequestBase, RipHttpRequest request)
      throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
    // Supplies a plain RipHttpResponse; subclasses can call the generic overload with their own
    // response subtype.
    return sendRequest(httpRequestBase, request, new RipHttpResponse());
  }

  /**
   * HTTPRequestを実行する。
   *
   * @param httpRequestBase HTTPRequestBaseインスタンス。
   * @param request HTTPリクエストデータ。
   * @param response レスポンスを格納するコンテナクラス。
   * @return HTTPリクエストの実行結果からRIPFWのHTTPリクエスト格納するレスポンスデータ。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   * @throws HttpCommunicationException 通信処理に失敗した場合に発生。
   * @throws HttpResponseAnalysisException 取得処理に失敗した場合に発生。
   */
  protected <RES extends RipHttpResponse> RES sendRequest(HttpRequestBase httpRequestBase,
      RipHttpRequest request, RES response)
      throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
    final String METHOD_NAME = "sendRequest";
    // Setup runs before beginMethod, so a setup failure is thrown with no begin/end trace pair;
    // once begun, the finally block logs the end even when sending or reading fails.
    setupRequest(httpRequestBase, request);

    // Example trace text: "Method : POST, Url : /api/items?id=5", since the URI holds no host or
    // port.
    Object[] startLogParam = { "Method : " + httpRequestBase.getMethod() + ", Url : " + httpRequestBase.getURI().toString() };
    logger.beginMethod(METHOD_NAME, startLogParam);
    try {

      HttpResponse httpResponse = sendRequest(httpRequestBase);
      // Every answered request, including 4xx and 5xx statuses, is copied into the container; only
      // transport and read failures throw.
      setupResponseForJson(httpResponse, response);
    } finally {
      logger.endMethod(METHOD_NAME);
    }

    return response;
  }

  /**
   * HTTPRequestを実行する。
   * 成功時と失敗時では取得するレスポンスデータ詳細が異なる。
   *
   * @param httpRequestBase HTTPRequestBaseインスタンス。
   * @param request HTTPリクエストデータ。
   * @param response レスポンスを格納するコンテナクラス。
   * @return HTTPリクエストの実行結果からRIPFWのHTTPリクエスト格納するレスポンスデータ。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   * @throws HttpCommunicationException 通信処理に失敗した場合に発生。
   * @throws HttpResponseAnalysisException 取得処理に失敗した場合に発生。
   */
  protected <RES extends RipHttpResponse> RES sendRequestForStream(HttpRequestBase httpRequestBase,
      RipHttpRequest request, RES response)
      throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
    final String METHOD_NAME = "sendRequestForStream";
    setupRequest(httpRequestBase, request);

    Object[] startLogParam = { "Method : " + httpRequestBase.getMethod() + ", Url : " + httpRequestBase.getURI().toString() };
    logger.beginMethod(METHOD_NAME, startLogParam);
    try {
      HttpResponse httpResponse = sendRequest(httpRequestBase);
      // Needs exactly one Content-Type header equal to application/octet-stream; a value with
      // parameters such as "application/octet-stream; charset=UTF-8", or two Content-Type headers,
      // takes the JSON path and the body becomes a string.
      Header[] contentTypes = httpResponse.getHeaders("Content-Type");
      if (contentTypes != null && contentTypes.length == 1 && contentTypes[0] != null
          && "application/octet-stream".equals(contentTypes[0].getValue())) {
        // 取得処理成功時のContent-Typeはapplication/octet-stream
        setupResponseForStream(httpResponse, response);
      } else {
        // それ以外の場合、レスポンスボディ部はJSONデータとして扱う
        setupResponseForJson(httpResponse, response);
      }
    } finally {
      logger.endMethod(METHOD_NAME);
    }
    return response;
  }

  /**
   * URIを生成する。
   *
   * @param contextPath コンテキストパス
   * @param queryParam クエリ・パラメータ・セット
   * @return URIオブジェクト
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   */
  protected URI createURI(String contextPath, Map<String, String> queryParam) throws HttpRequestDataSetupException {
    // Example: contextPath "/files/list" with queries {id=5} builds "/files/list?id=5"; parameters
    // are appended after any query already in contextPath, in the map's iteration order.
    try {
      URIBuilder builder = new URIBuilder(contextPath);
      for (Map.Entry<String, String> query : queryParam.entrySet()) {
        builder.addParameter(query.getKey(), query.getValue());
      }
      return builder.build();
    } catch (URISyntaxException ex) {
      // Only a contextPath that cannot be parsed reaches here; the parse error is kept as the
      // cause.
      throw new HttpRequestDataSetupException(ex);
    }
  }

  /**
   * アクセス先対象情報をセットアップする。
   * <br>スキーマ（プロトコル），ホスト名/IPアドレス，ポート番号以外の情報はセットアップしない。
   * ホスト名/IPアドレスはIPv6の場合、大括弧"[]"を含むように補正する。
   *
   * @param hostName ホスト。
   * @param port ポート。
   * @param scheme プロトコル。
   * @return HttpHost。
   * @throws HttpInitializationException ホスト名/IPアドレスの補正に失敗した場合に発生。
   */
  private HttpHost setupHttpHost(String hostName, Integer port, String scheme) throws HttpInitializationException {

    // A null host is handed to Assert.fail before any address conversion.
    if (hostName == null) {
      Assert.fail();
    }
    String ipAddress = null;
    try {
      // Per the method contract an IPv6 literal comes back in brackets so it can stand in a URL;
      // conversion errors become HttpInitializationException.
      ipAddress = IpAddressUtil.buildUrlIpAdress(hostName);
    } catch (RipException e) {
      throw new HttpInitializationException(e);
    }

    // With both values the host is fully specified; port-only keeps the library's default http
    // scheme, and neither also leaves the port at -1.
    if (port != null && scheme != null) {
      return new HttpHost(ipAddress, port.intValue(), scheme);
    } else if (port != null) {
      return new HttpHost(ipAddress, port.intValue());
    } else {
      return new HttpHost(ipAddress);
    }
  }

  /**
   * HTTP通信実行処理で発生したレスポンスをコンテナクラスに格納する。
   * <br>取得処理に失敗または、HTTPレスポンスのContent-Typeが application/json の場合に実施する。<br>
   *
   * @param httpResponse HTTPレスポンス格納クラス。
   * @param response レスポンスを格納したコンテナクラス。
   * @throws HttpResponseAnalysisException コンテナへの入れ替え処理に失敗した場合に発生。
   */
  private <RES extends RipHttpResponse> void setupResponseForJson(HttpResponse httpResponse, RES response)
      throws HttpResponseAnalysisException {

    // Status and headers are stored before the body is read, so the container already holds them
    // if reading the body throws.
    response.setStatusCode(httpResponse.getStatusLine().getStatusCode());
    setupResponseHeader(httpResponse, response);
    setupResponseJsonBody(httpResponse, response);
  }

  /**
   * HTTP通信実行処理で発生したレスポンスをコンテナクラスに格納する。
   * <br>取得処理成功で、HTTPレスポンスのContent-Typeが application/octet-stream の場合に実施する。<br>
   *
   * @param httpResponse HTTPレスポンス格納クラス。
   * @param response レスポンスを格納したコンテナクラス。
   * @throws HttpResponseAnalysisException コンテナへの入れ替え処理に失敗した場合に発生。
   */
  private <RES extends RipHttpResponse> void setupResponseForStream(HttpResponse httpResponse, RES response)
      throws HttpResponseAnalysisException {

    // Bytes are stored before the fixed headers because Content-Length is computed from the stored
    // array; the server's own headers are not copied on this path.
    response.setStatusCode(httpResponse.getStatusLine().getStatusCode());
    setupResponseStreamByte(httpResponse, response);
    setupResponseHeaderForStream(response);
  }

  /**
   * HTTP通信実行処理で発生したレスポンスをコンテナクラスに格納する。
   * <br>取得処理が失敗の場合、あるいはContent-Typeが application/json の場合に実施する。
   *
   * @param httpResponse HTTPレスポンス格納クラス。
   * @param response レスポンスを格納したコンテナクラス。
   */
  private <RES extends RipHttpResponse> void setupResponseHeader(HttpResponse httpResponse, RES response) {

    // Every header is forwarded in received order, repeats included; e.g. two Set-Cookie headers
    // give two addHeader calls.
    Header responseHeaders[] = httpResponse.getAllHeaders();
    for (int i = 0; i < responseHeaders.length; i++) {
      final Header responseHeader = responseHeaders[i];
      response.addHeader(responseHeader.getName(), responseHeader.getValue());
    }
  }

  /**
   * ストリームデータ用のヘッダー情報をコンテナクラスに格納する。
   *
   * @param response レスポンスを格納したコンテナクラス。
   */
  private <RES extends RipHttpResponse> void setupResponseHeaderForStream(RES response) {

    // e.g. a 2048-byte body adds Content-Length "2048", while a response with no content stream
    // adds no length header.
    response.addHeader("Content-Type", "application/octet-stream");
    response.addHeader("Content-Disposition", "attachment");
    response.addHeader("Accept-Ranges", "none");
    if (response.getStreamByteArray() != null) {
      response.addHeader("Content-Length", String.valueOf(response.getStreamByteArray().length));
    }
  }

  /**
   * HTTPレスポンス内のJSONデータをコンテナクラスに格納する。
   * <br>取得処理が失敗の場合、あるいはContent-Typeが application/json の場合に実施する。
   *
   * @param httpResponse HTTPレスポンス格納クラス。
   * @param response レスポンスを格納したコンテナクラス。
   * @throws HttpResponseAnalysisException コンテナへのBODY部入れ替え処理に失敗した場合に発生。
   */
  private <RES extends RipHttpResponse> void setupResponseJsonBody(HttpResponse httpResponse, RES response)
      throws HttpResponseAnalysisException {

    // ステータスコード204はレスポンスBodyがないことを表す。
    if (httpResponse.getStatusLine().getStatusCode() == 204) {
      // For 204 the container's body is left as it was and the entity is not touched.
      return;
    }

    // Closing the content stream consumes the entity so the library can reuse the connection; the
    // text is always decoded with the charset field (UTF-8), whatever charset the server declared.
    try (InputStream responseBody = httpResponse.getEntity().getContent()) {
      if (responseBody != null) {
        response.setBody(IOUtils.toString(responseBody, charset));
      }
    } catch (IOException e) {
      // The failure carries the status code already received, so callers can still see what the
      // server answered.
      throw new HttpResponseAnalysisException(e, httpResponse.getStatusLine().getStatusCode());
    }
  }

  /**
   * HTTPレスポンス内のストリームデータをコンテナクラスに格納する。
   * <br>取得処理が成功の場合、あるいはContent-Typeが application/octet-stream の場合に実施する。
   *
   * @param httpResponse HTTPレスポンス格納クラス。
   * @param response レスポンスを格納したコンテナクラス。
   * @throws HttpResponseAnalysisException コンテナへのBODY部入れ替え処理に失敗した場合に発生。
   */
  private <RES extends RipHttpResponse> void setupResponseStreamByte(HttpResponse httpResponse, RES response)
      throws HttpResponseAnalysisException {

    // The whole body is buffered in memory as one byte array before the stream is closed.
    try (InputStream responseBody = httpResponse.getEntity().getContent()) {
      if (responseBody != null) {
        response.setStreamByteArray(getByteArray(responseBody));
      }
    } catch (IOException e) {
      throw new HttpResponseAnalysisException(e, httpResponse.getStatusLine().getStatusCode());
    }
  }

  /**
   * リクエスト情報をセットアップする。
   *
   * @param httpRequestBase HTTPRequestBase。
   * @param request HTTPリクエストデータ。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   */
  private void setupRequest(HttpRequestBase httpRequestBase, RipHttpRequest request)
      throws HttpRequestDataSetupException {
    // Headers go on before the body, and a new RequestConfig is built from the shared
    // ripRequestConfig on each call, so the latest setTimeout value is used.
    setupRequestHeader(httpRequestBase, request);
    setupRequestBodyBase(httpRequestBase, request);
    httpRequestBase.setConfig(ripRequestConfig.createRequestConfig());
  }

  /**
   * リクエストヘッダー情報をHttpポストに追加する
   *
   * @param httpRequestBase HTTPRequestBase。
   * @param ripHttpRequest HTTPリクエストデータ。
   */
  private void setupRequestHeader(HttpRequestBase httpRequestBase, RipHttpRequest ripHttpRequest) {
    // Each map entry becomes one request header; a Content-Type entry here is also read by
    // createJsonRequest to type the entity.
    for (Map.Entry<String, String> header : ripHttpRequest.getHeaders().entrySet()) {
      httpRequestBase.addHeader(header.getKey(), header.getValue());
    }
  }

  /**
   * リクエストBODY情報を生成する。
   * 受け取ったHttpRequestBaseからHttpEntityを生成し、Postに設定する。
   *
   * @param httpRequestBase HTTPRequestBase。
   * @param ripHttpRequest HTTPリクエストデータ。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   */
  private void setupRequestBodyBase(HttpRequestBase httpRequestBase, RipHttpRequest ripHttpRequest)
      throws HttpRequestDataSetupException {
    // Only entity-enclosing requests (POST, PUT, PATCH and the DELETE built on HttpPost) can take
    // a body; for GET and plain DELETE this step does nothing.
    if (httpRequestBase instanceof HttpEntityEnclosingRequestBase) {
      HttpEntity httpEntity = setupRequestBody(httpRequestBase, ripHttpRequest);
      // A null entity, from a missing request or body, leaves the request without a body.
      if (httpEntity != null) {
        HttpEntityEnclosingRequestBase httpEntityEnclosingRequestBase = (HttpEntityEnclosingRequestBase) httpRequestBase;
        httpEntityEnclosingRequestBase.setEntity(httpEntity);
      }
    }
  }

  /**
   * リクエストBODY情報を生成する。
   *
   * @param httpRequestBase HTTPRequestBase。
   * @param ripHttpRequest HTTPリクエストデータ。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   */
  private HttpEntity setupRequestBody(HttpRequestBase httpRequestBase, RipHttpRequest ripHttpRequest)
      throws HttpRequestDataSetupException {

    if (ripHttpRequest == null) {
      // リクエストボディを設定しない
      return null;
    }

    if (httpRequestBase instanceof HttpEntityEnclosingRequestBase) {
      MultipartFormdata multipartFormdata = ripHttpRequest.getMultipartFormdata();
      // Multipart data takes precedence: when present, any string body set on the same request is
      // not sent.
      if (multipartFormdata == null) {
        return createJsonRequest(ripHttpRequest);
      }
      return createMultipartEntity(multipartFormdata);
    }
    return null;
  }

  /**
   * JSONリクエストBODY情報を生成する。
   *
   * @param ripRequest HTTPリクエストデータ。
   * @throws HttpRequestDataSetupException HTTPリクエストデータのセットアップ処理に失敗した場合に発生。
   */
  private StringEntity createJsonRequest(RipHttpRequest ripRequest) throws HttpRequestDataSetupException {
    // A null body yields no entity, so a POST with only headers and queries goes out with no
    // content.
    if (ripRequest.getBody() == null) {
      return null;
    }

    String contnetTypeString = ripRequest.getHeaders().get(HttpHeaders.CONTENT_TYPE);
    ContentType contentType;
    // Without a Content-Type header the entity defaults to text/plain; charset=UTF-8.
    if (contnetTypeString == null) {
      contentType = ContentType.create(HTTP.PLAIN_TEXT_TYPE, StandardCharsets.UTF_8);
    } else {
      // A declared type without a charset gets UTF-8 added, e.g. "application/json" becomes
      // "application/json; charset=UTF-8"; an explicit charset is kept and used to encode the
      // body.
      contentType = ContentType.parse(contnetTypeString);
      if (contentType.getCharset() == null) {
        contentType = contentType.withCharset(StandardCharsets.UTF_8);
      }
    }

    return new StringEntity(ripRequest.getBody(), contentType);
  }

  /**
   * マルチパートリクエストBODY情報を生成する。
   *
   * @param multipartFormdata マルチパートFORMデータを表すオブジェクト。
   */
  private HttpEntity createMultipartEntity(MultipartFormdata multipartFormdata) {
    MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
    // Lax mode is the library's browser-compatible mode, which writes part headers in the minimal
    // form browsers use.
    multipartEntityBuilder.setLaxMode();

    // Text fields are added before file parts, each group in the order its collection iterates.
    for (Map.Entry<String, String> formField : multipartFormdata.getFormFieldMap().entrySet()) {
      multipartEntityBuilder.addTextBody(formField.getKey(), formField.getValue());
    }

    for (MultipartFile multipartFile : multipartFormdata.getFileDataList()) {
      ContentType contentType = getMimeContentType(multipartFile);
      // Each file part uses its own form field name and file name; its MIME type comes from
      // getMimeContentType.
      multipartEntityBuilder.addBinaryBody(multipartFile.getFormFieldName(), multipartFile.getContent(), contentType,
          multipartFile.getFileName());
    }
    return multipartEntityBuilder.build();
  }

  /**
   * 引数よりContentTypeを設定。
   * <br>変換できない場合は application/octet-stream とする。
   *
   * @param multipartFile ファイルデータを表す値オブジェクト。
   */
  private ContentType getMimeContentType(MultipartFile multipartFile) {
    final String METHOD_NAME = "getMimeContentType";
    try {
      // ContentType.create rejects a null, blank or parameterised value; e.g. "text/csv;
      // charset=UTF-8" fails on the ';', so that part is logged and sent as
      // application/octet-stream.
      return ContentType.create(multipartFile.getContentType());
    } catch (IllegalArgumentException ex) {
      LogMsg log = RipMessage.get()
          .TRACE_MAINTENANCE_ERROR("failed in the conversion of the " + multipartFile.getContentType());
      logger.put(METHOD_NAME, log);
      return ContentType.create(ContentType.APPLICATION_OCTET_STREAM.getMimeType());
    }
  }

  /**
   * HTTPRequestを実行する。
   *
   * @param httpRequestBase HTTPRequestBaseインスタンス。
   * @return HTTPResponse。
   * @throws HttpCommunicationException 通信処理に失敗した場合に発生。
   */
  private HttpResponse sendRequest(HttpRequestBase httpRequestBase) throws HttpCommunicationException {
    try {
      // The relative URI is resolved against httpHost; retries from the handler happen inside this
      // call, and only the final IOException is wrapped.
      return client.execute(httpHost, httpRequestBase);
    } catch (IOException e) {
      throw new HttpCommunicationException(e);
    }
  }

  /**
   * HTTPクライアントをクローズする。
   */
  @Override
  public void close() {
    if (client != null) {
      // closeQuietly closes the client when it is Closeable and swallows any IOException from
      // closing.
      HttpClientUtils.closeQuietly(client);
    }
  }

  /**
   * 入力ストリームを終端まで読み込み、バイト配列として返す。
   */
  private byte[] getByteArray(InputStream input) throws IOException {
    try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
      byte[] buffer = new byte[1024];
      int len;
      // Reads in chunks of up to 1024 bytes until read returns -1; e.g. a 2500-byte body may
      // arrive as 1024, 1024 and 452 bytes.
      while ((len = input.read(buffer)) >= 0) {
        baos.write(buffer, 0, len);
      }
      return baos.toByteArray();
    }
  }

}
