package com.elbelio.hscs.focus.rip.rest.handler.lun.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * This class manages LUN Msg Code.
 * It has a responsibility to selects error code and create logMsg.
 */
public class LunMsgIdSelector {

    /**
     * LogMsg object.
     */
    private LogMsg msg;

    /**
     * Error Code object.
     */
    private String errorCode;

    /** RaidManagerException */
    private RaidManagerException raidManagerException;

    /**
     * Constructor.
     * @param e Exception
     */
    public LunMsgIdSelector(RaidManagerException e) {
        // With no SSB code, errorCode stays null.
        raidManagerException = e;
        SsbCode ssbCode = e.getSsbCode();
        if (ssbCode != null) {
            errorCode = ssbCode.getCode();
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Null until errCodeAnalizer has been called.
     */
    public LogMsg getMsg() {
        return msg;
    }

    /**
     * Select causes of errors from the error code and create an error message LogMsg.
     */
    public void errCodeAnalizer() {
        msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);
    }

}
