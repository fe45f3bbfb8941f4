/*
 * Turns a RaidManagerException into a log message. The constructor keeps the exception and copies
 * its SSB error code, and errCodeAnalizer then passes both to ErrorCodeAnalyserUtils to pick the
 * message.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

public class PoolMsgIdSelector {

    private LogMsg msg;

    /**
     * Stays null when the exception carries no SsbCode.
     */
    private String errorCode;

    private RaidManagerException raidManagerException;


    public PoolMsgIdSelector(RaidManagerException e) {
        this.raidManagerException = e;
        SsbCode ssbCode = e.getSsbCode();
        if (ssbCode != null) {
            errorCode = ssbCode.getCode();
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Null until errCodeAnalizer has run.
     */
    public LogMsg getMsg() {
        return msg;
    }

    public void errCodeAnalizer() {
        this.msg = ErrorCodeAnalyserUtils.errCodeAnalizer(this.errorCode, this.raidManagerException);
    }
}
