package com.elbelio.hscs.focus.rip.dmn.notification.msg.model;

/**
 * Error codes grouped by range: 50xx log content, 51xx-52xx communication, 60xx system limits,
 * 9xxx internal.
 */
@SuppressWarnings("ucd")
public enum CnErrorStatus {
    /**
     * Overtype
     */
    // 監査ログメッセージ不正 : Illegal audit log message
    ILLEGAL_AUDIT_LOG_MESSAGE(5000),
    // 監査ログ消失 : Lost audit log id
    LOST_AUDIT_LOG_ID(5001),

    // syslogメッセージ不正 : Illegal syslog message
    ILLEGAL_SYSLOG_MESSAGE(5002),
    // syslog消失 : Lost syslog id
    LOST_SYSLOG_ID(5003),
    // 検出箇所見つかない : Detected location not found
    DETECTED_LOCATION_NOT_FOUND(5004),
    // ログシリアル見つかない : Log serial not found
    LOG_SERIAL_NOT_FOUND(5005),
    // 基本ログ見つかない : Basic log not found
    BASIC_LOG_NOT_FOUND(5006),

    /**
     * Communication Fault
     */
    //通知経路再開 : Notification Invalid Buffer
    NOTIFICATION_INVALID_BUFFER(5101),
    //通知経路切断 : Notification RESET
    NOTIFICATION_RESET(5102),
    //通知不足 : Notification Insufficient Buffer
    NOTIFICATION_INSUFFICIENT_BUFFER(5103),
    //通知形式不正 : Notification Invalid Format
    NOTIFICATION_INVALID_FORMAT(5104),
    /**
     * Placeholder codes 5105-5109 are defined, and 5299 covers unknown communication faults.
     */
    NOTIFICATION_RESERVED_05(5105),
    NOTIFICATION_RESERVED_06(5106),
    NOTIFICATION_RESERVED_07(5107),
    NOTIFICATION_RESERVED_08(5108),
    NOTIFICATION_RESERVED_09(5109),
    NOTIFICATION_UNKNOWN(5299),
    /**
     * System error
     */
    // メッセージが多すぎる : Too many message size
    TOO_MANY_MESSAGE_SIZE(6000),
    // 受信syslog多すぎる : Too many receive syslog
    TOO_MANY_RECEIVE_SYSLOG(6001),
    /**
     * Internal error
     */
    // 機能間値未設定 : No sequential id
    NO_SEQUENTIAL_ID(9000),
    // 想定外例外 : Illegal internal exception
    ILLEGAL_INTERNAL_EXCEPTION(9999);

    /**
     * Numeric code exposed through getValue. The enum name itself is not the code.
     */
    private long value;

    private CnErrorStatus(long pValue) {
        this.value = pValue;
    }

    public long getValue() {
        return value;
    }
}
