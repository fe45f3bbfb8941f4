/*
 * Asks a storage's SVP for its "private-server-time" configuration resource with a GET and returns
 * the reply parsed as ServerTime. The host is the SVP IP; the port is set only for HM800 series
 * storage and is null for others. Any status other than exactly 200 is parsed as an error body and
 * thrown as RestCipherProxyException.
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
import com.elbelio.hscs.focus.rip.rest.model.v1.ServerTime;

import java.net.HttpURLConnection;

public class ServerTimeClient extends ClientFunctionBase {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ServerTimeClient.class);

    /**
     * SVPの時刻（UTC）とのギャップを取得する。
     *
     * @param storage SVP情報
     * @return サーバ時刻
     * @throws RipException URLの生成に失敗した場合、または取得に失敗した場合
     */
    public ServerTime getTimeGap(StorageEntity storage) throws RipException {

        final String METHOD_NAME = "getTimeGap";

        logger.beginMethod(METHOD_NAME);
        try {
            String ipAddress = storage.getSvpIp();

            Integer port = null;
            // Only HM800 uses the MAPP web server HTTPS port. Every other series passes a null
            // port to setHostInfo.
            if (storage.getModel().getSeries() == StorageSeries.HM800) {
                port = storage.getMappWebServerHttpsPort();
            }

            setHostInfo(ipAddress, port);

            // The URL is built from the host just set, so setHostInfo must come first.
            final String url = CreateUrlUtils.createConfigurationUrl(getHostInfo(), "private-server-time");
            setUrlInfo(AllowMethod.GET, url);

            final RipHttpResponse response = connection();

            // Only exactly 200 counts as success, so even a 204 is treated as an error and its
            // body parsed as RestError.
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                RestError restError = errorResponseAnalizer(response);
                throw new RestCipherProxyException(response.getStatusCode(), restError);
            }

            return singleResponseAnalizer(response, ServerTime.class);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
