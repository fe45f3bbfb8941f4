/*
 * Maps a RAID800 payload onto SyslogData. Basic logs need eight comma-separated fields and become
 * a BasicLogData. Detail and other logs are kept as the raw payload string and always succeed.
 */
package com.elbelio.hscs.focus.rip.ext.logForward.syslog.Payload;

import com.elbelio.hscs.focus.rip.dmn.ext.syslog.ParseUtil;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.BasicLogData;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

/**
 * Class RAID800PayloadParser 
 */
public class RAID800PayloadParser implements PayloadParser
{
   @Override
   public boolean setBasicLog2SyslogData(String payload, SyslogData log)
   {
      //[0]:ExternalI/F Name(ICL IOP)
      //[1]:PP Name
      //[2]:Task Name
      //[3]:Function Name
      //[4]:Event Name(per parameter)
      //[5]:[Parameter] (per parameter)
      //[6]:[Operation Result]
      //[7]:[Log Serial Number]
      String[] ar = payload.split(",");
      // One field more than the HM800 and RAID900 layouts, because of the extra name at index 1.
      if (ar.length != 8)
      {
         return false;
      }
      
      BasicLogData data = new BasicLogData();
      data.externalIF = ar[0];
      // ar[1] is never stored, so every later field is read one index further on, up to the serial
      // number at ar[7].
      data.taskName = ar[2];
      data.functionName = ar[3];
      data.eventName = ar[4];
      data.parameter = ar[5];
      data.operationResult = ar[6];
      // For example "Seq.=7" loses its prefix through the regex and "7" is then converted to a
      // long.
      data.logSerialNumber = ParseUtil.parseLong(ar[7].replaceAll("^Seq.=", ""), -1L);
      log.logData = data;
      return true;
   }
   
   @Override
   public boolean setDetailLog2SyslogData(String payload, SyslogData log)
   {
      log.logData = payload;
      return true;
   }
   
   @Override
   public boolean setOtherLog2SyslogData(String payload, SyslogData log)
   {
      log.logData = payload;
      return true;
   }
}
