/*
 * Exception for failure to connect to the RMI server, built on RmiInvocationException. All four
 * constructors pass the same cannot-connect message, optionally with an RmiError and a cause.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * <pre>
 * RMI通信時のコネクションエラーを表す例外。
 * </pre>
 */
public class RmiConnectException extends RmiInvocationException {
    private static final long serialVersionUID = 1L;

    /**
     * Fetched once at class load, so every instance reports the identical message.
     */
    private static final LogMsg msg =
            RipMessage.get().DMN_CANNOT_CONNECT_RMI_SERVER();

    /**
     * コンストラクタ
     */
    public RmiConnectException() {
        super(msg);
    }

    /**
     * コンストラクタ
     *
     * @param cause
     *            原因となった例外
     */
    public RmiConnectException(Throwable cause) {
        super(msg, cause);
    }

    /**
     * コンストラクタ
     *
     * @param rmiErr
     *            RMIのエラー情報
     */
    public RmiConnectException(RmiError rmiErr) {
        super(msg, rmiErr);
    }

    /**
     * コンストラクタ
     * @param rmiErr
     *            RMIのエラー情報
     * @param cause
     *            原因となった例外
     */
    public RmiConnectException(RmiError rmiErr, Throwable cause) {
        // Carries both the RMI error details and the cause.
        super(msg, rmiErr, cause);
    }
}
