/*
 * Maps a RipException raised inside a JAX-RS resource to a JSON error response. toResponse hands
 * the injected request and headers to createResponseFromRipException. That method picks a status
 * code and response builder by exception type and adds WWW-Authenticate and any extra headers for
 * a RestException. It then builds the RestError body, attaches error codes from the RaidManager or
 * RMI failure, and sets the detail code. Finally it logs the message and stack trace and may ask
 * the server lifecycle manager for a restart or a DB initialization before returning the response.
 */
package com.elbelio.hscs.focus.rip.rest.base.mapper;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipServerLifecycleManager;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbBusyException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.HttpMethod;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * ErrorHandler from RipException to exception mapper(with Resteasy).
 *
 */
@Provider
public class RipExceptionMapper implements ExceptionMapper<RipException>    {

    /**
     * Shared static logger; messages are tagged with createResponseFromRipException.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RipExceptionMapper.class);

    /**
     * Realm value placed in both forms of the WWW-Authenticate header.
     */
    private static final String realm = "Block storage";

    /**
     * Injected by the JAX-RS runtime. createResponseFromRipException reads the URI and method from
     * it and uses it to build errorSource.
     */
    @Context
    private HttpServletRequest request;

    /**
     * Injected request headers, used for locale selection and for the client-type check.
     */
    @Context
    private HttpHeaders headers;

    //****************************************************************************
    // public methods
    //****************************************************************************
    /**
     * Create a response object from the RipException.
     * @param exception
     * @return Response
     */
    @Override
    public Response toResponse(RipException exception) {
        // The static form exists so the same logic can run with an explicit request and headers.
        return createResponseFromRipException(exception, request, headers);
    }

