/*
 * Contract for reading the current audit log syslog setting for an authenticated caller, returned
 * as an AuditLogSetting model.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;

public interface IAuditLogSyslogGetLogic {
  public AuditLogSetting getAuditLogSetting(Authentication auth) throws RipException;
}
