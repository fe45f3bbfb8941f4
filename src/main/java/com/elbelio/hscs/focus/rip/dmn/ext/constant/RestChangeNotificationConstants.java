package com.elbelio.hscs.focus.rip.dmn.ext.constant;

import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * <p>
 * クラス名：REST Change通知定数クラス
 * </p>
 * <p>
 * 説明：REST Change通知関連の定数を定義する
 * </p>
 */
public class RestChangeNotificationConstants {

    /**
     * receiverId 正規表現
     */
    public final static String CONST_REGEXP_RECEIVER_ID = "changeNotification-[0-9A-Fa-f-]*";

    /**
     * 予期しないエラーが発生しました。
     */
    public static final String KART_00000 = RipMessage.get().COMMON_UNEXPECTED_ERROR().getLogMsgDef().getMessageID();

    /**
     * REMOTE-SVP処理に失敗しました。(コマンド名：{0}, Returncode：{1}, HexErrorcode：{2}, message：{3})
     */
    public static final String KART_40097 = RipMessage.get().REST_REMOTE_SVP_PROCESS_FAILED("", "", "", "")
            .getMsgDef().getMessageID();

    /**
     * REMOTE-SVPへの接続に失敗しました。
     */
    public static final String KART_40098 = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED().getMsgDef()
            .getMessageID();

    /**
     * REMOTE-SVPへの接続に失敗しました。(message: なし)
     */
    public static final String KART_40099 = RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED_NO_MESSAGE()
            .getMsgDef().getMessageID();

    /**
     * ストレージへの接続に失敗しました。
     */
    public static final String KART_40166 = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED().getLogMsgDef()
            .getMessageID();

    /**
     * ストレージのVersionが対応外です。
     */
    public static final String KART_40167 = RipMessage.get().REST_PUBLISHER_RMI_VERSION_ERROR().getMsgDef()
            .getMessageID();

    /**
     * ストレージへの接続に失敗したかストレージのVersionが対応外です。
     */
    public static final String KART_40168 = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR()
            .getMsgDef().getMessageID();

    /**
     * ストレージからChange通知先情報を削除できませんでした
     */
    public static final String KART_40169 = RipMessage.get().REST_PUBLISHER_STORAGE_DELETION_FAILED().getMsgDef()
            .getMessageID();

    /**
     * ストレージからChange通知先情報を削除できませんでしたが、VBMGから通知先情報の削除を実施しました。
     */
    public static final String KART_40170 = RipMessage.get().REST_PUBLISHER_STORAGE_DELETION_FAILED_BUT_NOTICE_DELETED()
            .getMsgDef().getMessageID();

    /**
     * 既にChange通知先情報がストレージに登録されています。
     */
    public static final String KART_40171 = RipMessage.get().REST_PUBLISHER_NOTICE_ALREADY_REGISTRY().getMsgDef()
            .getMessageID();

    /**
     * Change通知先情報が登録されていません。
     */
    public static final String KART_40172 = RipMessage.get().REST_PUBLISHER_NOTICE_IS_NOT_EXIST().getMsgDef()
            .getMessageID();

    /**
     * ストレージからの接続が設定されていません。
     */
    public static final String KART_40361 = RipMessage.get().REST_PUBLISHER_CONNECTION_FROM_STORAGE_FAILED()
            .getMsgDef().getMessageID();
}
