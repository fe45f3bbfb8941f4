/*
 * Applies a requested syslog audit-log setting to storage over an RMI connection opened by the
 * injected controller. createAuditLogSetting builds the command body from the request, with server
 * and certificate parts from createAuditLogServer and createAuditLogCertifiate. setAuditLogSetting
 * then checks the server version and invokes SetAuditSyslogSetting. Unlike the JSON path, nothing
 * is read from storage first: every value comes from the request or from a fixed default. The
 * connection is closed by try-with-resources whether the call succeeds or fails.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogIpAddressTypeRmi;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogTransferProtocol;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceAuditSyslogCertificate;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSetAuditSyslogServer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSetAuditSyslogSetting;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogServer;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

final class AuditLogSyslogModifyLogicRmi implements IAuditLogSyslogModifyLogic {
    private static final ICommonLogger LOGGER = CommonLoggerFactory
            .getLogger(AuditLogSyslogModifyLogicRmi.class);
    /**
     * Opens the interface connection and performs the invoke; supplied once through the
     * constructor.
     */
    private final RmiApiController controller;

    AuditLogSyslogModifyLogicRmi(RmiApiController controller) {
        this.controller = controller;
    }

    /**
     * Execute setting audit log setting process by RMI.
     * 
     * @param auth Authentication
     * @param template AuditLogSetting
     * @throws RipException in case of error occurs in job logic
     */
    @Override
    public void setAuditLogSetting(final Authentication auth, final AuditLogSetting template)
            throws RipException {
        final String METHOD_NAME = "setAuditLogSetting";
        LOGGER.beginMethod(METHOD_NAME);

        try (IRmiInterfaceConnection connection = controller.openInterfaceConnection(auth)) {
            // The body is built after the connection is opened, so a conversion failure also
            // closes the connection on its way out.
            final RmiInterfaceSetAuditSyslogSetting input = createAuditLogSetting(template);

            // Asks the connected server whether it supports interface version 10.04.00; host-name
            // servers depend on that support.
            boolean isSupported_10_04_00 =
                    connection
                            .getRmiNegotiator()
                            .getInterfaceNegotiator()
                            .getControlAdapter()
                            .supportsServerVersion(
                                    RmiInterfaceSupportVersion.RMI_IF_VERSION_10_04_00.getVersion());
            // Without that support, a host-name primary or secondary server is rejected with HTTP
            // 412 before anything is sent; IP literal addresses pass.
            if (!isSupported_10_04_00
                    && (input.getPrimaryServer().isHostNameEnabled() || input.getSecondaryServer()
                            .isHostNameEnabled())) {
                LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
                throw new RestException(412, msg);
            }
            // The version result is also carried in the body sent to storage.
            input.setSupported_10_04_00(isSupported_10_04_00);
            controller.invoke(connection, RmiInterfaceBasicMeta.SetAuditSyslogSetting,
                    new RmiInterfaceSetAuditSyslogSetting[] { input });
        } catch (RmiInvocationException ex) {
            // Only RMI invocation errors are translated into REST errors here; other exceptions,
            // including the 412 above, pass through unchanged.
            throw ErrorCodeAnalyserUtils.translateInternalError(ex);
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }
    }

    /**
     * Create body information to be specified for RMI command.
     * 
     * @param inputAuditLogSetting input AuditLogSetting
     * @return RmiInterfaceSetAuditSyslogSetting information to be specified for RMI command
     */
    private static RmiInterfaceSetAuditSyslogSetting createAuditLogSetting(
            AuditLogSetting inputAuditLogSetting) {
        // An unknown transfer protocol string makes fromString return null, and the method then
        // throws the result of Assert.unsupported.
        final AuditLogTransferProtocol protocol =
                AuditLogTransferProtocol.fromString(inputAuditLogSetting.getTransferProtocol());
        if (protocol == null) {
            throw Assert.unsupported();
        }

        final short transferProtocol = protocol.getRmiApiExpression();
        // Every branch assigns a value, so the initializer never survives: null or true gives 1,
        // false gives 0.
        short retries = 1;
        if (inputAuditLogSetting.getRetries() == null) {
            retries = 1;
        } else if (inputAuditLogSetting.getRetries()) {
            retries = 1;
        } else {
            retries = 0;
        }

        short retryInterval = 1;
        if (inputAuditLogSetting.getRetryInterval() == null) {
            retryInterval = 1;
        } else {
            // shortValue keeps only the low 16 bits, so a value above 32767 would not arrive
            // unchanged; for example 40000 becomes -25536.
            retryInterval = inputAuditLogSetting.getRetryInterval().shortValue();
        }
        // The timeout is never taken from the request; the same fixed value is sent every time.
        final short timeout = 120;

        boolean detailOutput = true;
        // Null means detailed output; otherwise the request's value is used.
        if (inputAuditLogSetting.getIsDetailed() == null) {
            detailOutput = true;
        } else {
            detailOutput = inputAuditLogSetting.getIsDetailed();
        }

        // Each server object is read twice, once for its address part and once for its certificate
        // part. Neither read has a null check here.
        final RmiInterfaceSetAuditSyslogServer primaryServer =
                createAuditLogServer(inputAuditLogSetting.getPrimarySyslogServer());
        final RmiInterfaceSetAuditSyslogServer secondaryServer =
                createAuditLogServer(inputAuditLogSetting.getSecondarySyslogServer());
        final RmiInterfaceAuditSyslogCertificate primaryCertificate =
                createAuditLogCertifiate(inputAuditLogSetting.getPrimarySyslogServer());
        final RmiInterfaceAuditSyslogCertificate secondaryCertificate =
                createAuditLogCertifiate(inputAuditLogSetting.getSecondarySyslogServer());

        return new RmiInterfaceSetAuditSyslogSetting(transferProtocol, primaryServer,
                secondaryServer, primaryCertificate, secondaryCertificate,
                inputAuditLogSetting.getLocationName(), timeout, retryInterval, retries,
                detailOutput);
    }

    /**
     * Create audit log syslog server information to be specified for RMI command.
     * 
     * @param inputAuditLogServer input AuditLogServer
     * @return RmiInterfaceSetAuditSyslogServer information to be specified for RMI command
     */
    private static RmiInterfaceSetAuditSyslogServer createAuditLogServer(
            final AuditLogServer inputAuditLogServer) {
        // An enabled server's address is classified as an IPv4 literal, an IPv6 literal, or
        // otherwise a host name. For example, "loghost" takes the host-name constructor, which has
        // no type argument and takes port before address.
        if (inputAuditLogServer.getIsEnabled()) {
            String address = inputAuditLogServer.getIpAddress();
            short serverType;
            if (IpAddressUtil.isIPv4LiteralAddress(address)) {
                serverType = AuditLogIpAddressTypeRmi.IPV4.getRmiApiExpression();
            } else if (IpAddressUtil.isIPv6LiteralAddress(address)) {
                serverType = AuditLogIpAddressTypeRmi.IPV6.getRmiApiExpression();
            } else {
                // neither an IPv4 nor an IPv6 literal address
                return new RmiInterfaceSetAuditSyslogServer(inputAuditLogServer.getPort()
                        .intValue(), address);
            }
            // Typed constructor for IPv4 and IPv6 literals, taking the type, then the address,
            // then the port.
            return new RmiInterfaceSetAuditSyslogServer(serverType, address, inputAuditLogServer
                    .getPort().intValue());
        } else {
            // disabled server
            return new RmiInterfaceSetAuditSyslogServer();
        }
    }

    /**
     * Create audit log syslog certificate information to be specified for RMI command.
     * 
     * @param inputAuditLogServer input AuditLogServer
     * @return RmiInterfaceAuditSyslogCertificate information to be specified for RMI command
     */
    private static RmiInterfaceAuditSyslogCertificate createAuditLogCertifiate(
            final AuditLogServer inputAuditLogServer) {
        // Missing file names become empty strings. A name is treated as present only when it is
        // non-empty, so an empty name counts the same as none. Unlike the JSON path, missing
        // values are not filled in from stored settings.
        String clientCertFile = "";
        if (inputAuditLogServer.getClientCertFileName() != null) {
            clientCertFile = inputAuditLogServer.getClientCertFileName();
        }

        String password = "";
        // The password is read only when a client certificate file is named, and is then used as
        // given, even if null; otherwise it is an empty string.
        if (!clientCertFile.isEmpty()) {
            password = inputAuditLogServer.getClientCertFilePassword();
        }

        String rootCertFile = "";
        if (inputAuditLogServer.getRootCertFileName() != null) {
            rootCertFile = inputAuditLogServer.getRootCertFileName();
        }

        // Each use-flag is true exactly when its file name is non-empty.
        return new RmiInterfaceAuditSyslogCertificate(!clientCertFile.isEmpty(), clientCertFile,
                password, !rootCertFile.isEmpty(), rootCertFile);
    }
}
