/*
 * Maps a comma-separated syslog payload onto a BasicLogData, or stores detail and other payloads
 * as raw strings on SyslogData.logData.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.syslog.Payload;

import com.elbelio.hscs.focus.rip.dmn.ext.syslog.ParseUtil;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.BasicLogData;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

public class HM850PayloadParser implements PayloadParser {
    @Override
    public boolean setBasicLog2SyslogData(String payload, SyslogData log) {
        String[] ar = payload.split(",");
        // split drops trailing empty fields, so "a,b,c,d,e,f," yields 6 parts and returns false,
        // leaving log untouched.
        if (ar.length != 7) {
            return false;
        }
        BasicLogData data = new BasicLogData();

        data.externalIF = ar[0];
        data.taskName = ar[1];
        data.functionName = ar[2];
        data.eventName = ar[3];
        data.parameter = ar[4];
        data.operationResult = ar[5];
        // Strips a leading "Seq", any one character, "=" and zeros before parsing, so
        // "Seq.=000123" gives 123; -1L is passed as the parse default.
        data.logSerialNumber = ParseUtil.parseLong(ar[6].replaceAll("^Seq.=0*", "").trim(), -1L);
        log.logData = data;
        return true;
    }

    @Override
    public boolean setDetailLog2SyslogData(String payload, SyslogData log) {
        log.logData = payload;
        return true;
    }

    @Override
    public boolean setOtherLog2SyslogData(String payload, SyslogData log) {
        log.logData = payload;
        return true;
    }
}
