package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * The observer of the session.
 *
 */
public class SessionObserver {

    /** Instance class (Singleton) */
    private static final SessionObserver INSTANCE = new SessionObserver();

    /** logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SessionObserver.class);

    /** Number of processing requests per session token. */
    private Map<String, AtomicInteger> inUseSessionMap;

    /**
     * @return Singleton instance.
     */
    public static SessionObserver getInstance() {
        return INSTANCE;
    }

    /**
     * Increase processing requests.
     *
     * @param token token
     */
    public static void incrementProcessingRequestCount(final String token) {
        // Each increment must be paired with exactly one decrement on the same token, or
        // getProcessingRequestCount keeps reporting the session as busy and SessionMonitor never
        // times it out.
        INSTANCE.incrementProcessingCount(token);
    }

    /**
     * Decrease processing requests.
     *
     * @param token token
     */
    public static void decrementProcessingRequestCount(final String token) {
        INSTANCE.decrementProcessingCount(token);
    }

    /**
     * @return Number of processing requests.
     */
    public static int getProcessingRequestCount(final String token) {
        return INSTANCE.getProcessingCount(token);
    }


    /*
     * Create new instance.
     */
    private SessionObserver() {
        // A plain HashMap is enough because every method that touches it is synchronized on the
        // singleton.
        this.inUseSessionMap = new HashMap<String, AtomicInteger>();
    }

    /*
     * Mark that this session is processing a request.
     *
     * @param token token
     */
    public synchronized void incrementProcessingCount(final String token) {

        // A null token is never counted, so a query for it always returns 0.
        if (token == null) {
            return;
        }
        AtomicInteger counter = this.inUseSessionMap.get(token);

        if (counter == null) {
            // A token with no entry counts as zero, so the first request creates the counter at 1.
            counter = new AtomicInteger(1);
            this.inUseSessionMap.put(token, counter);
        } else {
            counter.incrementAndGet();
        }
    }

    /*
     * Mark that this session is not processing a request.
     *
     * @param token token
     */
    public synchronized void decrementProcessingCount(final String token) {
        final String METHOD_NAME = "decrementProcessingCount";

        if (token == null) {
            return;
        }
        AtomicInteger counter = this.inUseSessionMap.get(token);
        if (counter != null) {
            int count = counter.decrementAndGet();
            // The entry is removed when the count reaches zero, so the map holds only tokens with
            // requests in flight.
            if (count <= 0) {
                this.inUseSessionMap.remove(token);
            }
        } else {
            // Decrementing a token with no entry means the calls are unbalanced; this is logged
            // and nothing else changes.
            IllegalThreadStateException e = new IllegalThreadStateException();
            String stackTrace = ExceptionUtils.getFullStackTrace(e);
            LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, stMsg);
        }
    }

    /*
     * Get number of this session's processing reqests.
     *
     * @param token token
     *
     * @return Number of processing requests
     */
    public synchronized int getProcessingCount(final String token) {
        if (token == null) {
            return 0;
        }
        AtomicInteger counter = this.inUseSessionMap.get(token);
        if (counter != null) {
            return counter.intValue();
        }

        return 0;
    }
}
