package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * This class is responsible to analyse the SSB error code occurs in the 
 * Storage array to get the Meaningful LogMsgId for port.
 */
public class PortMsgIdSelector {
    private LogMsg msg;
    private String errorCode;
    private RaidManagerException raidManagerException;

    /**
     * Constructor
     * 
     * @param e the RaidManagerException object
     */
    public PortMsgIdSelector(RaidManagerException e) {
        raidManagerException = e;
        SsbCode ssbCode = e.getSsbCode();
        if (ssbCode != null) {
            // Left null when the exception carries no SSB code; errCodeAnalizer is then called
            // with a null code.
            errorCode = ssbCode.getCode();
        }
    }

    /**
     * errorCode getter method.
     * 
     * @return errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * msg getter method.
     * 
     * @return LogMsg the message id for the SSB Code.
     */
    public LogMsg getMsg() {
        // Null until errCodeAnalizer has been called.
        return msg;
    }

    /**
     * Assigns the message which is mapped from the corresponding SSB code.
     */
    public void errCodeAnalizer() {
        // Must run before getMsg returns anything; each call overwrites msg.
        msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);
    }
}
