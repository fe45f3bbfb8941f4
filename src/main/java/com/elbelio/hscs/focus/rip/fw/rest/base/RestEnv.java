/*
 * Holds REST server settings in one mutable bean: port, HTTPS flag, context path, timeouts, debug
 * flag, supported locales, body size limit, many waits, intervals, counts and thread limits, host
 * mode paths and encodings, and proxy header settings. Every getter returns the stored value, and
 * every setter stores its argument unchanged, with no validation, conversion or cross-field check.
 * Until a setter runs, numbers read 0, booleans false and references null, except
 * lockStatusMonitoringThreadSleep, which starts at 1. No member synchronizes or is volatile, so
 * sharing a filled instance across threads depends on how the caller publishes it.
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

import java.util.List;
import java.util.Locale;

/**
 * REST環境変数データクラス。<br>
 */

public class RestEnv {

	/** ポート番号 */
	private int restPort;

	/** HTTPSの使用可否 */
	private boolean isSecure;

	/** コンテキストパス名 */
	private String contextPath;

	/** コネクションタイムアウト */
	private int connectionTimeout;

	/** デバッグモード有無 */
	private boolean debugMode;

	/** 対応言語 */
	private List<Locale> supportLocales;

	/**
	 * HTTPリクエストBodyの最大サイズ(バイト数)
	 */
	private int maxBodyRequestBytes;

	/**
	 * The waits, intervals, limits and thread counts from here on record no unit, so whoever
	 * writes a value and whoever reads it must agree on its unit elsewhere; a zero or negative
	 * value is kept exactly as given.
	 */
	private int storageDeviceListInterval;
	/**
	 * The timeout and its interval are separate fields with separate setters, and nothing here
	 * checks that the interval is smaller than the timeout or that either is positive.
	 */
	private int pairEvtWaitTimeOut;
	private int pairEvtWaitTimeOutInterval;
	private int snapshotWaitTimeOut;
	/**
	 * These are the remote counterparts of the two fields above and are set and read independently
	 * of them.
	 */
	private int remotePairEvtWaitTimeOut;
	private int remotePairEvtWaitTimeOutInterval;
	private int receiveStorageMessageInfoTimeOut;
	private int removeRmLogoutForDisableUpperFunctionTimeOut;
	private int remotePairInstanceExpireTime;
	/**
	 * This interval is separate from lockStatusMonitoringThreadSleep below, and setting one never
	 * changes the other.
	 */
	private int lockStatusMonitoringInterval;
	/**
	 * This is the only field given an initial value, so the getter returns 1 on a fresh instance,
	 * and only the deprecated setter can change it; loading that skips that setter leaves it at 1.
	 */
	private int lockStatusMonitoringThreadSleep = 1;
	/**
	 * The proxy monitor timeout and interval form another independent pair, with no ordering
	 * between them enforced here.
	 */
	private int proxyInformationMonitorTimeout;
	private int proxyInformationMonitorInterval;
	/**
	 * The local storage count limit and the deletion wait are independent ints, and a limit of 0
	 * is stored like any other value.
	 */
	private int localStorageMaxNumber;
	private int localStorageDeletionWaitTime;
	/**
	 * This flag is read through getCipherProxyEnabled, not an is-prefixed getter, so search by
	 * that name when tracing where it is used.
	 */
	private boolean cipherProxyEnabled;
	/**
	 * The max count and the threshold are independent ints, and no ordering between them is
	 * enforced here.
	 */
	private int objectLdevGetMaxCount;
	private int objectLdevGetCountThreshold;
	/**
	 * Each thread limit here is a separate value, so changing one leaves the others as they were.
	 */
	private int objectLdevGetLimitedThreadNumber;
	private int objectLdevRemoteCopyPairGetLimitedThreadNumber;
	private int objectPortLoginWwnGetMaxMemory;
	private int responseWaitBuffer;

	/** REST APIバージョン */
	private String restVersion;

	/**
	 * The field is read and written through getMaxNumOfStorageTimeUpdaterThreads and
	 * setMaxNumOfStorageTimeUpdaterThreads, whose names end in Threads while the field name ends
	 * in Thread.
	 */
	private int maxNumOfStorageTimeUpdaterThread;

