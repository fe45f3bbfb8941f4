/*
 * Wraps a RaidManagerException so its error code can be read and turned into a log message. The
 * constructor takes the code from the exception's SsbCode and leaves it null when there is none.
 * getMsg passes that code, together with the exception, to ErrorCodeAnalyserUtils.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.util.selector;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * ログ情報のErrorCodeからログ情報を解析する.
 */
public class MsgIdSelector {
    private String errorCode;
    private RaidManagerException raidManagerException;


    @SuppressWarnings("rawtypes")
    public MsgIdSelector(RaidManagerException e) {
        SsbCode ssbCode = e.getSsbCode();
        raidManagerException = e;
        if (ssbCode != null) {
            this.errorCode = ssbCode.getCode();
        }
    }

    public String getErrorCode(){
        return errorCode;
    }

    public LogMsg getMsg(){
        return ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);
    }
}
