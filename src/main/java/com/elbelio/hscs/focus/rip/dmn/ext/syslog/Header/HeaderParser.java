/*
 * Contract for turning a syslog line into SyslogData, with payload text read separately.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.syslog.Header;

import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

public interface HeaderParser {
    public SyslogData parseCELFSS(final String msg);

    public String getPayload();
}
