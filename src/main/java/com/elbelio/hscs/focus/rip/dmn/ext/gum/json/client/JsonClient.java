/*
 * Opens an HTTP connection to a storage, then either logs in to obtain a session ID or adopts a
 * given one, and sends JSON interface commands, file uploads and file downloads under that
 * session. Every constructor ends in the two-argument private constructor, which connects and
 * applies per-storage settings before any login is attempted. Set-category commands can take a
 * configuration lock automatically. The lock's incNumber, kept in the shared jsonConnection, is
 * what marks the session as holding the lock. close logs out, releasing any lock first, only when
 * isNecessaryClose is set, and then closes the HTTP client if one is still open.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonLockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnlockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.IJsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonSpecifiedInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAuthLogin;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDkcLock;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFileDownload;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFileUpload;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.multipart.FormUrlencoded;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * JSON I/F クライアント.<br>
 */
public class JsonClient extends JsonClientBase {

    /** ロガー. */
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(JsonClient.class);

    /**
     * Form field name for the file type, used by both the multipart upload and the URL-encoded
     * download form.
     */
    private static final String FILE_FORM_DATA_FILE_TYPE = "fileType";

    /**
     * Form field carrying the session ID. File transfers put it in the body, because they do not
     * go through sendRequest and so get no Session-ID header.
     */
    private static final String FILE_FORM_DATA_SESSION_ID = "sessionId";

    private static final String FILE_FORM_DATA_FILE = "file";

    /**
     * When false, close skips logout and only closes the HTTP client, so the session stays usable
     * by whoever supplied it. It defaults to true for clients that log in themselves.
     */
    private boolean isNecessaryClose = true;

    /**
     * コンストラクタ.
     * @param auth 認証情報
     */
    public JsonClient(Authentication auth) throws JsonInvocationException {
        // Logs in over a secure connection with the account's credentials, using the login
        // interface's own timeout.
        this(auth.getStorage(), true, auth.getUserId(), auth.getUserPassword(), null);
    }

    /**
     * コンストラクタ.
     * @param auth 認証情報
     * @param timeout タイムアウト (ミリ秒)
     */
    public JsonClient(Authentication auth, Integer timeout) throws JsonInvocationException {
        this(auth.getStorage(), true, auth.getUserId(), auth.getUserPassword(), timeout);
    }

    /**
     * コンストラクタ.
     * @param auth 認証情報
     */
    public JsonClient(Authentication auth, boolean isNecessaryClose) throws JsonInvocationException {
        this(auth.getStorage(), true, auth.getUserId(), auth.getUserPassword(), null);
        // Assigned after the delegated constructor has already logged in, so the flag only affects
        // what close does.
        this.isNecessaryClose = isNecessaryClose;
    }

    /**
     * コンストラクタ.
     * @param auth 認証情報
     * @param timeout タイムアウト (ミリ秒)
     */
    public JsonClient(Authentication auth, boolean isNecessaryClose, Integer timeout) throws JsonInvocationException {
        this(auth.getStorage(), true, auth.getUserId(), auth.getUserPassword(), timeout);
        this.isNecessaryClose = isNecessaryClose;
    }

    /**
     * コンストラクタ.
     * @param auth 認証情報
     * @param sessionId セッションID
     */
    public JsonClient(Authentication auth, String sessionId) throws JsonInvocationException {
        // With false, close will not end the session. If sessionId is null, the delegate logs in,
        // and that session is also left open on close.
        this(auth, sessionId, false);
    }

    /**
     * コンストラクタ.
     * @param storage オブジェクト情報
     * @param sessionId セッションID
     * @param isNecessaryClose 使い終わったらクローズ
     */
    public JsonClient(StorageEntity storage, String sessionId, boolean isNecessaryClose)
            throws JsonInvocationException {
        this(storage, true);
        // No login happens here: the caller's session ID is attached as is and is not checked
        // against the server.
        setJsonConnection(sessionId);
        this.isNecessaryClose = isNecessaryClose;
    }

    /**
     * コンストラクタ.
     * @param storage オブジェクト情報
     * @param isSecure 暗号化通信するか否か（セキュア通信の場合は true）
     * @param userId 認証情報：ユーザID
     * @param userSecret 認証情報：ユーザ魔法の言葉
     */
    public JsonClient(StorageEntity storage, boolean isSecure, String userId, String userSecret)
            throws JsonInvocationException {
        this(storage, isSecure, userId, userSecret, null);
    }

