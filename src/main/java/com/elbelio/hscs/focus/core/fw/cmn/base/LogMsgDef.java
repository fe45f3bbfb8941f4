package com.elbelio.hscs.focus.core.fw.cmn.base;

/**
 * ログメッセージの定義。
 */
public final class LogMsgDef extends MsgDef {

    private static final long serialVersionUID = 1L;

    private int m_level;

    private String m_event;

    /**
     * コンストラクタ
     * @param parent 所属するメッセージリソース。
     * @param resourceID メッセージリソースのキー文字列。
     * @param messageID メッセージID。
     * @param messageType メッセージタイプ。
     * @param loggerName ロガー名。
     * @param level ログレベル。
     * @param event イベント。
     */
    public LogMsgDef(MsgBundle parent, String resourceID, String messageID, String messageType, String loggerName, int level,
            String event) {
        super(parent, resourceID, messageID, messageType, loggerName);
        // These checks run after the superclass constructor, so here messageID and messageType are
        // both required, although MsgDef allows both to be null.
        ParamUtil.checkNonNull(messageID, "messageID");
        ParamUtil.checkNonNull(messageType, "messageType");

        m_level = level;
        m_event = event;
    }

    /**
     * ログレベルの取り出し
     * @return ログレベル
     */
    public int getLevel() {
        return m_level;
    }

    /**
     * イベントの取り出し
     * @return イベント
     */
    public String getEvent() {
        return m_event;
    }

}
