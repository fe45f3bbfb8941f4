package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgDef;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiResponseEcho;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import javax.servlet.http.HttpServletResponse;

/**
 * Exception thrown from Synchronous API layer for invocation errors.
 *
 */
public class XmlApiInvocationException extends RipException {

    private static final long serialVersionUID = 1L;
    /**
     * Fixed segment of every detail code built here, placed between the message part and the
     * status part.
     */
    private final static String TYPE = "6";//$NON-NLS-1$

    private final Integer statusCode;
    private final XmlApiResponseEcho echoCommand;

    /**
     * Constructor
     * @param msg An instance of LogMsg for which detail code is returned to the user.
     */
    public XmlApiInvocationException (LogMsg msg) {
        super(msg);
        this.statusCode = null;
        this.echoCommand = null;
        // No status and no echo, so the detail code stays whatever the base class already holds.
        this.detailCode = generateDetailCode(msg, null, null);
    }

    /**
     * Constructor
     * @param msg An instance of LogMsg.
     * @param cause (Optional) An instance of Throwable.
     */
    public XmlApiInvocationException (LogMsg msg, Throwable cause) {
        this(null, msg, cause);
    }

    /**
     * Constructor
     * @param error REST error response.
     * @param msg An instance of LogMsg.
     */
    public XmlApiInvocationException(XmlApiResponseEcho error, LogMsg msg) {
        this(error, msg, null);
    }

    /**
     * Constructor
     * @param error REST error response.
     * @param msg An instance of LogMsg.
     * @param cause (Optional) An instance of Throwable.
     */
    public XmlApiInvocationException(XmlApiResponseEcho error, LogMsg msg, Throwable cause) {
        super(msg, cause);
        this.statusCode = null;
        this.echoCommand = error;
        // With no HTTP status, the detail code takes its tail from the echo status when an echo is
        // given.
        this.detailCode = generateDetailCode(msg, null, error);
    }

    /**
     * Constructor
     * @param statusCode HTTP status code of API call.
     * @param msg       An instance of LogMsg for which detail code is returned to the user.
     */
    public XmlApiInvocationException(int statusCode, LogMsg msg) {
        this(statusCode, null, msg, null);
    }

    /**
     * Constructor
     * @param statusCode HTTP status code of API call.
     * @param msg An instance of LogMsg.
     * @param cause (Optional) An instance of Throwable.
     */
    public XmlApiInvocationException(int statusCode, LogMsg msg, Throwable cause) {
        this(statusCode, null, msg, cause);
    }

    /**
     * Constructor
     * @param statusCode HTTP status code of API call.
     * @param error REST error response.
     * @param msg An instance of LogMsg.
     */
    public XmlApiInvocationException(int statusCode, XmlApiResponseEcho error, LogMsg msg) {
        this(statusCode, error, msg, null);
    }

    /**
     * Constructor
     * @param statusCode HTTP status code of API call.
     * @param error REST error response.
     * @param msg An instance of LogMsg.
     * @param cause (Optional) An instance of Throwable.
     */
    public XmlApiInvocationException(int statusCode, XmlApiResponseEcho error, LogMsg msg, Throwable cause) {
        super(msg, cause);
        // Boxed so that null can mark a failure raised before any HTTP call was made.
        this.statusCode = Integer.valueOf(statusCode);
        this.echoCommand = error;
        this.detailCode = generateDetailCode(msg, this.statusCode, error);
    }

    /**
     * Returns HTTP status code of API call.
     * @return HTTP status code of API call. (Return null if the API call was not initiated.)
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * Returns REST error response.
     * @return REST error response. (Return null if REST API call response is not error.)
     */
    public XmlApiResponseEcho getEchoCommand() {
        return echoCommand;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toMaintenanceMessage() {
        StringBuilder result = new StringBuilder();
        // Null echo or status prints as "null", so this never throws for the constructors that
        // leave them unset.
        result.append((new StringBuilder("echo=")).append(echoCommand).toString());
        result.append((new StringBuilder(",status=")).append(statusCode).toString());
        result.append(",cause=");
        if (this.getCause() == null) {
            result.append("null");
        } else {
            result.append(this.getCause().getClass().getName());
        }
        return result.toString();
    }

    /**
     * Generate detail code.
     * @param msg An instance of LogMsg.
     * @param httpStatusCode HTTP status code of API call.
     * @param echoCmd REST error response.
     * @return detail code for exception information.
     */
    protected String generateDetailCode(LogMsg msg,
                                        Integer httpStatusCode,
                                        XmlApiResponseEcho echoCmd) {
        // Starts from the inherited detail code, which is returned unchanged when msg is null or
        // neither status nor echo is given.
        String returnValue = getDetailCode();
        if (msg != null) {
            MsgDef msgDef = msg.getLogMsgDef();
            // The message ID must be at least four characters long, otherwise substring throws.
            // For example, with message ID "ABCD1234", type "E" and status 404, the result is
            // "1234E-6-404".
            String detailCodeBase = new StringBuilder(msgDef.getMessageID().substring(4))
                    .append(msgDef.getMessageType())
                    .append("-")
                    .append(TYPE)
                    .append("-")
                    .toString();
            if (httpStatusCode != null) {
                // HTTP 200 with an exception means the error sits in the echo, so its status is
                // used; echoCmd must not be null here or this throws.
                if (httpStatusCode.intValue() == HttpServletResponse.SC_OK) {
                    returnValue = new StringBuilder(detailCodeBase)
                    .append(echoCmd.getStatus())
                    .toString();
                } else {
                    returnValue = detailCodeBase + String.valueOf(httpStatusCode);
                }
            } else if (echoCmd != null) {
                returnValue = new StringBuilder(detailCodeBase)
                        .append(echoCmd.getStatus())
                        .toString();
            }
        }
        return returnValue;
    }
}
