package com.elbelio.hscs.focus.rip.rest.version.external.module;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

/**
 * Base for checkers that fetch a version string and compare it against a required minimum.
 */
public abstract class AbstractVersionChecker {

    public abstract String getVersion(RipManagerContext ripContext, Authentication auth) throws RipException;

    public abstract boolean isSupportedVersion(String version, String supportVersion);

    /**
     * check if the current time is later than expiry time
     *
     * @param startTime The start time
     * @return true if the difference between the start time and current time are at least the version cache valid period
     */
    public boolean isUpdateCache(long startTime) {
        long difference = System.currentTimeMillis() - startTime;
        long cacheValidPeriod = RestConfigHolder.getConfig().getRestEnv().getVersionCacheValidPeriod();

        // convert cacheValidPeriod from hour to millisecond
        cacheValidPeriod = cacheValidPeriod * 60 * 60 * 1000;
        // Worked example: a configured period of 2 hours becomes 2 * 60 * 60 * 1000 = 7,200,000
        // ms, so a cache started 7,200,000 ms ago or earlier counts as expired; a period of 0
        // makes every check expire.
        if (difference >= cacheValidPeriod) {
            return true;
        } else {
            return false;
        }
    }
}
