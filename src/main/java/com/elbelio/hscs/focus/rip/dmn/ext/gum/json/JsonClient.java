/*
 * Runs a session against a storage device's JSON interface over HTTP or HTTPS. The constructor
 * rejects storage whose model lacks MApp, opens a JsonHttpClient to the device's Gum1 IP on port
 * 443 or 80, and logs in. It keeps the returned session ID in a JsonConnection, which every later
 * JSON request sends as a header. execute wraps the body in a service/action envelope, posts it,
 * checks the response and returns the parsed body; for Set-category interfaces with auto-lock on,
 * it first takes the device lock and holds its increment number until unlock. close unlocks, logs
 * out and then closes the HTTP client, in that order.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonLockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnlockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonSpecifiedInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAuthLogin;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDkcLock;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFileUpload;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBodyHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ParameterizedClass;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.lang.reflect.Type;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Client class to access to JSON IF of storage.
 * 
 */
public class JsonClient implements AutoCloseable {
	private static final ICommonLogger logger = CommonLoggerFactory.getLogger(JsonClient.class);

	// HTTPヘッダに設定されるセッションIDの名前
	private static final String HTTP_HEADER_SESSION_ID = "Session-ID";

	// ファイルアップロード時に指定するフォームのフィールド名称
	private static final String UPLOAD_FORM_DATA_FILE_TYPE = "fileType";
	/**
	 * Uploads carry the session ID as this form field, not as the Session-ID header.
	 */
	private static final String UPLOAD_FORM_DATA_SESSION_ID = "sessionId";
	private static final String UPLOAD_FORM_DATA_FILE = "file";

	/**
	 * Created once in the constructor and closed in close. Its timeout is reset before each JSON
	 * request.
	 */
	private JsonHttpClient httpClient;
	/**
	 * Null until login succeeds and again after logout. Holds the session ID, the auto-lock flag
	 * and the current lock increment number. enableAutoLock, disableAutoLock, lock and unlock
	 * dereference it directly, so they only work between construction and close.
	 */
	private JsonConnection jsonConnection;

	public JsonClient(Authentication auth) throws JsonInvocationException {
		this(auth, true);
	}

	public JsonClient(Authentication auth, boolean isSecure) throws JsonInvocationException {
		// Picks the port from the scheme: for example, JsonClient(auth, false) connects on port 80
		// with no SSL options, and the default constructor uses 443 over HTTPS.
		this(auth, isSecure, (isSecure == true ? 443 : 80));
	}

	private JsonClient(Authentication auth, boolean isSecure, int port) throws JsonInvocationException {
		StorageEntity storage = auth.getStorage();

		// 対象機器が MApp をサポートしているかどうかをチェックし、サポートしていない場合にはエラーを返す
		if (!storage.getModel().hasMApp()) {
			LogMsg msg = RipMessage.get().DMN_STORAGE_NOT_SUPPORT_FUNCTION(storage.getDevId());
			throw new JsonInvocationException(msg);
		}

		SSLOption sslOption = null;
		// For HTTPS the options accept self-signed certificates and skip host-name matching; for
		// plain HTTP sslOption stays null.
		if (isSecure) {
			sslOption = new SSLOption();
			sslOption.setAllowSelfSigned(true);
			sslOption.setIgnoreHostName(true);
		}

		// ストレージへの接続先設定を用いて HTTP Client の初期化
		try {
			httpClient = new JsonHttpClient(storage.getGum1Ip(), port, isSecure, sslOption);
		} catch (HttpInitializationException e) {
			// Hands the initialization failure to JsonUtils.translateException and throws what it
			// builds. Login only runs after the client exists, because sendRequest posts through
			// it.
			throw JsonUtils.translateException(e);
		}

		// 認証 (ログイン) の実行
		login(auth.getUserId(), auth.getUserPassword());
	}

	/**
	 * Enables automatic locking before update requests.
	 * 
	 */
	public void enableAutoLock() {
		// Takes effect on the next execute of a Set-category interface. Once close has run,
		// jsonConnection is null and this call fails.
		jsonConnection.setAutoLock(true);
	}

	/**
	 * Disables automatic locking before update requests.
	 * 
	 */
	public void disableAutoLock() {
		// Stops execute from locking; a lock already held stays held until unlock or close.
		jsonConnection.setAutoLock(false);
	}

