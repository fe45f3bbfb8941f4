/*
 * A RestException that also keeps the remote RestError and, when one is given, derives detailCode
 * from the local message definition and that error. The error's own detail code is used if it has
 * one; otherwise a code generated from the error is used.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

public class RestClientException extends RestException {
    private RestError restError;

    /**
     * Generate a 'RestClientException' based on Message information
     *
     * @param msg
     * @param restError rest error information from Svp
     */
    public RestClientException(LogMsg msg, RestError restError) {
        super(msg);
        this.restError = restError;
        // With a null restError, detailCode keeps whatever value the superclass constructor gave
        // it.
        if (restError != null) {
            detailCode = generateDetailCode(msg, restError);
        }
    }

    /**
     * RestClientErrorHandler uses this form for change-notification errors, passing 404 or 409.
     */
    public RestClientException(int statusCode, LogMsg msg, RestError restError) {
        super(statusCode, msg);
        this.restError = restError;
        if (restError != null) {
            detailCode = generateDetailCode(msg, restError);
        }
    }

    public RestError getRestError() {
        return restError;
    }

    private String generateDetailCode(LogMsg msg, RestError restError) {
        if (null == restError.getDetailCode()) {
            String remoteCode = RestError.generateDetailCode(restError);
            return RestErrorUtil.generateType1DetailCode(msg.getMsgDef(), remoteCode);
        }
        return RestErrorUtil.generateType1DetailCode(msg.getMsgDef(),restError);
    }
}
