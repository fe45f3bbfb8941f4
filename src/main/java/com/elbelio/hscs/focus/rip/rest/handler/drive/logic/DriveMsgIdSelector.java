/*
 * Wraps a RaidManagerException to expose its SSB error code and, once errCodeAnalizer has run, the
 * log message chosen for that code.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * RaidManagerExceptionのSSB(Sense Information)から、各 MessageIDを返却
 *
 */
public class DriveMsgIdSelector {

    /**
     * コンストラクタ。
     *
     */
    public DriveMsgIdSelector(RaidManagerException e) {

        // 例外からエラーコードを取得する
        raidManagerException = e;
        SsbCode ssbCode = e.getSsbCode();
        // If there is no SSB code, the error code stays null.
        if (ssbCode != null) {
            errorCode = ssbCode.getCode();
        }
    }

    /**
     * getErrorCodeです。<br>
     * エラーコードを返却します。
     */
    public String getErrorCode() {
        return errorCode;
    }


    /**
     * getMsgです。<br>
     */
    public LogMsg getMsg() {
        return msg;
    }


    /**
     * Call this before getMsg, which returns null until then; a null error code from a missing SSB
     * is still passed on.
     */
    public void errCodeAnalizer() {

        msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);
    }


    private String errorCode;
    private LogMsg msg;
    private RaidManagerException raidManagerException;

}
