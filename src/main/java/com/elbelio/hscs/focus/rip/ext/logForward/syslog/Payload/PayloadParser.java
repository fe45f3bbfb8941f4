package com.elbelio.hscs.focus.rip.ext.logForward.syslog.Payload;

import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

/**
 * Interface PayloadParser 
 */
public interface PayloadParser
{
   /**
    * Set Basic log to SyslogData
    * @param payload Payload
    * @param log {@link SyslogData}
    * @return True if success, false if failure
    */
   public boolean setBasicLog2SyslogData(String payload, SyslogData log);
   
   /**
    * Set Detail log to SyslogData
    * @param payload Payload
    * @param log {@link SyslogData}
    * @return True if success, false if failure
    */
   public boolean setDetailLog2SyslogData(String payload, SyslogData log);
   
   /**
    * Set unknown log to SyslogData
    * 
    * @param payload Payload
    * @param log {@link SyslogData}
    * @return True if success, false if failure
    */
   public boolean setOtherLog2SyslogData(String payload, SyslogData log);
}
