/*
 * Turns a RaidManagerException into an error code and a log message. The constructor takes the
 * code from the exception's SSB code, and errCodeAnalizer builds the message from that code and
 * the exception, so call errCodeAnalizer before getMsg.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

public class HbawwnMsgIdSelector {

  private LogMsg msg;
  private String errorCode;
  private RaidManagerException raidManagerException;

  public HbawwnMsgIdSelector(RaidManagerException e) {

    SsbCode ssbCode = e.getSsbCode();
    raidManagerException = e;

    // With no SSB code, errorCode stays null and that null is passed on to the analyser.
    if (ssbCode != null) {
      errorCode = ssbCode.getCode();
    }
  }

  public String getErrorCode() {

    return errorCode;
  }

  public LogMsg getMsg() {

    // Stays null until errCodeAnalizer has run.
    return msg;
  }

  public void errCodeAnalizer() {
    msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);
  }
}
