/*
 * Turns an exception that reached the servlet error path into a JSON error body, and offers
 * related helpers for REST error handling. outputErrorObject reads the exception from the request,
 * picks a LogMsg by exception type and, for a RestException, copies its status code onto the
 * response. It then writes the body in one of two forms: a field-by-field JSON object through a
 * streaming generator, or a RestError object serialized with the shared Jackson mapper. Both forms
 * format the message body for one locale and split it on "#delimiter#" into message, cause and
 * solution. The other helpers build a ResponseBuilder from a status code, log stack traces, and
 * rewrite the error held by a RestJob.
 */
package com.elbelio.hscs.focus.rip.rest.base.mapper;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJob;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.JobQueryData;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.fw.rest.provider.JacksonObjectMapperProvider;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * ErrorHandler from jetty/exception mapper Resteasy.
 *
 */
public class ErrorUtil {

    /**
     * One logger shared by every static method in the class; each call passes its own method name.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ErrorUtil.class);

    /**
     * Extract throwable from the request.
     * @param request Http servlet request
     * @return Throwable
     */
    static Throwable extractThrowableFromRequest(HttpServletRequest request) {
        // The servlet container stores the failing exception under this attribute when it
        // dispatches to the error handler, so the result is null when the request carries no
        // exception.
        return (Throwable)request.getAttribute("javax.servlet.error.exception");
    }

    /**
     * Sets the response body using the JSON object(Default implementation).
     * @param request Http servlet request
     * @param response Http servlet response
     */
    public static void outputErrorObject(HttpServletRequest request, HttpServletResponse response) {
        // default implementation uses the compatible format
        outputErrorObject(request, response, true);
    }

    /**
     * Sets the response body using the JSON object.
     * @param request  Http servlet request
     * @param response  Http servlet response
     * @param isCompatible Whether support compatibility
     */
    public static void outputErrorObject(HttpServletRequest request, HttpServletResponse response, boolean isCompatible) {
        // Tag passed to every logger.put call in this method, including the one in the catch
        // block.
        final String METHOD_NAME = "outputErrorObject";

        // The whole body is guarded and every Throwable is caught and only logged, so this method
        // never throws back into the container's error handling.
        try {
            // Encoding and content type are set before either output path calls getWriter, because
            // the servlet API ignores a character encoding that is set after the writer has been
            // obtained.
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());

            response.setContentType(MediaType.APPLICATION_JSON);

            Throwable th = (Throwable)request.getAttribute("javax.servlet.error.exception");
            // The compatible path logs the full trace of the exception itself. The other path lets
            // outputStackTrace choose between the full trace and the trace of the cause only.
            if (isCompatible) {
                String stackTrace = ExceptionUtils.getStackTrace(th);
                LogMsg stcTrcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, stcTrcMsg);
            } else {
                outputStackTrace(th);
            }

            LogMsg msg;
            // When there is an exception, a RipException supplies its own message, and only a
            // RestException also changes the status code. Every other case keeps whatever status
            // the container already set and maps the exception type to a fixed message; a null
            // exception gets the generic unexpected-error message.
            if (th != null) {
                if (th instanceof RipException) {
                    RipException re = (RipException)th;
                    msg = re.getMsg();
                    if (re instanceof RestException) {
                        response.setStatus(((RestException) re).getStatusCode());
                    }
                } else if (th instanceof TimeoutException) {
                        msg = RipMessage.get().PROXY_TIMEOUT_ERROR();
                } else if (th instanceof EOFException) {
                        msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
                } else {
                    // The exception's own text is embedded in the servlet-error message. Any other
                    // Throwable type, including any Error, reaches this branch.
                    msg = RipMessage.get().REST_SERVLET_ERROR(th.getMessage());
                }
            } else {
                msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            }

