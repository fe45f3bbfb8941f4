/*
 * Turns one raw syslog line into a SyslogData record in two stages. The constructor picks a header
 * parser from the configured format and a payload parser from the device model. parse then runs
 * the header parser, reads the payload it split off, and passes that payload to the basic, detail
 * or other setter according to the record's log type. A null from the header stage or false from
 * the payload stage makes parse return null.
 */
package com.elbelio.hscs.focus.rip.ext.logForward.syslog;

import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;
import com.elbelio.hscs.focus.rip.ext.logForward.LogForwardManager;
import com.elbelio.hscs.focus.rip.ext.logForward.syslog.Header.HeaderParser;
import com.elbelio.hscs.focus.rip.ext.logForward.syslog.Header.RFC3164CELFSSParser;
import com.elbelio.hscs.focus.rip.ext.logForward.syslog.Header.RFC5424CELFSSParser;
import com.elbelio.hscs.focus.rip.ext.logForward.syslog.Payload.HM800PayloadParser;
import com.elbelio.hscs.focus.rip.ext.logForward.syslog.Payload.PayloadParser;
import com.elbelio.hscs.focus.rip.ext.logForward.syslog.Payload.RAID800PayloadParser;
import com.elbelio.hscs.focus.rip.ext.logForward.syslog.Payload.RAID900PayloadParser;

/**
 * Class LogParser 
 */
public class LogParser
{
   /**
    * Header parser chosen by format
    */
   private HeaderParser headerParser = null;
   
   /**
    * Payload parser chosen by model
    */
   private PayloadParser payloadParser = null;
   
   /**
    * LogParser Constructor
    * @param model configuration of LogForward(model)
    * @param format configuration of LogForward(format)
    */
   public LogParser(LogForwardManager.Model model, LogForwardManager.Format format)
   {
      // Only RFC3164 and RFC5424 assign a header parser; any other format leaves headerParser
      // null, so parse needs an instance built with one of these two.
      switch (format)
      {
         case RFC3164:
         {
            headerParser = new RFC3164CELFSSParser();
            break;
         }
         case RFC5424:
         {
            headerParser = new RFC5424CELFSSParser();
            break;
         }
         default:
         {
            break;
         }
      }
      
      // Only HM800, RAID800 and RAID900 assign a payload parser; any other model leaves
      // payloadParser null.
      switch (model)
      {
         case HM800:
         {
            payloadParser = new HM800PayloadParser();
            break;
         }
         case RAID800:
         {
            payloadParser = new RAID800PayloadParser();
            break;
         }
         case RAID900:
         {
            payloadParser = new RAID900PayloadParser();
            break;
         }
         default:
         {
            break;
         }
      }
   }
   
   /**
    * @param log SyslogData
    * @return if has basic log 
    */
   private boolean hasBasicLog(SyslogData log)
   {
      // A record whose header gave no log type is neither basic nor detail and falls to the
      // other-log branch of parse.
      if (log.logType == null)
      {
         return false;
      }
      // The match is exact and case-sensitive, so "basiclog" counts as an other log.
      return (log.logType.equals("BasicLog"));
   }
   
   /**
    * @param log SyslogData
    * @return if has detail log
    */
   private boolean hasDetailLog(SyslogData log)
   {
      if (log.logType == null)
      {
         return false;
      }
      return (log.logType.equals("DetailLog"));
   }
   
   /**
    * 
    * @param logMessage log data
    * @return SyslogData
    */
   public SyslogData parse(String logMessage)
   {
      LogForwardManager.getLogger().debug("LogParser", "parse", "trace", "parse to Syslog start. data = " + logMessage);
      
      // A null here means the header could not be parsed, and parse stops before the payload
      // parser is used.
      SyslogData log = headerParser.parseCELFSS(logMessage);
      if (log == null)
      {
         return null;
      }
      
      // getPayload takes no argument, so it reads what the header parser kept from the parseCELFSS
      // call just above; these two calls must stay in this order.
      String payload = headerParser.getPayload();
      boolean succeeded = false;
      if (hasBasicLog(log))
      {
         succeeded = payloadParser.setBasicLog2SyslogData(payload, log);
      }
      else if (hasDetailLog(log))
      {
         succeeded = payloadParser.setDetailLog2SyslogData(payload, log);
      }
      else
      {
         succeeded = payloadParser.setOtherLog2SyslogData(payload, log);
      }
      
      if (succeeded)
      {
         return log;
      }
      else
      {
         LogForwardManager.getLogger().info("LogParser", "parse", "trace", "parse failed.");
         return null;
      }
   }
}
