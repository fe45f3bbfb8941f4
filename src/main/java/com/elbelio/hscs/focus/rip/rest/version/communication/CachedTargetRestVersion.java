/*
 * Pairs a target's REST API version with the time it was captured; both are set only in the
 * constructor.
 */
package com.elbelio.hscs.focus.rip.rest.version.communication;

/**
 * REST API version of the REST Module Publisher.<br>
 *
 */
class CachedTargetRestVersion {

    private String apiVersion;

    private long cachedTime = -1;

    CachedTargetRestVersion(String apiVersion) {
        this.apiVersion  = apiVersion;
        // Epoch milliseconds, later compared against the validity period by the checker.
        this.cachedTime = System.currentTimeMillis();
    }

    String getApiVersion() {
        return this.apiVersion;
    }

    long getCachedTime() {
        return this.cachedTime;
    }
}
