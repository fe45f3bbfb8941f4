package com.elbelio.hscs.focus.rip.fw.http.json;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ParameterizedClass;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpRequestDataSetupException;
import com.elbelio.hscs.focus.rip.fw.http.HttpResponseAnalysisException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.type.TypeReference;

/**
 * HTTPを使用したJSONのデータの送受信を実現するREST APIクライアント。
 * 
 * @see RipHttpClient
 * @see JsonHttpRequest
 * @see JsonHttpResponse
 */
public class JsonHttpClient extends RipHttpClient {
    /**
     * One mapper is shared by every instance and thread; its configuration is changed from init,
     * so each new client reconfigures the same object that other clients may be using
     * concurrently.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    public JsonHttpClient(String hostName) throws HttpInitializationException {
        super(hostName);
    }

    public JsonHttpClient(String hostName, int port, SSLOption sslOption) throws HttpInitializationException {
        super(hostName, port, sslOption);
    }

    public JsonHttpClient(String hostName, int port, boolean isSecure) throws HttpInitializationException {
        super(hostName, port, isSecure);
    }

    public JsonHttpClient(String hostName, int port, boolean isSecure, SSLOption sslOption)
            throws HttpInitializationException {
        super(hostName, port, isSecure, sslOption);
    }

    /**
     * 当クラスの初期化を行う。
     * 
     * Jacksonのデフォルト実装によりデータバインド時のオブジェクトマッピングを調整する。
     */
    @Override
    protected void init() {
        // The base initialisation runs first, then the mapper settings; both run during
        // construction through the overridden init.
        super.init();
        this.initMapper();
    }

    /**
     * Jacksonのデフォルト実装によりデータバインド時のオブジェクトマッピングを調整する。<br>
     * <ul>
     * <li>{@link SerializationConfig.Feature#FAIL_ON_EMPTY_BEANS}に false を設定</li>
     * <li>{@link DeserializationConfig.Feature#FAIL_ON_UNKNOWN_PROPERTIES}に false を設定</li>
     * </ul>
     */
    private void initMapper() {
        // With this off, a model with no serialisable properties is written as an empty JSON
        // object instead of raising an exception during request setup.
        JsonHttpClient.mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
        // With this off, response fields that the model does not declare are ignored, so the
        // server may add fields without breaking deserialisation here.
        JsonHttpClient.mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * HTTP通信（POST）を行う。
     * 
     * このメソッドはJsonを送受信するJsonHttpRequest/JsonHttpResponseを処理するAPIとなる。
     * 
     * @param <NML>
     *          通常レスポンス定義モデル
     * @param <ERR>
     *          エラーレスポンス定義モデル
     * @param contextPath
     *          コンテキストパス
     * @param request
     *          JSON形式リクエスト
     * @param normalType
     *          通常レスポンス定義モデルのクラスインスタンス
     * @param errorType
     *          エラーレスポンス定義モデルのクラスインスタンス
     * @return JSON形式レスポンス
     * @throws HttpRequestDataSetupException
     *             HTTPリクエストに設定されたリクエストデータ（BODYパラメータ）の解析で異常検出
     * @throws HttpCommunicationException
     *             通信エラー
     * @throws HttpResponseAnalysisException
     *             HTTPレスポンス解析エラー
     */
    @SuppressWarnings("rawtypes")
    public <NML extends ModelBase, ERR extends ModelBase> JsonHttpResponse<NML, ERR> post(String contextPath,
            JsonHttpRequest<?> request, Class<NML> normalType, Class<ERR> errorType)
            throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
        // The raw constructor wraps the plain class so that all four verbs funnel into the
        // ParameterizedClass overload; the same pattern repeats for get, put and delete.
        ParameterizedClass<NML> parameterizedNormalType = new ParameterizedClass(normalType);
        ParameterizedClass<ERR> parameterizedErrorType = new ParameterizedClass(errorType);
        return this.post(contextPath, request, parameterizedNormalType, parameterizedErrorType);
    }

