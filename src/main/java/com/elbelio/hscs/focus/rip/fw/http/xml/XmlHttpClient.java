/*
 * Exchanges XML over HTTP through five request methods. Each one builds a URI from the context
 * path and the request's queries, then runs one shared private pipeline. The pipeline completes
 * the request (a default Content-Type, and the model marshalled to XML by JaxbParser) and sends
 * it. For a 200 status it then unmarshals the response body into the caller's model type. JAXB
 * failures become HttpRequestDataSetupException on the request side and
 * HttpResponseAnalysisException on the response side. A non-null request object is modified in
 * place, so its headers and body differ after the call.
 */
package com.elbelio.hscs.focus.rip.fw.http.xml;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpRequestDataSetupException;
import com.elbelio.hscs.focus.rip.fw.http.HttpResponseAnalysisException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.parser.JaxbParser;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * XML形式で通信HTTPクライアント.
 * 
 */
public class XmlHttpClient extends RipHttpClient {

  /**
   * コンストラクタ.
   * 
   * @param hostName
   *          リモートホスト名
   * @param port
   *          リモートポート番号
   * @param sslOption
   *          SSL設定情報（空の場合、httpを使用）
   * @throws HttpInitializationException
   *           HttpClientの初期化に失敗する場合
   */
  public XmlHttpClient(String hostName, int port, SSLOption sslOption)
      throws HttpInitializationException {
    // The third argument is true exactly when sslOption is non-null; the constructor's
    // documentation says a null option means plain http.
    super(hostName, port, (sslOption != null), sslOption);
  }

  /**
   * HTTPのPOSTでXML形式の通信を行う.
   * 
   * @param <T>
   *          HTTPのbodyのマッピングモデル. messageBodyとstatusCodeで200の場合のみセットされる.
   * @param contextPath
   *          コンテキストパス
   * @param request
   *          リクエスト情報
   * @param normalType
   *          ステータスコードが200の場合のレスポンスボディのXML形式からの変換クラスタイプ
   * @return XmlHttpResponse XML形式レスポンス情報
   * @throws HttpRequestDataSetupException
   *           リクエストデータのセットアップが失敗する場合
   * @throws HttpCommunicationException
   *           HTTP通信が失敗する場合
   * @throws HttpResponseAnalysisException
   *           レスポンスの解析及び変換が失敗する場合
   */
  public <T extends ModelBase> XmlHttpResponse<T> post(String contextPath,
      XmlHttpRequest<?> request, Class<T> normalType) throws HttpRequestDataSetupException,
      HttpCommunicationException, HttpResponseAnalysisException {
    // With a null request the queries come from a fresh empty XmlHttpRequest. So post("/items",
    // null, Item.class) still sends a POST whose request carries only Content-Type application/xml
    // and no model.
    HttpRequestBase httpRequestBase = new HttpPost(createURI(contextPath,
        (request != null) ? request.getQueries() : new XmlHttpRequest<T>().getQueries()));
    return this.sendRequest(httpRequestBase, request, normalType);
  }

  /**
   * HTTPのGETでXML形式の通信を行う.
   * 
   * @param <T>
   *          HTTPのbodyのマッピングモデル. messageBodyとstatusCodeで200の場合のみセットされる.
   * @param contextPath
   *          コンテキストパス
   * @param request
   *          リクエスト情報
   * @param normalType
   *          ステータスコードが200の場合のレスポンスボディのXML形式からの変換クラスタイプ
   * @return XmlHttpResponse XML形式レスポンス情報
   * @throws HttpRequestDataSetupException
   *           リクエストデータのセットアップが失敗する場合
   * @throws HttpCommunicationException
   *           HTTP通信が失敗する場合
   * @throws HttpResponseAnalysisException
   *           レスポンスの解析及び変換が失敗する場合
   */
  public <T extends ModelBase> XmlHttpResponse<T> get(String contextPath, XmlHttpRequest<?> request,
      Class<T> normalType) throws HttpRequestDataSetupException, HttpCommunicationException,
      HttpResponseAnalysisException {
    // Identical to post except for the HttpGet object, so any change to URI building or null
    // handling must be repeated in all five methods.
    HttpRequestBase httpRequestBase = new HttpGet(createURI(contextPath,
        (request != null) ? request.getQueries() : new XmlHttpRequest<T>().getQueries()));
    return this.sendRequest(httpRequestBase, request, normalType);
  }

