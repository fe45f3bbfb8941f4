package com.elbelio.hscs.focus.rip.fw.http;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * ストレージ通信例外。
 * <br>
 */
public class HttpCommunicationException extends RipHttpException {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * <br>メッセージはデフォルト値になります。
     */
    public HttpCommunicationException() {
        // With no arguments, the framework's default communication-failure message is used.
        this(RipMessage.get().FW_COMMUNICATION_FAILED());
    }

    /**
     * コンストラクタ。
     * <br>インスタンスを生成します。
     *
     * @param msg 例外が発生したことを表すログメッセージ。
     */
    public HttpCommunicationException(LogMsg msg) {
        super(msg);
    }

    /**
     * コンストラクタ。
     * <br>メッセージはデフォルト値になります。
     *
     * @param cause 他の例外クラスをラップする場合に指定します。
     */
    public HttpCommunicationException(Throwable cause) {
        // When wrapping a cause, the default communication-failure message is kept; the cause's
        // own message does not replace it.
        this(RipMessage.get().FW_COMMUNICATION_FAILED(), cause);
    }

    /**
     * コンストラクタ。
     * <br>インスタンスを生成します。
     *
     * @param msg 例外が発生したことを表すログメッセージ。
     * @param cause 他の例外クラスをラップする場合に指定します。
     */
    public HttpCommunicationException(LogMsg msg, Throwable cause) {
        super(msg, cause);
    }
}
