/*
 * Package-private contract for applying an AuditLogSetting on behalf of an authenticated caller,
 * with failures reported as RipException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;

interface IAuditLogSyslogModifyLogic {
  void setAuditLogSetting(Authentication auth, AuditLogSetting setting) throws RipException;
}
