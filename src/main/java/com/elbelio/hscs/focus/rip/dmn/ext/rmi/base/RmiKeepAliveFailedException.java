/*
 * Rewraps a failed RMI invocation as a keepalive failure with the communication-error message,
 * reusing its RmiError so the detail code is rebuilt from that message.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * keepalive接続チェック時のエラーの場合に発生する例外クラスです。<br>
 * RMI APIの実行時のエラーコードを引き継ぎます。
 *
 */
public class RmiKeepAliveFailedException extends RmiInvocationException {
    /**
     * シリアライズに使用する識別子を表します。
     */
    private static final long serialVersionUID = 1L;

    /**
     * keepalive接続チェック時のエラーのメッセージです。
     */
    private static final LogMsg MSG = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();

    /**
     * {@code RmiKeepAliveFailedException} のインスタンスを初期化します。
     *
     * @param rmiInvocationException RMI API実行に失敗した例外
     */
    public RmiKeepAliveFailedException(RmiInvocationException rmiInvocationException) {
        // A null argument throws NullPointerException; a null RmiError leaves the inherited detail
        // code unchanged.
        super(MSG, rmiInvocationException.getRmiError(), rmiInvocationException);
    }
}