  /**
   * HTTPのPUTでXML形式の通信を行う.
   * 
   * @param <T>
   *          HTTPのbodyのマッピングモデル. messageBodyとstatusCodeで200の場合のみセットされる.
   * @param contextPath
   *          コンテキストパス
   * @param request
   *          リクエスト情報
   * @param normalType
   *          ステータスコードが200の場合のレスポンスボディのXML形式からの変換クラスタイプ
   * @return XmlHttpResponse XML形式レスポンス情報
   * @throws HttpRequestDataSetupException
   *           リクエストデータのセットアップが失敗する場合
   * @throws HttpCommunicationException
   *           HTTP通信が失敗する場合
   * @throws HttpResponseAnalysisException
   *           レスポンスの解析及び変換が失敗する場合
   */
  public <T extends ModelBase> XmlHttpResponse<T> put(String contextPath, XmlHttpRequest<?> request,
      Class<T> normalType) throws HttpRequestDataSetupException, HttpCommunicationException,
      HttpResponseAnalysisException {
    // Same flow as post with an HttpPut object.
    HttpRequestBase httpRequestBase = new HttpPut(createURI(contextPath,
        (request != null) ? request.getQueries() : new XmlHttpRequest<T>().getQueries()));
    return this.sendRequest(httpRequestBase, request, normalType);
  }

  /**
   * HTTPのPATCHでXML形式の通信を行う.
   * 
   * @param <T>
   *          HTTPのbodyのマッピングモデル. messageBodyとstatusCodeで200の場合のみセットされる.
   * @param contextPath
   *          コンテキストパス
   * @param request
   *          リクエスト情報
   * @param normalType
   *          ステータスコードが200の場合のレスポンスボディのXML形式からの変換クラスタイプ
   * @return XmlHttpResponse XML形式レスポンス情報
   * @throws HttpRequestDataSetupException
   *           リクエストデータのセットアップが失敗する場合
   * @throws HttpCommunicationException
   *           HTTP通信が失敗する場合
   * @throws HttpResponseAnalysisException
   *           レスポンスの解析及び変換が失敗する場合
   */
  public <T extends ModelBase> XmlHttpResponse<T> patch(String contextPath,
      XmlHttpRequest<?> request, Class<T> normalType) throws HttpRequestDataSetupException,
      HttpCommunicationException, HttpResponseAnalysisException {
    // Same flow as post with an HttpPatch object.
    HttpRequestBase httpRequestBase = new HttpPatch(createURI(contextPath,
        (request != null) ? request.getQueries() : new XmlHttpRequest<T>().getQueries()));
    return this.sendRequest(httpRequestBase, request, normalType);
  }

  /**
   * HTTPのDELETEでXML形式の通信を行う.
   * 
   * @param <T>
   *          HTTPのbodyのマッピングモデル. messageBodyとstatusCodeで200の場合のみセットされる.
   * @param contextPath
   *          コンテキストパス
   * @param request
   *          リクエスト情報
   * @param normalType
   *          ステータスコードが200の場合のレスポンスボディのXML形式からの変換クラスタイプ
   * @return XmlHttpResponse XML形式レスポンス情報
   * @throws HttpRequestDataSetupException
   *           リクエストデータのセットアップが失敗する場合
   * @throws HttpCommunicationException
   *           HTTP通信が失敗する場合
   * @throws HttpResponseAnalysisException
   *           レスポンスの解析及び変換が失敗する場合
   */
  public <T extends ModelBase> XmlHttpResponse<T> delete(String contextPath,
      XmlHttpRequest<?> request, Class<T> normalType) throws HttpRequestDataSetupException,
      HttpCommunicationException, HttpResponseAnalysisException {
    // Same flow as post with an HttpDelete object.
    HttpRequestBase httpRequestBase = new HttpDelete(createURI(contextPath,
        (request != null) ? request.getQueries() : new XmlHttpRequest<T>().getQueries()));
    return this.sendRequest(httpRequestBase, request, normalType);
  }

