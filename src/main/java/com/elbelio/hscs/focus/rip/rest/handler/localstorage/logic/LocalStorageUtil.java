package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherProxyMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.VersionClient;
import com.elbelio.hscs.focus.rip.rest.enums.LanConnectionProtocolEnum;
import com.elbelio.hscs.focus.rip.rest.handler.version.logic.Version;
import com.elbelio.hscs.focus.rip.rest.lock.ServerLockController;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

import java.util.Arrays;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.servlet.http.HttpServletResponse;

/**
 * This class defines utility for Local Storage REST API
 */
public class LocalStorageUtil {

    /** The logger for this class */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LocalStorageUtil.class);

    /**
     * Sets the entity's cipher mode (R800)
     *
     * @param query Request information
     * @param storage Local Storage entity
     * @param version The version
     * @return Local Storage entity
     * @throws RestException If there is a problem with the request processing
     */
    public static StorageEntity setR800CipherMode(RestQuery query, StorageEntity storage, String version) throws RestException {
        final String METHOD_NAME = "setR800CipherMode";
        logger.beginMethod(METHOD_NAME);

        // A null version means the caller has not fetched it yet. The platform REST server is then
        // queried, which can throw if it cannot be reached.
        String platformRestVersion = version;

        if (platformRestVersion == null) {
            // Check connection to platform REST server
            platformRestVersion = checkConnectionToPFREST(query, storage, "CIPHER");
        }

        // Check micro version
        RestUtil.checkPFRestVersion(platformRestVersion, "CIPHER");

        // Set values to storage entity
        storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
        storage.setCipherPath(CipherPath.PROXY.getDisplayName());

        // Set cipher proxy mode depending on the platform REST version
        if (VersionUtil.compareVersion(RestConstants.restFuncVersions.get("CIPHER_PROXY"), platformRestVersion) <= 0) {
            storage.setCipherProxyMode(CipherProxyMode.ENABLE.getDisplayName());
        } else {
            // Non-root mode requires the cipher proxy mode
            if (CommonEnvironmentHolder.getInstance().getEnv().isEnableNonRootMode()) {
                throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED,
                    RipMessage.get().REST_NON_ROOT_STORAGE_VERSION_ERROR());
            }
            storage.setCipherProxyMode(CipherProxyMode.DISABLE.getDisplayName());
        }

        logger.endMethod(METHOD_NAME);
        return storage;
    }

    /**
     * Sets the entity's cipherProxy mode for HM800 series.
     *
     * @param query Request information
     * @param storage Local Storage entity
     * @param version The version
     * @return Local Storage entity
     * @throws RestException If there is a problem with the request processing
     */
    public static StorageEntity setHM800CipherProxyMode(RestQuery query, StorageEntity storage, String version)
            throws RestException {
        final String METHOD_NAME = "setHM800CipherProxyMode";
        logger.beginMethod(METHOD_NAME);

        // Throws 400 when the platform version is below CIPHER_PROXY_HM800. In that case the
        // entity's cipher fields are left untouched.
        if (isAvailableHM800CipherProxyMode(query, storage, version)) {
            // Set values to storage entity
            storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
            storage.setCipherPath(CipherPath.PROXY.getDisplayName());
            storage.setCipherProxyMode(CipherProxyMode.ENABLE.getDisplayName());
        } else {
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, RipMessage.get().REST_SVP_CONNECTION_ENCRYPTION_FAILED());
        }

        logger.endMethod(METHOD_NAME);
        return storage;
    }

    /**
     * Determines the available of cipherProxy for HM800 series.
     *
     * @param query Request information
     * @param storage Local Storage entity
     * @param platformRestVersion The version
     * @return Availability(true) or not availability(false)
     * @throws RestException If there is a problem with the request processing
     */
    public static boolean isAvailableHM800CipherProxyMode(RestQuery query, StorageEntity storage, String platformRestVersion)
            throws RestException {
        // Unlike setR800CipherMode, this does not call checkPFRestVersion, so only the
        // CIPHER_PROXY_HM800 threshold is applied.
        if (platformRestVersion == null) {
            // Check connection to platform REST server
            platformRestVersion = checkConnectionToPFREST(query, storage, "CIPHER");
        }
        // Check micro version
        return VersionUtil.compareVersion(RestConstants.restFuncVersions.get("CIPHER_PROXY_HM800"),
                platformRestVersion) <= 0;
    }

    /**
     * Check for connection to platform REST server
     *
     * @param query Request information
     * @param storage Local Storage entity
     * @param functionType Function type to check
     * @return Version information in String type that is obtained from the version API of the platform REST server
     * @throws RestException If there is a problem with the request processing
     */
    public static String checkConnectionToPFREST(RestQuery query, StorageEntity storage, String functionType) throws RestException {
        final String METHOD_NAME = "checkConnectionToPFREST";
        logger.beginMethod(METHOD_NAME);

        LocalStorageDevice requestBody = (LocalStorageDevice) query.getBodyRootModel();

        String svpIp = storage.getSvpIp();
        // The port comes from the request body for HM800, so the body must be a LocalStorageDevice
        // and must not be null.
        int svpPort = getPfRestPort(storage, requestBody);

        try {
            VersionClient versionClient = new VersionClient();
            // A 60000 connection time allows up to one minute for the platform REST server to
            // answer before the call fails.
            versionClient.setConnectionTime(60000);

            // Get version of the storage/publisher
            Version pfversion = versionClient.getVersion(svpIp, svpPort);
            // A null version is reported as a micro version error. The RestException thrown here
            // is not a RipException, so it skips the catch below.
            if (pfversion == null) {
                LogMsg logMsg = RipMessage.get().REST_MICRO_VERSION_ERROR();
                throw new RestException(logMsg);
            }
            return pfversion.getApiVersion();
        } catch (RipException ex) {
            LogMsg logMsg = null;

            // A RipException from the version call is turned into a RestException whose status and
            // message depend on the function type and the request. This method never returns
            // normally after a connection failure.
            if (functionType.equalsIgnoreCase("CIPHER")) {
                // For CIPHER on any series other than R800 the failure is reported as 400. R800
                // falls through to the 412 thrown after this block.
                if (!ArchitectureAnalyzer.getInstance().isSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.R800)) {
                    logMsg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR();
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg, ex);
                } else {
                    logMsg = RipMessage.get().REST_SVP_CONNECTION_ENCRYPTION_FAILED();
                }
            } else if (functionType.equalsIgnoreCase("CHANGE_NOTIFICATION")) {
                // If the caller gave an explicit change-notification HTTPS port, the failure is
                // treated as a bad request (400). Otherwise, when the default port 443 was used,
                // it is reported as a version precondition failure (412).
                if (requestBody.getChangeNotificationSetting() != null && requestBody.getChangeNotificationSetting().getMappWebServerHttpsPort() != null) {
                    logMsg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR();
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg, ex);
                } else {
                    logMsg = RipMessage.get().REST_PUBLISHER_RMI_VERSION_ERROR();
                    throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, logMsg, ex);
                }
            }
            // Reached only when functionType is neither "CIPHER" nor "CHANGE_NOTIFICATION" (logMsg
            // is then null, and the cause is not attached) or for a CIPHER check on R800, where
            // the SVP encryption message is used. Every other branch above has already thrown.
            throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, logMsg);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Start a daemon thread that executes the given instance action
     *
     * @param rip Rip manager context
     * @param storage Local Storage entity
     * @param instanceAction Instance Action
     */
    public static void instanceAction(RipManagerContext rip, StorageEntity storage, String instanceAction) {
        // The executor is a daemon thread, so it does not keep the JVM alive at shutdown. This
        // method returns without waiting for the action to finish.
        InstancesExecutor instancesExecutor = new InstancesExecutor(rip, storage, instanceAction);
        instancesExecutor.setDaemon(true);
        instancesExecutor.start();
    }

    /**
     * Check the communication mode
     *
     * @param storage Local Storage entity
     * @param isSecure Whether or not it is necessary to account the modification of encryption
     * @throws RestException If there is a problem with the request processing
     */
    public static void checkCommunicationMode(StorageEntity storage, Boolean isSecure) throws RestException {
        final String METHOD_NAME = "checkCommunicationMode";

        // Unboxing a null isSecure throws NullPointerException, so callers must pass a non-null
        // value.
        if (!isSecure) {
            return;
        } else if (!CommunicationModeEnum.PROXYMODE.name().equals(storage.getCommunicationMode1())
            && !CommunicationModeEnum.PROXYMODE.name().equals(storage.getCommunicationMode2())) {
            return;
        }

        LogMsg logMsg = RipMessage.get().REST_SVP_MODIFY_CIPHERMODE_FAILED();
        logger.put(METHOD_NAME, logMsg);
        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, logMsg);
    }

    /**
     * Check the lock status
     *
     * @param query Request information
     * @throws RestException If there is a problem with the request processing
     */
    public static void checkLockStatus(RestQuery query) throws RestException {
        final String METHOD_NAME = "checkLockStatus";

        // In proxy communication the lock state is not checked here. A warning is logged and the
        // request proceeds even if the storage is locked.
        if (RestUtil.needsProxyRestCommunication(query.getStorage())) {
            // If cipher proxy mode, cannot check the lock status in this process.
            LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_WARN("cipherProxyMode cannot check lock status.");
            logger.put(METHOD_NAME, logMsg);
            return;
        }

        // Fail if the storage is locked
        if (ServerLockController.getInstance().getLockInfo(query.getStorage()).size() != 0) {
            LogMsg logMsg = RipMessage.get().REST_STORAGE_LOCK_FAILED();
            throw new RestException(HttpServletResponse.SC_SERVICE_UNAVAILABLE, logMsg);
        }
    }

    /**
     * Set default values for the non-root mode.
     *
     * @param query Request information
     * @param storage Local Storage entity
     */
    public static void setNonRootModeSettings(RestQuery query, StorageEntity storage) {
        // The request body is modified in place. Only values the caller left null are filled in,
        // so explicit values are kept.
        LocalStorageDevice requestBody = (LocalStorageDevice) query.getBodyRootModel();
        // Set values to storage resources when non-root mode is enabled
        if (CommonEnvironmentHolder.getInstance().getEnv().isEnableNonRootMode() && StorageModelUtil.checkIsX800Storage(storage.getModel())) {

            if (null == requestBody.getIsSecure()) {
                requestBody.setIsSecure(true);
            }
            // HM800 defaults to SSL/TLS for the LAN connection.
            if (StorageModelUtil.checkIsHM800Storage(storage.getModel()) && null == requestBody.getLanConnectionProtocol()) {
                requestBody.setLanConnectionProtocol(LanConnectionProtocolEnum.SSL_TLS.getDisplayName());
            }

        }
    }

    /**
     * Convert a comma-separated string to a sorted set which is ordered in case-insensitive manner.
     *
     * @param commaSeparatedString - comma separated string
     * @return A sorted set, which is ordered in case-insensitive manner.
     */
    public static SortedSet<String> toCaseInsensitiveSet(String commaSeparatedString) {
        // Because the set is case-insensitive, entries that differ only in case count as
        // duplicates and only the first one is kept. For example, "a,A,b" gives {a, b}.
        SortedSet<String> set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        if (commaSeparatedString != null) {
            // Tokens are not trimmed, so " b" and "b" are separate entries. An empty input string
            // yields a set containing one empty string.
            set.addAll(Arrays.asList(commaSeparatedString.split(",")));
        }
        return set;
    }

    /**
     * Set rest ip/port for proxy.
     *
     * @param storage Target local storage
     */
    public static void setForProxy(StorageEntity storage) {
        // For series other than HM850, HM900 and R900, restIp stays null and is stored as null.
        String restIp = null;
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850,
            StorageSeries.HM900)) {
            // Get Gum IP address
            restIp = StorageUtil.getTargetGumIpAddress(storage);
        } else if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.R900)) {
            // Get SVP IP address
            restIp = storage.getSvpIp();
        }
        // Auto-unboxing is assumed here, so a null HTTPS port on the entity would throw
        // NullPointerException.
        int restPort = storage.getMappWebServerHttpsPort();

        storage.setRestIp(restIp);
        storage.setRestPort(restPort);
    }

    /**
     * Get SVP side management port of the platform REST server
     *
     * @param storage target storage
     * @param requestBody localStorage
     * @return Port of the platform REST server
     */
    public static int getPfRestPort(StorageEntity storage, LocalStorageDevice requestBody) {
        // For HM800 the request body's own HTTPS port takes priority, then the change-notification
        // port, and 443 is the fallback.
        if (storage.getModel().getSeries() == StorageSeries.HM800) {
            boolean hasLocalStorageMappPort = requestBody.getMappWebServerHttpsPort() != null;
            boolean hasChangeNotificationMappPort = requestBody.getChangeNotificationSetting() != null
                    && requestBody.getChangeNotificationSetting().getMappWebServerHttpsPort() != null;
            if (hasLocalStorageMappPort) {
                return requestBody.getMappWebServerHttpsPort();
            } else if (hasChangeNotificationMappPort) {
                return requestBody.getChangeNotificationSetting().getMappWebServerHttpsPort();
            } else {
                return 443;
            }
        } else {
            // These series always use 443 regardless of any ports given in the request.
            if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850,
                StorageSeries.R800, StorageSeries.R900, StorageSeries.HM900)) {
                return 443;
            }
            // Other series use only the change-notification port and ignore the body's own HTTPS
            // port.
            if (requestBody.getChangeNotificationSetting() != null && requestBody.getChangeNotificationSetting().getMappWebServerHttpsPort() != null) {
                return requestBody.getChangeNotificationSetting().getMappWebServerHttpsPort();
            }
            return 443;
        }
    }
}
