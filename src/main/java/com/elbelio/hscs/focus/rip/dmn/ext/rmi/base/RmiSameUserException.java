package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * 同じユーザーで既にセッションが作成されている場合のエラーを表す例外クラスです。<br>
 * リトライ対象のエラーとして扱います。
 *
 */
public class RmiSameUserException extends RmiRetryTargetException {
    /**
     * シリアライズに使用する識別子を表します。
     */
    private static final long serialVersionUID = 1L;
    /**
     * 同じユーザーで既にセッションが作成されている場合のエラーを表す例外のメッセージです。
     */
    private static final LogMsg msg = RipMessage.get().DMN_RMI_SAME_USER_ERROR();

    /**
     * {@code RmiSameUserException} のインスタンスを初期化します。
     */
    public RmiSameUserException() {
        // This is treated as a retry target because it extends RmiRetryTargetException. The
        // message is fixed to the same-user error in every constructor.
        super(msg);
    }

    /**
     * {@code RmiSameUserException} のインスタンスを初期化します。
     *
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiSameUserException(Throwable cause) {
        super(msg, cause);
    }

    /**
     * {@code RmiSameUserException} のインスタンスを初期化します。
     *
     * @param rmiErr
     *            RMI APIの実行結果 ({@code null} を許容)
     */
    public RmiSameUserException(RmiError rmiErr) {
        // With a non-null rmiErr the detail code carries the RMI error codes. With null it keeps
        // the superclass code.
        super(msg, rmiErr);
    }

    /**
     * {@code RmiSameUserException} のインスタンスを初期化します。
     *
     * @param rmiErr
     *            RMI APIの実行結果 ({@code null} を許容)
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiSameUserException(RmiError rmiErr, Throwable cause) {
        super(msg, rmiErr, cause);
    }
}
