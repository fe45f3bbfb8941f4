/*
 * JAX-RS exception mapper that turns a WebApplicationException raised by the framework into a JSON
 * RestError response. When the cause is a RipException, the work is handed to RipExceptionMapper
 * so that application errors keep its response format. Otherwise the original status code is kept
 * and a message is chosen for it. The error is then built from the injected request and headers,
 * logged, and its stack trace output before the response is returned.
 */
package com.elbelio.hscs.focus.rip.rest.base.mapper;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * <p>
 * RestEasy のフレームワーク例外ハンドリングクラス <br>
 * Response のボディをもたないステータスコードが返るような RestEasy のフレームワークによる例外のハンドリングクラスです。
 * </p>
 */

@Provider
public class WebApplicationExceptionMapper implements ExceptionMapper<WebApplicationException> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(WebApplicationExceptionMapper.class);

    @Context
    ServletConfig config;

    /**
     * The request and headers are injected by the JAX-RS runtime for each call and feed the 404
     * URL, the RestError and the RipException delegation.
     */
    @Context
    HttpServletRequest request;

    @Context
    HttpHeaders headers;

    @Override
    public Response toResponse(WebApplicationException exception) {
        final String methodName = "toResponse";

        if (exception.getCause() instanceof RipException) {
            return RipExceptionMapper.createResponseFromRipException((RipException) exception.getCause(), request,
                    headers);
        }

        // The status from the exception's own response is reused, so a 405 raised during method
        // matching is returned as 405, now with a JSON body.
        int statusCode = exception.getResponse().getStatus();
        Response.ResponseBuilder builder = ErrorUtil.getErrorResponseBuilder(statusCode);
        LogMsg msg = null;

        // Only 404, 405, 406 and 415 get specific messages, and 404 includes the requested URL.
        // Any other status is treated as unexpected: its full stack trace is logged as a trace
        // message and the generic message is used, but the original status code is still returned.
        switch (statusCode) {
            case 404:
                msg = RipMessage.get().FW_NOT_FOUND(ServletUtil.getErrorURL(request));
                break;
            case 405:
                msg = RipMessage.get().FW_METHOD_NOT_ALLOWED();
                break;
            case 406:
                msg = RipMessage.get().FW_NOT_ACCEPTABLE();
                break;
            case 415:
                msg = RipMessage.get().FW_UNSUPPORTED_MEDIA_TYPE();
                break;
            default:
                String stackTrace = ExceptionUtils.getStackTrace(exception);
                LogMsg stcTrcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(methodName, stcTrcMsg);

                msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                break;
        }
        RestError error = ErrorUtil.makeRestError(msg, headers, request);
        // The detail code is set on the error object before it is logged and returned as the
        // entity.
        error.generateAndSetDetailCode();
        logger.put(methodName, msg);
        ErrorUtil.outputStackTrace(exception);
        return builder.type("application/json").entity(error).build();
    }
}