	/**
	 * JSON API を呼び出します。このメソッドは JSON IF の種別に応じて HTTPリクエストの発生、モデルオブジェクトのマッピング、ロックの制御をします。
	 * 
	 * @param jsonInterface IF種別情報
	 * @return モデルのラッパークラス
	 * @throws JsonInvocationException （RESTAPIサーバーとの）接続エラーが発生した場合
	 */
	public JsonBody<?> execute(JsonInterface jsonInterface) throws JsonInvocationException {
		// Sends an empty JsonDataModel as the body, as logout and the lock request do.
		return execute(jsonInterface, new JsonDataModel());
	}

	/**
	 * JSON API を呼び出します。このメソッドは JSON IF の種別に応じて HTTPリクエストの発生、モデルオブジェクトのマッピング、ロックの制御をします。
	 * 
	 * @param jsonInterface
	 *            IF種別情報
	 * 
	 * @param requestBodyAttr
	 *            処理サービスごとのリクエストボディ
	 * 
	 * @return モデルのラッパークラス
	 * @throws JsonInvocationException （RESTAPIサーバーとの）接続エラーが発生した場合
	 */
	@SuppressWarnings("unchecked")
	public <T extends JsonDataModel> JsonBody<?> execute(JsonInterface jsonInterface, T requestBodyAttr)
			throws JsonInvocationException {
		// 更新処理になる場合はロックを取得する
		if (JsonInterfaceCategory.Set == jsonInterface.getCategory() && jsonConnection.isAutoLock()) {
			// lock returns at once when an increment number is already held, so a run of Set calls
			// shares one lock.
			lock();
		}

		// HTTPリクエストの発生
		JsonHttpResponse<JsonBody, ModelBase> httpResponse = null;
		try {
			// A RipHttpException from the post or from checkResponse is translated, so no HTTP
			// exception leaves this method.
			httpResponse = sendRequest(jsonInterface, requestBodyAttr);
			JsonUtils.checkResponse(httpResponse, jsonInterface);
		} catch (RipHttpException e) {
			throw JsonUtils.translateException(e);
		}

		// Returns the body mapped with the model type chosen in sendRequest.
		return httpResponse.getNormalModeledBody();
	}

