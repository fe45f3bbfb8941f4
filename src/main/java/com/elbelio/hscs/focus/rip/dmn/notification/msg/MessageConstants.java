package com.elbelio.hscs.focus.rip.dmn.notification.msg;

/**
 * チェンジ・ノーティフィケーションのメッセージ定数定義クラス
 */
public class MessageConstants {

    /**
     * 通知ID：Auto固定
     */
    public static final String ID_AUTO = "Auto";
}
