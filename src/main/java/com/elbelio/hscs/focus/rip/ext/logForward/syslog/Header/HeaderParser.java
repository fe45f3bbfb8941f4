package com.elbelio.hscs.focus.rip.ext.logForward.syslog.Header;

import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

/**
 * Interface HeaderParser 
 */
public interface HeaderParser
{
   /**
    * @param logMessage The data received from the syslog server
    * @return SyslogData
    */
   public SyslogData parseCELFSS(String logMessage);
   
   /**
    * @return Payload
    */
   public String getPayload();
}
