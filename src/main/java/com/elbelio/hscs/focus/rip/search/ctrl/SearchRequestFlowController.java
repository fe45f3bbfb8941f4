/*
 * Limits how many search requests are in progress at once, using one process-wide instance whose
 * limit comes from the SearchEnv request flow rate. createInstance must run before the static
 * incrementProcessingCount and decrementProcessingCount, which forward to that instance. Until
 * then instance is null, and those calls throw NullPointerException. An increment at the limit
 * throws SearchExceedRequestFlowRateException without counting. The count falls only through
 * decrementProcessingCount, so each successful increment needs one matching decrement.
 */
package com.elbelio.hscs.focus.rip.search.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.base.SearchExceedRequestFlowRateException;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * リクエストフロー数の上限制御クラス。
 */
public class SearchRequestFlowController {
    /**
     * Set once by createInstance. Later calls return the same object and ignore the SearchEnv they
     * are given.
     */
    private static SearchRequestFlowController instance = null;
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(SearchRequestFlowController.class);

    /**
     * Holds -1 only until the constructor copies the configured rate.
     */
    private int requestLimitedFlowRate = -1;
    private AtomicInteger requestCounter = new AtomicInteger();

    /**
     * プロセス内で1インスタンスのみ、instanceを作成する。
     */
    public static synchronized SearchRequestFlowController createInstance(SearchEnv searchEnv) {
        if (instance == null) {
            instance = new SearchRequestFlowController(searchEnv);
        }
        return instance;
    }

    /**
     * リクエストフローのカウントをインクリメントする。
     */
    public static void incrementProcessingCount() throws SearchExceedRequestFlowRateException {
        instance.incrementCount();
    }

    /**
     * リクエストフローのカウントをデクリメントする。
     */
    public static void decrementProcessingCount() {
        instance.decrementCount();
    }

    private SearchRequestFlowController(SearchEnv searchEnv) {
        this.requestLimitedFlowRate = searchEnv.getRequestFlowRate();
    }

    /**
     * リクエストフロー数が上限値を超えているかを判定してから、リクエストフロー数を加算する。
     */
    private synchronized void incrementCount()
            throws SearchExceedRequestFlowRateException {
        final String METHOD_NAME = "incrementCount";

        // The check and the increment run under the same lock, so two threads cannot both pass at
        // one below the limit. With a rate of 100, a counter of 99 becomes 100 and the next call
        // throws.
        if (requestCounter.get() >= requestLimitedFlowRate) {
            throw new SearchExceedRequestFlowRateException();
        }

        int count = requestCounter.incrementAndGet();
        LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG(
                "Search Request : Flow Rate [" + Integer.toString(count) + "]");
        logger.put(METHOD_NAME, logMsg);
    }

    /**
     * リクエストフロー数を減算する。
     */
    private synchronized void decrementCount() {
        final String METHOD_NAME = "decrementCount";

        int count = requestCounter.decrementAndGet();
        LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG(
                "Search Request : Flow Rate [" + Integer.toString(count) + "]");
        logger.put(METHOD_NAME, logMsg);

        // Extra decrements would drive the count negative and let more requests through than the
        // rate allows, so it is reset to 0. An exception is created but not thrown, and its stack
        // trace is logged to show which caller made the extra decrement.
        if (count < 0) {
            requestCounter.set(0);

            IllegalThreadStateException e = new IllegalThreadStateException();
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, stMsg);
        }
    }
}
