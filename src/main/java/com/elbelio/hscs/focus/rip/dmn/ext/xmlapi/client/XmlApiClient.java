/*
 * Runs XML API calls against one storage over a single XmlHttpClient. The constructor builds a
 * basic authorization value, opens the client, records the device ID for non-RAID storage, then
 * logs in and keeps the returned session. Every execute overload ends in the four-argument
 * execute, which sends through sendRequest and hands the response to the interface's analyzer.
 * HTTP setup errors become XmlApiInvocationException, while communication and analysis errors
 * become XmlApiRetryableException. close() logs out and then releases the HTTP client, so requests
 * must come between construction and close.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.client;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.ClientUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.def.XmlApiInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.XmlApiLoginResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiRequestBodyBase;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiResponseBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpRequestDataSetupException;
import com.elbelio.hscs.focus.rip.fw.http.HttpResponseAnalysisException;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;
import com.elbelio.hscs.focus.rip.fw.http.xml.XmlHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.xml.XmlHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.xml.XmlHttpResponse;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * XMLAPI Client Class.
 */
public class XmlApiClient implements AutoCloseable {
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(XmlApiClient.class);

    /**
     * Prefix with its trailing space, prepended to the login session, so session "abc" becomes the
     * header value "HSSO abc".
     */
    private static final String HSSO = "HSSO ";

    /** HM シリーズの場合のストレージのデバイス ID。RAID シリーズでは null。 */
    protected String storageDeviceIdForHmSeries;
    /**
     * Created by connect and shared by every request; disconnect closes it and sets it to null,
     * after which sendRequest would fail on setTimeout.
     */
    protected XmlHttpClient httpClient;
    /**
     * Sent only while hssoSessionId is empty, which makes it the header for the login request
     * itself.
     */
    protected String basicAuthorization;
    /**
     * Null until login succeeds, then the full "HSSO " header value; logout sets it back to null.
     */
    protected String hssoSessionId;

    /**
     * With a null mappPort the SVP port stored for the storage is used, and a null timeout leaves
     * login on the LOGIN interface's own timeout.
     */
    public XmlApiClient(Authentication auth, Integer mappPort) throws RipException {
        this(auth.getStorage(), auth.getUserId(), auth.getUserPassword(), null, mappPort);
    }

    public XmlApiClient(Authentication auth, Integer timeoutMs, Integer mappPort) throws RipException {
        this(auth.getStorage(), auth.getUserId(), auth.getUserPassword(), timeoutMs, mappPort);
    }

    /**
     * インスタンスを生成します。
     *
     * <p> DB に (IP アドレス、ポート番号) が登録されていないと失敗します。 </p>
     *
     * @param storage 接続先ストレージのエンティティ
     * @param userId ユーザー名
     * @param userSecret ユーザーパスワード
     * @param timeoutMs HTTP 通信のタイムアウト (ms)
     * @param mappPort MAPP のポート番号
     * @throws RipException 調査に失敗した場合
     */
    public XmlApiClient(StorageEntity storage, String userId, String userSecret, Integer timeoutMs,
            Integer mappPort) throws RipException {
        // An explicit mappPort wins; otherwise the port comes from StorageUtil for this storage.
        Integer port;
        if (mappPort == null) {
            port = StorageUtil.getSvpPort(storage);
        } else {
            port = mappPort;
        }
        // Must be set before login, because the LOGIN request is authorized with this value while
        // no session exists yet.
        basicAuthorization = ClientUtils.createUserAuthorization(userId, userSecret);
        // Fails with XmlApiInvocationException before any HTTP client is built if the storage does
        // not offer the XML API.
        connect(storage, true, port);
        // Set before login, since sendRequest passes this ID to getContextPath; for RAID series it
        // stays null.
        if (ArchitectureAnalyzer.getInstance().isRaidSeries(storage) == false) {
            storageDeviceIdForHmSeries = storage.getDevId();
        }
        login(timeoutMs);
    }

    /**
     * コンストラクターで生成した接続先に対して API を実行します。
     *
     * @param xmlInterface 接続先に実行する API
     * @return API の実行結果を含むデータのリスト（ResponseStatus を除く）
     * @throws XmlApiInvocationException 実行に失敗した場合
     */
    public List<XmlApiDataModel> execute(XmlApiInterface xmlInterface) throws XmlApiInvocationException {
        // Goes through the body overload, so the interface's own timeout and an empty
        // XmlApiRequestBodyBase are used.
        return execute(xmlInterface, new XmlApiRequestBodyBase());
    }

