/*
 * Holds connect and socket timeouts, in milliseconds, for Apache HttpClient and builds a
 * RequestConfig from them. Both default to 0, which HttpClient treats as no timeout. Each call to
 * createRequestConfig builds a new object, so later setter calls do not change configs already
 * built.
 */
package com.elbelio.hscs.focus.rip.fw.http;

import org.apache.http.client.config.RequestConfig;

public class RipRequestConfig {
    private int connectTimeout = 0;
    private int socketTimeout = 0;

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public RequestConfig createRequestConfig() {
        return RequestConfig.custom()
                .setConnectTimeout(connectTimeout)
                .setSocketTimeout(socketTimeout)
                .build();
    }
}
