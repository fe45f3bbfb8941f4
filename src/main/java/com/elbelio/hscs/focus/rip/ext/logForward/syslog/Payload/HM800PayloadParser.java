/*
 * Maps an HM800 payload onto SyslogData. Basic logs must split into seven comma-separated fields
 * and become a BasicLogData. Detail and other logs are stored as the raw payload string and always
 * succeed.
 */
package com.elbelio.hscs.focus.rip.ext.logForward.syslog.Payload;

import com.elbelio.hscs.focus.rip.dmn.ext.syslog.ParseUtil;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.BasicLogData;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

/**
 * Class HM800PayloadParser 
 */
public class HM800PayloadParser implements PayloadParser
{
   @Override
   public boolean setBasicLog2SyslogData(String payload, SyslogData log)
   {
      /*
         1     ExternalIF
         2     Task name
         3     Function name
         4     Event name
         5     Parameter
         6     Operation result
         7     Log serial number
      */
      String[] ar = payload.split(",");
      // split breaks at every comma and drops trailing empty strings, so a comma inside a field or
      // empty last fields change the count and reject the record.
      if (ar.length != 7)
      {
         return false;
      }
      
      BasicLogData data = new BasicLogData();
      data.externalIF = ar[0];
      data.taskName = ar[1];
      data.functionName = ar[2];
      data.eventName = ar[3];
      data.parameter = ar[4];
      data.operationResult = ar[5];
      // The regex strips a leading "Seq", any one character and "=", so "Seq.=42" becomes "42"
      // before conversion.
      data.logSerialNumber = ParseUtil.parseLong(ar[6].replaceAll("^Seq.=", ""), -1L);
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