    //****************************************************************************
    // static methods
    //****************************************************************************
    /**
     * Create a response object from the RipException(with Resteasy).
     * @param exception
     * @param request  HttpServletRequest
     * @param headers HttpHeaders
     * @return  Response
     */
    @SuppressWarnings("deprecation")
    static Response createResponseFromRipException(
            RipException exception, HttpServletRequest request, HttpHeaders headers) {
        final String methodName = "createResponseFromRipException";

        // The fallback status. It is used for the final else branch and for a
        // ProcessInvocationException that is not the server-busy message.
        int statusCode = 500;
        ResponseBuilder builder;

        if (exception instanceof RestException) {
            RestException re = (RestException)exception;
            statusCode = re.getStatusCode();
            builder = ErrorUtil.getErrorResponseBuilder(statusCode);

            boolean omitWwwAuthenticate = isSalamanderRequest(headers);
            // WWW-Authenticate is added only for 401, and only when the client-type check is
            // false. A POST to a sessions URL is told to use Basic; any other 401 is told to use
            // Session.
            if (statusCode == 401 && !omitWwwAuthenticate) {
                    Matcher matcherSessionUrl = PETTERN_URL_SESSION.matcher(request.getRequestURI());
                    if (matcherSessionUrl.matches() && HttpMethod.POST.equalsIgnoreCase(request.getMethod())) {
                        builder.header(HttpHeaders.WWW_AUTHENTICATE, "Basic realm=\"" + realm + "\"");
                    } else {
                        builder.header(HttpHeaders.WWW_AUTHENTICATE, "Session realm=\"" + realm + "\"");
                    }
            }

            // Set additional header information
            if (re.getAdditionalHeaders() != null) {
                // ResponseBuilder.header adds a value instead of replacing one, so an extra
                // WWW-Authenticate entry here would sit beside the one set above.
                for (Map.Entry<String, String> e : re.getAdditionalHeaders().entrySet()) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        } else if (exception instanceof ProcessInvocationException) {
            // Only the message ID is compared, so the server-busy message maps to 503 whatever its
            // parameters.
            String catchMsgID = exception.getMsg().getLogMsgDef().getMessageID();
            String checkMsgID = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO()
                    .getLogMsgDef().getMessageID();
            if (catchMsgID.equals(checkMsgID)) {
                statusCode = Status.SERVICE_UNAVAILABLE.getStatusCode();
            }

            builder = ErrorUtil.getErrorResponseBuilder(statusCode);
        } else if (exception instanceof RestCipherProxyException) {
            statusCode = ((RestCipherProxyException) exception).getStatusCode();
            builder = ErrorUtil.getErrorResponseBuilder(statusCode);
        } else if (exception instanceof DbException) {
            // getStatusCode returns 500 for both busy and non-busy DB failures.
            statusCode = getStatusCode((DbException) exception);
            builder = ErrorUtil.getErrorResponseBuilder(statusCode);
        } else {
            builder = ErrorUtil.getErrorResponseBuilder(statusCode);
        }

        LogMsg msg = exception.getMsg();

        // An unexpected error caused by ConcurrentModificationException is reported with the
        // server-busy message instead. The status code chosen above does not change.
        if (msg.getMsgDef().getMessageID().equals(RipMessage.get().COMMON_UNEXPECTED_ERROR().getMsgDef().getMessageID())) {
            if (exception.getCause() instanceof ConcurrentModificationException) {
                msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            }
        }
        // Locales come from the request headers limited to the supported list.
        RestError error = ErrorUtil.makeRestError(msg, headers, request);

        // Proxy overwrite
        if (exception instanceof RestCipherProxyException) {
            // For a proxy failure the body built above is discarded, and the proxy's own RestError
            // is sent instead.
            error = ((RestCipherProxyException) exception).getRestError();

            String proxyErrorSource = error.getErrorSource();
            // The client sees the local URL as errorSource. The proxy's original source goes only
            // into the maintenance log message built next.
            error.setErrorSource(ServletUtil.getErrorURL(request));

            StringBuilder errorSb = new StringBuilder();
            errorSb.append("MessageId:").append(error.getMessageId());
            errorSb.append(", Message:").append(error.getMessage());
            errorSb.append(", Cause:").append(error.getCause());
            errorSb.append(", Solution:").append(error.getSolution());
            errorSb.append(", ErrorSource:").append(error.getErrorSource());
            errorSb.append(", ProxyErrorSource:").append(proxyErrorSource);
            // Replaces msg so that the logger.put call below records the proxy error details
            // instead of the exception's message.
            msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(errorSb.toString());
        }

        // Only the first matching type adds error codes. A RestRetryException adds them only when
        // isOutputErrorCode is true and its cause is a RaidManager or RMI failure, and a null
        // SsbCode or RmiError adds nothing.
        if (exception instanceof RaidManagerException) {
             SsbCode ssbCode = ((RaidManagerException)exception).getSsbCode();
            if (ssbCode != null) {
                Map<String,String> map = new HashMap<>();
                map.put("SSB1", ssbCode.getSsb1());
                map.put("SSB2", ssbCode.getSsb2());
                map.put("errorCode", ssbCode.getCode());

                error.setErrorCode(map);
            }
        } else if (exception instanceof RestRetryException) {
            if( exception.getCause() instanceof RaidManagerException
                    && ((RestRetryException) exception).isOutputErrorCode() )  {

                SsbCode ssbCode = ((RaidManagerException)exception.getCause()).getSsbCode();
                if (ssbCode != null  ) {
                    Map<String,String> map = new HashMap<>();
                    map.put("SSB1", ssbCode.getSsb1());
                    map.put("SSB2", ssbCode.getSsb2());
                    map.put("errorCode", ssbCode.getCode());

                    error.setErrorCode(map);
                }
            } else if(exception.getCause() instanceof RmiInvocationException
                    && ((RestRetryException) exception).isOutputErrorCode()) {
                RmiError rmiError = ((RmiInvocationException) exception.getCause()).getRmiError();
                if(rmiError != null) {
                    Map<String, String> map = new HashMap<>();
                    // The RMI codes are converted to strings so that both error-code shapes share
                    // the Map<String, String> type.
                    map.put("errCode1", String.valueOf(rmiError.getErrCode1()));
                    map.put("errCode2", String.valueOf(rmiError.getErrCode2()));

                    error.setErrorCode(map);
                }
            }
        } else if (exception instanceof RmiInvocationException){
            RmiError rmiError = ((RmiInvocationException) exception).getRmiError();
            if(rmiError != null) {
                Map<String, String> map = new HashMap<>();
                map.put("errCode1", String.valueOf(rmiError.getErrCode1()));
                map.put("errCode2", String.valueOf(rmiError.getErrCode2()));

                error.setErrorCode(map);
            }
        }

        // The exception's own detail code takes priority. Otherwise the code is generated from the
        // finished error, which is why this runs after the error codes are set.
        String detailCode = exception.getDetailCode();
        if (null == detailCode) {
            detailCode = RestError.generateDetailCode(error);
        }

        // The converted form of the code is the one sent to the client.
        String convertedCode = RestErrorUtil.convertDetailCode(detailCode);

        error.setDetailCode(convertedCode);

        // Logs msg, which may be the substituted server-busy or proxy maintenance message rather
        // than the exception's own.
        logger.put(methodName, msg);

        ErrorUtil.outputStackTrace(exception);

        // Only one action runs, in this order. An OutOfMemoryError cause requests a restart, and a
        // non-busy DbException requests DB initialization. Any other Error cause also requests DB
        // initialization; the OutOfMemoryError check applies only to the cause.
        if (exception.getCause() instanceof OutOfMemoryError ) {
            RipServerLifecycleManager.getInstance().requestRestart();

        } else if (exception instanceof DbException && !(exception instanceof DbBusyException)) {
            // Toward DB failure: request DB initialization.
            RipServerLifecycleManager.getInstance().requestDBInit();

        } else if (exception.getCause() instanceof Error) {
            // Other errors also request DB initialization.
            RipServerLifecycleManager.getInstance().requestDBInit();
        }

        // Every path returns a JSON entity. The status comes from the builder chosen above.
        return builder.type(MediaType.APPLICATION_JSON).entity(error).build();
    }

    /**
     * Maps from DBException to HTTP status code
     * Get status code corresponding to DBException.
     * @param dbException Thrown exception
     * @return Status code
     */
    private static int getStatusCode(DbException dbException) {
        // Both branches currently return 500.
        if (dbException instanceof DbBusyException) {
            // DB busy (HTTP Code: 500; Internal Server Error)
            return Status.INTERNAL_SERVER_ERROR.getStatusCode();

        } else {
            // DB server down (HTTP Code: 500; Internal Server Error)
            return Status.INTERNAL_SERVER_ERROR.getStatusCode();
        }
    }


    /**
     * Matches a URI ending in "/objects/sessions", or that path followed by one non-alphanumeric
     * character and a last segment with no slash. For example, ".../objects/sessions/3" matches,
     * while ".../objects/sessions/3/x" and ".../objects/sessionsX" do not.
     */
    private static final Pattern PETTERN_URL_SESSION =
            Pattern.compile("(.*\\/objects\\/sessions)|(.*\\/objects\\/sessions[^a-zA-Z0-9]([^\\/])*$)");


    /**
     * True only when an X-Client-Type header value equals the checked string. List.contains
     * compares whole values, so a value that merely contains it does not count.
     */
    private static boolean isSalamanderRequest(HttpHeaders headers) {
        if (headers == null) {
            return false;
        } else {
            if (headers.getRequestHeader("X-Client-Type") == null) {
                return false;
            } else {
                return headers.getRequestHeader("X-Client-Type").contains("Colon UI");
            }
        }
    }
}
