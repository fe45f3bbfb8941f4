package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

/**
 * リトライ対象のエラーを表す、RMI API実行中の例外クラスです。
 *
 */
public class RmiRetryTargetException extends RmiInvocationException {
    /**
     * シリアライズに使用する識別子を表します。
     */
    private static final long serialVersionUID = 1L;


    /**
     * {@code RmiRetryTargetException} のインスタンスを初期化します。
     *
     * @param msg
     *            例外メッセージ ({@code null} を許容)
     */
    public RmiRetryTargetException(LogMsg msg) {
        // This class adds no state and only forwards to RmiInvocationException. Its type alone
        // marks an error as one that can be retried.
        super(msg);
    }

    /**
     * {@code RmiRetryTargetException} のインスタンスを初期化します。
     *
     * @param msg
     *            例外メッセージ ({@code null} を許容)
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiRetryTargetException(LogMsg msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * RMI APIの実行結果を保持する<code>RmiRetryTargetException</code>を生成します。
     *
     * @param msg
     *            例外メッセージ ({@code null} を許容)
     * @param rmiErr
     *            RMI API の実行結果
     */
    public RmiRetryTargetException(LogMsg msg, RmiError rmiErr) {
        // The detail code is built from msg and rmiErr, and either being null keeps the superclass
        // code.
        super(msg, rmiErr);
    }

    /**
     * RMI APIの実行結果を保持する<code>RmiRetryTargetException</code>を生成します。
     *
     * @param msg
     *            例外メッセージ
     * @param rmiErr
     *            RMI APIの実行結果
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiRetryTargetException(LogMsg msg, RmiError rmiErr, Throwable cause) {
        // The cause is attached, but the detail code still comes from msg and rmiErr, not from the
        // cause.
        super(msg, rmiErr, cause);
    }
}
