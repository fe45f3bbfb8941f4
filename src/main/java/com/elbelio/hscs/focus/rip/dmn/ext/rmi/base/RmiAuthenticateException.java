/*
 * Exception for RMI authentication failure. Each of its four constructors passes the same fixed
 * message to RmiInvocationException, together with an optional RmiError, an optional cause, or
 * both.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * <pre>
 * RMI通信時の認証エラーを表す例外。
 * </pre>
 */
public class RmiAuthenticateException extends RmiInvocationException {
    private static final long serialVersionUID = 1L;

    /**
     * Read once when the class loads and shared by every instance, so the logged message is the
     * same for each throw.
     */
    private static final LogMsg msg = RipMessage.get()
            .DMN_RMI_AUTHENTICATION_FAILED();

    /**
     * コンストラクタ
     */
    public RmiAuthenticateException() {
        super(msg);
    }

    /**
     * コンストラクタ
     *
     * @param cause
     *            原因となった例外
     */
    public RmiAuthenticateException(Throwable cause) {
        super(msg, cause);
    }

    /**
     * コンストラクタ
     *
     * @param rmiErr
     *            RMIエラー情報
     */
    public RmiAuthenticateException(RmiError rmiErr) {
        // Passes rmiErr on so the RMI error codes travel with the exception.
        super(msg, rmiErr);
    }

    /**
     * コンストラクタ
     *
     * @param rmiErr
     *            RMIエラー情報
     * @param cause
     *            原因となった例外
     */
    public RmiAuthenticateException(RmiError rmiErr, Throwable cause) {
        super(msg, rmiErr, cause);
    }
}
