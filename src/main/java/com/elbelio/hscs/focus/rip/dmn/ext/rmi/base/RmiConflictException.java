/*
 * Exception for a failed lock acquisition. It extends RmiRetryTargetException, unlike the
 * authentication and connection exceptions, so a catch of RmiRetryTargetException also receives
 * it. Every constructor sends the same conflict message up.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * <pre>
 * RMIコマンド実行ロック処理中にロックが取れない場合にスローする例外です。
 * </pre>
 */
public class RmiConflictException extends RmiRetryTargetException {

    private static final long serialVersionUID = 1L;

    /**
     * One message instance, read at class load, is shared by all four constructors.
     */
    private static final LogMsg MSG =
            RipMessage.get().DMN_EXT_RMI_CONFLICT_OF_PROCESS_IS_OCCURRED();

    /**
     * コンストラクタ
     */
    public RmiConflictException() {
        super(MSG);
    }

    /**
     * コンストラクタ
     *
     * @param cause
     *            原因となった例外
     */
    public RmiConflictException(Throwable cause) {
        super(MSG, cause);
    }

    /**
     * コンストラクタ
     * @param rmiErr
     *            RMIのエラー情報
     */
    public RmiConflictException(RmiError rmiErr) {
        super(MSG, rmiErr);
    }

    /**
     * コンストラクタ
     * @param rmiErr
     *            RMIのエラー情報
     * @param cause
     *            原因となった例外
     */
    public RmiConflictException(RmiError rmiErr, Throwable cause) {
        // Carries both the RMI error details and the underlying cause.
        super(MSG, rmiErr, cause);
    }
}
