/*
 * Works out the lock wait time for a resource group request from its header, falling back to a
 * fixed default.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.util;

import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;

public class ResourceGroupUtils {
    private ResourceGroupUtils() {

    }
    public static final long MIN_WAIT_TIME = 0L;
    public static final long MAX_WAIT_TIME = 7200L;
    private static final int DEFAULT_WAIT_TIME = 300;

    public static int calcLockWaitTime(RestHeader header) {
        int waitTime = DEFAULT_WAIT_TIME;
        // This method applies no range check: with no header value it returns 300, and a header
        // value of 60 returns 60.
        if (header.getXLockWaitTime() != null) {
            waitTime = header.getXLockWaitTime();
        }
        return waitTime;
    }
}
