/*
 * Turns a RaidManagerException into a log message and an error code: the constructor keeps the SSB
 * code text, and errCodeAnalizer must be called before getMsg returns anything but null.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

public class HostGroupMsgIdSelector {

    private LogMsg msg;
    private String errorCode;
    private RaidManagerException raidManagerException = null;

    public HostGroupMsgIdSelector(RaidManagerException ex) {
        raidManagerException = ex;
        SsbCode ssbCode = ex.getSsbCode();
        // Without an SSB code errorCode stays null and is passed on to the analyser as null.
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
        this.msg = ErrorCodeAnalyserUtils.errCodeAnalizer(this.errorCode, raidManagerException);

    }

}
