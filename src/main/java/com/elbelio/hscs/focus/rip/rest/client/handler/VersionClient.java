/*
 * Reads an SVP's "version" configuration resource with a GET and returns it as Version. An
 * optional connection timeout can be set beforehand through setConnectionTime. A non-200 status
 * gives null instead of an exception, so callers can treat a missing version as a soft failure.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.rest.handler.version.logic.Version;

import java.net.HttpURLConnection;

/**
 * バージョン情報を取得するクラス
 */
public class VersionClient extends ClientFunctionBase {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VersionClient.class);

    /**
     * Connection Timeout時間を設定する。
     *
     * @param timeoutValue Connection Timeout値
     */
    public void setConnectionTime(int timeoutValue) {
        // Passes the value to the base class's forceSetConnectionTimeout, which the plain timeout
        // setting does not go through.
        forceSetConnectionTimeout(timeoutValue);
    }

    /**
     * SVPのVersion情報を取得する。
     *
     * @param ipAddress SVPのIPアドレス
     * @param port SVPのHTTPポート
     * @return Version情報。取得失敗の場合はnullを返却する。
     * @throws RipException URLの生成に失敗した場合
     */
    public Version getVersion(String ipAddress, Integer port) throws RipException {

        final String METHOD_NAME = "getVersion";

        logger.beginMethod(METHOD_NAME, ipAddress, port);

        try {
            setHostInfo(ipAddress, port);

            // The URL depends on the host info set just above.
            final String url = CreateUrlUtils.createConfigurationUrl(getHostInfo(), "version");
            setUrlInfo(AllowMethod.GET, url);

            final RipHttpResponse response = connection();

            // Any non-200 status, including other 2xx codes, returns null without parsing the
            // error body. Errors raised by URL building or connection still propagate.
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                return null;
            } else {
                return singleResponseAnalizer(response, Version.class);
            }

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
