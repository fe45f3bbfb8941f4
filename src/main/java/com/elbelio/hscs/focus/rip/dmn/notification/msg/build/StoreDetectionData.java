/*
 * Holds the mutable per-source detection state that the syslog receiving side fills in and the
 * monitor thread reads when it builds storage CNM messages. All fields are public and accessed
 * directly. The three latest fields start at -1 to mean that no value has been set yet.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build;

import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnErrorStatus;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

import java.util.ArrayList;

/**
 * ストレージCNM（アラート通知、ダンプ、ログファイル）の生成のために、 ログ受信スレッドから監視スレッドへ渡すSyslog検知情報の入れ物
 *
 */
public class StoreDetectionData {

    static final String RESOURCE_ATTR_DELIMITER = ",";

    public StoreDetectionData(StoreStorageData.DetectedLocation detectedLocation) {
        // Field initializers run before this body, so the null default declared for
        // detectedLocation is overwritten here and does not replace the argument.
        this.detectedLocation = detectedLocation;
    }

    /** Syslog受信情報の種類 */
    public StoreStorageData.DetectedLocation detectedLocation = null;

    /** CC基本ログのSyslogデータ */
    public SyslogData basicLogSyslogData = null;

    /** CC以外のSyslog詳細情報 */
    public ArrayList<String> detailInfoList = new ArrayList<String>();

    /** 最後にログを受信した時刻（ミリ秒） */
    public long latestReceivedTime = -1;

    /** 直近の受信ログで使用したCNM MessageId */
    public long latestMessageId = -1;

    /** 直近の受信ログのメッセージSerial-No */
    public long latestLogSerial = -1;

    /** CNM送信ステータス */
    public PublishStatus publishStatus = PublishStatus.DETERMINATE_PUBLISH;

    /** パース時にエラーが発生していた場合の内部ステータス */
    public CnErrorStatus publishParseErrorStatus = CnErrorStatus.ILLEGAL_INTERNAL_EXCEPTION;

    // ========================================================================================================================

    /* （非 Javadoc）
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder();

        sb.append("StoreDetectionData[");
        sb.append(StringUtil.toString(this.detectedLocation));
        sb.append(",");
        // The basic log part is left out, giving an empty slot between commas, when either the
        // syslog data or its logData is null.
        if ((this.basicLogSyslogData != null) &&
                (this.basicLogSyslogData.logData != null)) {

            sb.append("basicLogSyslogData.logData=");
            sb.append(this.basicLogSyslogData.logData.toString());
        }
        sb.append(",");
        // Only the size of detailInfoList is printed, not its entries.
        sb.append("detailInfoList.size()=");
        sb.append(this.detailInfoList.size());
        sb.append(",");
        sb.append("latestReceivedTime=");
        sb.append(this.latestReceivedTime);
        sb.append(",");
        sb.append("latestMessageId=");
        sb.append(this.latestMessageId);
        sb.append(",");
        sb.append("latestLogSerial=");
        sb.append(this.latestLogSerial);
        sb.append("]");

        return sb.toString();
    }
}
