/*
 * Analyzes login XML API responses. Only response data whose class is exactly XmlApiLoginResponse
 * passes the inherited filter, and three busy-type echo statuses become retryable failures. The
 * inherited analyzeXmlApiResponse runs the HTTP status check first, then this echo override, then
 * the filter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.def;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.XmlApiLoginResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiResponseBody;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiResponseEcho;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * ログインAPI結果解析処理
 */
public class XmlApiAnalyzerLogin extends XmlApiAnalyzerBase {

    /**
     * allow response class list
     */
    private static final List<Class<? extends XmlApiDataModel>> RESPONSE_CLASS_LIST 
        = new ArrayList<Class<? extends XmlApiDataModel>>();

    /**
     * Number of available logins is zero
     */
    private static final String RESPONSE_ECHOCMD_STATUS_LOGIN_NUM_LIMIT_OVER = "LOGIN_NUM_LIMIT_OVER"; //$NON-NLS-1$

    /**
     * not ready.
     */
    private static final String RESPONSE_ECHOCMD_STATUS_NOT_READY = "NOT_READY"; //$NON-NLS-1$

    /**
     * out of memory.
     */
    private static final String RESPONSE_ECHOCMD_STATUS_OUT_OF_MEMORY = "OUT_OF_MEMORY"; //$NON-NLS-1$

    static {
        // The filter matches with getClass(), so a subclass of XmlApiLoginResponse would be
        // dropped from the result.
        RESPONSE_CLASS_LIST.add(XmlApiLoginResponse.class);
    }

    /**
     * Constructor
     */
    public XmlApiAnalyzerLogin() {
        // The base constructor copies this list into its own filter, so the filter here is
        // non-empty and keeps only matching data.
        super(RESPONSE_CLASS_LIST);
    }

    @Override
    protected void checkEchoCommandResponse(
            final XmlApiResponseBody xmlResponse) throws XmlApiInvocationException {
        
        //set error message
        try {
            // The base check returns normally for an empty or COMPLETED status, so only failures
            // reach the catch block.
            super.checkEchoCommandResponse(xmlResponse);
        } catch (XmlApiInvocationException e) {
            XmlApiResponseEcho echoCommand = e.getEchoCommand();
            // Without an echo command or a status there is nothing to map, so the base exception
            // is rethrown as is.
            if (echoCommand == null || echoCommand.getStatus() == null) {
                throw e;
            }
            
            LogMsg msg;
            // LOGIN_NUM_LIMIT_OVER, NOT_READY and OUT_OF_MEMORY all map to the same retryable
            // exception and storage-busy message, and the echo command is kept so the exact status
            // stays available.
            if (RESPONSE_ECHOCMD_STATUS_LOGIN_NUM_LIMIT_OVER.equals(
                    echoCommand.getStatus())) {
                msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
                throw new XmlApiRetryableException(echoCommand, msg);
            } else if (RESPONSE_ECHOCMD_STATUS_NOT_READY.equals(
                    echoCommand.getStatus())) {
                msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
                throw new XmlApiRetryableException(echoCommand, msg);
            } else if (RESPONSE_ECHOCMD_STATUS_OUT_OF_MEMORY.equals(
                    echoCommand.getStatus())) {
                msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
                throw new XmlApiRetryableException(echoCommand, msg);
            } else {
                // Other statuses keep the base exception, which is not of the retryable type and
                // carries the internal error message.
                throw e;
            }
        }
    }
}
