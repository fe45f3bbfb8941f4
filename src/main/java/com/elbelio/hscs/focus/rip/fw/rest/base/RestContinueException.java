package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

/**
 * 継続実行例外.
 */
public class RestContinueException extends RestException {

    /**
     * コンストラクタ.
     * 
     * @param logMsg ログメッセージ
     */
    public RestContinueException(final LogMsg logMsg) {
        // Only passes the message up to RestException; the continue meaning depends on the callers
        // that catch this type.
        super(logMsg);
    }

    /**
     * コンストラクタ.
     * 
     * @param logMsg ログメッセージ
     * @param cause 原因
     */
    public RestContinueException(final LogMsg logMsg, final Throwable cause) {
        super(logMsg, cause);
    }

}
