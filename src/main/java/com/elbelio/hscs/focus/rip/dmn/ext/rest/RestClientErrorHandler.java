/*
 * Turns a RestError returned by a remote REST server into the LogMsg that RestClient puts into its
 * exceptions. createErrorMessage first checks the message ID for the change-notification cases,
 * then chooses, by cipher mode, a message that carries the device ID or one that does not. When
 * the error has neither a message ID nor a message, both builders throw instead of returning.
 * parseAndGetRmMessage pulls the RM result text out of a message whose ID starts with the RM error
 * ID.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.constant.RestChangeNotificationConstants;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

public class RestClientErrorHandler {
    /**
     * Only static methods are meant to be used, so the constructor calls Assert.unsupported.
     */
    private RestClientErrorHandler() {
        Assert.unsupported();
    }

    /**
     * The change-notification check runs first, so its 404 or 409 exception takes precedence over
     * either message built below.
     */
    public static LogMsg createErrorMessage(RestError errResp, boolean isCipherMode, String devId) throws RipException {
        RestClientErrorHandler.createChangeNotificationSettingErrorMessage(errResp);
        if (isCipherMode) {
            return RestClientErrorHandler.createPureErrorMessage(errResp, devId);
        } else {
            return RestClientErrorHandler.createLocalErrorMessage(errResp);
        }
    }

    /**
     * Returns nothing: it throws or falls through. Matching is by prefix, so any message ID
     * beginning with KART_40172 gives 404 and any beginning with KART_40171 gives 409; a null
     * errResp or message ID falls through.
     */
    private static void createChangeNotificationSettingErrorMessage(RestError errResp) throws RipException {
        String RestErrMsgId = null;
        LogMsg msg = null;
        if (errResp != null) {
            RestErrMsgId = errResp.getMessageId();
        }
        if (RestErrMsgId != null) {
            if (RestErrMsgId.startsWith(RestChangeNotificationConstants.KART_40172)) {
                msg = RipMessage.get().REST_PUBLISHER_NOTICE_IS_NOT_EXIST();
                RestClientException e = new RestClientException(404, msg, errResp);
                throw e;
            } else if (RestErrMsgId.startsWith(RestChangeNotificationConstants.KART_40171)) {
                msg = RipMessage.get().REST_PUBLISHER_NOTICE_ALREADY_REGISTRY();
                RestClientException e = new RestClientException(409, msg, errResp);
                throw e;
            }
        }
    }

    public static LogMsg createLocalErrorMessage(RestError errResp) throws RipException {
        if (errResp != null) {
            String RestErrMsgId = errResp.getMessageId();
            // Message from REST (asis)
            String restErrorMessage = errResp.getMessage();
            String restErrorCause = errResp.getCause();
            // A null cause becomes a single space, so the message always gets a cause; the
            // solution is passed on as is, possibly null.
            if (restErrorCause == null) {
                restErrorCause = " ";
            }
            String restErrorSolution = errResp.getSolution();

            // Either field is enough: an error with a message but no ID still yields the
            // process-failed message.
            if (RestErrMsgId != null || restErrorMessage != null) {
                return RipMessage.get().REST_REMOTE_SVP_PROCESS_FAILED(RestErrMsgId, restErrorMessage,
                        restErrorCause, restErrorSolution);
            }
        }
        // Reached when errResp is null or has neither ID nor message; the exception carries
        // errResp, which may be null.
        LogMsg msg = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED_NO_MESSAGE();
        RestClientException re = new RestClientException(msg, errResp);
        throw re;
    }

    private static LogMsg createPureErrorMessage(RestError errResp, String devId) throws RipException {
        if (errResp != null) {
            String RestErrMsgId = errResp.getMessageId();
            // Message from REST (asis)
            String restErrorMessage = errResp.getMessage();
            String restErrorCause = errResp.getCause();
            if (restErrorCause == null) {
                restErrorCause = " ";
            }
            String restErrorSolution = errResp.getSolution();

            if (RestErrMsgId != null || restErrorMessage != null) {
                return RipMessage.get().REST_SVP_PROCESS_FAILED(RestErrMsgId, restErrorMessage,
                        restErrorCause, restErrorSolution, devId);
            }
        }
        // Unlike the local variant, this throws a plain RipException without the RestError.
        LogMsg msg = RipMessage.get().REST_SVP_CONNECTION_FAILED_NO_MESSAGE();
        RipException re = new RipException(msg);
        throw re;
    }

    /**
     * Parse and extract restMessage related to the RM message.
     *
     * @param restMessage raw rest message from REST
     * @param messageId raw messageid from REST
     * @return process / execution result from RM if resrMessage is the one for
     *         the RM message. otherwise null.
     */
    public static String parseAndGetRmMessage(String restMessage, String messageId) {
        // The prefix is the message ID of DMN_EXT_RM_ERROR, built with empty arguments only to
        // read that ID.
        if (messageId != null && messageId.startsWith(RipMessage.get().DMN_EXT_RM_ERROR("", "").getMsgDef().getMessageID())) {
            try {
                // Example: "Failed(result=abc )" gives "abc": the text between the first '=' and
                // the last ')', trimmed. With no '=', the text starts at index 0; a missing or
                // earlier ')' or a null message throws, and null is returned.
                int equalIndex = restMessage.indexOf("=");
                int lastRightParenthesesIndex = restMessage.lastIndexOf(")");
                return restMessage.substring(equalIndex + 1, lastRightParenthesesIndex).trim();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