    /**
     * コンストラクターで生成した接続先に対して API を実行します。
     *
     * @param xmlInterface 接続先に実行する API
     * @param timeoutMs http タイムアウト
     * @return API の実行結果を含むデータのリスト（ResponseStatus を除く）
     * @throws XmlApiInvocationException 実行に失敗した場合
     */
    public List<XmlApiDataModel> execute(XmlApiInterface xmlInterface,
            int timeoutMs) throws XmlApiInvocationException {
        return execute(xmlInterface, timeoutMs, new XmlApiRequestBodyBase());
    }

    /**
     * 指定した API をリクエストします。
     *
     * @param xmlInterface 接続先に実行する API
     * @param requestBody リクエスト文字列表現のベースクラス
     * @param <T> リクエSト文字列表現のタイプ
     * @return API の実行結果を含むデータのリスト（ResponseStatus を除く）
     * @throws XmlApiInvocationException API の実行に失敗した場合
     */
    public <T extends XmlApiDataModel> List<XmlApiDataModel> execute(XmlApiInterface xmlInterface,
            XmlApiRequestBodyBase requestBody) throws XmlApiInvocationException {
        // Uses the default timeout defined on the interface when the caller gives none.
        return execute(xmlInterface, xmlInterface.getTimeoutMs(), requestBody);
    }

