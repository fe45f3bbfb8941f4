package com.elbelio.hscs.focus.rip.dmn.notification.msg.model;

/**
 * Report codes. Lifecycle events use 0-3 and maintenance completion uses 1000.
 */
@SuppressWarnings("ucd")
public enum CnReportStatus {
    // サービス開始 : Start Service
    SERVICE_START(0),
    // サービス終了 : Stop Service
    SERVICE_STOP(1),
    //回線復旧 : Connection Recovery
    CONNECTION_RECOVERY(2),
    //通知内容不明 : Detail Unidentifiable Event
    DETAIL_UNIDENTIFIABLE_EVENT(3),
    // メンテナンス終了 : Finish a maintenance work
    FINISH_MAINTENANCE(1000);

    private long value;

    private CnReportStatus(long pValue) {
        this.value = pValue;
    }

    public long getValue() {
        return value;
    }
}
