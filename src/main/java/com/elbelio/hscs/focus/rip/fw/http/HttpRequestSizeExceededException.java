package com.elbelio.hscs.focus.rip.fw.http;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

/**
 * HTTPリクエストのサイズが制限値を超えた。
 * <br>
 */
public class HttpRequestSizeExceededException extends RipHttpException {

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * <br>インスタンスを生成します。
     *
     * @param msg 例外が発生したことを表すログメッセージ。
     */
    public HttpRequestSizeExceededException(LogMsg msg) {
        // This exception has no default message, unlike the other HTTP exceptions here, so every
        // caller must supply one.
        super(msg);
    }

    /**
     * コンストラクタ。
     * <br>インスタンスを生成します。
     *
     * @param msg 例外が発生したことを表すログメッセージ。
     * @param cause 他の例外クラスをラップする場合に指定します。
     */
    public HttpRequestSizeExceededException(LogMsg msg, Throwable cause) {
        super(msg, cause);
    }

}