	private int storageTimeMonitorInterval;

	/**
	 * The flag is read through getIsFixStorageTimeEnabled and written through
	 * setFixStorageTimeEnabled, so the two accessor names do not share a prefix.
	 */
	private boolean isFixStorageTimeEnabled;

	private int versionCacheValidPeriod;

	/**
	 * The wait count and wait interval for snapshot pair creation are stored apart, and no total
	 * wait is derived from them in this class.
	 */
	private int createSnapshotPairMaxWaitCount;

	private int createSnapshotPairMaxWaitInterval;

	/**
	 * Each host mode file has a path and an encoding name kept as plain strings, null until set;
	 * this class neither opens the path nor checks that the encoding name is supported.
	 */
	private String hostModePath;

	private String hostModeEncoding;

	private String hostModeOptionPath;

	private String hostModeOptionEncoding;

	/** JOB取得API時の同時実行最大スレッド数 */
	private int objectJobGetLimitedThreadNumber;

	/** 接続リトライ回数 */
	private int restConnectionRetryCount;

	/** 接続リトライ間隔 */
	private long restConnectionRetryInterval;

	/** ResourceGroup API時の同時実行最大スレッド数 */
	private int objectResourceGroupNCGetLimitedThreadNumber;

	/** RestStorageSettionのアクセスOKインターバル時間 */
	private int restStorageSessionAccessInterval;

	/** セッション作成時の接続リトライ回数 */
	private int restConnectionCreateSessionRetryCount;

	/** セッション作成時の接続リトライ間隔 */
	private long restConnectionCreateSessionRetryInterval;

	/**
	 * Both proxy request header settings are plain strings, stored without splitting or parsing
	 * and null until set.
	 */
	private String restProxyRequestRespectHeader;

	private String restProxyRequestIgnoreHeader;

	/** DKCへ直接集計処理を実行する場合、互換対象とした動作を実行するか否かを設定する */
	private boolean restStorageSummaryCalculationLogicCompatible;

	public int getRestPort() {
		return restPort;
	}

	/**
	 * There is no range check, so 0, negatives and values above 65535 are all stored as given.
	 */
	public void setRestPort(int restPort) {
		this.restPort = restPort;
	}

	/**
	 * The accessors for this flag are isSecure and setSecure, so bean introspection sees the
	 * property as secure, not isSecure.
	 */
	public boolean isSecure() {
		return isSecure;
	}

	public void setSecure(boolean isSecure) {
		this.isSecure = isSecure;
	}

	public String getContextPath() {
		return contextPath;
	}

	/**
	 * The value is stored as given, with no check for null, an empty string or a leading slash.
	 */
	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	/**
	 * Returns the list object held in the field, not a copy, so a caller that modifies it changes
	 * what every later caller sees; the result is null until the setter runs.
	 */
	public List<Locale> getSupportLocales() {
		return supportLocales;
	}

	/**
	 * Keeps the caller's list reference, so later changes made through that reference show up in
	 * getSupportLocales.
	 */
	public void setSupportLocales(List<Locale> supportLocales) {
		this.supportLocales = supportLocales;
	}

	public int getMaxBodyRequestBytes() {
		return maxBodyRequestBytes;
	}

	/**
	 * Because the limit is an int, it can hold at most Integer.MAX_VALUE bytes; nothing in this
	 * class applies it to any request.
	 */
	public void setMaxBodyRequestBytes(int maxBodyRequestBytes) {
		this.maxBodyRequestBytes = maxBodyRequestBytes;
	}

	public int getStorageDeviceListInterval() {
		return storageDeviceListInterval;
	}

	public void setStorageDeviceListInterval(int storageDeviceListInterval) {
		this.storageDeviceListInterval = storageDeviceListInterval;
	}

	public int getPairEvtWaitTimeOut() {
		return pairEvtWaitTimeOut;
	}

	public void setPairEvtWaitTimeOut(int pairEvtWaitTimeOut) {
		this.pairEvtWaitTimeOut = pairEvtWaitTimeOut;
	}

	public int getPairEvtWaitTimeOutInterval() {
		return pairEvtWaitTimeOutInterval;
	}