    /**
     * コンストラクタ.
     * @param auth 認証情報
     * @param sessionId セッションID (null の場合はログインする)
     * @param isNecessaryClose 使い終わったらクローズ
     */
    public JsonClient(Authentication auth, String sessionId, boolean isNecessaryClose) throws JsonInvocationException {
        this(auth.getStorage(), true);
        // A null sessionId means log in with the account's credentials and the default timeout;
        // otherwise the given session is adopted.
        if (sessionId == null) {
            login(auth.getUserId(), auth.getUserPassword());
        } else {
            setJsonConnection(sessionId);
        }

        this.isNecessaryClose = isNecessaryClose;
    }

    /**
     * コンストラクタ.
     * @param storage オブジェクト情報
     * @param isSecure 暗号化通信するか否か（セキュア通信の場合は true）
     * @param userId 認証情報：ユーザID
     * @param userSecret 認証情報：ユーザ魔法の言葉
     * @param timeout タイムアウト (null 指定の場合デフォルト値を使用)
     */
    private JsonClient(StorageEntity storage, boolean isSecure, String userId, String userSecret, Integer timeout)
            throws JsonInvocationException {

        // Connect first, because login sends its request through the httpClient that this delegate
        // creates.
        this(storage, isSecure);

        // If login fails, it closes httpClient itself and rethrows, so the partly built object is
        // never handed back.
        login(userId, userSecret, timeout);
    }

    /**
     * コンストラクタ.
     * @param storage オブジェクト情報
     * @param isSecure 暗号化通信するか否か（セキュア通信の場合は true）
     */
    private JsonClient(StorageEntity storage, boolean isSecure) throws JsonInvocationException {

        httpClient = JsonClientUtils.connect(storage, isSecure);

        // コネクションの設定
        activateSpecialSettings(storage);
    }

    /**
     * 自動的なロックを有効にします。
     */
    public void enableAutoLock() {
        // Only sets the flag; the lock itself is taken by the next Set-category execute.
        jsonConnection.setAutoLock(true);
    }

    /**
     * 自動的なロックを無効にします。 ロック状態である場合は変化しません。
     */
    public void disableAutoLock() {
        // Does not release a lock already held; unlock or close does that.
        jsonConnection.setAutoLock(false);
    }

    /**
     * JSON I/F コマンドを実行します。
     * @param jsonInterface インターフェース
     * @return JSON I/F レスポンスデータ
     */
    @Override
    public JsonBody<?> execute(IJsonInterface jsonInterface) throws JsonInvocationRetryableException,
            JsonInvocationException {
        // Sends an empty JsonDataModel as the request body.
        return execute(jsonInterface, new JsonDataModel());
    }

    /**
     * JSON I/F コマンドを実行します。
     * @param jsonInterface インターフェース
     * @param requestBodyAttr リクエストボディ
     * @return JSON I/F レスポンスデータ
     */
    @Override
    public <T extends JsonDataModel> JsonBody<?> execute(IJsonInterface jsonInterface, T requestBodyAttr)
            throws JsonInvocationRetryableException, JsonInvocationException {

        // Auto-lock path. Because lock returns at once when an incNumber is already held, only the
        // first Set command of a locked session sends a lock request.
        if ((JsonInterfaceCategory.Set == jsonInterface.getCategory()) && (jsonConnection.isAutoLock())) {
            lock();
        }

        JsonHttpResponse<JsonBody, ModelBase> httpResponse = null;
        try {
            httpResponse = sendRequest(jsonInterface, requestBodyAttr, httpClient);
            // The body is returned only after checkResponse passes for this interface. A
            // RipHttpException from sending or checking is converted by
            // JsonUtils.translateException.
            JsonUtils.checkResponse(httpResponse, jsonInterface);

        } catch (RipHttpException e) {
            throw JsonUtils.translateException(e);
        }

        // The body was parsed as a JsonBody of the interface's response type (see sendRequest).
        return httpResponse.getNormalModeledBody();
    }

    /** {@inheritDoc} */
    @Override
    protected String getContextPath(IJsonInterface jsonInterface) {
        // The path comes straight from the interface definition.
        return jsonInterface.getContextPath();
    }