            // Selects the output format. The formatted path also logs msg itself and may reuse the
            // detail code carried by a RipException.
            if (isCompatible) {
                outputUnformattedError(request, response, msg);
            } else {
                outputFormattedError(request, response, msg, th);
            }
        } catch (Throwable e) {
            // ignore exception
            String stackTrace = ExceptionUtils.getStackTrace(e);
            // Logs the failure that interrupted the error output, not the original exception.
            LogMsg stcTrcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, stcTrcMsg);
        }
    }

    /**
     * Sets the response body using the JSON object(compatible format).
     * @param request
     * @param response
     * @param msg
     * @throws IOException
     */
    private static void outputUnformattedError(HttpServletRequest request, HttpServletResponse response, LogMsg msg)
                                                        throws IOException {
        PrintWriter out=response.getWriter();
        JsonFactory jsonFactory=new JsonFactory();
        JsonGenerator generator=jsonFactory.createJsonGenerator(out);
        // errorSource is the request URI rewritten by ServletUtil.getErrorURL, with any query
        // string appended.
        String httpRequest = ServletUtil.getErrorURL(request);
        String contents;
        String acceptLanguage = request.getHeader("Accept-Language");
        // This is a substring test, so a header such as "en-US,ja;q=0.5" still selects Japanese. A
        // missing header or one without "ja" selects English.
        if(acceptLanguage != null && acceptLanguage.contains("ja")) {
            contents = msg.formatBody(Locale.JAPANESE);
        } else {
            contents = msg.formatBody(Locale.ENGLISH);
        }
        // String.split drops trailing empty parts. For example, "A#delimiter##delimiter#C" gives
        // ["A", "", "C"], but "A#delimiter#B#delimiter#" gives only ["A", "B"], so an empty
        // solution part fails the three-part check below.
        String[] splitMessage = contents.split("#delimiter#");

        // The three-part check is the precondition for the indexes 0 to 2 used below.
        Assert.check(splitMessage.length == 3, "Message " + msg.getLogMsgDef().getMessageIDAndType()+ " isn't written in \"msg-focus-restapi.xls\" file");

        // outputs json contents
        generator.writeStartObject();
        generator.writeStringField("errorSource", httpRequest);
        generator.writeStringField("message", splitMessage[0]);

        String cause = splitMessage[1];
        // The cause field is left out of the JSON when the middle part is empty. Message and
        // solution are always written, even when empty.
        if (cause != null && !cause.equals("")) {
            generator.writeStringField("cause", splitMessage[1]);
        }
        generator.writeStringField("solution", splitMessage[2]);
        generator.writeStringField("messageID", msg.getMsgDef().getMessageIDAndType());

        // This path derives the detail code only from the message definition; it ignores any
        // detail code carried by the exception.
        String detailCode = RestErrorUtil.generateType0DetailCode(msg.getLogMsgDef());
        generator.writeStringField("detailCode", detailCode);

        generator.writeEndObject();
        // The generator buffers its output, so without this flush the JSON might never reach the
        // response writer.
        generator.flush();
    }

    /**
     * Output dto of total object (formatted).
     * @param request
     * @param response
     * @param msg
     * @param th
     * @throws IOException
     */
    private static void outputFormattedError(
            HttpServletRequest request,
            HttpServletResponse response,
            LogMsg msg,
            Throwable th ) throws IOException {

        final String METHOD_NAME = "outputFormattedError";

        // Unlike the compatible path, this path logs the chosen message itself before building the
        // body.
        logger.put(METHOD_NAME, msg);
        // The list holds exactly one locale, chosen with the same "ja" substring test used in
        // outputUnformattedError.
        List<Locale> locales = new ArrayList<>();
        String acceptLanguage = request.getHeader("Accept-Language");

        if (acceptLanguage != null && acceptLanguage.contains("ja")) {
                locales.add(Locale.JAPANESE);
        } else {
                locales.add(Locale.ENGLISH);
        }

        RestError restError = makeRestError(msg, locales, request);

        // A detail code set on a RipException takes priority. For any other exception, or when
        // that code is null, the code is derived from the RestError just built.
        String detailCode= null;
        if (th instanceof RipException) {
            RipException rpe = (RipException) th;
            detailCode = rpe.getDetailCode();
        }

        if (null == detailCode) {
            detailCode = RestError.generateDetailCode(restError);

        }
        restError.setDetailCode(detailCode);

        PrintWriter out = response.getWriter();
        // A fresh provider is created on each call, and getContext receives a null type, so the
        // mapper configuration comes entirely from the provider.
        JacksonObjectMapperProvider objectMapperProvider = new JacksonObjectMapperProvider();
        ObjectMapper objectMapper = objectMapperProvider.getContext(null);
        objectMapper.writeValue(out, restError);
    }

    /**
     * Create dto of total object.
     * @param msg
     * @param headers
     * @param request
     * @return
     */
    static RestError makeRestError(LogMsg msg, HttpHeaders headers, HttpServletRequest request) {
        // The locales come from the request headers, limited to the locales listed in the REST
        // configuration as supported.
        List<Locale> locales = QueryContext.getLocale(headers, RestConfigHolder.getConfig().getSupportLocales());
        return makeRestError(msg, locales, request);
    }

    /**
     * Create dto of total object.
     * @param msg
     * @param locales
     * @param request
     * @return
     */
    static RestError makeRestError(LogMsg msg, List<Locale> locales, HttpServletRequest request) {
        RestError error = new RestError();
        String contents;
        // Locale.contains uses equals, so only the bare Japanese locale matches. For example, a
        // list holding only ja_JP does not equal Locale.JAPANESE, so English is used.
        if(locales != null && locales.contains(Locale.JAPANESE)) {
            contents = msg.formatBody(Locale.JAPANESE);
        } else {
            contents = msg.formatBody(Locale.ENGLISH);
        }
        String[] splitMessage = contents.split("#delimiter#");

        Assert.check(splitMessage.length == 3, "Message " + msg.getLogMsgDef().getMessageIDAndType()
                + " isn't written in \"msg-focus-restapi.xls\" file");
        // This builder leaves the detail code unset; each caller sets it after making its own
        // choice.
        error.setErrorSource(ServletUtil.getErrorURL(request));
        error.setMessageId(msg.getMsgDef().getMessageIDAndType());
        error.setMessage(splitMessage[0]);

        String cause = splitMessage[1];
        // As in the streaming form, an empty cause is left unset rather than stored as "".
        if (cause != null && !cause.equals("")) {
            error.setCause(cause);
        }
        error.setSolution(splitMessage[2]);

        return error;
    }

    /**
     * Output stack trace to log.
     * @param th Throwable
     */
    static void outputStackTrace(Throwable th) {
        final String methodName = "outputStackTrace";

        // Stays 0 for exceptions that carry no HTTP status, which never counts as a client error.
        int statusCode = 0;
        // WebApplicationException is tested first, so its response status wins for a type that
        // matches both branches.
        if (th instanceof WebApplicationException) {
            statusCode = ((WebApplicationException)th).getResponse().getStatus();
        } else if (th instanceof RestException) {
            RestException re = (RestException)th;
            statusCode = re.getStatusCode();
        }

        // RaidManager failures and 4xx errors log the full trace at the trace level. For example,
        // a RestException with status 404 logs its whole trace, while status 500 with a cause logs
        // only the cause's trace.
        if (th instanceof RaidManagerException ||
            isClientError(statusCode)) {
            String stackTrace = ExceptionUtils.getStackTrace(th);
            logger.put(methodName, RipMessage.get().TRACE_EXCEPTION_TRACE(stackTrace));
        } else {
            // Only for cause.
            String stackTrace = null;
            // When there is no cause, or no exception at all, the exception itself is logged.
            if (th == null || th.getCause() == null) {
                stackTrace = ExceptionUtils.getStackTrace(th);
            } else {
                stackTrace = ExceptionUtils.getStackTrace(th.getCause());
            }
            LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(methodName, stMsg);
        }

    }

    private static boolean isClientError(int statusCode) {
        // Both bounds are inclusive at 400 and exclusive at 500, so 400 through 499 count as
        // client errors.
        if (statusCode >= 400 && statusCode < 500) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Get error message body.
     * @param msg
     * @param locales Locale list
     * @return String Message body
     */
    public static String getMessageBody(LogMsg msg, List<Locale> locales) {
        // Pure delegation, kept so callers in this package can reach MessageUtil through
        // ErrorUtil.
        return MessageUtil.getMessageBody(msg, locales);
    }

    /**
     * Get error message.
     * @param msg  LogMsg
     * @param context QueryContext
     * @return String Message
     */
    public static String getMessage(LogMsg msg, QueryContext context) {
        // Delegates to MessageUtil, which picks the locale from the query context.
        return MessageUtil.getMessage(msg, context);
    }

    /**
     * Get error message for the job query data.
     * @param msg  LogMsg
     * @param jobQueryData JobQueryData
     * @return  String Message
     */
    public static String getMessage(LogMsg msg, JobQueryData jobQueryData) {
        // Delegates to MessageUtil, which picks the locale from the job query data.
        return MessageUtil.getMessage(msg, jobQueryData);
    }

    /**
     * Get builder corresponding to http status code.
     * @param statusCode
     * @return  Builder
     */
    @SuppressWarnings("deprecation")
    public static ResponseBuilder getErrorResponseBuilder(int statusCode) {
        ResponseBuilder builder = null;

        // The listed codes map to named Status constants. Any other code, such as 404 or 500, goes
        // through Response.status(int), which under JAX-RS rejects values outside 100 to 599 with
        // IllegalArgumentException.
        switch (statusCode) {
        case 402:
            builder = Response.status(Status.PAYMENT_REQUIRED);
            break;
        case 405:
            builder = Response.status(Status.METHOD_NOT_ALLOWED);
            break;
        case 407:
            builder = Response.status(Status.PROXY_AUTHENTICATION_REQUIRED);
            break;
        case 408:
            builder = Response.status(Status.REQUEST_TIMEOUT);
            break;
        case 411:
            builder = Response.status(Status.LENGTH_REQUIRED);
            break;
        case 413:
            builder = Response.status(Status.REQUEST_ENTITY_TOO_LARGE);
            break;
        case 414:
            builder = Response.status(Status.REQUEST_URI_TOO_LONG);
            break;
        case 416:
            builder = Response.status(Status.REQUESTED_RANGE_NOT_SATISFIABLE);
            break;
        case 417:
            builder = Response.status(Status.EXPECTATION_FAILED);
            break;
        case 501:
            builder = Response.status(Status.NOT_IMPLEMENTED);
            break;
        case 502:
            builder = Response.status(Status.BAD_GATEWAY);
            break;
        case 504:
            builder = Response.status(Status.GATEWAY_TIMEOUT);
            break;
        case 505:
            builder = Response.status(Status.HTTP_VERSION_NOT_SUPPORTED);
            break;
        default:
            builder = Response.status(statusCode);
        };

        return builder;
    }

    /**
     * Replace all the error messages to the transmitted error information.
     * @param job
     * @param replaceErrorMsg
     * @param locale
     * @return  RestJob
     */
    public static RestJob replaceJobError(RestJob job, LogMsg replaceErrorMsg, Locale locale) {
        // The expected part count: message, cause, solution.
        final int SPLIT_MESSAGE_LENGTH = 3;

        // A job with no error is returned as is, the same instance, without formatting the
        // replacement message.
        if (job.getError() == null) {
            return job;
        }

        // The new error takes its text from the replacement message. It keeps only the old error's
        // errorSource and solutionType, and drops the old cause when the new cause part is empty.
        RestError error = new RestError();
        String contents = replaceErrorMsg.formatBody(locale);
        // Trailing empty parts are dropped by split here as well, so an empty solution part fails
        // the check below.
        String[] splitMessage = contents.split("#delimiter#");
        Assert.check(splitMessage.length == SPLIT_MESSAGE_LENGTH, "Message " + replaceErrorMsg.getLogMsgDef().getMessageIDAndType()
                + " isn't written in \"msg-focus-restapi.xls\" file");


        error.setErrorSource(job.getError().getErrorSource());
        // Each text part is passed through StringUtil.shorten with a limit of 2048.
        error.setMessage(StringUtil.shorten(splitMessage[0], 2048));
        if (splitMessage[1] != null && !splitMessage[1].equals("")) {
            error.setCause(StringUtil.shorten(splitMessage[1], 2048));
        }
        error.setSolution(StringUtil.shorten(splitMessage[2], 2048));
        error.setSolutionType(job.getError().getSolutionType());
        error.setMessageId(replaceErrorMsg.getMsgDef().getMessageIDAndType());

        // The detail code is generated from the fields just set, so it must come after them.
        error.generateAndSetDetailCode();
        // The job passed in is modified in place and also returned.
        job.setError(error);

        return job;
    }

}
