package com.elbelio.hscs.focus.core.fw.cmn.base;

/**
 * ログメッセージ。
 */
public class LogMsg extends Msg {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ
     * @param logMsgDef ログメッセージ定義
     * @param params パラメータ
     */
    public LogMsg(LogMsgDef logMsgDef, Object[] params) {
        super(logMsgDef, params);
    }

    /*
     * ログメッセージ定義の取り出し
     * @return ログメッセージ定義
     */
    public LogMsgDef getLogMsgDef() {
        // The cast always succeeds, because the only constructor here accepts only a LogMsgDef.
        return (LogMsgDef) m_msgDef;
    }

}
