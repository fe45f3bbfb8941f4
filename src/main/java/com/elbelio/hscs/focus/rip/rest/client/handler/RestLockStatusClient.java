/*
 * Asks a storage device to check its lock state by POSTing to the v1 private-server-locks object
 * URL. A reply of exactly 200 ends the call with no result; any other status is parsed into
 * RestError and thrown as RestCipherProxyException. The public method takes the address, port and
 * device ID from the StorageEntity and sets the credentials. The private method then sets the
 * host, builds the URL and connects.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

/**
 * REST会話実行部品
 */
public class RestLockStatusClient extends ClientFunctionBase {

    /** ICommonLogger logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestLockStatusClient.class);

    /**
     * チェックロック状態
     * @param storage StorageEntity
     * @param userId  String
     * @param userSecret String
     * @throws RipException
     */
    public void checkLockStatus(StorageEntity storage, String userId, String userSecret)
                    throws RipException {
        String ipAddress = storage.getSvpIp();
        // Only the HM800 series uses the MAPP web server HTTPS port; for every other series the
        // port is null, which the private overload documents as allowed.
        Integer port = ((storage.getModel().getSeries() == StorageSeries.HM800) ?
                storage.getMappWebServerHttpsPort() : null);
        String storageDeviceId = storage.getDevId();
        // Credentials are set here because the private overload sets only the host and URL before
        // connecting.
        setAuthorization(userId, userSecret);

        checkLockStatus(ipAddress, port, storageDeviceId);
    }

    /**
     * チェックロック状態
     * @param ipAddress   String
     * @param port        Integer Nullable
     * @param storageDeviceId  String
     * @throws RipException
     */
    private void checkLockStatus(String ipAddress, Integer port, String storageDeviceId)
            throws RipException {

        final String METHOD_NAME = "checkLockStatus";
        logger.beginMethod(METHOD_NAME);
        try {
            setHostInfo(ipAddress, port);

            // URL作成
            String url = CreateUrlUtils.createObjectsUrl(
                    getHostInfo(), "v1",
                    storageDeviceId,
                    "private-server-locks",
                    null
            );
            setUrlInfo(AllowMethod.POST,url);
            RipHttpResponse response = connection();

            // A 200 reply returns without reading the body; any other code, for example 409, goes
            // to the error branch.
            if (response.getStatusCode() == 200 ){
                // succeed(nothing to do)
            } else {
                // failed
                RestError restError = errorResponseAnalizer(response);
                throw new RestCipherProxyException(response.getStatusCode(), restError);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
