package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * 再接続しなければ使えない例外クラス。
 *
 */
public class RmiNeedsReloginException extends RmiInvocationException {
    /**
     * シリアライズに使用する識別子
     */
    private static final long serialVersionUID = 1L;

    /** メッセージ */
    private static final LogMsg MSG = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();

    /**
     * {@code RmiNeedsReloginException} のインスタンスを初期化します。
     */
    public RmiNeedsReloginException() {
        // Every constructor uses the same communication error message as
        // RmiKeepAliveFailedException. Only the exception type tells a caller that a re-login is
        // needed.
        super(MSG);
    }

    /**
     * {@code RmiNeedsReloginException} のインスタンスを初期化します。
     *
     * @param cause 根本の原因となった例外 ({@code null} を許容)
     */
    public RmiNeedsReloginException(Throwable cause) {
        super(MSG, cause);
    }

    /**
     * {@code RmiNeedsReloginException} のインスタンスを初期化します。
     *
     * @param rmiErr RMI APIの実行結果 ({@code null} を許容)
     */
    public RmiNeedsReloginException(RmiError rmiErr) {
        // Passing rmiErr makes the detail code carry its two error codes. Null leaves the
        // superclass code in place.
        super(MSG, rmiErr);
    }

    /**
     * {@code RmiNeedsReloginException} のインスタンスを初期化します。
     *
     * @param rmiErr RMI APIの実行結果 ({@code null} を許容)
     * @param cause 根本の原因となった例外 ({@code null} を許容)
     */
    public RmiNeedsReloginException(RmiError rmiErr, Throwable cause) {
        super(MSG, rmiErr, cause);
    }
}
