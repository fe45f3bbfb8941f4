package com.elbelio.hscs.focus.rip.ext.logForward.syslog.Header;

import com.elbelio.hscs.focus.rip.dmn.ext.syslog.ParseUtil;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class RFC3164CELFSSParser
 * <p>
 * Reads a BSD syslog (RFC 3164) line, "&lt;PRI&gt;Mmm dd hh:mm:ss HOSTNAME TAG: CONTENT", whose
 * content is a CELFSS record of 13 comma separated fields.
 */
public class RFC3164CELFSSParser implements HeaderParser
{
   /**
    * PRIVAL takes one to three digits with no range check, so "<999>" still matches.
    */
   private static final String PRI = "<(?<PRIVAL>[0-9]{1,3})>";
   
   /**
    * The day of month is padded with a space, e.g. "Jan  1 00:00:00".
    */
   private static final String TIMESTAMP = "(?<TIMESTAMP>(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)"
      + " [ 1-3][0-9] [0-2][0-9]:[0-5][0-9]:[0-5][0-9])";
   
   /**
    * Printable ASCII from '!' to '~' only, so the host name holds no space; the space after it
    * ends the group.
    */
   private static final String HOSTNAME = "(?<HOSTNAME>[!-~]{1,255})";
   
   /**
    * The tag ends at the first character that is not alphanumeric; a process id in brackets may
    * follow it.
    */
   private static final String TAG = "(?<TAG>[0-9A-Za-z]{1,32})(\\[[0-9]*\\])?:";
   
   private static final String MSG = "(?<MSG>.*)";
   
   /**
    * DOTALL lets MSG span line breaks, so a multi-line record is parsed whole; with both anchors,
    * find succeeds only when the entire line matches.
    */
   private static final Pattern PATTERN = Pattern.compile(
      "^" + PRI + TIMESTAMP + " " + HOSTNAME + " " + TAG + " ?" + MSG + "$", Pattern.DOTALL);
   
   private static final String CELFSS_VERSION = "1.1";
   
   /**
    * Payload of the last line parsed successfully
    */
   private String payload;
   
   /**
    * @param logMessage The data received from the syslog server
    * @return SyslogData, or null if the line is not a CELFSS record
    */
   @Override
   public SyslogData parseCELFSS(String logMessage)
   {
      Matcher m = PATTERN.matcher(logMessage);
      if (!m.find())
      {
         return null;
      }
      // The limit of 13 keeps any further commas inside the last field, so "...,a,b" at the end
      // leaves "a,b" as the payload; a line with fewer fields gives a shorter array and is
      // rejected below.
      String[] ar = m.group("MSG").split(",", 13);
      if (ar.length != 13)
      {
         return null;
      }
      if (!ar[0].equals("CELFSS"))
      {
         return null;
      }
      if (!ar[1].equals(CELFSS_VERSION))
      {
         return null;
      }
      
      final SyslogData ret = new SyslogData();
      ret.priority = ParseUtil.parseInt(m.group("PRIVAL"), -1);
      ret.date = m.group("TIMESTAMP");
      ret.detectedLocation = m.group("HOSTNAME");
      ret.programName = m.group("TAG");
      
      ret.messageIdentification = ParseUtil.parseLong(ar[2], -1L);
      ret.typeOfAuditEvent = ar[3];
      ret.resultOfAuditEvent = ar[4];
      // Only a leading "uid=" is removed: "uid=admin" gives "admin", and text without the prefix
      // is kept as it is.
      ret.subjectIdentification = ar[5].replaceAll("^uid=", "");
      if (!ar[6].isEmpty())
      {
         ret.model = ar[6].split(":")[0];
         ret.serial = ar[6].split(":")[1];
      }
      ret.location = ar[7];
      ret.sourceHost = ar[8].replaceAll("^from=", "");
      ret.operationIdentification = ParseUtil.parseLong(ar[9], -1L);
      ret.logType = ar[10];
      ret.applicationIdentification = ar[11].replaceAll("^AP=", "");
      // Set only on success; a line that returns null leaves the payload of the previous
      // successful line in place.
      payload = ar[12];
      return ret;
   }
   
   /**
    * @return Payload
    */
   @Override
   public String getPayload()
   {
      return payload;
   }
}
