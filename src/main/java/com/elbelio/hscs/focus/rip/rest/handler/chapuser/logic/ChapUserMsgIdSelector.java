/*
 * Turns a RaidManagerException into an error code and a log message. The constructor keeps the
 * exception and copies its SSB code string, if there is one. errCodeAnalizer must be called before
 * getMsg, because only that call fills msg.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * Selects the error code and message for a CHAP user RaidManagerException
 */
public class ChapUserMsgIdSelector {

    /**
     * Stays null when the exception carries no SsbCode; the null is passed on to
     * ErrorCodeAnalyserUtils unchanged.
     */
    private String errorCode;
    private RaidManagerException raidManagerException;
    private LogMsg msg;

    public ChapUserMsgIdSelector(RaidManagerException e) {
        raidManagerException = e;
        SsbCode ssbCode = e.getSsbCode();
        if (ssbCode != null) {
            this.errorCode = ssbCode.getCode();
        }
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public LogMsg getMsg() {
        return this.msg;
    }

    public void errCodeAnalizer() {
        this.msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);
    }
}