	public void setPairEvtWaitTimeOutInterval(int pairEvtWaitTimeOutInterval) {
		this.pairEvtWaitTimeOutInterval = pairEvtWaitTimeOutInterval;
	}

	public int getSnapshotWaitTimeOut() {
		return snapshotWaitTimeOut;
	}

	public void setSnapshotWaitTimeOut(int snapshotWaitTimeOut) {
		this.snapshotWaitTimeOut = snapshotWaitTimeOut;
	}

	public int getRemotePairEvtWaitTimeOut() {
		return remotePairEvtWaitTimeOut;
	}

	public void setRemotePairEvtWaitTimeOut(int remotePairEvtWaitTimeOut) {
		this.remotePairEvtWaitTimeOut = remotePairEvtWaitTimeOut;
	}

	public int getRemotePairEvtWaitTimeOutInterval() {
		return remotePairEvtWaitTimeOutInterval;
	}

	public void setRemotePairEvtWaitTimeOutInterval(int remotePairEvtWaitTimeOutInterval) {
		this.remotePairEvtWaitTimeOutInterval = remotePairEvtWaitTimeOutInterval;
	}

	public int getRemotePairInstanceExpireTime() {
		return remotePairInstanceExpireTime;
	}

	public void setRemotePairInstanceExpireTime(int remotePairInstanceExpireTime) {
		this.remotePairInstanceExpireTime = remotePairInstanceExpireTime;
	}

	public int getLockStatusMonitoringInterval() {
		return lockStatusMonitoringInterval;
	}

	public void setLockStatusMonitoringInterval(int lockStatusMonitoringInterval) {
		this.lockStatusMonitoringInterval = lockStatusMonitoringInterval;
	}

	public int getLockStatusMonitoringThreadSleep() {
		return lockStatusMonitoringThreadSleep;
	}

	/**
	 * The setter is deprecated, yet it is still the only way to move the value off its default of
	 * 1.
	 */
	@Deprecated
	public void setLockStatusMonitoringThreadSleep(int lockStatusMonitoringThreadSleep) {
		this.lockStatusMonitoringThreadSleep = lockStatusMonitoringThreadSleep;
	}

	public int getLocalStorageMaxNumber() {
		return localStorageMaxNumber;
	}

	public void setLocalStorageMaxNumber(int localStorageMaxNumber) {
		this.localStorageMaxNumber = localStorageMaxNumber;
	}

	public int getLocalStorageDeletionWaitTime() {
		return localStorageDeletionWaitTime;
	}

	public void setLocalStorageDeletionWaitTime(int localStorageDeletionWaitTime) {
		this.localStorageDeletionWaitTime = localStorageDeletionWaitTime;
	}

	public boolean getCipherProxyEnabled() {
		return cipherProxyEnabled;
	}

	public void setCipherProxyEnabled(boolean cipherProxyEnabled) {
		this.cipherProxyEnabled = cipherProxyEnabled;
	}

	public String getRestVersion() {
		return restVersion;
	}

	public void setRestVersion(String restVersion) {
		this.restVersion = restVersion;
	}

	public int getReceiveStorageMessageInfoTimeOut() {
		return receiveStorageMessageInfoTimeOut;
	}

	public void setReceiveStorageMessageInfoTimeOut(int receiveStorageMessageInfoTimeOut) {
		this.receiveStorageMessageInfoTimeOut = receiveStorageMessageInfoTimeOut;
	}

	public int getRemoveRmLogoutForDisableUpperFunctionTimeOut() {
		return removeRmLogoutForDisableUpperFunctionTimeOut;
	}

	public void setRemoveRmLogoutForDisableUpperFunctionTimeOut(
			int removeRmLogoutForDisableUpperFunctionTimeOut) {
		this.removeRmLogoutForDisableUpperFunctionTimeOut = removeRmLogoutForDisableUpperFunctionTimeOut;
	}

	public int getProxyInformationMonitorTimeout() {
		return proxyInformationMonitorTimeout;
	}

	public void setProxyInformationMonitorTimeout(int proxyInformationMonitorTimeout) {
		this.proxyInformationMonitorTimeout = proxyInformationMonitorTimeout;
	}

	public int getProxyInformationMonitorInterval() {
		return proxyInformationMonitorInterval;
	}