    /**
     * ファイルアップロードを行う.
     * @param requestData リクエストデータ
     * @return RipHttpResponse HTTPレスポンスデータ本文.
     */
    public RipHttpResponse upload(JsonFileUpload requestData) throws JsonInvocationException {

        // jsonConnection is null before any session is set and after logout; the session ID is
        // read from it for the form below.
        if (jsonConnection == null) {
            Assert.fail();
        }

        RipHttpResponse httpResponse = null;
        try {
            httpResponse = sendUploadRequest(requestData);
            // Checked with a null interface, because the upload is not a JsonInterface command.
            JsonUtils.checkResponse(httpResponse, null);

        } catch (RipHttpException e) {
            throw JsonUtils.translateException(e);
        }

        return httpResponse;
    }

    /**
     * ファイル送信を行う.
     * @param requestData リクエストデータ
     */
    private RipHttpResponse sendUploadRequest(JsonFileUpload requestData) throws RipHttpException {

        String METHOD_NAME = "sendUploadRequest";
        Object[] startLogParam = {"JsonSpecifiedInterface : " + JsonSpecifiedInterface.FileUpload.name()};
        logger.beginMethod(METHOD_NAME, startLogParam);

        RipHttpRequest httpRequest = new RipHttpRequest();
        MultipartFormdata formdata = new MultipartFormdata();

        // ファイルをセット
        MultipartFile fileData = requestData.getFileData();
        // The file part is always sent under the field name "file", overwriting whatever name the
        // caller set.
        fileData.setFormFieldName(FILE_FORM_DATA_FILE);
        formdata.setFileData(fileData);

        // マルチパートにその他の値をセット
        formdata.setFormField(FILE_FORM_DATA_FILE_TYPE, requestData.getFileType().getFileTypeNumber());
        formdata.setFormField(FILE_FORM_DATA_SESSION_ID, jsonConnection.getSessionId());
        httpRequest.setMultipartFormdata(formdata);

        // タイムアウトの設定
        // fileTypeに応じタイムアウトを設定
        if (null != requestData.getFileType().getTimeoutInMinute()) {
            httpClient.setTimeout(requestData.getFileType().getTimeoutInMinute() * 60 * 1000);
        }

        // 接続・処理
        JsonSpecifiedInterface jsonInterface = JsonSpecifiedInterface.FileUpload;
        try {
            // endMethod runs in finally, so the end log is written even when post throws.
            return httpClient.post(jsonInterface.getContextPath(), httpRequest);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * ファイルダウンロードを行う.
     * @param requestData リクエストデータ
     * @return RipHttpResponse HTTPレスポンスデータ本文.
     */
    public RipHttpResponse download(JsonFileDownload requestData) throws JsonInvocationException {

        if (jsonConnection == null) {
            Assert.fail();
        }

        try {
            RipHttpRequest httpRequest = new RipHttpRequest();
            FormUrlencoded form = new FormUrlencoded();
            // Download sends the file type in its string form, while upload sends its number.
            form.setValue(FILE_FORM_DATA_FILE_TYPE, requestData.getFileType().getFileTypeString());
            form.setValue(FILE_FORM_DATA_SESSION_ID, jsonConnection.getSessionId());
            httpRequest.setBody(form.createBody());
            // The body is built by hand from the form, so the content type has to be set
            // explicitly.
            httpRequest.addHeader("Content-Type", "application/x-www-form-urlencoded");

            // タイムアウトの設定(ミリ秒に変換)
            httpClient.setTimeout(requestData.getFileType().getTimeoutInMinute() * 60 * 1000);

            // Uses getStream rather than post, and the response is returned only after
            // checkDownloadResponse passes.
            RipHttpResponse httpResponse = httpClient.getStream(JsonSpecifiedInterface.FileDownload.getContextPath(),
                    httpRequest);

            JsonUtils.checkDownloadResponse(httpResponse);
            return httpResponse;

        } catch (RipHttpException e) {

            throw JsonUtils.translateException(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void close() throws JsonInvocationException {

        final String METHOD_NAME = "close";
        try {
            // Only when isNecessaryClose is set does logout run, which releases any lock and ends
            // the session.
            if (isNecessaryClose) {
                logout();
            }
        } catch (JsonInvocationException e) {
            // JSON invocation errors from logout reach the caller. Any other exception is only
            // logged, so close still finishes.
            throw e;
        } catch (Exception e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
        } finally {
            // Runs even when logout throws. Setting the field to null makes a second close skip
            // this step.
            if (httpClient != null) {
                httpClient.close();
                httpClient = null;
            }
        }
    }

    /**
     * SVP へのログイン処理.
     */
    private void login(String userId, String userPassword) throws JsonInvocationRetryableException,
            JsonInvocationException {
        // Passes a null timeout, so the AuthLogin interface's own timeout is used.
        login(userId, userPassword, null);
    }

    /**
     * SVP へのログイン処理.
     * @param userId ユーザ
     * @param userPassword ユーザパスワード
     * @param timeout タイムアウト (null 指定の場合デフォルト値を使用)
     */
    private void login(String userId, String userPassword, Integer timeout) throws JsonInvocationRetryableException,
            JsonInvocationException {

        JsonAuthLogin jsonRequest = new JsonAuthLogin();
        jsonRequest.setUserId(userId);
        jsonRequest.setPassword(userPassword);

        // Login runs only from the constructors, so on failure no object is returned to close the
        // connection; it is closed here.
        boolean isLoggedIn = false;
        try {

            // タイムアウト値設定
            int timeoutL = JsonInterface.AuthLogin.getTimeout() * 60 * 1000;
            if (timeout != null) {
                timeoutL = timeout;
            }

            JsonHttpResponse<JsonBody, ModelBase> httpResponse =
                    sendRequest(JsonInterface.AuthLogin, timeoutL, jsonRequest, httpClient);
            JsonUtils.checkResponse(httpResponse, JsonInterface.AuthLogin);

            // セッションID の取得
            String sessionId = httpResponse.getHeaders().get(HTTP_HEADER_SESSION_ID);
            if (sessionId == null) {
                throw JsonUtils.createException();
            }

            // setJsonConnection creates the session state on first use, so jsonConnection exists
            // from here on.
            setJsonConnection(sessionId);
            // Set last, so any exception above leaves it false and the finally block closes the
            // client.
            isLoggedIn = true;

        } catch (RipHttpException e) {

            throw JsonUtils.translateException(e);

        } finally {
            if (!isLoggedIn && httpClient != null) {
                httpClient.close();
                httpClient = null;
            }
        }
    }

    /**
     * SVP へのログアウト処理.
     */
    private void logout() throws JsonInvocationException {

        // Null once logged out, so calling logout again does nothing.
        if (jsonConnection != null) {
            try {

                // ロック解除
                unlock();

            } finally {

                // ログアウト
                execute(JsonInterface.AuthLogout);

                // 何回ログアウト処理を行っても何もしないようにする
                jsonConnection = null;
            }
        }
    }

    /**
     * SVP のコンフィグロック.
     */
    public void lock() throws JsonInvocationException {

        // A non-null incNumber means this session already holds the lock, so a repeated call is a
        // no-op.
        if (jsonConnection.getIncNumber() != null) {
            // ロック済みです.
            return;
        }

        // Marks the session as locked before the request, and each failure path below undoes the
        // mark.
        jsonConnection.registerAsLockedDkcSession();

        JsonBody<?> jsonResponse = null;
        try {
            jsonResponse = execute(JsonInterface.DkcLock);
        } catch (JsonInvocationException e) {
            jsonConnection.registerAsUnlockedDkcSession();
            // Any invocation failure while locking is rethrown wrapped in JsonLockFailedException.
            throw new JsonLockFailedException(e);
        }

        JsonDkcLock jsonDkcLock = jsonResponse.getBody(JsonDkcLock.class);

        String incNumber = jsonDkcLock.getIncNumber();
        // A success response without an incNumber is treated as a failure: the mark is undone and
        // a generic exception is thrown.
        if (incNumber == null) {
            jsonConnection.registerAsUnlockedDkcSession();
            throw JsonUtils.createException();
        }

        // From here on, lock's early return and unlock's release both depend on this value.
        jsonConnection.setIncNumber(incNumber);
    }

    /**
     * SVP のコンフィグロック解除処理.
     */
    public void unlock() throws JsonInvocationException {

        // No incNumber means no lock is held, so the method returns without sending a request.
        String incNumber = jsonConnection.getIncNumber();
        if (incNumber == null) {
            return;
        }

        try {
            JsonDkcLock jsonRequest = new JsonDkcLock();
            jsonRequest.setIncNumber(incNumber);
            // The release request sends back the incNumber received from the lock request.
            execute(JsonInterface.DkcRelease, jsonRequest);
        } catch (JsonInvocationException e) {
            // On failure the lock state is left unchanged, so incNumber stays set and a later
            // unlock can try again.
            throw new JsonUnlockFailedException(e);
        }

        // The lock state is cleared only after a successful release.
        jsonConnection.registerAsUnlockedDkcSession();
        jsonConnection.clearIncNumber();
    }
}
