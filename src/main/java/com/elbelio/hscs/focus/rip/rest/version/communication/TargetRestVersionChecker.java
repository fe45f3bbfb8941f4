/*
 * Decides whether a storage target's REST API is new enough for a named function, caching each
 * device's API version in one shared singleton. Callers use isAvailableFunction. A missing or
 * expired entry triggers refreshCache, which queries the target through VersionClient, logs the
 * result and stores a new entry keyed by device ID. checkVersion then compares the function's
 * required version from RestConstants.restFuncVersions with the target's version. Entries expire
 * after the configured number of hours, or earlier through clearCachedTargetRestVersion.
 */
package com.elbelio.hscs.focus.rip.rest.version.communication;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.client.handler.VersionClient;
import com.elbelio.hscs.focus.rip.rest.handler.version.logic.Version;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TargetRestVersionChecker {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(TargetRestVersionChecker.class);

    private static final TargetRestVersionChecker instance = new TargetRestVersionChecker();

    public static TargetRestVersionChecker getInstance() {
        return instance;
    }

    /**
     * Device ID to cached version; a concurrent map because the singleton is shared across
     * callers.
     */
    private Map<String, CachedTargetRestVersion> versionCache = new ConcurrentHashMap<>();

    /**
     * Derives the connection details from the entity: the HTTPS port is passed only for the HM800
     * series, and every other series passes a null port.
     */
    public boolean isAvailableFunction(String function, StorageEntity storage) throws RipException {

        String ipAddress = storage.getSvpIp();
        Integer port = storage.getModel().getSeries() == StorageSeries.HM800
                ? storage.getMappWebServerHttpsPort() : null;
        return isAvailableFunction(function, storage.getDevId(), ipAddress, port);
    }

    public boolean isAvailableFunction(String function, String deviceId, String ipAddress, Integer port) throws RipException {

        CachedTargetRestVersion cachedRestVersion = versionCache.get(deviceId);

        // No entry for this device yet, so fetch and cache before checking.
        if (cachedRestVersion == null) {
            CachedTargetRestVersion restVersion = refreshCache(deviceId, ipAddress, port);
            return checkVersion(function, restVersion.getApiVersion());
        }

        // A stale entry is refetched; if the fetch fails, RestException propagates rather than
        // falling back to the old version.
        if (isValidCache(cachedRestVersion)) {
            return checkVersion(function, cachedRestVersion.getApiVersion());
        } else {
            CachedTargetRestVersion restVersion = refreshCache(deviceId, ipAddress,port);
            return checkVersion(function, restVersion.getApiVersion());
        }
    }

    /**
     * Removing the entry makes the next isAvailableFunction call for this device refetch.
     */
    public void clearCachedTargetRestVersion(String deviceId) {
        this.versionCache.remove(deviceId);
    }

    /**
     * True when compareVersion of the function's required version against the target's version is
     * zero or negative.
     */
    private boolean checkVersion(String function, String apiVersion) {
        if (VersionUtil.compareVersion(RestConstants.restFuncVersions.get(function), apiVersion)
                <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Fetches the REST API version of the target and stores it in the cache.
     */
    private CachedTargetRestVersion refreshCache(String deviceId, String ipAddress, Integer port) throws RipException {

        final String METHOD_NAME = "refreshCache";

        VersionClient versionClient = new VersionClient();

        Version version = versionClient.getVersion(ipAddress, port);

        // A null Version is reported as a connection or version failure; nothing is cached, so the
        // next call retries.
        if (version == null) {
            throw new RestException(RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR());
        }

        CachedTargetRestVersion restVersion = new CachedTargetRestVersion(version.getApiVersion());

        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The target rest version is cached. deviceId = "
                + deviceId + ", restVersion =" + restVersion.getApiVersion());
        logger.put(METHOD_NAME, msg);

        // Concurrent callers for the same device may each fetch, and the last put wins.
        versionCache.put(deviceId, restVersion);

        return restVersion;
    }

    /**
     * The period is read from config on every call, so a changed setting applies without clearing
     * the cache.
     */
    private boolean isValidCache(CachedTargetRestVersion restVersion) {
        // The configured valid period is in hours
        long CACHE_VALID_TIME = RestConfigHolder.getConfig().getRestEnv().
                getVersionCacheValidPeriod() * 60 * 60 * 1000L;

        // Example: a period of 24 gives 86,400,000 ms, so an entry cached 90,000,000 ms ago is
        // stale. A period of 0 makes every entry stale, so each call refetches.
        if (System.currentTimeMillis() - restVersion.getCachedTime() < CACHE_VALID_TIME) {
            return true;
        }

        return false;
    }
}