    /**
     * HTTP通信（POST）を行う。 </p>
     * このメソッドはJsonを送受信するJsonHttpRequest/JsonHttpResponseを処理するAPIとなる。
     * 
     * @param <NML>
     *          通常レスポンス定義モデル
     * @param <ERR>
     *          エラーレスポンス定義モデル
     * @param contextPath
     *          コンテキストパス
     * @param request
     *          JSON形式リクエスト
     * @param normalType
     *          通常レスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @param errorType
     *          エラーレスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @return JSON形式レスポンス
     * @throws HttpRequestDataSetupException
     *             HTTPリクエストに設定されたリクエストデータ（BODYパラメータ）の解析で異常検出
     * @throws HttpCommunicationException
     *             通信エラー
     * @throws HttpResponseAnalysisException
     *             HTTPレスポンス解析エラー
     */
    public <NML extends ModelBase, ERR extends ModelBase> JsonHttpResponse<NML, ERR> post(String contextPath,
            JsonHttpRequest<?> request, ParameterizedClass<NML> normalType, ParameterizedClass<ERR> errorType)
            throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {

        // POSTメソッド送受信
        HttpRequestBase httpRequestBase = new HttpPost(this.createURI(contextPath, request.getQueries()));
        // The request is dereferenced for its queries before setupRequest runs, so a null request
        // fails here even though setupRequest would replace null with a new request.
        return this.sendRequest(httpRequestBase, request, normalType, errorType);
    }

