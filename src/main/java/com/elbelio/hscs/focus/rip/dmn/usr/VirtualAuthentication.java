/*
 * Keeps a thread-safe counter of running virtual-user executions for one authentication. Callers
 * raise the counter before an execution and lower it afterwards. The decrement path refuses to go
 * below zero and logs instead.
 */
package com.elbelio.hscs.focus.rip.dmn.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 擬似認証情報の定義クラス.
 */
public class VirtualAuthentication {

    /** ログ出力. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VirtualAuthentication.class);

    /** 仮想ユーザ実行数. */
    private AtomicInteger executeCount = new AtomicInteger(0);

    /**
     * 仮想ユーザ実行数をインクリメントする。
     * @return インクリメント後の仮想ユーザ実行数
     */
    public int incrementVirtualExecuteCount() {
        return this.executeCount.incrementAndGet();
    }
    /**
     * 仮想ユーザ実行数をデクリメントする。
     * 実行数が0以下の場合はログを出力して0を返す。
     * @return デクリメント後の仮想ユーザ実行数
     */
    public int decrementVirtualExecuteCount(int virtualSerialNumber) {
        final String METHOD_NAME = "decrementVirtualExecuteCount";

        // When the count is already zero or below, it is left unchanged, a trace is logged, and 0
        // is returned.
        if (this.executeCount.intValue() > 0) {
            return this.executeCount.decrementAndGet();
        } else {
            // The exception is created only to capture the current call stack for the log; it is
            // never thrown.
            IllegalThreadStateException e = new IllegalThreadStateException();
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, stMsg);
            return 0;
        }
    }
}
