package com.elbelio.hscs.focus.rip.fw.http;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * HTTP通信初期化失敗。
 * <br>
 */
public class HttpInitializationException extends RipHttpException {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * <br>メッセージはデフォルト値になります。
     */
    public HttpInitializationException() {
        // With no arguments, the framework's default initialization-failure message is used.
        this(RipMessage.get().FW_HTTP_INITIALIZATION_FAILED());
    }

    /**
     * コンストラクタ。
     * <br>インスタンスを生成します。
     *
     * @param msg 例外が発生したことを表すログメッセージ。
     */
    public HttpInitializationException(LogMsg msg) {
        super(msg);
    }

    /**
     * コンストラクタ。
     * <br>メッセージはデフォルト値になります。
     *
     * @param cause 他の例外クラスをラップする場合に指定します。
     */
    public HttpInitializationException(Throwable cause) {
        // When wrapping a cause, the default initialization-failure message is kept; the cause's
        // own message does not replace it.
        this(RipMessage.get().FW_HTTP_INITIALIZATION_FAILED(), cause);
    }

    /**
     * コンストラクタ。
     * <br>インスタンスを生成します。
     *
     * @param msg 例外が発生したことを表すログメッセージ。
     * @param cause 他の例外クラスをラップする場合に指定します。
     */
    public HttpInitializationException(LogMsg msg, Throwable cause) {
        super(msg, cause);
    }
}