  /**
   * The steps must stay in this order: the request is completed before sending, and the body is
   * mapped only after the response has come back.
   */
  private <T extends ModelBase> XmlHttpResponse<T> sendRequest(HttpRequestBase httpRequestBase,
      XmlHttpRequest<?> request, Class<T> normalType) throws HttpRequestDataSetupException,
      HttpCommunicationException, HttpResponseAnalysisException {

    // リクエストのセットアップ
    XmlHttpRequest<?> setRequest = setupRequest(request);

    // レスポンス結果
    XmlHttpResponse<T> response = new XmlHttpResponse<>();
    // Calls the overload that takes a response holder; its return value replaces the freshly
    // created object, and setResponseBody works on that returned object.
    response = this.sendRequest(httpRequestBase, setRequest, response);
    setResponseBody(response, normalType);
    return response;
  }

  /**
   * Returns the caller's own object when it is non-null. Calling post twice with the same request
   * therefore marshals the model again and overwrites the body each time, while Content-Type is
   * added only on the first call.
   */
  private <T extends ModelBase> XmlHttpRequest<T> setupRequest(XmlHttpRequest<T> request)
      throws HttpRequestDataSetupException {

    XmlHttpRequest<T> result = null;

    // A null request becomes a new one with only the default Content-Type, no model and no body.
    if (request == null) {
      // リクエスト情報の作成
      result = new XmlHttpRequest<T>();
      // 指定されたreq==nullの場合、デフォルトなContent-Typeを設定
      result.addHeader("Content-Type", "application/xml");

    } else {
      // 指定されたreq!=nullの場合、request情報が不足している部分（Content-Type, body）があれば補足
      result = request;

      // Content-Typeが存在しない場合、デフォルトなContent-Typeを設定
      if (result.getHeaders().containsKey("Content-Type") == false) {
        // An existing Content-Type value such as text/xml is kept; the default is added only when
        // that key is absent.
        result.addHeader("Content-Type", "application/xml");
      }

      // マッピングモデルが存在する場合、XMLに変換してbodyにセット
      if (result.getModeledBody() != null) {
        // Whenever a model is present, any body string already set is replaced by the marshalled
        // XML. A request with a body string and no model keeps its string unchanged.
        try {
          JaxbParser<T> jaxbParser = new JaxbParser<>();
          String content = jaxbParser.marshal(result.getModeledBody());
          result.setBody(content);
        } catch (RestException e) {
          LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID();
          // A marshalling failure stops the call before anything is sent. It is reported with the
          // REST_REQ_BODY_INVALID message and the original cause.
          throw new HttpRequestDataSetupException(msg, e);
        }
      }
    }

    return result;
  }

  private <T extends ModelBase> void setResponseBody(XmlHttpResponse<T> httpResponse,
      Class<T> responseType) throws HttpResponseAnalysisException {

    // Only status 200 is mapped. For 201 or 404, for example, no modeled body is set here and only
    // the raw body is available.
    try {
      // 正常系の場合、レスポンスをマッピングモデルにセット
      if (httpResponse.getStatusCode() == 200) {
        JaxbParser<? extends ModelBase> jaxbParser = new JaxbParser<>();
        // The cast is unchecked because the parser is declared with a wildcard. It relies on
        // unmarshalString returning an instance of responseType.
        @SuppressWarnings("unchecked")
        T result = (T) jaxbParser.unmarshalString(httpResponse.getBody(), responseType);
        httpResponse.setModeledBody(result);
      }

    } catch (RestException e) {
      // Carries the status code along with the cause; when the failure came from unmarshalling,
      // that code is 200.
      throw new HttpResponseAnalysisException(e, httpResponse.getStatusCode());
    }
  }
}
