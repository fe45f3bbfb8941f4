/*
 * Search exception with a fixed status 503 (HTTP_UNAVAILABLE) and the request queue exceeded
 * message, both shared by every instance; callers can only add a cause.
 */
package com.elbelio.hscs.focus.rip.search.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.net.HttpURLConnection;

public class SearchExceedRequestFlowRateException extends SearchException {

    private static final LogMsg MSG = RipMessage.get().REST_BASE_HANDLER_QUEUE_EXCEEDED();
    private static final int STATUS_CODE = HttpURLConnection.HTTP_UNAVAILABLE;

    public SearchExceedRequestFlowRateException() {
        super(STATUS_CODE, MSG);
    }

    public SearchExceedRequestFlowRateException(Throwable cause) {
        super(STATUS_CODE, MSG, cause);
    }

}
