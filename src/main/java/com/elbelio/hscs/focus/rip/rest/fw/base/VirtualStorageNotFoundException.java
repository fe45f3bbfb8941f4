package com.elbelio.hscs.focus.rip.rest.fw.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.List;

/**
 * 仮想ストレージが存在しない場合のエラークラスです。
 */
public class VirtualStorageNotFoundException extends RipException {

    /**
     * コンストラクタです。
     *
     * @param msg メッセージ
     */
    public VirtualStorageNotFoundException(LogMsg msg) {
        // Carries only the message; the cause and suppressed list are left unset.
        super(msg);
    }

    /**
     * コンストラクタです。
     *
     * @param msg メッセージ
     * @param cause 例外
     */
    public VirtualStorageNotFoundException(LogMsg msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * コンストラクタです。
     *
     * @param msg メッセージ
     * @param cause 例外
     * @param suppresed 例外リスト
     */
    public VirtualStorageNotFoundException(LogMsg msg, Throwable cause, List<Throwable> suppresed) {
        // Keeps the cause and the suppressed exceptions for callers that gathered several
        // failures.
        super(msg, cause, suppresed);
    }
}
