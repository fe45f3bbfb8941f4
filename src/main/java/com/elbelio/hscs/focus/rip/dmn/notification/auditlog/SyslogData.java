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
    public Object logData;


    public static SyslogData createSyslogData( String jsonData ) throws JsonParseException, JsonMappingException, IOException
    {
        SyslogData syslogData = null;

        // jsonData の内容でJSON形式のシリアライズデータを更新する．
        syslogData = AbstractJsonCompatible.value( jsonData, SyslogData.class );

        if( syslogData.logType.equals( "BasicLog" ) )
        {
            LinkedHashMap<String,Object> logDataMap = (LinkedHashMap<String,Object>)syslogData.logData;

            BasicLogData basicLogData = new BasicLogData();

            basicLogData.externalIF = logDataMap.get("externalIF").toString();
            basicLogData.taskName = logDataMap.get("taskName").toString();
            basicLogData.functionName = logDataMap.get("functionName").toString();
            basicLogData.eventName = logDataMap.get("eventName").toString();
            basicLogData.parameter = logDataMap.get("parameter").toString();
            basicLogData.operationResult = logDataMap.get("operationResult").toString();
            if(logDataMap.get("logSerialNumber") != null) {
                basicLogData.logSerialNumber = Long.parseLong(logDataMap.get("logSerialNumber").toString());
            } else {
            	basicLogData.logSerialNumber = -1L;
            }

            syslogData.logData = basicLogData;
        }

        return syslogData;
    }

    @Override
    public String toString(){
        return StringUtil.toString(this);
    }

}
