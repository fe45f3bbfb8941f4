/*
 * Turns one raw log line into SyslogData, or null on any failure: text before the first '<' is
 * cut, the header parser builds the record and keeps the payload, then logType picks which payload
 * handler fills in the rest.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.syslog;

import com.elbelio.hscs.focus.rip.dmn.ext.syslog.Header.HeaderParser;
import com.elbelio.hscs.focus.rip.dmn.ext.syslog.Header.RFC5424CELFSSParser;
import com.elbelio.hscs.focus.rip.dmn.ext.syslog.Payload.HM850PayloadParser;
import com.elbelio.hscs.focus.rip.dmn.ext.syslog.Payload.PayloadParser;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

public class LogParser {

    private HeaderParser headerParser = null;
    private PayloadParser payloadParser = null;

    public LogParser() {
        payloadParser = new HM850PayloadParser();
        headerParser = new RFC5424CELFSSParser();
    }

    private boolean hasBasicLog(SyslogData log) {
        if (log.logType == null) {
            return false;
        }
        return log.logType.equals("BasicLog");
    }

    private boolean hasDetailLog(SyslogData log) {
        if (log.logType == null) {
            return false;
        }
        return log.logType.equals("DetailLog");
    }

    public SyslogData parse(String logMessage) {
        if (logMessage.indexOf('<') == -1) {
            return null;
        }
        // E.g. "abc <13>1 ..." becomes "<13>1 ...", so the header pattern starts at PRI.
        String logStr = logMessage.substring(logMessage.indexOf('<'));

        SyslogData log = headerParser.parseCELFSS(logStr);
        if (log == null) {
            return null;
        }
        // Payload left by the parseCELFSS call just above; read it only after that call.
        String payload = headerParser.getPayload();
        boolean succeeded = false;

        if (hasBasicLog(log)) {
            succeeded = payloadParser.setBasicLog2SyslogData(payload, log);
        } else if (hasDetailLog(log)) {
            succeeded = payloadParser.setDetailLog2SyslogData(payload, log);
        } else {
            // Covers every other logType, including null.
            succeeded = payloadParser.setOtherLog2SyslogData(payload, log);
        }
        // A handler returning false discards the partly filled record.
        if (succeeded) {
            return log;
        }

        return null;
    }
}
