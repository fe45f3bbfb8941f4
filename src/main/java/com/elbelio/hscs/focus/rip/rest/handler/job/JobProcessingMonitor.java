package com.elbelio.hscs.focus.rip.rest.handler.job;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is used for holding requesting Job count.
 *
 */
public class JobProcessingMonitor {
    /**
     * Eagerly created single instance shared by all handlers, so the count is process-wide.
     */
    private static JobProcessingMonitor instance = new JobProcessingMonitor();
    /**
     * AtomicInteger keeps concurrent increments and decrements from losing updates without a lock.
     */
    private AtomicInteger processingCount;

    private JobProcessingMonitor() {
        processingCount = new AtomicInteger(0);
    }

    /**
     * @return the single monitor instance.
     */
    public static JobProcessingMonitor getInstance() {
        return instance;
    }

    /**
     * @return the processingCount
     */
    public int getCount() {
        return processingCount.get();
    }

    /**
     * Add one to current number.
     */
    public void increment() {
        processingCount.incrementAndGet();
    }

    /**
     * Add one to current number and return the new number.
     *
     * @return the number after add one.
     */
    public int incrementAndGet() {
        return processingCount.incrementAndGet();
    }

    /**
     * Subtract one to current number.
     */
    public void decrement() {
        processingCount.decrementAndGet();
    }

}