	/**
	 * JSON IFのリクエストを実行します。このメソッドはHTTPリクエストを実行し、HTTPレスポンスを返します。
	 * 
	 * @param jsonInterface
	 *            IF種別情報
	 * @param requestBodyAttr
	 *            処理サービスごとのリクエストボディ
	 * @return HTTPレスポンス
	 */
	private <T extends JsonDataModel> JsonHttpResponse<JsonBody, ModelBase> sendRequest(JsonInterface jsonInterface,
			T requestBodyAttr) throws RipHttpException {
		final String METHOD_NAME = "sendRequest";
		Object[] startLogParam = { "JsonInterface : " + jsonInterface.name() };
		logger.beginMethod(METHOD_NAME, startLogParam);

		// JSON IFのレスポンスボディをマッピングするためのモデルオブジェクトのクラスをもつClassオブジェクトを取得
		Class<? extends JsonDataModel> modelType = JsonModelMapper.getResponseType(jsonInterface);

		// マッピングに必要な型情報 (レスポンスボディーのモデルクラス) をセット
		Type[] actualTypeArguments = null;
		// When JsonModelMapper gives no model type, the type arguments stay null and JsonBody is
		// mapped without a parameterized body type.
		if (modelType != null) {
			actualTypeArguments = new Type[] { modelType };
		}
		// Combines JsonBody with the response model type so the HTTP client can map the generic
		// body.
		ParameterizedClass<JsonBody> normalType = new ParameterizedClass<JsonBody>(JsonBody.class, actualTypeArguments);

		// リクエストボディの組み立て
		JsonBody<T> jsonRequestBody = new JsonBody<T>();

		// リクエストヘッダーの組み立て
		JsonBodyHeader jsonBodyHeader = new JsonBodyHeader();
		jsonBodyHeader.setService(jsonInterface.getServiceName());
		jsonBodyHeader.setAction(jsonInterface.getActionName());
		// The return code is always sent empty; only service and action change with the interface.
		jsonBodyHeader.setReturnCode("");
		jsonRequestBody.setHeader(jsonBodyHeader);

		// リクエストボディ
		jsonRequestBody.setBody(requestBodyAttr);

		// リクエストの発生
		JsonHttpRequest<JsonBody<T>> jsonHttpRequest = new JsonHttpRequest<JsonBody<T>>();
		jsonHttpRequest.setModeledBody(jsonRequestBody);

		// リクエストヘッダーのセット
		if (jsonConnection != null && jsonConnection.getSessionId() != null) {
			// Skipped while jsonConnection is null, which is how the AuthLogin request goes out
			// before any session exists.
			jsonHttpRequest.addHeader(HTTP_HEADER_SESSION_ID, jsonConnection.getSessionId());
		}

		try {
			// Multiplies the interface timeout by 60 * 1000, so a value of 5 becomes 300000. It is
			// set on the shared client before every JSON post.
			httpClient.setTimeout(jsonInterface.getTimeout() * 60 * 1000);
			return httpClient.post(jsonInterface.getContextPath(), jsonHttpRequest, normalType, null);
		} finally {
			// Runs in finally, so the exit is logged even when post throws.
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * JSON IF を用いたファイルアップロードを実行します。
	 * 
	 * @param requestData ファイル種別とファイルを含むリクエストデータ
	 * @return HTTPレスポンス
	 * @throws JsonInvocationException （RESTAPIサーバーとの）接続エラーが発生した場合
	 */
	public RipHttpResponse upload(JsonFileUpload requestData) throws JsonInvocationException {
		// Upload puts the session ID into a form field, so a call after logout or close reaches
		// Assert.fail.
		if (jsonConnection == null) {
			Assert.fail();
		}

		// HTTPリクエストの発生
		RipHttpResponse httpResponse = null;
		try {
			httpResponse = sendUploadRequest(requestData);
			// Passes null for the interface because the upload is not a JsonInterface constant.
			JsonUtils.checkResponse(httpResponse, null);
		} catch (RipHttpException e) {
			throw JsonUtils.translateException(e);
		}

		// Returns the raw HTTP response, not a parsed JsonBody.
		return httpResponse;
	}

	/**
	 * ファイルアップロードのリクエストを実行します。このメソッドはHTTPリクエストを実行し、HTTPレスポンスを返します。
	 * 
	 * @param requestData
	 *            ファイル種別とファイルを含むリクエストデータ
	 * @return HTTPレスポンス
	 */
	private RipHttpResponse sendUploadRequest(JsonFileUpload requestData) throws RipHttpException {
		final String METHOD_NAME = "sendUploadRequest";
		Object[] startLogParam = { "JsonSpecifiedInterface : " + JsonSpecifiedInterface.FileUpload.name() };
		logger.beginMethod(METHOD_NAME, startLogParam);

		// リクエストの発生
		RipHttpRequest httpRequest = new RipHttpRequest();

		// マルチパートのフォームデータ「Multipart Form Data」の設定
		MultipartFormdata formdata = new MultipartFormdata();

		// ファイルデータのセットアップ
		MultipartFile fileData = requestData.getFileData();
		// Names the file part "file"; the form also carries "fileType" (the type number) and
		// "sessionId" text fields.
		fileData.setFormFieldName(UPLOAD_FORM_DATA_FILE);
		formdata.setFileData(fileData);

		// フォームデータのセットアップ
		formdata.setFormField(UPLOAD_FORM_DATA_FILE_TYPE, requestData.getFileType().getFileTypeNumber());
		formdata.setFormField(UPLOAD_FORM_DATA_SESSION_ID, jsonConnection.getSessionId());
		httpRequest.setMultipartFormdata(formdata);

		// 実行
		JsonSpecifiedInterface jsonInterface = JsonSpecifiedInterface.FileUpload;
		try {
			// Posts multipart form data instead of a JSON envelope. The client's timeout is left
			// at whatever the last execute set.
			return httpClient.post(jsonInterface.getContextPath(), httpRequest);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * アンロックとログアウトを行い、接続を解放します。
	 */
	@Override
	public void close() throws JsonInvocationException {
		final String METHOD_NAME = "close";
		try {
			try {
				// Unlock runs first because it needs the live session. Logout sits in finally so
				// the session ends even when unlock throws, and jsonConnection is null once logout
				// succeeds.
				if (jsonConnection != null) {
					// アンロック
					// 例外が発生しても、ログアウトを実行するようにする
					try {
						unlock();
					} finally {
						// 対象機器のセッションをログアウト
						logout();
					}
				}
			} catch (JsonInvocationException e) {
				// A JsonInvocationException from unlock or logout propagates. Any other exception
				// is logged with its full stack trace and not rethrown.
				throw e;
			} catch (Exception e) {
				// スタックトレースの取得
				String stackTrace = ExceptionUtils.getFullStackTrace(e);

				LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				logger.put(METHOD_NAME, traceMsg);
			}
		} finally {
			// Client を解放する。
			if (httpClient != null) {
				// Runs in the outer finally, so the HTTP client is closed on every exit path, even
				// when unlock or logout throws.
				httpClient.close();
			}
		}
	}

	/**
	 * ログイン操作を行います。 呼び出し者は引数へユーザーIDとパスワードを指定します。 ログインに成功すると対象機器から、今後のAPI呼び出しで必要になるセッションIDが
	 * HTTPレスポンスのヘッダーで返されます。
	 * 
	 * @param userId
	 *            ユーザーID
	 * @param userPassword
	 *            ユーザーパスワード
	 * @throws JsonInvocationException （RESTAPIサーバーとの）接続エラーが発生した場合
	 */
	private void login(String userId, String userPassword) throws JsonInvocationException {
		// ログインAPI に対する リクエストボディの生成
		JsonAuthLogin jsonRequest = new JsonAuthLogin();
		// The credentials travel in the request body. No Session-ID header is added because
		// jsonConnection is still null at this point.
		jsonRequest.setUserId(userId);
		jsonRequest.setPassword(userPassword);

		// ログインAPI の実行
		try {
			JsonHttpResponse<JsonBody, ModelBase> httpResponse = sendRequest(JsonInterface.AuthLogin, jsonRequest);
			JsonUtils.checkResponse(httpResponse, JsonInterface.AuthLogin);

			// セッションIDの取得
			String sessionId = httpResponse.getHeaders().get(HTTP_HEADER_SESSION_ID);
			if (sessionId == null) {
				// セッションID が返されなかった場合にはエラー
				throw JsonUtils.createException();
			}

			// セッションIDを保持する接続情報の生成
			jsonConnection = new JsonConnection();
			// The connection is created only after a session ID arrives, so any login failure
			// leaves jsonConnection null.
			jsonConnection.setSessionId(sessionId);
		} catch (RipHttpException e) {
			throw JsonUtils.translateException(e);
		}
	}

	/**
	 * ログアウト操作を行います。
	 * 
	 * @throws JsonInvocationException （RESTAPIサーバーとの）接続エラーが発生した場合
	 */
	private void logout() throws JsonInvocationException {
		// Goes through execute, so the request carries the current Session-ID. jsonConnection is
		// cleared only when this request succeeds.
		execute(JsonInterface.AuthLogout);

		// すでにログアウトされているのでセッションIDとインクリメントナンバーを初期化
		jsonConnection = null;
	}

	/**
	 * Takes the device lock at most once per connection; a held increment number means it is
	 * already locked. Any failure of the DkcLock call is wrapped in JsonLockFailedException.
	 */
	public void lock() throws JsonInvocationException {
		// すでにロックされていればそのまま何も行わず処理を終了
		if (jsonConnection.getIncNumber() != null) {
			return;
		}

		// ロックAPI の実行
		JsonBody<?> jsonResponse = null;
		try {
			jsonResponse = execute(JsonInterface.DkcLock);
		} catch (JsonInvocationException e) {
			throw new JsonLockFailedException(e);
		}

		// ロック実行後のインクリメントナンバーを収めたモデルクラスの取得
		JsonDkcLock jsonDkcLock = jsonResponse.getBody(JsonDkcLock.class);

		// インクリメントナンバーの取得
		String incNumber = jsonDkcLock.getIncNumber();
		if (incNumber == null) {
			// インクリメントナンバーがレスポンスに含まれていない場合にはエラー
			throw JsonUtils.createException();
		}
		// Stored only after the null check, so a failed lock leaves no number behind and a later
		// lock call tries again.
		jsonConnection.setIncNumber(incNumber);
	}

	/**
	 * Releases the lock by sending the held increment number to DkcRelease. It returns without a
	 * request when none is held, so close can call it unconditionally. On failure the number is
	 * kept, so a retry sends the same number; the error is wrapped in JsonUnlockFailedException.
	 */
	public void unlock() throws JsonInvocationException {
		// インクリメントナンバーの取得
		String incNumber = jsonConnection.getIncNumber();
		if (incNumber == null) {
			// すでにアンロックされているので何もせず終了
			return;
		}

		try {
			// アンロックAPI のパラメータを生成
			JsonDkcLock jsonRequest = new JsonDkcLock();
			jsonRequest.setIncNumber(incNumber);

			// アンロックAPI の実行
			execute(JsonInterface.DkcRelease, jsonRequest);
		} catch (JsonInvocationException e) {
			throw new JsonUnlockFailedException(e);
		}

		// 保持しているインクリメントナンバーを消去
		jsonConnection.clearIncNumber();
	}
}
