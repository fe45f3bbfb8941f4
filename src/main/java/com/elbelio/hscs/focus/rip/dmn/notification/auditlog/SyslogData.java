/*
 * Models one JSON syslog record and parses it from a string with AbstractJsonCompatible.value.
 * After generic mapping, logData holds whatever the mapper produced for that field. For a record
 * whose logType is exactly "BasicLog" and whose logData is present, the nested map is replaced by
 * a BasicLogData built from its named entries. Consumers therefore see either a BasicLogData or
 * the raw mapped value.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.auditlog;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.cvt.AbstractJsonCompatible;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

public class SyslogData extends AbstractJsonCompatible
{
    // JSON 形式syslogデータで扱う値を格納する．
    public int priority;
    public String date;
    public String detectedLocation;
    public String programName;
    public long messageIdentification;
    public String typeOfAuditEvent;
    public String resultOfAuditEvent;
    public String subjectIdentification;
    public String model;
    public String serial;
    public String location;
    public String sourceHost;
    public long operationIdentification;
    public String logType;
    public String applicationIdentification;
    /**
     * Declared as Object so it can hold the mapped JSON value or, after createSyslogData, a
     * BasicLogData.
     */
    public Object logData;


    /**
     * Parse and mapping failures reach the caller as the declared exceptions.
     */
    public static SyslogData createSyslogData( String jsonData ) throws JsonParseException, JsonMappingException, IOException
    {
        SyslogData syslogData = null;

        // jsonData の内容でJSON形式のシリアライズデータを更新する．
        syslogData = AbstractJsonCompatible.value( jsonData, SyslogData.class );

        // A BasicLog without logData is passed on as it is, and the monitor thread reports it.
        if( "BasicLog".equals( syslogData.logType ) && syslogData.logData != null )
        {
            // Jackson maps a JSON object held in an Object field to a LinkedHashMap; a non-object
            // logData fails this cast with ClassCastException.
            LinkedHashMap<String,Object> logDataMap = (LinkedHashMap<String,Object>)syslogData.logData;

            BasicLogData basicLogData = new BasicLogData();

            // Missing entries become null, and non-string values such as numbers are stored
            // through toString.
            basicLogData.externalIF = toStringOrNull(logDataMap.get("externalIF"));
            basicLogData.taskName = toStringOrNull(logDataMap.get("taskName"));
            basicLogData.functionName = toStringOrNull(logDataMap.get("functionName"));
            basicLogData.eventName = toStringOrNull(logDataMap.get("eventName"));
            basicLogData.parameter = toStringOrNull(logDataMap.get("parameter"));
            basicLogData.operationResult = toStringOrNull(logDataMap.get("operationResult"));
            if(logDataMap.get("logSerialNumber") != null) {
                // Numbers and numeric strings both work because the value goes through toString:
                // 12 and "12" give 12L, while "12.0" throws NumberFormatException.
                basicLogData.logSerialNumber = Long.parseLong(logDataMap.get("logSerialNumber").toString());
            } else {
            	basicLogData.logSerialNumber = -1L;
            }

            syslogData.logData = basicLogData;
        }

        return syslogData;
    }

    private static String toStringOrNull( Object value )
    {
        return value == null ? null : value.toString();
    }

    @Override
    public String toString(){
        return StringUtil.toString(this);
    }

}
