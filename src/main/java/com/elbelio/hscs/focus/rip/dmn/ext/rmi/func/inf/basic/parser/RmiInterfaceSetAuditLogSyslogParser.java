package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceAuditSyslogCertificate;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSetAuditSyslogServer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSetAuditSyslogSetting;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.List;

import sanproject.common.Robj_interface_AuditSyslogSettingEx;
import sanproject.common.Robj_interface_SetAuditSyslogSetting_IN;
import sanproject.common.Robj_interface_SysLogCertificate;
import sanproject.common.Robj_interface_SysLogServEx;
import sanproject.common.Robj_interface_SysLogServEx2;

/**
 * Parser of the audit syslog setting: the first setting model becomes the setting structure that
 * the get parser reads back, with the primary server at index 0 and the secondary at index 1, and
 * the certificates of both servers. The apply returns no output.
 */
final class RmiInterfaceSetAuditLogSyslogParser extends RmiInterfaceParser<RmiInterfaceSetAuditSyslogSetting> {

    public RmiInterfaceSetAuditLogSyslogParser(Class<? extends RmiDataModel> modelType) {
        super(modelType, new RmiInterfaceSetAuditSyslogSetting[0]);
    }

    /**
     * The interface has no input data object, so the setting model itself is handed to
     * {@link #setupInputIF(Object, Object)}. Its support versions decide whether host names can
     * be sent.
     */
    @Override
    protected Object convertFromModel(Object inputDataObj, List<RmiInterfaceSetAuditSyslogSetting> inputData) {
        // Only the first setting is applied, and further models in the list are ignored.
        if (inputData == null || inputData.isEmpty() || inputData.get(0) == null) {
            throw Assert.fail();
        }
        // The model itself, not an RMI object, is returned, and setupInputIF accepts only this
        // type.
        return inputData.get(0);
    }

    @Override
    protected Object setupInputIF(Object inputIFObj, Object rmiData) {
        if (!(inputIFObj instanceof Robj_interface_SetAuditSyslogSetting_IN)
                || !(rmiData instanceof RmiInterfaceSetAuditSyslogSetting)) {
            throw Assert.fail();
        }
        Robj_interface_SetAuditSyslogSetting_IN inputIF = (Robj_interface_SetAuditSyslogSetting_IN) inputIFObj;
        RmiInterfaceSetAuditSyslogSetting input = (RmiInterfaceSetAuditSyslogSetting) rmiData;
        // One version check decides the entry type for both servers.
        boolean isSupportHostName = input.isSupported_10_04_00();

        Robj_interface_AuditSyslogSettingEx setting = new Robj_interface_AuditSyslogSettingEx();
        setting.setSTransportType(input.getTransportType());
        // convertFromServer reads the server without a null check, so both the primary and the
        // secondary model must be non-null.
        setting.setObjSysLogServEx(new Robj_interface_SysLogServEx[] {
                convertFromServer(input.getPrimaryServer(), isSupportHostName),
                convertFromServer(input.getSecondaryServer(), isSupportHostName) });
        setting.setStrLocation(input.getLocation());
        setting.setSTimeout(input.getTimeout());
        setting.setSRetryInterval(input.getRetryInterval());
        setting.setSRetryCount(input.getRetryCount());
        // Transport, location, timeout and retry values are passed on without range checks.
        setting.setBDetailOutput(input.getDetailOutput());

        // Certificates travel on the input interface, not inside the setting structure.
        inputIF.setSettingData(setting);
        // A null certificate model still sends an entry, with its default fields.
        inputIF.setPrimaryCertificate(convertFromCertificate(input.getPrimaryCertificate()));
        inputIF.setSecondaryCertificate(convertFromCertificate(input.getSecondaryCertificate()));
        return inputIF;
    }

    /**
     * Host name fields exist only from version 10.04.00; older servers get the plain server entry.
     */
    private static Robj_interface_SysLogServEx convertFromServer(RmiInterfaceSetAuditSyslogServer server,
            boolean isSupportHostName) {
        Robj_interface_SysLogServEx servEx;
        // SysLogServEx2 is a subtype of SysLogServEx, so the newer entry fits the same array slot.
        if (isSupportHostName) {
            Robj_interface_SysLogServEx2 servEx2 = new Robj_interface_SysLogServEx2();
            // These are the host name fields only; the IP address below is sent as well.
            servEx2.setBHostFlg(server.isHostNameEnabled());
            servEx2.setStrHostName(server.getHostName());
            servEx = servEx2;
        } else {
            servEx = new Robj_interface_SysLogServEx();
        }
        // The common fields are set on either entry type after the branch.
        servEx.setBAvailable(server.getAvailable());
        servEx.setSIpType(server.getIpType());
        servEx.setStrIpAddress(server.getIpAddress());
        servEx.setIPortNumber(server.getPortNumber());
        return servEx;
    }

    /**
     * A server without certificate settings sends an empty certificate entry.
     */
    private static Robj_interface_SysLogCertificate convertFromCertificate(RmiInterfaceAuditSyslogCertificate certificate) {
        Robj_interface_SysLogCertificate cert = new Robj_interface_SysLogCertificate();
        if (certificate != null) {
            cert.setBClientCertFile(certificate.isSetClientCertFile());
            cert.setStrClientCertFile(certificate.getClientCertFile());
            cert.setStrPassword(certificate.getPassword());
            cert.setBRootCertFile(certificate.isSetRootCertFile());
            cert.setStrRootCertFile(certificate.getRootCertFile());
        }
        return cert;
    }

    /**
     * An apply has no output interface, so there is no output data.
     */
    @Override
    public Object getOutputData(Object outputIFObj) {
        return null;
    }
}