    /**
     * HTTP通信（GET）を行う。
     * 
     * このメソッドはJsonを送受信するJsonHttpRequest/JsonHttpResponseを処理するAPIとなる。
     * 
     * この処理パターンの場合は、GET送受信の仕様を定義したパラメータとして、
     * URL（基底URLを除くコンテキストパス）と、
     * 送受信に使用予定のモデルデータのClassの型インスタンスが必要となる。
     * 送受信に使用予定のモデルデータは、JsonとJavabeanの受送処理をmapperが行うため、
     * URL文字列の変数と呼応するプロパティをメンバにもつこと。
     * 
     * @param <NML>
     *          通常レスポンス定義モデル
     * @param <ERR>
     *          エラーレスポンス定義モデル
     * @param contextPath
     *          コンテキストパス
     * @param request
     *          JSON形式リクエスト
     * @param normalType
     *          通常レスポンス定義モデルのクラスインスタンス
     * @param errorType
     *          エラーレスポンス定義モデルのクラスインスタンス
     * @return JSON形式レスポンス
     * @throws HttpRequestDataSetupException
     *             HTTPリクエストに設定されたリクエストデータ（BODYパラメータ）の解析で異常検出(BODYパラメータがnull、あるいはJson出力仕様違反など)
     * @throws HttpCommunicationException
     *             通信エラー
     * @throws HttpResponseAnalysisException
     *             HTTPレスポンス解析エラー
     */
    @SuppressWarnings("rawtypes")
    public <NML extends ModelBase, ERR extends ModelBase> JsonHttpResponse<NML, ERR> get(String contextPath,
            JsonHttpRequest<?> request, Class<NML> normalType, Class<ERR> errorType)
            throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
        // Same wrapping as in post; the wrapped type is later returned from TypeReference.getType
        // to drive deserialisation.
        ParameterizedClass<NML> parameterizedNormalType = new ParameterizedClass(normalType);
        ParameterizedClass<ERR> parameterizedErrorType = new ParameterizedClass(errorType);
        return this.get(contextPath, request, parameterizedNormalType, parameterizedErrorType);
    }

    /**
     * HTTP通信（GET）を行う。 </p>
     * このメソッドはJsonを送受信するJsonHttpRequest/JsonHttpResponseを処理するAPIとなる。
     * 
     * この処理パターンの場合は、GET送受信の仕様を定義したパラメータとして、
     * URL（基底URLを除くコンテキストパス）と、
     * 送受信に使用予定のモデルデータのClassParameterの型インスタンスが必要となる。
     * 送受信に使用予定のモデルデータは、JsonとJavabeanの受送処理をmapperが行うため、
     * URL文字列の変数と呼応するプロパティをメンバにもつこと。
     * 
     * @param <NML>
     *          通常レスポンス定義モデル
     * @param <ERR>
     *          エラーレスポンス定義モデル
     * @param contextPath
     *          コンテキストパス
     * @param request
     *          JSON形式リクエスト
     * @param normalType
     *          通常レスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @param errorType
     *          エラーレスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @return JSON形式レスポンス
     * @throws HttpRequestDataSetupException
     *             HTTPリクエストに設定されたリクエストデータ（BODYパラメータ）の解析で異常検出(BODYパラメータがnull、あるいはJson出力仕様違反など)
     * @throws HttpCommunicationException
     *             通信エラー
     * @throws HttpResponseAnalysisException
     *             HTTPレスポンス解析エラー
     */
    public <NML extends ModelBase, ERR extends ModelBase> JsonHttpResponse<NML, ERR> get(String contextPath,
            JsonHttpRequest<?> request, ParameterizedClass<NML> normalType, ParameterizedClass<ERR> errorType)
            throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {

        // GETメソッド送受信
        HttpRequestBase httpRequestBase = new HttpGet(this.createURI(contextPath, request.getQueries()));
        // GET goes through the same path, so a modeled body on the request is still serialised
        // into the body string.
        return this.sendRequest(httpRequestBase, request, normalType, errorType);
    }

    /**
     * HTTP通信（PUT）を行う。
     * 
     * このメソッドはJsonを送受信するJsonHttpRequest/JsonHttpResponseを処理するAPIとなる。
     * 
     * @param <NML>
     *          通常レスポンス定義モデル
     * @param <ERR>
     *          エラーレスポンス定義モデル
     * @param contextPath
     *          コンテキストパス
     * @param request
     *          JSON形式リクエスト
     * @param normalType
     *          通常レスポンス定義モデルのクラスインスタンス
     * @param errorType
     *          エラーレスポンス定義モデルのクラスインスタンス
     * @return JSON形式レスポンス
     * @throws HttpRequestDataSetupException
     *             HTTPリクエストに設定されたリクエストデータ（BODYパラメータ）の解析で異常検出
     * @throws HttpCommunicationException
     *             通信エラー
     * @throws HttpResponseAnalysisException
     *             HTTPレスポンス解析エラー
     */
    @SuppressWarnings("rawtypes")
    public <NML extends ModelBase, ERR extends ModelBase> JsonHttpResponse<NML, ERR> put(String contextPath,
            JsonHttpRequest<?> request, Class<NML> normalType, Class<ERR> errorType)
            throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
        // Same wrapping as in post.
        ParameterizedClass<NML> parameterizedNormalType = new ParameterizedClass(normalType);
        ParameterizedClass<ERR> parameterizedErrorType = new ParameterizedClass(errorType);
        return this.put(contextPath, request, parameterizedNormalType, parameterizedErrorType);
    }

    /**
     * HTTP通信（PUT）を行う。 </p>
     * このメソッドはJsonを送受信するJsonHttpRequest/JsonHttpResponseを処理するAPIとなる。
     * 
     * @param <NML>
     *          通常レスポンス定義モデル
     * @param <ERR>
     *          エラーレスポンス定義モデル
     * @param contextPath
     *          コンテキストパス
     * @param request
     *          JSON形式リクエスト
     * @param normalType
     *          通常レスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @param errorType
     *          エラーレスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @return JSON形式レスポンス
     * @throws HttpRequestDataSetupException
     *             HTTPリクエストに設定されたリクエストデータ（BODYパラメータ）の解析で異常検出
     * @throws HttpCommunicationException
     *             通信エラー
     * @throws HttpResponseAnalysisException
     *             HTTPレスポンス解析エラー
     */
    public <NML extends ModelBase, ERR extends ModelBase> JsonHttpResponse<NML, ERR> put(String contextPath,
            JsonHttpRequest<?> request, ParameterizedClass<NML> normalType, ParameterizedClass<ERR> errorType)
            throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {

        // PUTメソッド送受信
        HttpRequestBase httpRequestBase = new HttpPut(this.createURI(contextPath, request.getQueries()));
        // Headers and body are prepared in sendRequest, after the URI is built from the queries.
        return this.sendRequest(httpRequestBase, request, normalType, errorType);
    }

    /**
     * HTTP通信（DELETE）を行う。 </p>
     * このメソッドはJsonを送受信するJsonHttpRequest/JsonHttpResponseを処理するAPIとなる。
     * 
     * この処理パターンの場合は、DELETE送受信の仕様を定義したパラメータとして、
     * URL（基底URLを除くコンテキストパス）と、
     * 送受信に使用予定のモデルデータのClassParameterの型インスタンスが必要となる。
     * 送受信に使用予定のモデルデータは、JsonとJavabeanの受送処理をmapperが行うため、
     * URL文字列の変数と呼応するプロパティをメンバにもつこと。
     * 
     * @param <NML>
     *          通常レスポンス定義モデル
     * @param <ERR>
     *          エラーレスポンス定義モデル
     * @param contextPath
     *          コンテキストパス
     * @param request
     *          JSON形式リクエスト
     * @param normalType
     *          通常レスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @param errorType
     *          エラーレスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @return JSON形式レスポンス
     * @throws HttpRequestDataSetupException
     *             HTTPリクエストに設定されたリクエストデータ（BODYパラメータ）の解析で異常検出(BODYパラメータがnull、あるいはJson出力仕様違反など)
     * @throws HttpCommunicationException
     *             通信エラー
     * @throws HttpResponseAnalysisException
     *             HTTPレスポンス解析エラー
     */
    @SuppressWarnings("rawtypes")
    public <NML extends ModelBase, ERR extends ModelBase> JsonHttpResponse<NML, ERR> delete(String contextPath,
            JsonHttpRequest<?> request, Class<NML> normalType, Class<ERR> errorType)
            throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
        // Same wrapping as in post.
        ParameterizedClass<NML> parameterizedNormalType = new ParameterizedClass(normalType);
        ParameterizedClass<ERR> parameterizedErrorType = new ParameterizedClass(errorType);
        return this.delete(contextPath, request, parameterizedNormalType, parameterizedErrorType);
    }

    /**
     * HTTP通信（DELETE）を行う。 </p>
     * このメソッドはJsonを送受信するJsonHttpRequest/JsonHttpResponseを処理するAPIとなる。
     * 
     * この処理パターンの場合は、DELETE送受信の仕様を定義したパラメータとして、
     * URL（基底URLを除くコンテキストパス）と、
     * 送受信に使用予定のモデルデータのClassParameterの型インスタンスが必要となる。
     * 送受信に使用予定のモデルデータは、JsonとJavabeanの受送処理をmapperが行うため、
     * URL文字列の変数と呼応するプロパティをメンバにもつこと。
     * 
     * @param <NML>
     *          通常レスポンス定義モデル
     * @param <ERR>
     *          エラーレスポンス定義モデル
     * @param contextPath
     *          コンテキストパス
     * @param request
     *          JSON形式リクエスト
     * @param normalType
     *          通常レスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @param errorType
     *          エラーレスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @return JSON形式レスポンス
     * @throws HttpRequestDataSetupException
     *             HTTPリクエストに設定されたリクエストデータ（BODYパラメータ）の解析で異常検出(BODYパラメータがnull、あるいはJson出力仕様違反など)
     * @throws HttpCommunicationException
     *             通信エラー
     * @throws HttpResponseAnalysisException
     *             HTTPレスポンス解析エラー
     */
    public <NML extends ModelBase, ERR extends ModelBase> JsonHttpResponse<NML, ERR> delete(String contextPath,
            JsonHttpRequest<?> request, ParameterizedClass<NML> normalType, ParameterizedClass<ERR> errorType)
            throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {

        // DELETEメソッド送受信
        HttpRequestBase httpRequestBase = new HttpDelete(this.createURI(contextPath, request.getQueries()));
        // DELETE also passes through setupRequest, so any modeled body is serialised just as for
        // POST and PUT.
        return this.sendRequest(httpRequestBase, request, normalType, errorType);
    }

    /**
     * RipHttpClient#sendRequestフレームワーク処理のラッパ処理。
     * 
     * サブクラスロジック（当メソッド）の主な処理は下記に示す。
     * <ul>
     * <li>フレームワーク処理を経た使用予定のHTTPモデルデータをJSON形式に形成しBODYに設定</li>
     * </ul>
     * <ul>
     * <li>フレームワーク処理から送信結果のJSON形式のBODYを解析し指定されたモデルデータへ設定</li>
     * </ul>
     * 
     * @param <NML>
     *          通常レスポンス定義モデル
     * @param <ERR>
     *          エラーレスポンス定義モデル
     * @param httpRequestBase
     *          Apache HTTP Client HttpRequestBaseのサブクラス
     * @param request
     *          RipHttpRequest
     * @param normalType
     *          通常レスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @param errorType
     *          エラーレスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @return JsonHttpResponse
     * @throws HttpRequestDataSetupException
     *             HTTPリクエストに設定されたリクエストデータ（BODYパラメータ）の解析で異常検出(BODYパラメータがnull、あるいはJson出力仕様違反など)
     * @throws HttpCommunicationException
     *             通信エラー
     * @throws HttpResponseAnalysisException
     *             HTTPレスポンス解析エラー
     */
    private <NML extends ModelBase, ERR extends ModelBase> JsonHttpResponse<NML, ERR> sendRequest(
            HttpRequestBase httpRequestBase, JsonHttpRequest<?> request, ParameterizedClass<NML> normalType,
            ParameterizedClass<ERR> errorType) throws HttpRequestDataSetupException, HttpCommunicationException,
            HttpResponseAnalysisException {

        // リクエストデータ準備
        request = this.setupRequest(request);

        // HTTP通信
        JsonHttpResponse<NML, ERR> response = this.sendRequest(httpRequestBase, request, new JsonHttpResponse<NML, ERR>());

        // レスポンスBODYデータを内部モデルにセット
        this.setResponseBody(response, normalType, errorType);

        // レスポンスを返す
        return response;
    }

    /**
     * リクエストオブジェクトの設定検査。</p>
     * 
     * 以下の処理を実施する。なおリクエストオブジェクトがnullにより新規インスタンス生成の場合でも再セットする。</br>
     * <ul>
     * <li>リクエストヘッダーへのJSON形式の指定</li>
     * <li>リクエストボディが設定されている場合、仕様に沿ったJSON文字列化の強制処理</li>
     * </ul>
     * 
     * @param request
     *          JsonHttpRequest
     * @return JsonHttpRequest
     * @throws HttpRequestDataSetupException
     *             HTTPリクエストに設定されたリクエストデータ（BODYパラメータ）の解析で異常検出(BODYパラメータがnull、あるいはJson出力仕様違反など)
     */
    private JsonHttpRequest<?> setupRequest(JsonHttpRequest<?> request) throws HttpRequestDataSetupException {

        // A null request yields a fresh request carrying only the JSON content type; a caller's
        // non-null request is modified in place and returned.
        if (request != null) {

            // HTTPリクエストヘッダはJSON形式アクセスとする
            if (!request.getHeaders().containsKey("Content-Type")) {
                // An existing Content-Type header set by the caller is kept, so a form or
                // multipart type is not overwritten.
                request.addHeader("Content-Type", "application/json");
            }

            // HTTPリクエストBODYのJSON化が指定されている場合
            if (request.getModeledBody() != null) {
                // If the modeled body is null, any body string already set on the request is left
                // untouched.
                String content = null;
                try {
                    // This overwrites any body string the caller set, so the modeled body takes
                    // precedence whenever both are present.
                    content = JsonHttpClient.mapper.writeValueAsString(request.getModeledBody());
                    request.setBody(content);
                } catch (IOException e) {
                    // JsonProcessingException is an IOException subclass, so serialisation errors
                    // are reported as request setup failures before any network traffic.
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID();
                    throw new HttpRequestDataSetupException(msg, e);
                }
            }

        } else {

            // 新規作成
            request = new JsonHttpRequest<>();

            // HTTPリクエストヘッダはJSON形式アクセスとする
            request.addHeader("Content-Type", "application/json");
        }

        // The returned reference must replace the caller's variable, since it differs from the
        // argument when the argument was null.
        return request;
    }

    /**
     * JSON形式HTTPレスポンス設定。
     * 
     * 成功時NMLモデルデータ、失敗時ERRモデルデータにそれぞれ変換してHTTPレスポンスに設定する。
     * 
     * @param <NML>
     *          通常レスポンス定義モデル
     * @param <ERR>
     *          エラーレスポンス定義モデル
     * @param httpResponse
     *          HTTPレスポンス
     * @param normalType
     *          通常レスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @param errorType
     *          エラーレスポンス定義モデルの拡張パラメータ化クラスインスタンス
     * @throws HttpResponseAnalysisException
     *             HTTPレスポンス解析エラー. 例)BODYのJSON形式チェックエラー
     */
    private <NML extends ModelBase, ERR extends ModelBase> void setResponseBody(JsonHttpResponse<NML, ERR> httpResponse,
            final ParameterizedClass<NML> normalType, final ParameterizedClass<ERR> errorType)
            throws HttpResponseAnalysisException {

        // Status below 400 counts as success, including 1xx and 3xx; an error status with a null
        // errorType leaves both modeled bodies null without parsing.
        try {
            // 成功の判断
            if (httpResponse.getStatusCode() < 400) {

                // 成功の場合
                TypeReference<NML> ref = new TypeReference<NML>() {
                    // getType is overridden so the runtime type comes from the ParameterizedClass
                    // rather than from the anonymous class's generic signature, which here is only
                    // the type variable.
                    @SuppressWarnings("rawtypes")
                    @Override
                    public Type getType() {
                        // normalType is returned as the Type; this requires ParameterizedClass to
                        // implement java.lang.reflect.Type.
                        return normalType;
                    }
                };
                // The body is parsed only after the status check; an unparsable body on a success
                // status is handled by the catch below.
                NML result = JsonHttpClient.mapper.readValue(httpResponse.getBody(), ref);
                httpResponse.setNormalModeledBody(result);

            } else if (errorType != null) {

                // 失敗の場合
                TypeReference<ERR> ref = new TypeReference<ERR>() {
                    // Same getType override as above, so the error model type is resolved at
                    // runtime.
                    @SuppressWarnings("rawtypes")
                    @Override
                    public Type getType() {
                        return errorType;
                    }
                };
                // Only reached for status 400 and above with a non-null errorType.
                ERR error = JsonHttpClient.mapper.readValue(httpResponse.getBody(), ref);
                httpResponse.setErrorModeledBody(error);
            }
        } catch (JsonProcessingException e) {
            // 成功ステータスでBODYが解析できない場合はサーバビジー(503)として扱う
            if (httpResponse.getStatusCode() < 400) {
                // A success status with an unparsable body is reported as status 503 (server
                // busy), not as the actual status code.
                throw new HttpResponseAnalysisException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO(), e,
                        503);
            } else {
                // For error statuses, a parse failure keeps the real status code.
                throw new HttpResponseAnalysisException(e, httpResponse.getStatusCode());
            }
        } catch (IOException e) {
            // Other I/O errors while reading keep the real status code, whatever the status.
            throw new HttpResponseAnalysisException(e, httpResponse.getStatusCode());
        }
    }

}
