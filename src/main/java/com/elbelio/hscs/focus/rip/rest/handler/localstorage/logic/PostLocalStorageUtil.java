/*
 * Static helpers for registering a local storage device through the REST layer. They build a
 * StorageEntity from the request body and confirm over RMI or the platform REST API that the
 * device answers with the requested model, serial and addresses. They also check the caller's
 * credentials, role and the storage-count limit, and derive notification and cipher settings. The
 * entity held by Authentication is the shared state: initLocalStorageEntity creates it, and the
 * test methods write vendor type, device ID and controller addresses back into it. The others read
 * fields it sets, such as model, addresses and ports, so it has to come first. Every failure
 * surfaces as a RestException carrying an HTTP status; convertException and convertJsonException
 * map lower-level RMI and JSON errors the same way.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherProxyMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CtlType;
import com.elbelio.hscs.focus.rip.dmn.enums.SubscriberMode;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiAuthenticateException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConnectException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiStorageNotFoundException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceStorageType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceSubsystemInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec.IStorageAuthenticationExecutor;
import com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec.StorageAuthenticationExecutorFactory;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.StorageScaleMode;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestLocalStorageClient;
import com.elbelio.hscs.focus.rip.rest.enums.LanConnectionProtocolEnum;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.communication.CommunicationAnalyzerFactory;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.communication.ICommunicationAnalyzer;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserControllerUtils;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestVersionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.VendorTypeUtil;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * The util class for adding a local storage.
 *
 */
public class PostLocalStorageUtil {

    /**
     * Logger interface
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PostLocalStorageUtil.class);

    /**
     * Labels put into IP-version mismatch messages; they name the version the device itself
     * reports, not the version the request used.
     */
    private static final String IPV4 = "IPv4";
    private static final String IPV6 = "IPv6";

