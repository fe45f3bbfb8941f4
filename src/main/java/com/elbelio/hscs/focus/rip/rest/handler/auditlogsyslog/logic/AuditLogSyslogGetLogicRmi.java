/*
 * Reads the audit log syslog setting of a storage over RMI and maps it to the REST AuditLogSetting
 * model. getAuditLogSetting opens an interface connection for the caller's authentication and
 * marks the request input with whether the server supports interface version 10.04.00. It then
 * invokes GetAuditSyslogSettingEx once and converts the first element returned. The static
 * converters map the transport type and retry fields, then the location, detail flag and both
 * servers. The controller passed to the constructor is the only state the object holds.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogTransferProtocol;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetAuditSyslogServer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetAuditSyslogSetting;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogServer;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

import java.util.List;

/**
 * Reads the audit log syslog setting of RAID series storage through one RMI call; the RMI
 * counterpart of AuditLogSyslogGetLogic.
 */
public final class AuditLogSyslogGetLogicRmi implements IAuditLogSyslogGetLogic {
    private static final ICommonLogger LOGGER = CommonLoggerFactory
            .getLogger(AuditLogSyslogGetLogicRmi.class);
    /**
     * Used both to open the connection and to invoke the RMI function on it.
     */
    private final RmiApiController controller;

    public AuditLogSyslogGetLogicRmi(RmiApiController controller) {
        this.controller = controller;
    }

    /**
     * Get audit log setting by RMI.
     * 
     * @param auth Authentication
     * @return AuditLogSetting
     * @throws RipException in case of error occurs
     */
    @Override
    public AuditLogSetting getAuditLogSetting(final Authentication auth) throws RipException {
        final String METHOD_NAME = "getAuditLogSetting";
        LOGGER.beginMethod(METHOD_NAME);

        // try-with-resources closes the connection after the call, including when the call throws
        // or the reply is empty.
        try (IRmiInterfaceConnection connection = controller.openInterfaceConnection(auth)) {
            // Host names are only returned by RMI interface version 10.04.00 or later, so the
            // parser is told which reply form the server sends.
            final RmiInterfaceGetAuditSyslogSetting input = new RmiInterfaceGetAuditSyslogSetting();
            input.setSupported_10_04_00(connection
                    .getRmiNegotiator()
                    .getInterfaceNegotiator()
                    .getControlAdapter()
                    .supportsServerVersion(RmiInterfaceSupportVersion.RMI_IF_VERSION_10_04_00.getVersion()));
            // One input element is sent; the reply list is expected to hold the setting first.
            List<RmiInterfaceGetAuditSyslogSetting> settings = controller.invoke(connection,
                    RmiInterfaceBasicMeta.GetAuditSyslogSettingEx,
                    new RmiInterfaceGetAuditSyslogSetting[] { input });
            // A null or empty reply has no setting to convert, so it is treated as an internal
            // failure.
            if (settings == null || settings.isEmpty()) {
                throw Assert.fail();
            }
            return convertToAuditLogSetting(settings.get(0));
        } catch (RmiInvocationException ex) {
            // Only RMI invocation errors are translated; RipExceptions raised inside the try pass
            // through unchanged.
            throw ErrorCodeAnalyserUtils.translateInternalError(ex);
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }
    }

    /**
     * Converts the RMI setting to the REST model. Retries and the retry interval exist only for
     * TLS.
     */
    private static AuditLogSetting convertToAuditLogSetting(RmiInterfaceGetAuditSyslogSetting setting) {
        AuditLogSetting auditLogSetting = new AuditLogSetting();

        // The RMI transport code is compared with each protocol's RMI expression and replaced by
        // its REST expression.
        if (setting.getTransportType() == AuditLogTransferProtocol.TLS.getRmiApiExpression()) {
            auditLogSetting.setTransferProtocol(AuditLogTransferProtocol.TLS.getRestExpression());

            // A null or zero retry count gives retries false; for example, a count of 3 gives
            // true, and a non-null interval is then copied as an int.
            if (setting.getRetryCount() != null && setting.getRetryCount() > 0) {
                auditLogSetting.setRetries(Boolean.TRUE);

                if (setting.getRetryInterval() != null) {
                    auditLogSetting.setRetryInterval(setting.getRetryInterval().intValue());
                }
            } else {
                auditLogSetting.setRetries(Boolean.FALSE);
            }
        } else if (setting.getTransportType() == AuditLogTransferProtocol.UDP.getRmiApiExpression()) {
            // UDP sets no retry fields, so retries and retryInterval stay unset for it.
            auditLogSetting.setTransferProtocol(AuditLogTransferProtocol.UDP.getRestExpression());
        } else {
            // Any transport code other than TLS or UDP is passed to Assert.unsupported.
            Assert.unsupported();
        }

        // These fields are copied the same way whatever the transport protocol is.
        auditLogSetting.setLocationName(setting.getLocation());
        auditLogSetting.setIsDetailed(setting.getDetailOutput());
        // Each server is converted on its own, so a null or unavailable primary server does not
        // affect the secondary.
        auditLogSetting.setPrimarySyslogServer(convertToAuditLogServer(setting.getPrimaryServer()));
        auditLogSetting.setSecondarySyslogServer(convertToAuditLogServer(setting.getSecondaryServer()));

        return auditLogSetting;
    }

    /**
     * A server that is not available is returned as disabled only. An enabled server shows its
     * host name when one is used, otherwise its IP address.
     */
    private static AuditLogServer convertToAuditLogServer(RmiInterfaceGetAuditSyslogServer server) {
        AuditLogServer auditLogServer = new AuditLogServer();

        if (server != null && server.getAvailable()) {
            auditLogServer.setIsEnabled(Boolean.TRUE);
            // With host names enabled, the host name is placed in the ipAddress field; the REST
            // model has no separate host name field.
            auditLogServer.setIpAddress(server.isHostNameEnabled() ? server.getHostName() : server.getIpAddress());
            auditLogServer.setPort(server.getPortNumber());
        } else {
            // A disabled server carries only the flag; its address and port stay unset.
            auditLogServer.setIsEnabled(Boolean.FALSE);
        }

        return auditLogServer;
    }
}
