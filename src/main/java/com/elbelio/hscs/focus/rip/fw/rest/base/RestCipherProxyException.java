/*
 * Exception raised with the generic unexpected-error message that keeps the HTTP status and the
 * RestError body returned by the Cipher Proxy.
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

/**
 * Cipher Proxyから返されたステータスコードとエラー情報を保持する例外
 */
public class RestCipherProxyException extends RipException {

    private static final LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();

    private int statusCode;
    private RestError restError;

    public RestCipherProxyException(int statusCode, RestError restError) {
        super(msg);
        this.statusCode = statusCode;
        this.restError = restError;
        // A null restError leaves detailCode untouched. Otherwise the error's own detail code is
        // preferred, and one is generated from the error only when it has none.
        if (restError != null) {
            if (null != restError.getDetailCode()) {
                this.detailCode = restError.getDetailCode();
            } else {
                this.detailCode = RestError.generateDetailCode(restError);
            }
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public RestError getRestError() {
        return restError;
    }
}
