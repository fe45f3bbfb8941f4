/*
 * Wraps a RaidManagerException so a log message can be chosen for a remote iSCSI path failure. The
 * constructor captures the SSB code string, and errCodeAnalizer passes that code and the exception
 * to ErrorCodeAnalyserUtils, storing the result for getMsg.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

public class RemotePathIscsiMsgIdSelector {

    private LogMsg msg;
    private String errorCode;
    private RaidManagerException raidManagerException;


    public RemotePathIscsiMsgIdSelector(RaidManagerException e) {
        this.raidManagerException = e;
        SsbCode ssbCode = e.getSsbCode();
        // Without an SSB code, errorCode stays null; getMsg likewise returns null until
        // errCodeAnalizer has run.
        if (ssbCode != null) {
            this.errorCode = ssbCode.getCode();
        }
    }

    public String getErrorCode(){
        return this.errorCode;
    }

    public LogMsg getMsg(){
        return this.msg;
    }


    public void errCodeAnalizer(){
        this.msg = ErrorCodeAnalyserUtils.errCodeAnalizer(this.errorCode, this.raidManagerException);
    }

}
