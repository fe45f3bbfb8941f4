/*
 * Counts in-flight requests per user session token, so SessionMonitor can skip timeout checks for
 * sessions in use. One instance holds a token-to-counter map; static wrappers delegate to
 * synchronized instance methods, so all reads and updates are serialized on it. An entry appears
 * on the first increment and is removed when its count reaches zero, so a missing entry means a
 * count of zero. A decrement with no entry logs a stack trace instead of throwing.
 */
package com.elbelio.hscs.focus.rip.rest.usr.session;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class SessionObserver {

    /** SessionObserverインスタンス */
    private static final SessionObserver INSTANCE = new SessionObserver();

    /** Logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SessionObserver.class);

    /** ユーザセッション管理可変オブジェクト(Key=ユーザセッショントークン) */
    private Map<String, AtomicInteger> inUseSessionMap = new HashMap<String, AtomicInteger>();

    /**
     * インスタンスを取得する。
     *
     * @return SessionObserver
     */
    public static SessionObserver getInstance() {
        return INSTANCE;
    }

    /**
     * 指定したユーザセッションの使用状況に、使用開始をマークする。
     * <br>
     * このメソッドでインクリメントしたTokenに対しては、
     * 必ず{@link #decrementProcessingCount}と対になるようにする必要がある。
     *
     * @param token
     *            ユーザセッショントークン
     */
    public static void incrementProcessingRequestCount(String token) {
        // Each call must later be matched by exactly one decrementProcessingRequestCount for the
        // same token.
        INSTANCE.incrementProcessingCount(token);
    }

    /**
     * 指定したユーザセッションの使用状況に、使用終了をマークする。
     * <br>
     * 対となる{@link #incrementProcessingRequestCount} を呼び出していなかったり、既に使用終了状態となっている場合、IllegalThreadStateExceptionのスタックトレースをログに出力する。
     *
     * @param token
     *            ユーザセッショントークン
     */
    public static void decrementProcessingRequestCount(String token) {
        INSTANCE.decrementProcessingCount(token);
    }

    /**
     * 指定したユーザセッションの使用状況を取得する。
     *
     * @param token
     *            ユーザセッショントークン
     * @return 使用状況を取得する。
     */
    public static int getProcessingRequestCount(String token) {
        return INSTANCE.getProcessingCount(token);
    }

    /**
     * コンストラクタ
     */
    private SessionObserver() {
    }

    /**
     * 指定したユーザセッションの使用状況に、使用開始をマークする。
     * <br>
     *
     * @param token
     *            ユーザセッショントークン
     */
    public synchronized void incrementProcessingCount(String token) {
        // A null token is ignored and never counted.
        if (token == null) {
            return;
        }

        AtomicInteger counter = inUseSessionMap.get(token);
        if (counter == null) {
            // A new counter starts at 1 so the first increment is counted without a separate step.
            counter = new AtomicInteger(1);
            inUseSessionMap.put(token, counter);
        } else {
            counter.incrementAndGet();
        }
    }

    /**
     * 指定したユーザセッションの使用状況に、使用終了をマークする。
     * <br>
     * 対となる{@link #incrementProcessingCount} を呼び出していなかったり、既に使用終了状態となっている場合、IllegalThreadStateExceptionのスタックトレースをログに出力する。
     *
     * @param token
     *            ユーザセッショントークン
     */
    public synchronized void decrementProcessingCount(String token) {
        final String METHOD_NAME = "decrementProcessingCount";

        if (token == null) {
            return;
        }

        AtomicInteger counter = inUseSessionMap.get(token);
        if (counter != null) {
            int count = counter.decrementAndGet();
            // Example: two increments give 2, one decrement gives 1, the next gives 0 and removes
            // the entry. A third decrement then finds no entry and logs.
            if (count <= 0) {
                // 非使用中となったので、リストから削除する。
                inUseSessionMap.remove(token);
            }
        } else {
            // The exception is created only to capture the caller's stack trace for the log; it is
            // never thrown.
            IllegalThreadStateException e = new IllegalThreadStateException();
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, stMsg);
        }
    }

    /**
     * 指定したユーザセッションの使用状況を取得する。
     *
     * @param token
     *            ユーザセッショントークン
     * @return 使用状況。
     */
    public synchronized int getProcessingCount(String token) {
        if (token == null) {
            return 0;
        }

        AtomicInteger counter = inUseSessionMap.get(token);
        if (counter != null) {
            // A token with no entry returns 0, the same as a null token.
            return counter.intValue();
        } else {
            return 0;
        }
    }
}
