package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * ファームウェアバージョン不一致、APIバージョン不一致エラーの場合に発生する例外クラスです。<br>
 * <br>
 */
public class RmiVersionException extends RmiInvocationException {
    /**
     * シリアライズに使用する識別子を表します。
     */
    private static final long serialVersionUID = 1L;
    /**
     * ファームウェアバージョン不一致、APIバージョン不一致エラーの場合に表示するメッセージです。
     */
    private static final LogMsg msg = RipMessage.get().DMN_RMI_VERSION_ERROR();

    /**
     * {@code RmiVersionException} のインスタンスを初期化します。
     */
    public RmiVersionException() {
        // This is not a retry target. It always uses the version-error message, whichever
        // constructor is called.
        super(msg);
    }

    /**
     * {@code RmiVersionException} のインスタンスを初期化します。
     *
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiVersionException(Throwable cause) {
        super(msg, cause);
    }

    /**
     * {@code RmiVersionException} のインスタンスを初期化します。
     *
     * @param rmiErr
     *            RMI APIの実行結果 ({@code null} を許容)
     */
    public RmiVersionException(RmiError rmiErr) {
        // A non-null rmiErr puts both RMI error codes into the detail code.
        super(msg, rmiErr);
    }

    /**
     * {@code RmiVersionException} のインスタンスを初期化します。
     *
     * @param rmiErr
     *            RMI APIの実行結果 ({@code null} を許容)
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiVersionException(RmiError rmiErr, Throwable cause) {
        super(msg, rmiErr, cause);
    }
}
