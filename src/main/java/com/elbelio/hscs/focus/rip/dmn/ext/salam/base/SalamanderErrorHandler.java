/*
 * Turns Salamander REST failures into SalamanderInvocationException or one of its subclasses.
 * translateException maps a low-level HTTP exception to a returned exception with a matching
 * message. throwException reads an error response and always throws, choosing the type in this
 * order: a 401 gives an authentication exception, a 503 a retryable one carrying the Retry-After
 * seconds, an error body with both SSB codes a special-command one, and anything else the base
 * type. The only state is a static logger, so one instance can serve any number of calls.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.base.SpecialCommandInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderError;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpRequestDataSetupException;
import com.elbelio.hscs.focus.rip.fw.http.HttpResponseAnalysisException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpResponse;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.HttpStatus;

public class SalamanderErrorHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SalamanderErrorHandler.class);

    /**
     * Returns the translated exception rather than throwing it. Any type outside the four HTTP
     * cases gets the storage-internal-error message and keeps the original as its cause.
     */
    public SalamanderInvocationException translateException(Exception exception) {
        if (exception instanceof HttpInitializationException) {
            // Each cast selects the most specific overload at compile time; the initialization and
            // request-setup cases have no overload of their own.
            return translateException((HttpInitializationException)exception);
        } else if (exception instanceof HttpRequestDataSetupException) {
            return translateException((HttpRequestDataSetupException) exception);
        } else if (exception instanceof HttpCommunicationException) {
            return translateException((HttpCommunicationException) exception);
        } else if (exception instanceof HttpResponseAnalysisException) {
            return translateException((HttpResponseAnalysisException) exception);
        } else {
            LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
            return new SalamanderInvocationException(msg, exception);
        }

    }

    private SalamanderInvocationException translateException(HttpCommunicationException exception) {
        // Communication failures get one message that covers both timeouts and internal errors,
        // and no status code is recorded.
        LogMsg msg = RipMessage.get().DMN_TIMEMOUT_OR_INTERNAL_ERROR();
        return new SalamanderInvocationException(msg, exception);
    }

    private SalamanderInvocationException translateException(HttpResponseAnalysisException exception) {
        // A 503 found while analysing the response keeps its status code, so getStatusCode reports
        // it; other analysis failures carry no status code and no error body.
        if (exception.getStatusCode() == HttpStatus.SC_SERVICE_UNAVAILABLE) {
            return new SalamanderInvocationException(HttpStatus.SC_SERVICE_UNAVAILABLE, null, 
                    RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO(), exception);
        } else {
            LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
            return new SalamanderInvocationException(msg, exception);
        }
    }

    private SalamanderInvocationException translateException(RipHttpException exception) {
        LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
        return new SalamanderInvocationException(msg, exception);
    }

    /**
     * Never returns normally, because every path ends in a throw. storage is read only for its
     * vendor type, and only when SSB codes are present.
     */
    public void throwException(JsonHttpResponse<? extends ModelBase, SalamanderError> httpResponse,
            StorageEntity storage) throws SalamanderInvocationException {

        final String METHOD_NAME = "throwException";
        int statusCode = httpResponse.getStatusCode();
        SalamanderError error = httpResponse.getErrorModeledBody();
        LogMsg msg = null;

        // This check comes first, so a 401 whose body also carries SSB codes still yields an
        // authentication exception.
        if (HttpStatus.SC_UNAUTHORIZED == statusCode) {
            msg = RipMessage.get().REST_INVALID_SESSION();
            throw new SalamanderAuthenticationException(statusCode, error, msg);
        }

        // Server busy: REST response 503
        if (HttpStatus.SC_SERVICE_UNAVAILABLE == statusCode) {
            
            String headerValueRetryAfter = httpResponse.getHeaders().get(SalamanderConst.HEADER_RETRY_AFTER);
            Integer retryAfter = null;
            // A missing header leaves retryAfter null; getRetryAfter then returns null, while
            // getDefaultRetryAfter still gives 60.
            if (null != headerValueRetryAfter) {
                try {
                    // A header of "120" gives 120 seconds. A non-integer form, such as an
                    // HTTP-date, fails to parse; it is only logged as a trace and leaves
                    // retryAfter null.
                    retryAfter = Integer.parseInt(headerValueRetryAfter);
                } catch (NumberFormatException e) {
                    String stackTrace = ExceptionUtils.getStackTrace(e);
                    LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                    logger.put(METHOD_NAME, traceMsg);
                }
            }
            
            msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new SalamanderRetryableInvocationException(statusCode, error, msg, retryAfter);
        }

        // Error with SSB codes
        SsbCode ssbCode = getSsbCode(error);
        if (ssbCode != null) {
            // The CCI replacement word depends on the storage vendor type and is put into the
            // message together with the error body's message.
            String cciName = 
                    ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, storage.getVendorType());
            msg = RipMessage.get().DMN_EXT_RM_ERROR(error.getMessage(), cciName);
            // The SSB codes travel inside this cause, while the thrown wrapper keeps the status
            // code and the error body.
            SpecialCommandInvocationException cause = new SpecialCommandInvocationException(ssbCode, msg);
            throw new SalamanderOnSpecialCommandInvocationException(statusCode, error, msg, cause);
        }

        // Other failed case
        if (error.getMessage() != null) {
            // error message from the response
            msg = RipMessage.get().DMN_EXT_RMI_ERROR(error.getMessage());
        } else {
            // other internal error
            msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
        }
        throw new SalamanderInvocationException(statusCode, error, msg);

    }

    /**
     * Returns codes only when the error-code map holds both SSB1 and SSB2. A map with only one of
     * them, or no map at all, yields null. The third code part is always null.
     */
    private SsbCode getSsbCode(SalamanderError error) {
        SsbCode ssbCode = null;
        if (error.getErrorCode() != null) {
            String ssb1 = error.getErrorCode().get("SSB1");
            String ssb2 = error.getErrorCode().get("SSB2");
            if (ssb1 != null && ssb2 != null) {
                ssbCode = new SsbCode(ssb1, ssb2, null);
            }
        }
        return ssbCode;
    }

}
