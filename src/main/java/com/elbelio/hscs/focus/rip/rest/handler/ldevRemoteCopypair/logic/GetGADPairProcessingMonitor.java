/*
 * Caps how many GAD pair reads run at once across all requests, through one shared instance and
 * counter. Each successful incrementCount must be matched by one decrement, and the limit is
 * reread from RestEnv on every getInstance call.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic;

import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;

import java.util.concurrent.atomic.AtomicInteger;

public final class GetGADPairProcessingMonitor {

    private static final Object locker = new Object();

    private static GetGADPairProcessingMonitor instance = new GetGADPairProcessingMonitor();

    private AtomicInteger processingCount = new AtomicInteger(0);

    private static int maxThreadNumber = 0;

    private GetGADPairProcessingMonitor() {
    }

    static GetGADPairProcessingMonitor getInstance(RestEnv restEnv) {
         maxThreadNumber = restEnv.getObjectLdevRemoteCopyPairGetLimitedThreadNumber();
        return instance;
    }

    /**
     * Tries retryCount + 1 times and sleeps interval ms after each failed try, so 5 and 2000 give
     * six tries and up to 12 seconds of waiting before false. A limit of 0 always yields false.
     */
    boolean incrementCount(int retryCount, int interval) {
        for (int i = 0; i <= retryCount; i++) {
            synchronized (locker) {
                if (processingCount.get() < maxThreadNumber) {
                    processingCount.incrementAndGet();
                    return true;
                }
            }

            try {
                Thread.sleep(interval);
            } catch (InterruptedException ignore) {
                // Interrupted
            }
        }

        return false;
    }

    void decrement() {
        processingCount.decrementAndGet();
    }
}
