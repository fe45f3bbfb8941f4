package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * RMIサーバーで対象のストレージが見つからない場合のエラーを表す例外クラスです。<br>
 *
 */
public class RmiStorageNotFoundException extends RmiInvocationException {
    /**
     * シリアライズに使用する識別子を表します。
     */
    private static final long serialVersionUID = 1L;
    /**
     * 対象のストレージが見つからない場合のエラーを表す例外のメッセージです。
     */
    private static final LogMsg msg = RipMessage.get().DMN_RMI_SERVER_STORAGE_NOT_FOUND();

    /**
     * {@code RmiStorageNotFoundException} のインスタンスを初期化します。
     */
    public RmiStorageNotFoundException() {
        // This extends RmiInvocationException directly rather than RmiRetryTargetException, so
        // handlers of retry targets do not catch it.
        super(msg);
    }

    /**
     * {@code RmiStorageNotFoundException} のインスタンスを初期化します。
     *
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiStorageNotFoundException(Throwable cause) {
        super(msg, cause);
    }

    /**
     * {@code RmiStorageNotFoundException} のインスタンスを初期化します。
     *
     * @param rmiErr
     *            RMI APIの実行結果 ({@code null} を許容)
     */
    public RmiStorageNotFoundException(RmiError rmiErr) {
        // Any detail code is built from the fixed storage-not-found message together with rmiErr.
        super(msg, rmiErr);
    }

    /**
     * {@code RmiStorageNotFoundException} のインスタンスを初期化します。
     *
     * @param rmiErr
     *            RMI APIの実行結果 ({@code null} を許容)
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiStorageNotFoundException(RmiError rmiErr, Throwable cause) {
        super(msg, rmiErr, cause);
    }
}
