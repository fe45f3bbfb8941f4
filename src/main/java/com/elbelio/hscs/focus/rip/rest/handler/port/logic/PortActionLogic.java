/*
 * Runs a ping from a storage port to an IP address through the raid manager connect command and
 * returns the parsed result. The port id comes from the query's object id and the target address
 * from the action body parameters. Command failures are sorted by SSB code into retry errors, a
 * not-iSCSI error or a common handler.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.port.PingActionTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

import java.util.ArrayList;
import java.util.List;

public class PortActionLogic {

    /**
     * Compared with the port type looked up after the 2E10/8400 SSB code, to tell a non-iSCSI port
     * apart from other causes.
     */
    private static final String PORT_TYPE_ISCSI = "ISCSI";
    
    public PingActionTemplate executePingCommand(RestQuery query, IChannel session)
            throws RipException {
        PingActionTemplate ping = new PingActionTemplate();
        PortObjectIdModel portObjectIdModel = (PortObjectIdModel) query.getObjectIdModel();
        PingActionTemplate pingModelTemplate =
                (PingActionTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel())
                        .getParameters();
        // The storage check runs before the channel is used, so the command is not sent for that
        // storage model.
        ValidationUtil.storageValidationIsNotX700(query);
        try {
            RaidcomPingParser stdout = new RaidcomPingParser();
            // Arguments in order: wwn, -pport, port id, -pipaddr, target address.
            List<String> commandList = new ArrayList<String>();
            commandList.add("wwn");
            commandList.add("-pport");
            commandList.add(portObjectIdModel.getPortId());
            commandList.add("-pipaddr");
            commandList.add(pingModelTemplate.getIpAddress());
            
            // Exit codes 0 and 1 are both accepted, and the parser collects the parsed output as
            // resources.
            session.createRaidCfg().connect("wwn", commandList.toArray())
            .execute(stdout, new int[] { 0, 1 });
            
            // Only the first parsed resource is used; an empty parse result throws
            // IndexOutOfBoundsException here.
            ping = stdout.getResources().get(0);
            // no packets transmitted and no received packets reported is a retriable error
            if ((ping.getTransmittedPackets().intValue()) == 0
                            && (ping.getReceivedPackets() == null)) {
                throw new RestRetryException(
                                RipMessage.get().DMN_EXT_RMI_CONFLICT_OF_PROCESS_IS_OCCURRED());
            }
        } catch (RaidManagerException e) {
            pingActionErrorHandle(session, e, portObjectIdModel.getPortId(), query);
        }
        return ping;
    }
    
    /**
     * Code 2E11/9400 becomes a retry exception. For 2E10/8400 the port is looked up and a
     * non-iSCSI port type gives a RestException. An iSCSI port, another code or a null SSB code
     * all go to the common retryable-SSB handler.
     */
    private void pingActionErrorHandle(IChannel session, RaidManagerException e, String portId, RestQuery query) throws RipException {
        SsbCode ssbCode = e.getSsbCode();
        if (ssbCode != null) {
            if (ssbCode.isSameSsbAs("2E11", "9400")) {
                throw new RestRetryException(RipMessage.get().REST_RMI_DKC_PROCESS_ERROR(), e);
            }
            if (ssbCode.isSameSsbAs("2E10", "8400")) {
                List<Port> portList = new ArrayList<Port>();
                CliFieldMapping.CliJavaMapping<CliPort> defs =
                            CliFieldMapping.createCliJavaMapping(CliPort.class);
                GetPortLogic getPortLogic = new GetPortLogic(defs);
                // Only the first port returned is checked; an empty list throws
                // IndexOutOfBoundsException here.
                portList = getPortLogic.getSpecifiedPort(session, true, portId);
                if (!portList.get(0).getPortType().equals(PORT_TYPE_ISCSI)) {
                    throw new RestException(
                            RipMessage.get().REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT(), e);
                }
            }
        }
        RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
    }
}
