/*
 * Implements external_target_discovery. executeRaidCfg runs raidcfg connect "etar" with the port
 * from the URL object ID plus the target IP address and optional TCP port from the request body.
 * The grid output is parsed into CliExternalIscsiName rows. convert maps one row to an
 * ExternalIscsiTarget carrying address, TCP port, IQN, virtual port ID and a registered flag.
 * Every RaidManagerException goes straight to the shared IscsiPortUtils translation, with no
 * special cases.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalIscsiName;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalIscsiTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * external_target_discovery API のロジッククラスです。
 *
 */
public final class DiscoverExternalIscsiNameLogic implements IGetExternalIscsiNameLogic {

    /**
     * Field mapping for CliExternalIscsiName, built once per logic instance and reused for every
     * parse.
     */
    private final CliFieldMapping.CliJavaMapping<CliExternalIscsiName> defs = CliFieldMapping.createCliJavaMapping(CliExternalIscsiName.class);

	@Override
    public List<CliExternalIscsiName> executeRaidCfg(IChannel channel, RestQuery query) throws RaidManagerException {
        ExternalIscsiNameTemplate requestBody = IscsiPortUtils.getRequestBody(query);
        return executeRaidCfg(defs, channel,
                        query.getObjectId(),
                        requestBody.getIscsiIpAddress(),
                        requestBody.getTcpPort());
    }

    private static <T extends ICliModel> List<T> executeRaidCfg(
            CliFieldMapping.CliJavaMapping<T> mapping,
            IChannel channel,
            String portId,
            String ipAddress,
            Integer tcpPort) throws RaidManagerException {
        // Plain grid parser, unlike the space-tolerant parser that the check logic uses.
        CliGridResultParser<T> stdout = new CliGridResultParser<>(mapping);
        channel.createRaidCfg()
                .connect("etar", createOptions(portId, ipAddress, tcpPort))
                .execute(stdout, new int[] { 0 });
        return stdout.getResources();
    }

    private static Object[] createOptions(String portId, String ipAddress, Integer tcpPort) {
        List<Object> options = new ArrayList<>();
        options.add("-pport");
        options.add(portId);
        options.add("-pipaddr");
        options.add(ipAddress);

        if(tcpPort!=null) {
            options.add("-ptcpv");
            options.add(tcpPort);
			// The literal "tcp" is appended after the port number as a third entry belonging to
			// -ptcpv.
			options.add("tcp");
        }
        return options.toArray(new Object[options.size()]);
    }

    @Override
    public ExternalIscsiTarget convert(CliExternalIscsiName resource) {
        ExternalIscsiTarget target = new ExternalIscsiTarget();
        target.setIscsiIpAddress(resource.getIpAddress());
        target.setTcpPort(resource.getTcpPort());
        target.setIscsiName(resource.getIscsiName());
        target.setVirtualPortId(resource.getVirtualPortId());
		// Registered is true only when the column is exactly "Y"; null, "N" or any other value
		// gives false.
		target.setIsRegistered("Y".equals(
				resource.getRegistered()));
        return target;
    }

    @Override
    public RipException translateRaidManagerException(RaidManagerException e, RestQuery query) {
        // Unlike the check logic, no error is special-cased here; the request body is parsed only
        // to feed the shared translation.
        ExternalIscsiNameTemplate requestBody = IscsiPortUtils.getRequestBody(query);
        return IscsiPortUtils.translateRaidManagerException(e, requestBody);
    }
}
