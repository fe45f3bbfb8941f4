package com.elbelio.hscs.focus.rip.dmn.notification.msg.base;

/**
 * メッセージ発行結果を定義するリストクラス
 */
public enum ResultStatus {

    /**
     * 成功
     */
    SUCCEEDED,

    /**
     * 失敗
     */
    FAILED;

}
