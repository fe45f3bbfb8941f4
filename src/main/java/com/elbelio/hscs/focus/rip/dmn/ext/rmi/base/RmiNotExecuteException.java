package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * RMI APIで機能を実行できなかった場合のエラーを表す例外クラスです。<br>
 * リトライ対象のエラーとして扱います。
 */
public class RmiNotExecuteException extends RmiRetryTargetException {
    /**
     * シリアライズに使用する識別子を表します。
     */
    private static final long serialVersionUID = 1L;
    /**
     * 機能を実行できなかった場合のエラーを表す例外のメッセージです。
     */
    private static final LogMsg MSG = RipMessage.get().DMN_EXT_RMI_CANNOT_EXECUTE_PROCESS();

    /**
     * {@code RmiNotExecuteException} のインスタンスを初期化します。
     */
    public RmiNotExecuteException() {
        // Because it extends RmiRetryTargetException, callers that catch retry targets handle this
        // too. The message is always the cannot-execute one.
        super(MSG);
    }

    /**
     * {@code RmiNotExecuteException} のインスタンスを初期化します。
     *
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiNotExecuteException(Throwable cause) {
        super(MSG, cause);
    }

    /**
     * {@code RmiNotExecuteException} のインスタンスを初期化します。
     *
     * @param rmiErr
     *            RMI APIの実行結果 ({@code null} を許容)
     */
    public RmiNotExecuteException(RmiError rmiErr) {
        // The detail code is built from rmiErr when it is non-null. Otherwise the superclass code
        // is kept.
        super(MSG, rmiErr);
    }

    /**
     * {@code RmiNotExecuteException} のインスタンスを初期化します。
     *
     * @param rmiErr
     *            RMI APIの実行結果 ({@code null} を許容)
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiNotExecuteException(RmiError rmiErr, Throwable cause) {
        super(MSG, rmiErr, cause);
    }
}
