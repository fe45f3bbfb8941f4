package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 *Message Id selector class for local storage operation
 *  
 *
 */
public class LocalStorageMsgIdSelector {

    /** Log message to be selected */
    private LogMsg msg;

    /** Error Code */
    private String errorCode;

    /** SSB Code */
    private SsbCode ssbCode;

    /** RaidManagerException to be analysed */
    private RaidManagerException raidManagerException;

    /**
     * constructor
     * @param e RaidManagerException
     */
    public LocalStorageMsgIdSelector(RaidManagerException e) {
        ssbCode = e.getSsbCode();
        raidManagerException = e;
        // Without an SSB code, errorCode stays null.
        if (ssbCode != null) {
            errorCode = ssbCode.getCode();
        }
    }

    /**
     * Return SSB Code
     * @return SSB Code
     */
    public SsbCode getSsbCode() {
        return this.ssbCode;
    }

    /**
     * Return error code
     * @return error code
     */
    public String getErrorCode() {
        return this.errorCode;
    }

    /**
     * Return message object
     * @return Log message object
     */
    public LogMsg getMsg() {
        return msg;
    }

    /**
     * Select the message corresponding to the error code.
     */
    public void errCodeAnalizer() {
        // Must be called before getMsg; until then, getMsg returns null.
        msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);
    }
}
