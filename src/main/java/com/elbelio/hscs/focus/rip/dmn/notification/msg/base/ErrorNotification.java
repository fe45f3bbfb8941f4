/*
 * Maps the string notification IDs of change notification errors to CnErrorStatus values. Each
 * constant pairs one ID with one status. getErrorNotification resolves an incoming ID by scanning
 * the constants in declaration order and falls back to UNKNOWN when nothing matches.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.base;

import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnErrorStatus;

/**
 * チェンジ・ノーティフィケーションのエラーへのステータスを保持する
 */
public enum ErrorNotification {

    /** 0x01=バッファ不正 */
    INVALID_BUFFER("0x01", CnErrorStatus.NOTIFICATION_INVALID_BUFFER),
    /** 0x02=リセット */
    RESET("0x02", CnErrorStatus.NOTIFICATION_RESET),
    /** 0x03=バッファ不足 */
    INSUFFICIENT_BUFFER("0x03", CnErrorStatus.NOTIFICATION_INSUFFICIENT_BUFFER),
    /** 0x04=フォーマット不正 */
    INVALID_FORMAT("0x04", CnErrorStatus.NOTIFICATION_INVALID_FORMAT),
    /** 0x05=予約 */
    RESERVED_05("0x05", CnErrorStatus.NOTIFICATION_RESERVED_05),
    /** 0x06=予約 */
    RESERVED_06("0x06", CnErrorStatus.NOTIFICATION_RESERVED_06),
    /** 0x07=予約 */
    RESERVED_07("0x07", CnErrorStatus.NOTIFICATION_RESERVED_07),
    /** 0x08=予約 */
    RESERVED_08("0x08", CnErrorStatus.NOTIFICATION_RESERVED_08),
    /** 0x09=予約 */
    RESERVED_09("0x09", CnErrorStatus.NOTIFICATION_RESERVED_09),
    /** 未知の通知ID */
    UNKNOWN("", CnErrorStatus.NOTIFICATION_UNKNOWN),;

    /** 通知ID */
    private final String notificationId;
    /** 通知ステータス */
    private final CnErrorStatus status;

    /**
     * コンストラクタ
     * @param notificationId 通知ID
     * @param status 通知ステータス
     */
    private ErrorNotification(String notificationId, CnErrorStatus status) {
        this.notificationId = notificationId;
        this.status = status;
    }

    /**
     * 通知IDを取得する。
     * @return 通知ID
     */
    public String getNotificationId() {
        return notificationId;
    }

    /**
     * 通知ステータスを取得する。
     * @return 通知ステータス
     */
    public CnErrorStatus getStatus() {
        return status;
    }

    /**
     * 指定された通知IDのステータスを取得する。<br>
     * <p>存在しない場合は UNKNOWN を返す。<br>
     * @param notificationId 通知ID
     * @return 該当する通知ID
     */
    public static ErrorNotification getErrorNotification(String notificationId) {
        // Linear scan over all constants in declaration order, returning the first match.
        ErrorNotification[] errorNotifications = ErrorNotification.values();
        for (ErrorNotification errorNotification : errorNotifications) {
            // The comparison ignores case, so "0X03" resolves to INSUFFICIENT_BUFFER just as
            // "0x03" does. equalsIgnoreCase returns false for a null argument, so a null ID also
            // ends at UNKNOWN.
            if (errorNotification.getNotificationId().equalsIgnoreCase(notificationId)) {
                return errorNotification;
            }
        }
        // 存在しない場合は UNKNOWN
        return UNKNOWN;
    }
}
