/*
 * Assembles REST URLs for a storage host as strings and writes each finished URL to the trace log.
 * createBaseUrl supplies the common prefix: the scheme from the shared REST config, then host
 * address, port and context path; each public builder appends its own segments. createObjectsUrl
 * reuses createStorageUrl, so one objects URL produces two trace entries. checkCipherProxyDomain
 * goes the other way and tests a relative path for the objects or services layout.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.client.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.HostInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.UrlConstants;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

/**
 * Util to create target URLs.
 *
 */
public class CreateUrlUtils {
    /**
     * Shared by every builder; each logs under its own method name.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateUrlUtils.class);
    /**
     *
     * Creates the storage URL, optionally followed by the storage device ID.
     *
     */
    public static String createStorageUrl(HostInfo hostInfo, String version, String storageDeviceId)
            throws RipException {
        final String METHOD_NAME = "createStorageUrl";
        StringBuilder url = new StringBuilder();

        url.append(createBaseUrl(hostInfo));
        url.append(UrlConstants.SLASH);
        url.append(version);
        url.append(UrlConstants.SLASH);
        url.append(UrlConstants.OBJECTS_BASE_DOMAIN);
        url.append(UrlConstants.SLASH);
        url.append("storages");

        // A null ID ends the URL at the storages collection.
        if (storageDeviceId != null) {
            url.append(UrlConstants.SLASH);
            url.append(storageDeviceId);
        }

        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("URL:" + url.toString());

        logger.put(METHOD_NAME, msg);

        return url.toString();
    }

    /**
     *
     * Creates the objects URL, taking the object ID from the given model.
     *
     */
    public static String createObjectsUrlFromModel(HostInfo hostInfo, String version,
            String storageDeviceId, String objectDomain, ObjectIdModelBase objectIdModel)
            throws RipException {

        // With no model, no object ID is added, so the URL addresses the whole object domain
        // rather than one object.
        if (objectIdModel != null) {
            String objectId = FwUtil.createObjectId(objectIdModel);
            return createObjectsUrl(hostInfo, version, storageDeviceId, objectDomain, objectId);
        } else {
            return createObjectsUrl(hostInfo, version, storageDeviceId, objectDomain, null);
        }
    };

    /**
     *
     * Creates the objects URL, optionally followed by the object ID.
     *
     */
    public static String createObjectsUrl(HostInfo hostInfo, String version, String storageDeviceId,
            String objectDomain, String objectId) throws RipException {
        final String METHOD_NAME = "createObjectsUrl";
        StringBuilder url = new StringBuilder();

        // Example: v1, device ID, domain pools and object 7 give
        // .../v1/objects/storages/ID/pools/7.
        url.append(createStorageUrl(hostInfo, version, storageDeviceId));
        url.append(UrlConstants.SLASH);
        url.append(objectDomain);

        if (objectId != null) {
            url.append(UrlConstants.SLASH);
            url.append(objectId);
        }

        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("URL:" + url.toString());

        logger.put(METHOD_NAME, msg);

        return url.toString();
    }

    /**
     *
     * Creates the URL that invokes an action on a services resource.
     *
     */
    public static String createServicesActionUrl(HostInfo hostInfo, String version,
            String storageDeviceId, String resource, String action) throws RipException {
        final String METHOD_NAME = "createServicesActionUrl";
        StringBuilder url = new StringBuilder();

        // This layout differs from the objects URLs: the device ID follows the version directly,
        // with no objects/storages segments, giving .../v1/ID/services/RES/actions/ACT/invoke.
        url.append(createBaseUrl(hostInfo));
        url.append(UrlConstants.SLASH);
        url.append(version);
        url.append(UrlConstants.SLASH);
        url.append(storageDeviceId);
        url.append(UrlConstants.SLASH);
        url.append(UrlConstants.SERVICES_BASE_DOMAIN);
        url.append(UrlConstants.SLASH);
        url.append(resource);
        url.append(UrlConstants.SLASH);
        // Literal text equal to UrlConstants.ACTIONS; the same holds for invoke and INVORKE below.
        url.append("actions");
        url.append(UrlConstants.SLASH);
        url.append(action);
        url.append(UrlConstants.SLASH);
        url.append("invoke");

        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("URL:" + url.toString());

        logger.put(METHOD_NAME, msg);

        return url.toString();
    }