	public void setProxyInformationMonitorInterval(int proxyInformationMonitorInterval) {
		this.proxyInformationMonitorInterval = proxyInformationMonitorInterval;
	}

	public int getObjectLdevGetMaxCount() {
		return objectLdevGetMaxCount;
	}

	public void setObjectLdevGetMaxCount(int objectLdevGetMaxCount) {
		this.objectLdevGetMaxCount = objectLdevGetMaxCount;
	}

	public int getObjectLdevGetCountThreshold() {
		return objectLdevGetCountThreshold;
	}

	public void setObjectLdevGetCountThreshold(int objectLdevGetCountThreshold) {
		this.objectLdevGetCountThreshold = objectLdevGetCountThreshold;
	}

	public int getObjectLdevGetLimitedThreadNumber() {
		return objectLdevGetLimitedThreadNumber;
	}

	public void setObjectLdevGetLimitedThreadNumber(int objectLdevGetLimitedThreadNumber) {
		this.objectLdevGetLimitedThreadNumber = objectLdevGetLimitedThreadNumber;
	}

	public int getObjectLdevRemoteCopyPairGetLimitedThreadNumber() {
		return objectLdevRemoteCopyPairGetLimitedThreadNumber;
	}

	public void setObjectLdevRemoteCopyPairGetLimitedThreadNumber(
			int objectLdevRemoteCopyPairGetLimitedThreadNumber) {
		this.objectLdevRemoteCopyPairGetLimitedThreadNumber = objectLdevRemoteCopyPairGetLimitedThreadNumber;
	}

	public int getObjectPortLoginWwnGetMaxMemory() {
		return objectPortLoginWwnGetMaxMemory;
	}

	public void setObjectPortLoginWwnGetMaxMemory(int objectPortLoginWwnGetMaxMemory) {
		this.objectPortLoginWwnGetMaxMemory = objectPortLoginWwnGetMaxMemory;
	}

	public int getResponseWaitBuffer() {
		return responseWaitBuffer;
	}

	public void setResponseWaitBuffer(int responseWaitBuffer) {
		this.responseWaitBuffer = responseWaitBuffer;
	}

	public int getMaxNumOfStorageTimeUpdaterThreads() {
		return maxNumOfStorageTimeUpdaterThread;
	}

	public void setMaxNumOfStorageTimeUpdaterThreads(int maxNumOfStorageTimeUpdaterThread) {
		this.maxNumOfStorageTimeUpdaterThread = maxNumOfStorageTimeUpdaterThread;
	}

	public int getStorageTimeMonitorInterval() {
		return storageTimeMonitorInterval;
	}

	public void setStorageTimeMonitorInterval(int storageTimeMonitorInterval) {
		this.storageTimeMonitorInterval = storageTimeMonitorInterval;
	}

	public boolean getIsFixStorageTimeEnabled() {
		return isFixStorageTimeEnabled;
	}

	public void setFixStorageTimeEnabled(boolean isFixStorageTimeEnabled) {
		this.isFixStorageTimeEnabled = isFixStorageTimeEnabled;
	}

	public int getVersionCacheValidPeriod() {
		return versionCacheValidPeriod;
	}

	public void setVersionCacheValidPeriod(int versionCacheValidPeriod) {
		this.versionCacheValidPeriod = versionCacheValidPeriod;
	}

	public int getCreateSnapshotPairMaxWaitCount() {
		return createSnapshotPairMaxWaitCount;
	}

	public void setCreateSnapshotPairMaxWaitCount(int createSnapshotPairMaxWaitCount) {
		this.createSnapshotPairMaxWaitCount = createSnapshotPairMaxWaitCount;
	}

	public int getCreateSnapshotPairMaxWaitInterval() {
		return createSnapshotPairMaxWaitInterval;
	}

	public void setCreateSnapshotPairMaxWaitInterval(int createSnapshotPairMaxWaitInterval) {
		this.createSnapshotPairMaxWaitInterval = createSnapshotPairMaxWaitInterval;
	}

	public String getHostModePath() {
		return hostModePath;
	}

	public void setHostModePath(String hostModePath) {
		this.hostModePath = hostModePath;
	}

	public String getHostModeEncoding() {
		return hostModeEncoding;
	}

