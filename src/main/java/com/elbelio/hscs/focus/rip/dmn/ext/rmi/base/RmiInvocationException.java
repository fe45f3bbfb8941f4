package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgDef;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.List;

/**
 * RMI API実行中に発生した例外の基底例外クラスです。<br>
 * RMI APIの実行結果を表すエラーコードを保持します。
 *
 */
public class RmiInvocationException extends RipException {
    /**
     * シリアライズに使用する識別子を表します。
     */
    private static final long serialVersionUID = 1L;

    /**
     * RMI APIの実行結果を表します。
     */
    private RmiError rmiError;

    /**
     * 詳細コードに使用するエラー発生箇所を表すタイプ番号を表します。<br>
     * RMI APIの実行結果を表す場合、5のタイプとします。
     */
    private static final String TYPE = "5";

    /**
     * {@code RmiInvocationException} のインスタンスを初期化します。
     *
     * @param msg
     *            例外メッセージ ({@code null} を許容)
     */
    public RmiInvocationException(LogMsg msg) {
        // No RmiError is kept here, so getRmiError returns null and the detail code stays as the
        // superclass set it.
        super(msg);
    }

    /**
     * {@code RmiInvocationException} のインスタンスを初期化します。
     *
     * @param msg
     *            例外メッセージ ({@code null} を許容)
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiInvocationException(LogMsg msg, Throwable cause) {
        // Like the message-only form, this leaves rmiError null and does not rebuild the detail
        // code.
        super(msg, cause);
    }

    /**
     * {@code RmiInvocationException} のインスタンスを初期化します。
     *
     * @param msg
     *            例外メッセージ ({@code null} を許容)
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     * @param suppresed
     *            キャッチした例外 ({@code null} を許容)
     */
    public RmiInvocationException(LogMsg msg, Throwable cause, List<Throwable> suppresed) {
        super(msg, cause, suppresed);
    }

    /**
     * {@code RmiInvocationException} のインスタンスを初期化します。
     *
     * @param msg
     *            例外メッセージ ({@code null} を許容)
     * @param rmiErr
     *            RMI APIの実行結果 ({@code null} を許容)
     */
    public RmiInvocationException(LogMsg msg, RmiError rmiErr) {
        // The detail code is rebuilt after super has run, so it replaces whatever code the
        // superclass assigned.
        super(msg);
        this.rmiError = rmiErr;
        this.detailCode = generateDetailCode(rmiErr, msg);
    }

    /**
     * {@code RmiInvocationException} のインスタンスを初期化します。
     *
     * @param msg
     *            例外メッセージ ({@code null} を許容)
     * @param rmiErr
     *            RMI APIの実行結果 ({@code null} を許容)
     * @param cause
     *            根本の原因となった例外 ({@code null} を許容)
     */
    public RmiInvocationException(LogMsg msg, RmiError rmiErr, Throwable cause) {
        // The cause's own detail code is not used. The code is built only from msg and rmiErr.
        super(msg, cause);
        this.rmiError = rmiErr;
        this.detailCode = generateDetailCode(rmiErr, msg);
    }

    /**
     * このエラーが発生しているRMI APIの実行結果を取得します。
     * @return 実行結果 ({@code null} を許容)
     */
    public RmiError getRmiError() {
        return rmiError;
    }

    /**
     * RMI APIの実行結果とLogMsgのMsgDefを使用して、詳細コードを生成します。<br>
     * RMI APIの実行結果またはメッセージがない場合は現在の詳細コードを返します。<br>
     *
     * @param rmiErr RMI APIの実行結果。
     * @param msg LogMsg
     * @return 詳細コード
     */
    protected String generateDetailCode(RmiError rmiErr, LogMsg msg) {
        // Starts from the detail code the superclass already set, so it is returned unchanged when
        // msg is null or rmiErr is null.
        String returnValue = getDetailCode();
        if (msg != null) {
            MsgDef msgDef = msg.getMsgDef();
            if (rmiErr != null) {
                // The message ID must be at least four characters long or substring throws. For
                // example, with error codes 12 and 345 the result ends in "-5-00012-000345", after
                // the ID suffix and message type. Values that need more digits than the width are
                // printed in full, and a negative value keeps its sign within the width.
                returnValue = msgDef.getMessageID().substring(4) +
                        msgDef.getMessageType() +
                        "-" +
                        this.TYPE +
                        "-" +
                        String.format("%05d", rmiErr.getErrCode1()) +
                        "-" +
                        String.format("%06d", rmiErr.getErrCode2());
            } else {
                returnValue = this.getDetailCode();
            }
        }

        return returnValue;
    }
}
