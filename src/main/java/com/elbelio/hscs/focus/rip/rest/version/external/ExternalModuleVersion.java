package com.elbelio.hscs.focus.rip.rest.version.external;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cached version of one external module for one device, together with memoized results of support
 * checks against required versions.
 */
public class ExternalModuleVersion {

	/** Version */
	private String version = null;
	
	/** Check results of support version */
	private Map<String, Boolean> supportVersionResultMap = new ConcurrentHashMap<>();
	
	/** Cached time */
	private long cachedTime = -1L;

	/**
	 * Get version.
	 *
	 * @return version
	 */
	public String getVersion() {
		return version;
	}
	
	/**
	 * Set version.
	 *
	 * @param version version
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * Check if the support version matches.
	 *
	 * @param supportVersion support version
	 * @return null:Not checked, true:Supported, false:Not supported
	 */
	public Boolean isSupported(String supportVersion) {
		// A null result means this required version has not been evaluated yet, not that it is
		// unsupported.
		return supportVersionResultMap.get(supportVersion);
	}
	
	/**
	 * Set the result of determining whether the support version matches.
	 *
	 * @param supportVersion support version
	 * @param result true:Supported, false:Not supported
	 */
	public void setSupportVersionResult(String supportVersion, Boolean result) {
		// Results are kept per required version string, so each comparison is computed at most
		// once per cached entry.
		supportVersionResultMap.put(supportVersion, result);
	}

	/**
	 * Get cached time.
	 *
	 * @return cached time
	 */
	public long getCachedTime() {
		return cachedTime;
	}	
	
	/**
	 * Set cached time.
	 *
	 * @param cachedTime cached time
	 */
	public void setCachedTime(long cachedTime) {
		this.cachedTime = cachedTime;
	}	
}
