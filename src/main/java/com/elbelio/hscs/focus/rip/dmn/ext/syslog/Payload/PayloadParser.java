package com.elbelio.hscs.focus.rip.dmn.ext.syslog.Payload;

import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

/**
 * Each implementation stores its result in log.logData. False means the payload was rejected; the
 * HM850 parser then leaves log.logData as it was.
 */
public interface PayloadParser {

    /**
     * Payload を解析して BasicLogData の内容を設定します。
     * @param payload 入力 Payload
     * @param log 解析を行う Syslog
     * @return 解析が成功した場合は true／失敗した場合は false
     */
    boolean setBasicLog2SyslogData(String payload, SyslogData log);

    /**
     * Payload を解析して DetailLogData の内容を設定します。
     * @param payload 入力 Payload
     * @param log 解析を行う Syslog
     * @return 解析が成功した場合は true／失敗した場合は false
     */
    boolean setDetailLog2SyslogData(String payload, SyslogData log);

    /**
     * Payload を解析して OtherLogData の内容を設定します。
     * @param payload 入力 Payload
     * @param log 解析を行う Syslog
     * @return 解析が成功した場合は true／失敗した場合は false
     */
    boolean setOtherLog2SyslogData(String payload, SyslogData log);
}
