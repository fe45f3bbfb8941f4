package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * Interface for logic to send testing Syslog.
 */
public interface AuditLogSyslogSendTestLogicInterface {

  /**
   * Send the testing log to Syslog server.
   * 
   * @param auth Authentication.
   * @throws RipException Occur when executing this function is return error code.
   */
  public void executeTestSend(Authentication auth) throws RipException;
}