    /**
     * Tests the connection to the RMI server and sets the vendor type of the storage.
     * Unless the storage has an MApp, the serial number and the series of the storage are checked
     * by using the GetSubsystemInfoEx and GetStorageType APIs.
     *
     * @param rip The instance of RipManagerContext
     * @param auth Authentication information
     * @param requestBody LocalStorageDevice body
     * @throws RestException A rest exception
     * @throws RmiInvocationException A RMI exception
     */
    public static void testConnectionToRmiServer(
            RipManagerContext rip, Authentication auth, LocalStorageDevice requestBody)
            throws RestException, RmiInvocationException {
        // Kept for the begin/end trace calls so that both log entries carry the same method name.
        final String METHOD_NAME = "testConnectionToRmiServer";
        logger.beginMethod(METHOD_NAME);
        try {
            CommonEnvironment env = CommonEnvironmentHolder.getInstance().getEnv();
            // In automation debug mode no RMI connection is opened: the vendor type is fixed and
            // the serial and series checks are skipped entirely.
            if (env.isDebugModeForAutomation()) {
                auth.getStorage().setVendorType(VendorType.HITACHI_OVERSEA);
                return;
            }

            // The storage is checked after the connection has been closed.
            List<RmiInterfaceSubsystemInfo> subsystemInfoList;
            List<RmiInterfaceStorageType> storageTypeList;
            // Try-with-resources closes the connection on every exit, including the early MApp
            // return and any RMI exception. The vendor type is read from the negotiator, so it
            // reflects what was negotiated while opening the connection.
            try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
                auth.getStorage().setVendorType(rmiConnection.getRmiNegotiator().getVendorType());
                // For storage with an MApp, only the vendor type is recorded; no serial or series
                // comparison takes place, and the method returns with the connection closed.
                if (ArchitectureAnalyzer.getInstance().hasMApp(auth.getStorage())) {
                    return;
                }
                // Both lists are fetched over the same open connection and compared only after it
                // closes. An RMI failure here propagates as RmiInvocationException, which callers
                // can map with convertException.
                subsystemInfoList =
                        rip.getRmiApiCtrl().invoke(rmiConnection
                        , RmiInterfaceBasicMeta.GetSubsystemInfoEx, RmiInterfaceSubsystemInfo.class);
                storageTypeList =
                        rip.getRmiApiCtrl().invoke(rmiConnection
                        , RmiInterfaceControlMeta.GetStorageType, RmiInterfaceStorageType.class);
            }
            // Throws a 400 RestException unless both the serial number and the storage series are
            // found in the fetched lists.
            checkStorage(auth.getStorage(), subsystemInfoList, storageTypeList, requestBody);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Check that the SVP cooperation function is available in the cooperating PF REST.
     *
     * @param rip The instance of RipManagerContext
     * @param auth Authentication information
     * @param requestBody LocalStorageDevice body
     * @param query A rest query
     * @throws RipException RIP exception
     */
    public static void checkCooperatingPfRestVersion(
            RipManagerContext rip, Authentication auth, LocalStorageDevice requestBody, RestQuery query)
            throws RipException {
        final String METHOD_NAME = "checkCooperatingPfRestVersion";
        logger.beginMethod(METHOD_NAME);
        // Reads the cooperating SVP address and HTTPS port that initLocalStorageEntity took from
        // the communication analyzer. The intValue call throws NullPointerException if that port
        // was never set.
        StorageEntity storage = auth.getStorage();
        String ipAddress = storage.getCooperatingSvpIp();
        int port = storage.getCooperatingMappWebServerHttpsPort().intValue();
        boolean pfRestAvailable = false;
        try {
            try {
                // Asks the cooperating endpoint whether the "SVP_COOPERATION_HM850" function is
                // available, passing 60000 as the timeout argument.
                pfRestAvailable =
                        RestVersionUtil.isAvailableFunction("SVP_COOPERATION_HM850", ipAddress
                            , port, 60000);
            } catch (RipException rip2) {
                LogMsg errorMessage = RipMessage.get().REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL(ipAddress, port);
                logger.endMethod(METHOD_NAME);
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage, rip2);
            }
            // The endpoint answered but does not offer the function, which is reported as a
            // version error rather than a communication error.
            if (!pfRestAvailable) {
                LogMsg errorMessage = RipMessage.get().DMN_RMI_VERSION_ERROR();
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * Sends the Get Local Storage REST API to the SVP and checks that the specified storage
     * is registered there with matching controller IP addresses.
     *
     * @param rip The instance of RipManagerContext
     * @param auth Authentication information
     * @param requestBody LocalStorageDevice body
     * @param query A rest query
     * @throws RipException RIP exception
     */
    public static void testConnectionToPfRest(
            RipManagerContext rip, Authentication auth, LocalStorageDevice requestBody, RestQuery query)
            throws RipException {
        final String METHOD_NAME = "testConnectionToPfRest";
        logger.beginMethod(METHOD_NAME);
        StorageEntity storage = auth.getStorage();
        try {
            // The client is built from the entity, and the collection is fetched from
            // storage.getSvpIp(). For SVP-less storage, initLocalStorageEntity set that field to
            // the target controller address.
            RestLocalStorageClient localStorageClient = new RestLocalStorageClient(storage);
            ResourceCollection<LocalStorageDevice> localStorageDeviceList =
                    localStorageClient.collectionGetLocalStorage(storage.getSvpIp(), null);

            LocalStorageDevice localStorageDevice = null;
            // Linear scan that stops at the first entry whose model string matches exactly
            // (case-sensitive equals) and whose serial number matches. The Integer serial is
            // unboxed, so a listed device with a null serial throws NullPointerException.
            for (LocalStorageDevice localStorageDeviceWk : localStorageDeviceList.getData()) {
                if (localStorageDeviceWk.getModel().equals(requestBody.getModel())
                         && localStorageDeviceWk.getSerialNumber().intValue() == requestBody.getSerialNumber()) {
                    localStorageDevice = localStorageDeviceWk;
                    break;
                }
            }
            // The device does not list the requested model and serial pair, so registration stops
            // with 400.
            if (localStorageDevice == null) {
                LogMsg errorMessage = RipMessage.get().REST_SERIAL_NUMBER_NOT_FOUND(requestBody.getModel()
                        , requestBody.getSerialNumber());
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
            }

            if (requestBody.getCtl1Ip() != null) {
                boolean isRequestIpv4 = IpAddressUtil.isIPv4LiteralAddress(requestBody.getCtl1Ip());
                boolean isRestIpv4 = IpAddressUtil.isIPv4LiteralAddress(localStorageDevice.getCtl1Ip());
                if (isRequestIpv4 != isRestIpv4) {
                    String ipLabel = null;
                    if (isRestIpv4) {
                        ipLabel = IPV4;
                    } else {
                        ipLabel = IPV6;
                    }
                    LogMsg errorMessage =
                            RipMessage.get().REST_ADD_STORAGE_INVALID_IP_VERSION("ctl1Ip", requestBody.getCtl1Ip()
                                    , ipLabel);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
                }
            }
            // Same version check for the second controller. As with ctl1Ip, it is skipped when the
            // request omits ctl2Ip.
            if (requestBody.getCtl2Ip() != null) {
                boolean isRequestIpv4 = IpAddressUtil.isIPv4LiteralAddress(requestBody.getCtl2Ip());
                boolean isRestIpv4 = IpAddressUtil.isIPv4LiteralAddress(localStorageDevice.getCtl2Ip());
                if (isRequestIpv4 != isRestIpv4) {
                    String ipLabel = null;
                    if (isRestIpv4) {
                        ipLabel = IPV4;
                    } else {
                        ipLabel = IPV6;
                    }
                    LogMsg errorMessage =
                            RipMessage.get().REST_ADD_STORAGE_INVALID_IP_VERSION("ctl2Ip", requestBody.getCtl2Ip()
                                    , ipLabel);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);

                }
            }

            // Exact string comparison: an address with the same version but a different value, or
            // written differently, is rejected as an invalid request-body value with 400.
            if (requestBody.getCtl1Ip() != null
                    && !requestBody.getCtl1Ip().equals(localStorageDevice.getCtl1Ip())) {

                LogMsg invalidValueMsg =
                        RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("ctl1Ip", requestBody.getCtl1Ip());
                LogMsg errorMessage =
                        RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(invalidValueMsg, query.getContext()));
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
            }
            if (requestBody.getCtl2Ip() != null
                    && !requestBody.getCtl2Ip().equals(localStorageDevice.getCtl2Ip())) {

                LogMsg invalidValueMsg =
                        RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("ctl2Ip", requestBody.getCtl2Ip());
                LogMsg errorMessage =
                        RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(invalidValueMsg, query.getContext()));
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
            }

            // The device's own controller addresses and device ID overwrite what
            // initLocalStorageEntity derived from the request. When the request omitted a
            // controller IP, the device's value is adopted unchecked.
            storage.setGum1Ip(localStorageDevice.getCtl1Ip());
            storage.setGum2Ip(localStorageDevice.getCtl2Ip());
            storage.setDevId(localStorageDevice.getStorageDeviceId());
            // The vendor type comes from the GUM API helper here, not from an RMI negotiation as
            // in the RMI and SVP paths.
            storage.setVendorType(VendorTypeUtil.getVendorTypeForGumApi(rip, storage));
        } catch (RipHttpException e) {
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
            logger.put(METHOD_NAME, msg);
            // The port in the message is inferred from the REST secure flag (443 if secure,
            // otherwise 80), not taken from the request that failed.
            int port = RestConfigHolder.getConfig().getRestEnv().isSecure() ? 443 : 80;
            LogMsg errorMessage =
            RipMessage.get().REST_CANNOT_COMMUNICATION_STORAGE(storage.getSvpIp(), port, requestBody.getModel());
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage, e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Sends the Get Local Storage REST API to the SVP and checks that the specified storage
     * is registered there with a matching SVP IP address, then sets the vendor type via RMI.
     * @param rip The instance of RipManagerContext
     * @param auth Authentication information
     * @param requestBody LocalStorageDevice body
     * @param query A rest query
     * @throws RipException RIP exception
     */
    public static void testConnectionToPfRestForSvp(RipManagerContext rip, Authentication auth, LocalStorageDevice requestBody, RestQuery query)
            throws RipException {
        final String METHOD_NAME = "testConnectionToPfRest";
        logger.beginMethod(METHOD_NAME);
        StorageEntity storage = auth.getStorage();
        try {
            // Same lookup as testConnectionToPfRest, but it validates the SVP address instead of
            // controller addresses and keeps only the device ID.
            RestLocalStorageClient localStorageClient = new RestLocalStorageClient(storage);
            ResourceCollection<LocalStorageDevice> localStorageDeviceList =
                    localStorageClient.collectionGetLocalStorage(storage.getSvpIp(), null);
            LocalStorageDevice localStorageDevice = null;
            // First entry matching the requested model exactly and the serial number wins; later
            // duplicates are ignored.
            for (LocalStorageDevice localStorageDeviceWk : localStorageDeviceList.getData()) {
                if (localStorageDeviceWk.getModel().equals(requestBody.getModel())
                        && localStorageDeviceWk.getSerialNumber().intValue() == requestBody.getSerialNumber()) {
                    localStorageDevice = localStorageDeviceWk;
                    break;
                }
            }
            // No listed device matches the requested model and serial, so the SVP is reachable but
            // does not manage this storage.
            if (localStorageDevice == null) {
                LogMsg errorMessage = RipMessage.get().REST_SERIAL_NUMBER_NOT_FOUND(requestBody.getModel()
                        , requestBody.getSerialNumber());
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
            }

            // Unlike the controller checks, this version comparison is not guarded by a null test
            // on the request's svpIp.
            boolean isRequestIpv4 = IpAddressUtil.isIPv4LiteralAddress(requestBody.getSvpIp());
            boolean isRestIpv4 = IpAddressUtil.isIPv4LiteralAddress(localStorageDevice.getSvpIp());
            if (isRequestIpv4 != isRestIpv4) {
                String ipLabel = null;
                if (isRestIpv4) {
                    ipLabel = IPV4;
                } else {
                    ipLabel = IPV6;
                }
                // The message carries the version the device reports, so the user knows which form
                // of svpIp to send.
                LogMsg errorMessage =
                        RipMessage.get().REST_ADD_STORAGE_INVALID_IP_VERSION("svpIp", requestBody.getSvpIp(), ipLabel);
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
            }
            // The requested SVP address must equal, as a string, the address the device reports
            // for itself.
            if (requestBody.getSvpIp() != null
                    && !requestBody.getSvpIp().equals(localStorageDevice.getSvpIp())) {

                LogMsg invalidValueMsg =
                        RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("svpIp", requestBody.getSvpIp());
                LogMsg errorMessage =
                        RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(invalidValueMsg, query.getContext()));
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
            }
            // Only the device ID is adopted from the listing; the SVP address stays as the request
            // gave it.
            storage.setDevId(localStorageDevice.getStorageDeviceId());

            // An RMI connection is opened only to read the negotiated vendor type and is closed at
            // once by try-with-resources.
            try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
                storage.setVendorType(rmiConnection.getRmiNegotiator().getVendorType());
            }
        } catch (RipHttpException e) {
            // Logs the full stack trace before replacing the HTTP failure with a 400, which keeps
            // the cause.
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
            logger.put(METHOD_NAME, msg);
            // As in testConnectionToPfRest, the reported port is derived from the secure flag, 443
            // or 80.
            int port = RestConfigHolder.getConfig().getRestEnv().isSecure() ? 443 : 80;
            LogMsg errorMessage =
            RipMessage.get().REST_CANNOT_COMMUNICATION_STORAGE(storage.getSvpIp(), port, requestBody.getModel());
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage, e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Check the model and serial number of the storage.
     * @param storage Storage entity
     * @param subsystemInfoList Subsystem information acquired via RMI
     * @param storageTypeList Storage types acquired via RMI
     * @param requestBody LocalStorageDevice body
     * @throws RestException rest exception
     */
    private static void checkStorage(
            StorageEntity storage,
            List<RmiInterfaceSubsystemInfo> subsystemInfoList,
            List<RmiInterfaceStorageType> storageTypeList,
            LocalStorageDevice requestBody) throws RestException {
        // Check the serial number.
        boolean existsSerialNumber = false;
        // The loop does not break, so the flag ends true if any entry's serial matches, and
        // duplicates are harmless.
        for (RmiInterfaceSubsystemInfo subsystemInfo : subsystemInfoList) {
            if (subsystemInfo.getSerialNumber() == storage.getSerialNumber()) {
                existsSerialNumber = true;
            }
        }
        // Check the model name.
        boolean existsSeries = false;
        for (RmiInterfaceStorageType storageType : storageTypeList) {
            // Compares each reported storage-type string with the series name of the entity's
            // model, so the entity's model must already be set.
            if (storageType.getStorageType().equals(storage.getModel().getSeries().getStorageSeries())) {
                existsSeries = true;
            }
        }

        // Both checks must pass. Example: serial found but no matching series gives
        // existsSerialNumber true and existsSeries false, and the request still fails with 400.
        if (!existsSerialNumber || !existsSeries) {
            LogMsg errorMessage = null;
            // For SVP-less storage that goes through an SVP, the error names the cooperating SVP
            // address and RMI port instead of the model and serial.
            if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
                errorMessage =
                        RipMessage.get().REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL(
                                storage.getCooperatingSvpIp(), storage.getRmiPort());
            } else {
                errorMessage =
                        RipMessage.get().REST_SERIAL_NUMBER_NOT_FOUND(requestBody.getModel(), requestBody.getSerialNumber());
            }
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
        }
    }

    /**
     * Common catching exception in acquiring API.
     * @param ex Rmi invocation exception
     * @param requestBody Local storage device
     * @param storage Storage entity
     * @return RestException Rest exception
     */

    public static RestException convertException(
            RmiInvocationException ex, LocalStorageDevice requestBody, StorageEntity storage) {
        // Maps RMI failures to REST errors and returns, rather than throws, the result: connection
        // and not-found become 400, authentication becomes 401, and any other subtype keeps its
        // own message.
        if (ex instanceof RmiConnectException) {
            LogMsg errorMessage = null;
            // The address named in the error depends on the path. SVP-less storage using an SVP
            // reports the cooperating SVP, while others report svpIp and the model.
            if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
                errorMessage =
                        RipMessage.get().REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL(
                                storage.getCooperatingSvpIp(), storage.getRmiPort());
            } else {
                errorMessage =
                        RipMessage.get().REST_CANNOT_COMMUNICATION_STORAGE(
                                storage.getSvpIp(), storage.getRmiPort(), requestBody.getModel());
            }

            return new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage, ex);
        } else if (ex instanceof RmiStorageNotFoundException) {
            LogMsg errorMessage = null;
            // In the SVP-less via SVP case, a missing storage means the SVP's data did not match
            // the request's svpIp, rather than an unknown serial number.
            if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
                errorMessage =
                        RipMessage.get().REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH("svpIp", requestBody.getSvpIp());
            } else {
                errorMessage =
                        RipMessage.get().REST_SERIAL_NUMBER_NOT_FOUND(requestBody.getModel(), requestBody.getSerialNumber());
            }

