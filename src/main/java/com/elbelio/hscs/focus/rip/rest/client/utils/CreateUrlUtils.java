/*
 * Builds REST URL strings for requests sent to another host and classifies request paths. Every
 * builder starts from createBaseUrl, which takes the scheme and context path from the shared REST
 * configuration and the address and port from the HostInfo; createObjectsUrl further extends
 * createStorageUrl's result. Each public builder logs the finished URL as a trace message.
 * checkCipherProxyDomain splits a path on slashes and accepts it when the second segment is
 * "objects" or the third is "services".
 */
package com.elbelio.hscs.focus.rip.rest.client.utils;

import static com.elbelio.hscs.focus.rip.rest.client.constants.UrlConstants.COLON;
import static com.elbelio.hscs.focus.rip.rest.client.constants.UrlConstants.CONFIGURATION_BASE_DOMAIN;
import static com.elbelio.hscs.focus.rip.rest.client.constants.UrlConstants.OBJECTS_BASE_DOMAIN;
import static com.elbelio.hscs.focus.rip.rest.client.constants.UrlConstants.PROTOCOL_DELIMITER;
import static com.elbelio.hscs.focus.rip.rest.client.constants.UrlConstants.SERVICES_BASE_DOMAIN;
import static com.elbelio.hscs.focus.rip.rest.client.constants.UrlConstants.SLASH;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.HostInfo;

public class CreateUrlUtils {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateUrlUtils.class);

	public static String createStorageUrl(HostInfo hostInfo, String version,
			String storageDeviceId) throws RipException {
		final String METHOD_NAME = "createStorageUrl";
		StringBuilder url = new StringBuilder();
		url.append(createBaseUrl(hostInfo));
		url.append(SLASH);
		url.append(version);
		url.append(SLASH);
		url.append(OBJECTS_BASE_DOMAIN);
		url.append(SLASH);
		url.append("storages");
		url.append(SLASH);
		url.append(storageDeviceId);
		LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("URL:" + url.toString());
		logger.put(METHOD_NAME, msg);
		return url.toString();

	}

	/**
	 * Extends the storage URL with the object domain and, only when objectId is non-null, one more
	 * segment: domain jobs with ID 5 gives .../storages/D1/jobs/5, with null gives
	 * .../storages/D1/jobs. An empty objectId is still appended and leaves a trailing slash.
	 */
	public static String createObjectsUrl(HostInfo hostInfo, String version,
			String storageDeviceId, String objectDomain, String objectId) throws RipException {
		final String METHOD_NAME = "createObjectsUrl";

		StringBuilder url = new StringBuilder();
		url.append(createStorageUrl(hostInfo, version, storageDeviceId));
		url.append(SLASH);
		url.append(objectDomain);

		if (null != objectId) {
			url.append(SLASH);
			url.append(objectId);
		}
		LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("URL:" + url.toString());
		logger.put(METHOD_NAME, msg);
		return url.toString();
	}

	/**
	 * Unlike the object URLs, no version segment is added: base URL, then "configuration", then
	 * the domain.
	 */
	public static String createConfigurationUrl(HostInfo hostInfo, String objectDomain) throws RipException {
		final String METHOD_NAME = "createConfigurationUrl";
		StringBuilder url = new StringBuilder();
		url.append(createBaseUrl(hostInfo));
		url.append(SLASH);
		url.append(CONFIGURATION_BASE_DOMAIN);
		url.append(SLASH);
		url.append(objectDomain);

		LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("URL:" + url.toString());
		logger.put(METHOD_NAME, msg);
		return url.toString();
	}

	/**
	 * The given path is appended as-is after one slash, so a path that already starts with a slash
	 * produces a double slash.
	 */
	public static String createProxyUrl(HostInfo hostInfo, String urlString) throws RipException {
		final String METHOD_NAME = "createProxyUrl";
		StringBuilder url = new StringBuilder();
		url.append(createBaseUrl(hostInfo));
		url.append(SLASH);
		url.append(urlString);

		LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("URL:" + url.toString());
		logger.put(METHOD_NAME, msg);
		return url.toString();
	}

	/**
	 * The scheme follows the secure flag of the shared REST configuration, not the host; the
	 * configured context path comes last, after the slash that ends host:port, so callers begin
	 * their own segments with SLASH.
	 */
	private static String createBaseUrl(HostInfo hostInfo) throws RipException {
		StringBuilder baseUrl = new StringBuilder();
		boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
		if (isSecure) {
			// SSL時有効
			baseUrl.append("https").append(PROTOCOL_DELIMITER);
		} else {
			// SSL無効時用
			baseUrl.append("http").append(PROTOCOL_DELIMITER);
		}
		String ipAddress = IpAddressUtil.buildUrlIpAdress(hostInfo.getIpAddress());
		baseUrl.append(ipAddress).append(COLON);
		baseUrl.append(hostInfo.getPort()).append(SLASH);
		baseUrl.append(RestConfigHolder.getConfig().getRestEnv().getContextPath());
		return baseUrl.toString();
	}

	/**
	 * リクエストされたパスが、Cipher Proxyに対応しているか判定する。
	 * @param urlString リクエストURLのパス部分 ex) v1/composer/storages/deviceId/host-groups
	 * @return 対応している場合はtrue
	 */
	public static boolean checkCipherProxyDomain(String urlString) {
		// No leading slash is expected: "v1/objects/storages" splits to [v1, objects, storages]
		// and matches on index 1; "v1/composer/services/x" matches on index 2; "/v1/objects"
		// splits to ["", v1, objects] and matches neither. A null path throws
		// NullPointerException.
		String[] urls = urlString.split(SLASH);
		if (checkObjectDomain(urls)) {
			return true;
		}
		if (checkServiceDomain(urls)) {
			return true;
		}
		return false;
	}

	private static boolean checkObjectDomain(String[] urls) {
		// url.length == 1 : v1/
		// url.length == 2 : v1/objects/
		if (urls.length < 2) {
			return false;
		}
		// The comparison is case-sensitive, so "Objects" does not match.
		if (urls[1].equals(OBJECTS_BASE_DOMAIN)) {
			return true;
		}
		return false;
	}

	private static boolean checkServiceDomain(String[] urls) {
		// url.length == 2 : v1/composer/
		// url.length == 3 : v1/composer/services/
		if (urls.length < 3) {
			return false;
		}
		// Only the third segment is tested; the second, such as composer in the example path, may
		// be anything.
		if (urls[2].equals(SERVICES_BASE_DOMAIN)) {
			return true;
		}
		return false;
	}
}