    /**
     * 指定した API をリクエストします。
     *
     * @param xmlInterface 接続先に実行する API
     * @param timeoutMs http タイムアウト
     * @param requestBody リクエスト文字列表現のベースクラス
     * @param <T> リクエスト文字列表現のタイプ
     * @return API の実行結果を含むデータのリスト（ResponseStatus を除く）
     * @throws XmlApiInvocationException API の実行に失敗した場合
     */
    public <T extends XmlApiDataModel> List<XmlApiDataModel> execute(XmlApiInterface xmlInterface, int timeoutMs,
            XmlApiRequestBodyBase requestBody) throws XmlApiInvocationException {
        final String METHOD_NAME = "execute";

        final XmlHttpResponse<XmlApiResponseBody> httpResponse;
        try {
            // The analyzer receives the raw response, error responses included, and decides from
            // ResponseStatus what to return or throw.
            httpResponse = sendRequest(xmlInterface, timeoutMs, requestBody);
            return xmlInterface.getAnalyzer().analyzeXmlApiResponse(httpResponse);
        } catch (HttpRequestDataSetupException e) {
            LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
            throw new XmlApiInvocationException(msg, e);
        } catch (HttpCommunicationException | HttpResponseAnalysisException e) {
            LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
            throw new XmlApiRetryableException(msg, e);
        } catch (XmlApiInvocationException e) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(xmlInterface.toName() + " " + e
                    .toMaintenanceMessage());
            logger.put(METHOD_NAME, msg);
            throw e;
        }
    }
    //==============================================================================================================
    //  以降 Private Section
    //--------------------------------------------------------------------------------------------------------------

    /**
     * 指定した API インターフェースをリクエストします。
     *
     * <p>エラーレスポンスを受信した場合は、ResponseStatusで判断できるように XmlHttpResponse を返却します。</p>
     *
     * @param xmlInterface 接続先に実行する API
     * @param timeoutMs http タイムアウト
     * @param requestBody リクエスト文字列表現のベースクラス
     * @param <T> リクエSト文字列表現のタイプ
     * @return API の実行結果を含むデータのリスト（ResponseStatus を除く）
     * @throws HttpRequestDataSetupException リクエストデータ生成エラー
     * @throws HttpCommunicationException 通信エラー
     * @throws HttpResponseAnalysisException 語答解析エラー
     */
    private <T extends XmlApiDataModel> XmlHttpResponse<XmlApiResponseBody> sendRequest(
            XmlApiInterface xmlInterface,
            int timeoutMs,
            XmlApiRequestBodyBase requestBody)
            throws HttpRequestDataSetupException, HttpCommunicationException, HttpResponseAnalysisException {
        final String METHOD_NAME = "sendRequest";
        // Paired with endMethod in the finally block, so the trace closes even when the request
        // throws.
        logger.beginMethod(METHOD_NAME, xmlInterface.toName());
        try {
            XmlHttpRequest<XmlApiRequestBodyBase> xmlHttpRequest = new XmlHttpRequest<>();
            xmlHttpRequest.setModeledBody(requestBody);
            // The header is chosen per request, so calls after login carry the session instead of
            // the basic value.
            setHttpAuthorizationHeader(xmlHttpRequest);
            // Every request resets the shared client's timeout, so one call's value never leaks
            // into the next.
            httpClient.setTimeout(timeoutMs);
            String contextPath = xmlInterface.getContextPath(storageDeviceIdForHmSeries);

            XmlHttpResponse<XmlApiResponseBody> res = null;
            switch (xmlInterface.getMethod()) {
                case POST:
                    res = httpClient.post(contextPath, xmlHttpRequest, XmlApiResponseBody.class);
                    break;

                case GET:
                    res = httpClient.get(contextPath, xmlHttpRequest, XmlApiResponseBody.class);
                    break;

                case PUT:
                    res = httpClient.put(contextPath, xmlHttpRequest, XmlApiResponseBody.class);
                    break;

                case PATCH:
                    res = httpClient.patch(contextPath, xmlHttpRequest, XmlApiResponseBody.class);
                    break;

                case DELETE:
                    res = httpClient.delete(contextPath, xmlHttpRequest, XmlApiResponseBody.class);
                    break;

                // Any HTTP method other than the five above is rejected through
                // Assert.unsupported().
                default:
                    throw Assert.unsupported();
            }

            return res;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * HSSO セッション ID を設定します。
     *
     * @param globalSessionId ログインで取得したグローバルセッション ID
     */
    private void setHssoSessionId(String globalSessionId) {
        // A null session stays null rather than becoming "HSSO null", so the basic header is used
        // again.
        hssoSessionId = globalSessionId == null ? null : HSSO + globalSessionId;
    }

    private void clearHssoSessionId() {
        hssoSessionId = null;
    }

    private void setHttpAuthorizationHeader(XmlHttpRequest<?> xmlHttpRequest) {
        // The session takes priority over basic authorization; if both are empty, no Authorization
        // header is added.
        if (StringUtils.isNotEmpty(hssoSessionId)) {
            xmlHttpRequest.addHeader("Authorization", hssoSessionId);
        } else if (StringUtils.isNotEmpty(basicAuthorization)) {
            xmlHttpRequest.addHeader("Authorization", basicAuthorization);
        }
    }

    /**
     * 指定されたストレージに接続します。
     *
     * @param storage 接続先ストレージ
     * @param isSecure https の場合は true
     * @param port ポート番号
     * @throws XmlApiInvocationException 接続に失敗した場合
     */
    private void connect(StorageEntity storage, boolean isSecure, int port) throws XmlApiInvocationException {
        // Checked before any HTTP client is created, so an unsupported storage leaves httpClient
        // null.
        if (!InterfaceAnalyzer.getInstance().availableXmlApi(storage)) {
            LogMsg msg = RipMessage.get().DMN_STORAGE_NOT_SUPPORT_FUNCTION(storage.getDevId());
            throw new XmlApiInvocationException(msg);
        }
        SSLOption sslOption = null;
        if (isSecure) {
            sslOption = new SSLOption();
            sslOption.setAllowSelfSigned(true);
            sslOption.setIgnoreHostName(true);
        }

        try {
            // The client targets the storage's SVP IP with the chosen port; initialization failure
            // is wrapped as XmlApiInvocationException.
            httpClient = new XmlHttpClient(storage.getSvpIp(), port, sslOption);
        } catch (HttpInitializationException e) {
            LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
            throw new XmlApiInvocationException(msg, e);
        }
    }

    private void disconnect() {
        // After the first call httpClient is null, so a second disconnect does nothing.
        if (httpClient != null) {
            httpClient.close();
            httpClient = null;
        }
    }

    /**
     * ログインを実行します。
     *
     * @throws XmlApiInvocationException ログインに失敗した場合
     */
    private void login(Integer timeoutMs) throws XmlApiInvocationException {
        // A caller's timeout overrides the LOGIN interface's default.
        int timeoutVal = timeoutMs != null ? timeoutMs : XmlApiInterface.LOGIN.getTimeoutMs();
        List<XmlApiDataModel> resultList = execute(XmlApiInterface.LOGIN, timeoutVal);
        // Checked before the cast below, so an empty login result fails with an internal error
        // instead of an index error.
        if (resultList == null || resultList.isEmpty()) {
            LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
            throw new XmlApiInvocationException(msg);
        }

        // Relies on the LOGIN analyzer putting an XmlApiLoginResponse first in the list.
        setHssoSessionId(((XmlApiLoginResponse)resultList.get(0)).getSession());
    }

    /**
     * ログアウトを実行します。
     */
    private void logout() {
        final String METHOD_NAME = "logout";
        // Logout is sent only after a successful login; the session is still set during execute,
        // so LOGOUT carries the session header.
        if (StringUtils.isNotEmpty(hssoSessionId)) {
            try {
                execute(XmlApiInterface.LOGOUT);
            } catch (XmlApiInvocationException e) {
                // A failed logout is logged and swallowed, so close still goes on to disconnect.
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
            } finally {
                // Runs whether logout succeeded or not, so the client never keeps a session it may
                // have ended.
                clearHssoSessionId();
                storageDeviceIdForHmSeries = null;
            }
        }
    }

    @Override
    public void close() {
        // Logout must come first because it still needs httpClient, which disconnect closes and
        // sets to null.
        logout();
        disconnect();
    }
}