            return new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage, ex);
        } else if (ex instanceof RmiAuthenticateException) {
            LogMsg errorMessage = RipMessage.get().REST_LOGIN_FAILED();
            return new RestException(HttpServletResponse.SC_UNAUTHORIZED, errorMessage, ex);
        } else {
            // Unrecognized RMI failures keep their own message; the status is whatever this
            // RestException constructor assigns.
            return new RestException(ex.getMsg(), ex);
        }
    }

    /**
     * Converts a JSON invocation exception into a rest exception.
     * @param ex JSON invocation exception
     * @return RestException Rest exception
     */
    public static RestException convertJsonException(JsonInvocationException ex) {
        // Only authentication failures get a specific mapping, to 401 login failed; every other
        // JSON invocation failure keeps its own message.
        if (ex instanceof JsonAuthenticationException) {
            LogMsg errorMessage = RipMessage.get().REST_LOGIN_FAILED();
            return new RestException(HttpServletResponse.SC_UNAUTHORIZED, errorMessage, ex);
        } else {
            return new RestException(ex.getMsg(), ex);
        }
    }

    /**
     * Resolve the user authorization header.
     *
     * @param httpHeaders http headers
     * @return user authorization header: Basic
     * @throws RestException rest exception
     */
    public static String[] getAuthentication(MultivaluedMap<String, String> httpHeaders)
            throws RestException {
        // Acquire authorization header.
        String authorizationHeader = httpHeaders.getFirst(HttpHeaders.AUTHORIZATION);
        // A request with no Authorization header is rejected with 401 before any parsing.
        if (authorizationHeader == null) {
            LogMsg errorMsg = RipMessage.get().DMN_USR_NOAUTHORIZATION();
            throw new RestException(HttpServletResponse.SC_UNAUTHORIZED, errorMsg);
        } else {
            String[] authHeaderStringList = RestUserControllerUtils.getUserAuthorization(authorizationHeader);
            // Parsing must yield exactly two elements. A null result or any other length is
            // treated as a failed login with 401, not as a malformed request.
            if (authHeaderStringList != null && authHeaderStringList.length == 2) {
                return authHeaderStringList;
            } else {
                LogMsg errorMsg = RipMessage.get().REST_LOGIN_FAILED();
                throw new RestException(HttpServletResponse.SC_UNAUTHORIZED, errorMsg);
            }
        }
    }

    /**
     * Check administrator and SecurityViewer permissions.
     *
     * @param rip RipManagerContext
     * @param auth Authentication
     * @throws RipException RIP exception
     */
    public static void checkSecurityAdminViewUser(RipManagerContext rip, Authentication auth)
            throws RipException {
        // This name is used only for trace output and does not match the method name.
        final String METHOD_NAME = "checkAdministrator";
        logger.beginMethod(METHOD_NAME);
        try {
            CommonEnvironment env = CommonEnvironmentHolder.getInstance().getEnv();
            // In automation debug mode both the credential and the role checks are skipped, and no
            // account info is stored on auth.
            if (env.isDebugModeForAutomation()) {
                return;
            }
            RaidManagerController raidManagerController = null;
            CommonEnvironment commonEnvironment = CommonEnvironmentHolder.getInstance().getEnv();
            // The RAID manager controller is passed only when non-root mode is off; otherwise the
            // executor receives null for it.
            if (!commonEnvironment.isEnableNonRootMode()) {
                raidManagerController = rip.getRaidManagerCtrl();
            }
            // The authentication executor is chosen by the storage series, so
            // initLocalStorageEntity must have set the model first.
            IStorageAuthenticationExecutor executor =
                    StorageAuthenticationExecutorFactory.createInstance(
                            auth.getStorage().getModel().getSeries()
                            , rip.getEnv(), raidManagerController, rip.getRmiApiCtrl());
            AccountInfo accountInfo = executor.authenticate(auth);
            // A null account means the credentials were rejected, which gives 401. A role failure
            // below gives 403 instead, so the two cases can be told apart.
            if (accountInfo == null) {
                LogMsg errorMsg = RipMessage.get().REST_LOGIN_FAILED();
                throw new RestException(HttpServletResponse.SC_UNAUTHORIZED, errorMsg);
            }
            // Check Administrator and SecurityViewer
            if (!RestUserManagementUtils.hasSecurityAdminViewPermission(auth, false, true)) {
                LogMsg errorMsg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
                throw new RestException(HttpServletResponse.SC_FORBIDDEN, errorMsg);
            }
            // Account info is attached only after both checks pass, so a rejected caller leaves
            // auth without it.
            auth.setAccountInfo(accountInfo);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Check the number of storage does not reach the top limit.
     *
     * @param rip RipManagerContext
     * @param serialNumber serial number
     * @throws DbException db exception
     * @throws RestException rest exception
     */
    public static void checkStorageCount(RipManagerContext rip, int serialNumber)
            throws DbException, RestException {
        int storageCount = 0;
        // Counts only entities of the Local type; other types do not use up this limit.
        try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
            storageCount = ea.count("where dkc_type = ?", DkcType.Local);
        }
        // Strict less-than: with a maximum of 100, a count of 99 lets the 100th storage be added,
        // while a count of 100 fails.
        if (storageCount < rip.getEnv().getRestEnv().getLocalStorageMaxNumber()) {
            return;
        }

        StorageScaleMode storageScaleMode =
                CommonEnvironmentHolder.getInstance().getEnv().getStorageScaleMode();
        // Both branches return 412. High-scalability mode reports a hard maximum, while the other
        // mode points the user to the rest.storage.scale property.
        if (StorageScaleMode.HIGH_SCALABILITY_MODE == storageScaleMode) {
            LogMsg errorMessage =
                    RipMessage.get().REST_ADD_STORAGE_FAILED_MAXIMUM_STORAGE(serialNumber);
            throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, errorMessage);
        }

        LogMsg errorMessage =
                RipMessage.get().REST_FAILED_ADD_STORAGE_REVISE_PROPERTIES(serialNumber, "rest.storage.scale");
        throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, errorMessage);
    }

    /**
     * Init StorageEntity.
     *
     * @param query RestQuery
     * @return StorageEntity
     * @throws RestException rest exception
     */
    public static StorageEntity initLocalStorageEntity(RestQuery query)
            throws RestException {
        final String METHOD_NAME = "initLocalStorageEntity";
        logger.beginMethod(METHOD_NAME);
        // Assumes the query's body root model is a LocalStorageDevice; any other type throws
        // ClassCastException.
        LocalStorageDevice requestBody = (LocalStorageDevice)query.getBodyRootModel();
        StorageEntity storage = new StorageEntity();
        // Init basic info
        storage.setDkcType(DkcType.Local);
        storage.setSerialNumber(requestBody.getSerialNumber());
        // Model lookup is by the upper-cased model string; an unknown model becomes a 400
        // invalid-request-body error naming the model field.
        StorageModel storageModel = getStorageModel(requestBody);
        if (storageModel == null) {
            LogMsg modelMsg =
                    RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("model", requestBody.getModel());
            LogMsg errorMessage =
                    RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(modelMsg, query.getContext()));
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
        }
        storage.setModel(storageModel);
        // This device ID is derived from model and serial. The PF REST test methods later replace
        // it with the ID the device reports.
        storage.setDevId(StorageModelUtil.createStorageDeviceID(storage.getModel(), storage.getSerialNumber()));

        // Init ctl
        if (ArchitectureAnalyzer.getInstance().allowsSvpLess(storage)) {
            // For SVP-less-capable storage, the controller addresses become the GUM addresses, and
            // an absent targetCtl defaults to CTL1. A given targetCtl is upper-cased with
            // Locale.ENGLISH, so "ctl2" becomes "CTL2".
            storage.setGum1Ip(requestBody.getCtl1Ip());
            storage.setGum2Ip(requestBody.getCtl2Ip());
            if (requestBody.getTargetCtl() == null) {
                storage.setTargetCtl(CtlType.CTL1.getDisplayName());
            } else {
                storage.setTargetCtl(requestBody.getTargetCtl().toUpperCase(Locale.ENGLISH));
            }
            // The svpIp field then holds the chosen controller's GUM address, which later REST and
            // RMI calls use as the device address.
            storage.setSvpIp(StorageUtil.getTargetGumIpAddress(storage));
            // Only an explicit TRUE stores the request's svpIp as the cooperating SVP; null or
            // false leaves it unset.
            if (Boolean.TRUE.equals(requestBody.getUsesSvp())) {
                storage.setCooperatingSvpIp(requestBody.getSvpIp());
            }
        } else {
            // Storage that does not allow SVP-less operation uses the request's svpIp directly.
            storage.setSvpIp(requestBody.getSvpIp());
        }

        // The analyzer is created from the entity after its model and addresses are set, and it
        // decides both HTTPS ports from the request body.
        ICommunicationAnalyzer analyzer = CommunicationAnalyzerFactory.createInstance(storage);
        Integer pfRestPort = analyzer.getPfRestPort(requestBody);
        Integer cooperatingPfRestPort = analyzer.getCooperatingPfRestPort(requestBody);

        storage.setMappWebServerHttpsPort(pfRestPort);
        storage.setCooperatingMappWebServerHttpsPort(cooperatingPfRestPort);

        // Init RmiPort
        Integer rmiPort = requestBody.getRmiPort() != null ? requestBody.getRmiPort()
                : RmiUtils.getDefaultPort(storage.getModel().getSeries());
        // The RMI port comes from the request, or else from the series default.
        storage.setRmiPort(rmiPort);

        // Init restIp
        String requestRestIp = requestBody.getRestIpForSvpConnection();
        // The user-specified REST IP is recorded as given, even for proxy targets that get no
        // restIp or restPort.
        storage.setRestUserSetIp(requestRestIp);
        if (!ArchitectureAnalyzer.getInstance().isProxyTarget(storage)) {
            // For non-proxy targets, the REST IP is derived from the requested REST IP and the
            // requested svpIp, and the REST port comes from the environment.
            String restIp = SvpUtil.getRestIp(requestRestIp, requestBody.getSvpIp());
            LogMsg restIpMsg =
                    RipMessage.get().TRACE_MAINTENANCE_INFO("The restIp is " + restIp);
            logger.put(METHOD_NAME, restIpMsg);
            Integer restPort = CommonEnvironmentHolder.getInstance().getEnv().getRestPort();
            storage.setRestIp(restIp);
            storage.setRestPort(restPort);
        }
        // Communication mode 1 is set to LAN connection mode for every entity built here.
        storage.setCommunicationMode1(CommunicationModeEnum.LANCONNECTIONMODE.name());
        logger.endMethod(METHOD_NAME);
        return storage;
    }

    /**
     * Set StorageEntity notificationSetting.
     *
     * @param query RestQuery
     * @param storage StorageEntity
     * @param pfRestVersion PF REST version, or null to acquire it
     * @return boolean enableSubscriber
     * @throws RestException rest exception
     */
    public static boolean setNotificationSettings(RestQuery query, StorageEntity storage, String pfRestVersion)
            throws RestException {
        final String METHOD_NAME = "setNotificationSettings";
        logger.beginMethod(METHOD_NAME);
        // The return value, not the entity, tells the caller whether to enable the subscriber.
        boolean isSubscriberEnabled = false; // Default unsupported subscriber mode.
        StorageSeries series = storage.getModel().getSeries();
        LocalStorageDevice requestBody = (LocalStorageDevice)query.getBodyRootModel();
        ChangeNotificationSetting changeNotificationSetting = requestBody.getChangeNotificationSetting();
        // The entity's subscriber mode starts as DISABLE for every series; this method never
        // switches it on itself.
        storage.setSubscriberMode(SubscriberMode.DISABLE.getDisplayName());
        // For HM800 and R800, notification is attempted unless isNotifiable is explicitly false; a
        // missing setting or a null flag counts as a request.
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(series, StorageSeries.HM800, StorageSeries.R800)) {
            if (changeNotificationSetting == null || changeNotificationSetting.getIsNotifiable() == null
                        || (changeNotificationSetting.getIsNotifiable() != null
                        && changeNotificationSetting.getIsNotifiable())) {
                try {
                    // The caller can pass a version it already fetched to avoid a second
                    // connection; null triggers a fresh fetch.
                    if (pfRestVersion == null) {
                        // Acquire the PF REST version.
                        pfRestVersion = LocalStorageUtil.checkConnectionToPFREST(query, storage, "CHANGE_NOTIFICATION");
                    }
                    // Check the PF REST version.
                    RestUtil.checkPFRestVersion(pfRestVersion, "CHANGE_NOTIFICATION");
                    // True only when the version could be fetched and passed the
                    // CHANGE_NOTIFICATION check.
                    isSubscriberEnabled = true;
                } catch (RestException e) {
                    // Reaching here with isNotifiable non-null means it was true, so the user's
                    // explicit request fails. It gives 400 when a port was given and 412
                    // otherwise.
                    if (changeNotificationSetting != null && changeNotificationSetting.getIsNotifiable() != null) {
                        // If isNotifiable is specified, it returned an error when there was an error.
                        LogMsg errorMessage = null;
                        if (changeNotificationSetting.getMappWebServerHttpsPort() != null) {
                            errorMessage = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR();
                            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage, e);
                        }
                        errorMessage = RipMessage.get().REST_PUBLISHER_RMI_VERSION_ERROR();
                        throw new RestException(HttpServletResponse.SC_PRECONDITION_FAILED, errorMessage, e);
                    }
                    // If isNotifiable is not specified, a warning is displayed in the log.
                    // If the version is less, the subscriber function will not be enabled.
                    LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_WARN(e.toString());
                    logger.put(METHOD_NAME, traceMsg);
                }

            }
        } else if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(series, StorageSeries.HM850, StorageSeries.R900, StorageSeries.HM900)) {
            // For HM850, R900 and HM900 no version check is made: the subscriber is enabled unless
            // isNotifiable is explicitly false.
            if (changeNotificationSetting == null || changeNotificationSetting.getIsNotifiable() == null
                    || changeNotificationSetting.getIsNotifiable()) {
                isSubscriberEnabled = true;
            }
        } else {
            // This storage must not specify changeNotificationSetting
            if (changeNotificationSetting != null) {
                // Any other series rejects the setting with 400 whenever it is present, even with
                // isNotifiable false.
                LogMsg errorMessage =
                    RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID(
                            "changeNotificationSetting");
                logger.put(METHOD_NAME, errorMessage);
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
            }
        }
        logger.endMethod(METHOD_NAME);
        return isSubscriberEnabled;
    }

    /**
     * Set StorageEntity cipher settings.
     *
     * @param query RestQuery
     * @param storage StorageEntity
     * @param pfRestVersion PfRestVersion
     * @return boolean needsPfCipherProxySetting
     * @throws RestException rest exception
     */
    public static boolean setCipherSettings(RestQuery query, StorageEntity storage, String pfRestVersion)
            throws RestException {
        final String METHOD_NAME = "setCipherSettings";
        logger.beginMethod(METHOD_NAME);
        LocalStorageDevice requestBody = (LocalStorageDevice)query.getBodyRootModel();
        // The return value tells the caller whether a PF-side cipher proxy setting is needed.
        boolean needsPfCipherProxySetting = false; // Default unsupported cipher proxy mode.

        // R900 returns before any isSecure or protocol check: cipher mode, proxy path and proxy
        // enabled are set unconditionally.
        if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.R900)) {
            // R900 is always encrypted by CipherProxy
            storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
            storage.setCipherPath(CipherPath.PROXY.getDisplayName());
            storage.setCipherProxyMode(CipherProxyMode.ENABLE.getDisplayName());
            return true;
        }

        // SVP-less-capable storage also gets proxy encryption. A proxy setting is needed only when
        // it goes through an SVP.
        if (ArchitectureAnalyzer.getInstance().allowsSvpLess(storage)) {
            storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
            storage.setCipherPath(CipherPath.PROXY.getDisplayName());
            storage.setCipherProxyMode(CipherProxyMode.ENABLE.getDisplayName());
            if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
                return true;
            } else {
                return false;
            }
        }

        // From here the proxy starts as disabled; the HM800 SSL_TLS or DTLS_SVP branch delegates
        // to setHM800CipherProxyMode.
        storage.setCipherProxyMode(CipherProxyMode.DISABLE.getDisplayName());
        // Only an explicit TRUE counts as secure; null or false gives plain mode with no cipher
        // path.
        if (Boolean.TRUE.equals(requestBody.getIsSecure())) {
            if (storage.getModel().getSeries() == StorageSeries.HM800) {
                storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
                // Protocol names are matched case-insensitively. For SSL_TLS or DTLS_SVP, a PF
                // proxy setting is needed only when running as the HCS_REST product type.
                if (LanConnectionProtocolEnum.SSL_TLS.getDisplayName().equalsIgnoreCase(requestBody.getLanConnectionProtocol())
                        || LanConnectionProtocolEnum.DTLS_SVP.getDisplayName().equalsIgnoreCase(requestBody.getLanConnectionProtocol())) {
                    LocalStorageUtil.setHM800CipherProxyMode(query, storage, pfRestVersion);
                    if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)) {
                        // When specifying SSL_TLS or when using DTLS_SVP via CM-REST, use CipherProxy.
                        needsPfCipherProxySetting = true;
                    }
                } else {
                    // Any other protocol, including none, uses the RM cipher path.
                    storage.setCipherPath(CipherPath.RM.getDisplayName());
                    if (LanConnectionProtocolEnum.DTLS.getDisplayName().equalsIgnoreCase(requestBody.getLanConnectionProtocol())) {
                        // For DTLS, a failed availability check is logged as a warning and
                        // swallowed, so registration continues on the RM path without a proxy
                        // setting.
                        try {
                            // When DTLS is specified, only CipherProxy settings are performed simultaneously.
                            if (LocalStorageUtil.isAvailableHM800CipherProxyMode(query, storage, pfRestVersion)
                                    && ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)) {
                                needsPfCipherProxySetting = true;
                            }
                        } catch (RestException e) {
                            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(e.getMessage());
                            logger.put(METHOD_NAME, msg);
                        }
                    }
                }
            } else if (storage.getModel().getSeries() == StorageSeries.R800) {
                // Secure R800 storage delegates cipher mode to LocalStorageUtil. Secure storage of
                // any other series here keeps only the disabled proxy mode, with cipher mode
                // unchanged.
                LocalStorageUtil.setR800CipherMode(query, storage, pfRestVersion);
            }
        } else {
            // Clearing the path keeps a plain entity from carrying a stale cipher path.
            storage.setCipherMode(CipherMode.PLAIN.getDisplayName());
            storage.setCipherPath(null);
        }

        logger.endMethod(METHOD_NAME);
        return needsPfCipherProxySetting;
    }

    /**
     * Get the StorageModel from the requested LocalStorageDevice.
     */
    public static StorageModel getStorageModel(LocalStorageDevice requestBody) {
        // Upper-casing with Locale.ENGLISH keeps the lookup independent of the server's default
        // locale; a null model throws NullPointerException here.
        return StorageModelUtil.getStorageModel(requestBody.getModel().toUpperCase(Locale.ENGLISH));
    }
}
