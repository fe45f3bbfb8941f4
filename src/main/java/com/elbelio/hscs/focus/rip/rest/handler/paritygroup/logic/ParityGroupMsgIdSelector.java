package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * Chooses the message for a RAID manager failure from its SSB error code.
 */
public class ParityGroupMsgIdSelector {

  /** Error Code **/
  private String errorCode;

  /** LogMsg **/
  private LogMsg msg;

  /** RaidManagerException **/
  private RaidManagerException raidManagerException;

  /**
   * Constructor
   * 
   * @param raidManagerException the RaidManagerException.
   */
  public ParityGroupMsgIdSelector(RaidManagerException raidManagerException) {
    this.raidManagerException = raidManagerException;
    // When the exception carries no SSB code, errorCode stays null and the analyser receives null.
    SsbCode ssbCode = raidManagerException.getSsbCode();
    if (ssbCode != null) {
      this.errorCode = ssbCode.getCode();
    }
  }

  /**
   * Get Error Code
   * 
   * @return errorCode the error Code.
   */
  public String getErrorCode() {
    return errorCode;
  }

  /**
   * Get Msg
   * 
   * @return msg the LogMsg.
   */
  public LogMsg getMsg() {
    // Stays null until errCodeAnalizer has been called.
    return msg;
  }

  /**
   * Anaylize error code of RaidManagerException.
   */
  public void errCodeAnalizer() {
    // The exception is passed along with the code so the analyser can still act when the code is
    // null.
    msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode
        , raidManagerException);

  }
}
