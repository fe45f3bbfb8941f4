/*
 * Wraps a RaidManagerException caught while modifying a journal and turns its SSB code into a log
 * message and an error code. The constructor takes the exception's SsbCode and, when that is
 * non-null, its code string. errCodeAnalizer must run before getMsg, which returns null until
 * then.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

public class JournalMsgIdSelector {
    private LogMsg msg;
    /**
     * Stays null when the exception carries no SsbCode, and is then passed as null to
     * ErrorCodeAnalyserUtils.
     */
    private String errorCode;
    private SsbCode ssbCode;
    private RaidManagerException raidManagerException;

    public JournalMsgIdSelector(RaidManagerException e) {
        this.ssbCode = e.getSsbCode();
        this.raidManagerException = e;
        if (this.ssbCode != null)
            this.errorCode = this.ssbCode.getCode();
    }

    public SsbCode getSsbCode() {
        return this.ssbCode;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public LogMsg getMsg() {
        return this.msg;
    }

    public void errCodeAnalizer() {
        this.msg = ErrorCodeAnalyserUtils.errCodeAnalizer(this.errorCode, this.raidManagerException);
    }
}
