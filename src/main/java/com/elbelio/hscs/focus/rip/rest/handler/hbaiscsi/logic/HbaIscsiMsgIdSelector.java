package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 *
 * Selecting the message from RaidManagerException error code<br>
 *
 */

public class HbaIscsiMsgIdSelector {

    private LogMsg  msg;
    private String errorCode;
    private RaidManagerException raidManagerException;

    /**
     * Constructor
     * @param e The RaidManagerExeption instance
     */
    public HbaIscsiMsgIdSelector(RaidManagerException e)
    {
        this.raidManagerException = e;
        SsbCode ssbCode = e.getSsbCode();
        // With no SSB code the error code stays null and is handed to the analyser as null.
        if (ssbCode != null)
        {
            this.errorCode = ssbCode.getCode();
        }
    }

    /**
     * Returns a error code
     * @return error code
     */
    public String getErrorCode()
    {
        return errorCode;
    }

    /**
     * Returns a LogMsg instance
     * @return msg LogMsg instance
     */
    public LogMsg getMsg()
    {
        return msg;
    }

    /**
     *  Select the message from error code
     */
    public void errCodeAnalizer()
    {
        // Must run before getMsg, which is null until this is called.
        this.msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, this.raidManagerException);
    }
}