    /**
     *
     * Creates the configuration URL for the given domain.
     *
     */
    public static String createConfigurationUrl(HostInfo hostInfo, String objectDomain)
            throws RipException {
        final String METHOD_NAME = "createConfigurationUrl";
        StringBuilder url = new StringBuilder();

        // No version segment here: base .../ctx with domain D gives .../ctx/configuration/D.
        url.append(createBaseUrl(hostInfo));
        url.append(UrlConstants.SLASH);
        url.append(UrlConstants.CONFIGURATION_BASE_DOMAIN);
        url.append(UrlConstants.SLASH);
        url.append(objectDomain);

        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("URL:" + url.toString());

        logger.put(METHOD_NAME, msg);

        return url.toString();
    }

    public static String createProxyUrl(HostInfo hostInfo, String urlString) throws RipException {
        final String METHOD_NAME = "createProxyUrl";
        StringBuilder url = new StringBuilder();

        // urlString is appended after a slash exactly as given, so a leading slash in it yields a
        // double slash.
        url.append(createBaseUrl(hostInfo));
        url.append(UrlConstants.SLASH);
        url.append(urlString);

        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("URL:" + url.toString());

        logger.put(METHOD_NAME, msg);

        return url.toString();
    }

    /**
     *
     * Creates the base URL: scheme, host, port and context path.
     *
     */
    private static String createBaseUrl(HostInfo hostInfo) throws RipException {

        StringBuilder baseUrl = new StringBuilder();

        // The secure flag is looked up on each call rather than cached here.
        boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();

        if (isSecure) {
            baseUrl.append("https")
                    .append(UrlConstants.PROTOCOL_DELIMITER);
        } else {
            baseUrl.append("http")
                    .append(UrlConstants.PROTOCOL_DELIMITER);
        }

        // hostInfo must be non-null; its address is formatted by IpAddressUtil before the colon
        // and port are added.
        String ipAddress = IpAddressUtil.buildUrlIpAdress(hostInfo.getIpAddress());

        baseUrl.append(ipAddress)
                .append(UrlConstants.COLON);
        baseUrl.append(hostInfo.getPort())
                .append(UrlConstants.SLASH);

        baseUrl.append(RestConfigHolder.getConfig().getRestEnv().getContextPath());

        return baseUrl.toString();
    }

    /**
     * Expects the path after the context path, starting with the version. v1/objects/storages
     * splits into v1, objects, storages and matches on the second part; v1/ID/services/x matches
     * on the third. A leading slash shifts every index by one, so /v1/objects/storages matches
     * neither.
     */
    public static boolean checkCipherProxyDomain(String urlString) {

        String[] urls = urlString.split("/");
        if (checkObjectDomain(urls)) {
            return true;
        }

        if (checkServiceDomain(urls)) {
            return true;
        }
        return false;
    }

    private static boolean checkObjectDomain(String[] urls) {
        // Guards the index read below; a path with no slash gives one part and false.
        if (urls.length < 2) {
            return false;
        }
        if (urls[1].equals(UrlConstants.OBJECTS_BASE_DOMAIN)) {
            return true;
        }
        return false;
    }

    private static boolean checkServiceDomain(String[] urls) {
        // Needs at least three parts before reading the third.
        if (urls.length < 3) {
            return false;
        }
        if (urls[2].equals(UrlConstants.SERVICES_BASE_DOMAIN)) {
            return true;
        }
        return false;
    }
}
