/*
 * Process-wide single-flight flag for FCGS requests, where true means free. Callers take it with
 * compareAndSet(true, false) and return it with setTrue in a finally block.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic;

import java.util.concurrent.atomic.AtomicBoolean;

public class FcGsProcessingMonitor {
    private static FcGsProcessingMonitor instance = new FcGsProcessingMonitor();
    private AtomicBoolean atomicBoolean = new AtomicBoolean(true);

    private FcGsProcessingMonitor(){
    }

    public static FcGsProcessingMonitor getInstance() {
        return instance;
    }

    public boolean compareAndSet(boolean expect, boolean update) {
        return atomicBoolean.compareAndSet(expect, update);
    }

    /**
     * Sets the flag unconditionally, so only the request that took the flag may call it.
     */
    public void setTrue() {
        atomicBoolean.set(true);
    }

}
