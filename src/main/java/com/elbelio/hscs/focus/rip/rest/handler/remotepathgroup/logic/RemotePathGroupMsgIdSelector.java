package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * Message Id selector for messages specific to error code during Remote Path Group API operations.
 */
public class RemotePathGroupMsgIdSelector {

    private LogMsg msg;
    private String errorCode;
    private RaidManagerException raidManagerException;

    /**
     * Constructor
     * 
     * @param e Exception of RAID Manager
     */

    public RemotePathGroupMsgIdSelector(RaidManagerException e) {
        // The error code stays null when the exception carries no SSB code, and the analyser then
        // receives a null code.
        raidManagerException = e;
        SsbCode ssbCode = e.getSsbCode();
        if(ssbCode != null) {
            errorCode = ssbCode.getCode();
        }
        
    }
    /**
     * Getter for Error Code.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Getter for the message.
     */
    public LogMsg getMsg() {
        return msg;
    }

    /**
     * Error Code Analyser.
     */
    public void errCodeAnalizer() {
        // Must run before getMsg, which otherwise returns null.
        msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);
    }
}
