/*
 * REST exception for search code that can carry its own HTTP status and extra response headers.
 */
package com.elbelio.hscs.focus.rip.search.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.LinkedHashMap;
import java.util.Map;

public class SearchException extends RestException {

    /**
     * Insertion-ordered map returned directly by getAdditionalHeaders, so callers add headers to
     * this instance itself.
     */
    private Map<String,String> additionalHeaders = new LinkedHashMap<>();

    /**
     * Constructors without a status leave statusCode as RestException sets it.
     */
    public SearchException(LogMsg msg) {
        super(msg);
    }

    public SearchException(int statusCode, LogMsg msg) {
        super(msg);
        this.statusCode = statusCode;
    }

    public SearchException(LogMsg msg, Throwable cause) {
        super(msg, cause);
    }

    public SearchException(int statusCode, LogMsg msg, Throwable cause) {
        super(msg, cause);
        this.statusCode = statusCode;
    }

    @Override
    public int getStatusCode(){
        return statusCode;
    }

    @Override
    public Map<String,String> getAdditionalHeaders(){
        return additionalHeaders;
    }
}
