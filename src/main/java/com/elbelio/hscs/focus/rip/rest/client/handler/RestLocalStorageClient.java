/*
 * Reads and updates the v1 storage resource of a storage device over REST, using request set-up
 * inherited from ClientFunctionBase. Each request sets the host and, except for the collection
 * read, the user credentials. It then builds the URL from getHostInfo(), registers the HTTP method
 * and URL, sets a body for the PUT only, and calls connection(). A status of exactly 200 is parsed
 * into a LocalStorageDevice or a ResourceCollection, and any other status is parsed as RestError
 * and thrown as RestCipherProxyException. The Authentication overloads only choose the address,
 * port, device ID and credentials before delegating to the five-argument getLocalStorage.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

public class RestLocalStorageClient extends ClientFunctionBase {

    /** ICommonLogger logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestLocalStorageClient.class);

    /** コンストラクタ
     */
    public RestLocalStorageClient(StorageEntity storage){
        // Only the constructor calls the inherited judgeTarget with the given storage; none of the
        // request methods below call it again.
        judgeTarget(storage);
    }

    /**
     * ローカルストレージオブジェクト取得
     * @param auth Authentication
     * @param requestData RequestData
     * @return LocalStorageDevice
     */
    public LocalStorageDevice getLocalStorage(Authentication auth, RequestData requestData) throws RipException {
        // The incoming request's query parameters are copied first, then the call follows exactly
        // the same path as getLocalStorage(auth).
        copyQueryParam(requestData.getContext().getParams());
        return getLocalStorage(auth);
    }

    /**
     * ローカルストレージオブジェクト取得
     * @param auth Authentication
     * @return LocalStorageDevice
     */
    public LocalStorageDevice getLocalStorage(Authentication auth)
            throws RipException {

        // Targets the primary SVP address and MAPP web server HTTPS port of the authenticated
        // storage; getLocalStorageFromCooperatingSvp differs only in taking the cooperating SVP
        // address and port, with the same device ID and credentials.
        return getLocalStorage(
                auth.getStorage().getSvpIp(),
                auth.getStorage().getMappWebServerHttpsPort(),
                auth.getStorage().getDevId(),
                auth.getUserId(),
                auth.getUserPassword());
    }

    /**
     * ローカルストレージオブジェクト取得
     * @param auth Authentication
     * @return LocalStorageDevice
     */
    public LocalStorageDevice getLocalStorageFromCooperatingSvp(Authentication auth)
            throws RipException {

        // call getLocalStorage() by using cooperatingSvp
        return getLocalStorage(
                auth.getStorage().getCooperatingSvpIp(),
                auth.getStorage().getCooperatingMappWebServerHttpsPort(),
                auth.getStorage().getDevId(),
                auth.getUserId(),
                auth.getUserPassword());
    }

    /**
     * ローカルストレージオブジェクト取得
     * @param ipAddress
     * @param port
     * @param storageDeviceId
     * @param userId
     * @param userSecret
     * @return LocalStorageDevice
     * @throws RipException
     */
    public LocalStorageDevice getLocalStorage(
            String ipAddress,
            Integer port,
            String storageDeviceId,
            String userId, String userSecret)
            throws RipException {

        final String METHOD_NAME = "getLocalStorage";
        logger.beginMethod(METHOD_NAME);
        try {
            // The host must be set before the URL is built, because createStorageUrl receives it
            // back through getHostInfo().
            setHostInfo(ipAddress, port);
            setAuthorization(userId, userSecret);

            // URL作成
            String url = CreateUrlUtils.createStorageUrl(
                    getHostInfo(),
                    "v1",
                    storageDeviceId
            );

            // The method and URL are registered before connection(), which takes no arguments and
            // so sends whatever has been set up on this client.
            setUrlInfo(AllowMethod.GET,url);
            RipHttpResponse response = connection();

            // Only status 200 counts as success; for example, a 201 or 204 reply falls into the
            // error branch and is thrown.
            if (response.getStatusCode() == 200 ){
                // succeed
                return singleResponseAnalizer(response, LocalStorageDevice.class);
            } else {
                // failed
                RestError restError = errorResponseAnalizer(response);
                // The HTTP status code travels in the exception together with the parsed
                // RestError, so callers can see both.
                throw new RestCipherProxyException(response.getStatusCode(), restError);
            }
        } finally {
            // endMethod sits in finally, so the method exit is logged both on a normal return and
            // when the error exception is thrown.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * ローカルストレージオブジェクト取得(コレクション)<br />
     * 本メソッドでは認証を行わないため、認証オブジェクトはパラメータに指定しません。<br />
     * @param ipAddress
     * @param port
     * @return ResourceCollection&lt;LocalStorageDevice&gt;
     */
    public ResourceCollection<LocalStorageDevice> collectionGetLocalStorage(
            String ipAddress, Integer port)
            throws RipException {

        final String METHOD_NAME = "collectionGetLocalStorage";
        logger.beginMethod(METHOD_NAME);
        try {
            // Unlike the other requests, no setAuthorization call is made here, and
            // createStorageUrl gets null where the other methods pass a device ID.
            setHostInfo(ipAddress, port);

            // URL作成
            String url = CreateUrlUtils.createStorageUrl(
                    getHostInfo(),
                    "v1",
                    null
            );

            // 接続とレスポンス取得
            setUrlInfo(AllowMethod.GET,url);
            RipHttpResponse response = connection();

            // On 200 the reply is parsed as a collection of LocalStorageDevice entries instead of
            // a single object.
            if (response.getStatusCode() == 200 ){
                // succeed
                return collectionResponseAnalizer(response, LocalStorageDevice.class);
            } else {
                // failed
                RestError restError = errorResponseAnalizer(response);
                throw new RestCipherProxyException(response.getStatusCode(), restError);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * ローカルストレージ設定変更
     *
     * @param ipAddress
     * @param port
     * @param storageDeviceId
     * @param userId
     * @param userSecret
     * @param requestBody
     * @throws RipException
     */
    public void modifyLocalStorageSetting(
            String ipAddress,
            Integer port,
            String storageDeviceId,
            String userId,
            String userSecret,
            LocalStorageDevice requestBody
    ) throws RipException {
        final String METHOD_NAME = "modifyLocalStorageSetting";
        logger.beginMethod(METHOD_NAME);
        try {
            setHostInfo(ipAddress, port);
            setAuthorization(userId, userSecret);

            // URL作成
            String url = CreateUrlUtils.createStorageUrl(
                    getHostInfo(),
                    "v1",
                    storageDeviceId
            );

            setUrlInfo(AllowMethod.PUT,url);
            // The body is set after the PUT method and URL and before connection(), in the same
            // order as the other set-up steps.
            setBody(requestBody);
            RipHttpResponse response = connection();

            if (response.getStatusCode() == 200 ){
                // succeed
                singleResponseAnalizer(response, LocalStorageDevice.class);
            } else {
                // failed
                RestError restError = errorResponseAnalizer(response);
                // Errors from the PUT are reported the same way as from the reads: the status code
                // plus the parsed RestError.
                throw new RestCipherProxyException(response.getStatusCode(), restError);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }
}
