/*
 * Converts an audit syslog setting returned over RMI into a one-element list of
 * RmiInterfaceGetAuditSyslogSetting. The transport type decides which constructor is used, and the
 * interface version decides how each server is built. convertToModelEntry reads the inherited
 * supportVersionSet field, which convertFromModel sets from the first input entry.
 * convertFromModel therefore has to run before convertToModel so that the primary and secondary
 * servers are built against the request's version set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogTransferProtocol;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetAuditSyslogServer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetAuditSyslogSetting;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import sanproject.common.Robj_interface_AuditSyslogSettingEx;
import sanproject.common.Robj_interface_SysLogServEx;
import sanproject.common.Robj_interface_SysLogServEx2;

final class RmiInterfaceGetAuditLogSyslogParser extends RmiInterfaceParser<RmiInterfaceGetAuditSyslogSetting> {

    public RmiInterfaceGetAuditLogSyslogParser(Class<? extends RmiDataModel> modelType) {
        super(modelType, new RmiInterfaceGetAuditSyslogSetting[0]);
    }

    @Override
    protected Object convertFromModel(Object inputDataObj, List<RmiInterfaceGetAuditSyslogSetting> inputData) {
        // A null or empty list goes to throw Assert.fail(), since there is no entry to take the
        // version set from. The list itself is returned unchanged, so this method only records
        // state.
        if (inputData != null && !inputData.isEmpty()) {
            RmiInterfaceGetAuditSyslogSetting portInfoDetail = inputData.get(0);
            supportVersionSet = portInfoDetail.getSupportVersionSet();
        } else {
            throw Assert.fail();
        }
        return inputData;
    }

    @Override
    public List<RmiInterfaceGetAuditSyslogSetting> convertToModel(Object rmiData) {

        // Only a single Robj_interface_AuditSyslogSettingEx is accepted; any other object, null
        // included, reaches throw Assert.fail(), and a match always yields a list of exactly one
        // setting.
        if (rmiData instanceof Robj_interface_AuditSyslogSettingEx) {
            Robj_interface_AuditSyslogSettingEx setting = Robj_interface_AuditSyslogSettingEx.class
                    .cast(rmiData);

            return Collections.singletonList(convertToModelEntry(setting));
        }
        throw Assert.fail();
    }

    private RmiInterfaceGetAuditSyslogSetting convertToModelEntry(Robj_interface_AuditSyslogSettingEx setting) {
        // The server array must hold at least two entries: index 0 becomes the primary server and
        // index 1 the secondary server.
        Robj_interface_SysLogServEx[] servers = setting.getObjSysLogServEx();
        RmiInterfaceGetAuditSyslogServer primaryServer = convertToServer(servers[0], supportVersionSet);
        RmiInterfaceGetAuditSyslogServer secondaryServer = convertToServer(servers[1], supportVersionSet);

        // Only when the transport type equals TLS's RMI expression are timeout, retry interval and
        // retry count carried over, each wrapped by Short.valueOf; any other type uses the shorter
        // constructor with location and the detail-output flag alone.
        return setting.getSTransportType() == AuditLogTransferProtocol.TLS.getRmiApiExpression()
                ? new RmiInterfaceGetAuditSyslogSetting(setting.getSTransportType(), primaryServer, secondaryServer,
                        setting.getStrLocation(), Short.valueOf(setting.getSTimeout()),
                        Short.valueOf(setting.getSRetryInterval()), Short.valueOf(setting.getSRetryCount()),
                        setting.isBDetailOutput())
                : new RmiInterfaceGetAuditSyslogSetting(setting.getSTransportType(), primaryServer, secondaryServer,
                        setting.getStrLocation(), setting.isBDetailOutput());
    }

    private static RmiInterfaceGetAuditSyslogServer convertToServer(Robj_interface_SysLogServEx server,
            EnumSet<RmiInterfaceSupportVersion> version) {
        boolean isSupportHostName = version.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_10_04_00);

        // Availability is tested before the version, so an unavailable entry becomes an empty
        // server object and never has to be the SysLogServEx2 subtype.
        if (!server.isBAvailable()) {
            return new RmiInterfaceGetAuditSyslogServer();
        }

        if (!isSupportHostName) {
            return new RmiInterfaceGetAuditSyslogServer(server.getSIpType(), server.getStrIpAddress(),
                    server.getIPortNumber());
        }

        // Once the version set contains RMI_IF_VERSION_10_04_00, the entry must be a
        // Robj_interface_SysLogServEx2; the cast below adds its host flag and host name to the IP
        // type, address and port.
        if (!(server instanceof Robj_interface_SysLogServEx2)) {
            throw Assert.fail();
        }

        Robj_interface_SysLogServEx2 servEx2 = (Robj_interface_SysLogServEx2) server;

        return new RmiInterfaceGetAuditSyslogServer(servEx2.getSIpType(), servEx2.getStrIpAddress(),
                servEx2.getIPortNumber(), servEx2.isBHostFlg(), servEx2.getStrHostName());
    }
}
