package com.elbelio.hscs.focus.rip.dmn.notification.msg.build;

/**
 * メッセージ発行可否,要否判定結果定義
 */
enum PublishStatus {

    /**
     * 投機的発行（要否は確定していない）
     */
    SPECULATIVE_PUBLISH,

    /**
     * パースエラーが発生しているため、発行不可。
     */
    PARSE_ERROR_PUBLISH,

    /**
     * 発行確定
     */
    DETERMINATE_PUBLISH
}
