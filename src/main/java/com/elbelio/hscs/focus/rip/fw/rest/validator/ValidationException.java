package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * REST入力値のバリデーション失敗時に投げられるExceptionです。
 * <p>
 * HTTPリクエストを処理可能であるが、クライアントからの不正な場合（制約違反など）に発生されます。
 * </p>
 * <ul>
 * <li>400返却</li>
 * </ul>
 */
public class ValidationException extends RestException {

    /** ステータスコード：400 */
    private static final int STATUS_CODE = 400;

    /**
     * コンストラクタです。
     * 
     * @param logMsg
     *            ログメッセージ
     */
    public ValidationException(LogMsg logMsg) {
        // This constructor fixes the status at 400; the statusCode overloads let callers send
        // another status through the same exception type.
        super(STATUS_CODE, logMsg);
    }

    /**
     * コンストラクタです。
     * 
     * @param statusCode
     *            ステータスコード
     * @param logMsg
     *            ログメッセージ
     */
    public ValidationException(int statusCode, LogMsg logMsg) {
        // No range check is made on statusCode, so callers must pass a valid HTTP status.
        super(statusCode, logMsg);
    }

    /**
     * コンストラクタです。
     * 
     * @param logMsg
     *            ログメッセージ
     * @param cause
     *            原因例外
     */
    public ValidationException(LogMsg logMsg, Throwable cause) {
        super(STATUS_CODE, logMsg, cause);
    }

    /**
     * コンストラクタです。
     * 
     * @param statusCode
     *            ステータスコード
     * @param logMsg
     *            ログメッセージ
     * @param cause
     *            原因例外
     */
    public ValidationException(int statusCode, LogMsg logMsg, Throwable cause) {
        super(statusCode, logMsg, cause);
    }

}