	public void setHostModeEncoding(String hostModeEncoding) {
		this.hostModeEncoding = hostModeEncoding;
	}

	public String getHostModeOptionPath() {
		return hostModeOptionPath;
	}

	public void setHostModeOptionPath(String hostModeOptionPath) {
		this.hostModeOptionPath = hostModeOptionPath;
	}

	public String getHostModeOptionEncoding() {
		return hostModeOptionEncoding;
	}

	public void setHostModeOptionEncoding(String hostModeOptionEncoding) {
		this.hostModeOptionEncoding = hostModeOptionEncoding;
	}

	public int getObjectJobGetLimitedThreadNumber() {
		return objectJobGetLimitedThreadNumber;
	}

	public void setObjectJobGetLimitedThreadNumber(int objectJobGetLimitedThreadNumber) {
		this.objectJobGetLimitedThreadNumber = objectJobGetLimitedThreadNumber;
	}

	public int getRestConnectionRetryCount() {
		return restConnectionRetryCount;
	}

	public void setRestConnectionRetryCount(int restConnectionRetryCount) {
		this.restConnectionRetryCount = restConnectionRetryCount;
	}

	/**
	 * The retry interval is a long while the retry count is an int; the two are independent, and a
	 * count of 0 is stored as is.
	 */
	public long getRestConnectionRetryInterval() {
		return restConnectionRetryInterval;
	}

	public void setRestConnectionRetryInterval(long restConnectionRetryInterval) {
		this.restConnectionRetryInterval = restConnectionRetryInterval;
	}

	public int getObjectResourceGroupNCGetLimitedThreadNumber() {
		return objectResourceGroupNCGetLimitedThreadNumber;
	}

	public void setObjectResourceGroupNCGetLimitedThreadNumber(
			int objectResourceGroupNCGetLimitedThreadNumber) {
		this.objectResourceGroupNCGetLimitedThreadNumber = objectResourceGroupNCGetLimitedThreadNumber;
	}

	public int getRestStorageSessionAccessInterval() {
		return restStorageSessionAccessInterval;
	}

	public void setRestStorageSessionAccessInterval(int restStorageSessionAccessInterval) {
		this.restStorageSessionAccessInterval = restStorageSessionAccessInterval;
	}

	public int getRestConnectionCreateSessionRetryCount() {
		return restConnectionCreateSessionRetryCount;
	}

	public void setRestConnectionCreateSessionRetryCount(int restConnectionCreateSessionRetryCount) {
		this.restConnectionCreateSessionRetryCount = restConnectionCreateSessionRetryCount;
	}

	/**
	 * Session creation has its own retry pair, separate from the general one, so changing
	 * restConnectionRetryInterval leaves session creation retries untouched.
	 */
	public long getRestConnectionCreateSessionRetryInterval() {
		return restConnectionCreateSessionRetryInterval;
	}

	public void setRestConnectionCreateSessionRetryInterval(
			long restConnectionCreateSessionRetryInterval) {
		this.restConnectionCreateSessionRetryInterval = restConnectionCreateSessionRetryInterval;
	}

	public String getRestProxyRequestRespectHeader() {
		return restProxyRequestRespectHeader;
	}

	public void setRestProxyRequestRespectHeader(String restProxyRequestRespectHeader) {
		this.restProxyRequestRespectHeader = restProxyRequestRespectHeader;
	}

	public String getRestProxyRequestIgnoreHeader() {
		return restProxyRequestIgnoreHeader;
	}

	public void setRestProxyRequestIgnoreHeader(String restProxyRequestIgnoreHeader) {
		this.restProxyRequestIgnoreHeader = restProxyRequestIgnoreHeader;
	}

	public boolean isRestStorageSummaryCalculationLogicCompatible() {
		return restStorageSummaryCalculationLogicCompatible;
	}

	public void setRestStorageSummaryCalculationLogicCompatible(
			boolean restStorageSummaryCalculationLogicCompatible) {
		this.restStorageSummaryCalculationLogicCompatible = restStorageSummaryCalculationLogicCompatible;
	}

	@Override
	public String toString() {
		// The whole text form comes from StringUtil.toString, which receives this instance, and
		// this class adds no formatting of its own.
		return StringUtil.toString(this);
	}

}
