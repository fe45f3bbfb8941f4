/*
 * Maps a RAID900 payload onto SyslogData. Basic logs must split into exactly seven comma-separated
 * fields and become a BasicLogData. Detail and other logs are stored unchanged as the payload
 * string and always succeed.
 */
package com.elbelio.hscs.focus.rip.ext.logForward.syslog.Payload;

import com.elbelio.hscs.focus.rip.dmn.ext.syslog.ParseUtil;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.BasicLogData;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

/**
 * Class RAID900PayloadParser 
 */
public class RAID900PayloadParser implements PayloadParser
{
   @Override
   public boolean setBasicLog2SyslogData(String payload, SyslogData log)
   {
      //[0]:ExternalI/F
      //[1]:Task Name
      //[2]:Function Name
      //[3]:Event Name
      //[4]:Parameter
      //[5]:Operation Result
      //[6]:Log Serial Number
      String[] ar = payload.split(",");
      // split drops trailing empty strings, so a payload whose last fields are empty yields fewer
      // than seven parts and is rejected.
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
      // The regex removes "Seq", any single character and "=" from the start, so "Seq.=9" is
      // converted as "9".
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
