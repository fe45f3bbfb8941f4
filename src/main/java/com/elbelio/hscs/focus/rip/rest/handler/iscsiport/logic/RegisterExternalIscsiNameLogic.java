/*
 * Registers one external iSCSI target on a port from an action request body. executeRaidCfg reads
 * the typed parameters through IscsiPortUtils.getRequestBody, builds the option list in
 * createOptions and runs a single register command. The result is the command's ProcessResult.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 外部 iSCSI ターゲットを登録するロジック。
 *
 */
public final class RegisterExternalIscsiNameLogic
        implements
        IExternalIscsiNameLogic<ProcessResult> {
    /**
     * @see IExternalIscsiNameLogic.executeRaidCfg
     */
    @Override
    public ProcessResult executeRaidCfg(IChannel channel,
            RestQuery query) throws RaidManagerException {
        // The port id comes from the REST object id, and every other value comes from the request
        // body.
        ExternalIscsiNameTemplate requestBody = IscsiPortUtils.getRequestBody(query);
        return executeRaidCfg(channel,
                query.getObjectId(),
                requestBody.getIscsiName(),
                requestBody.getIscsiIpAddress(),
                requestBody.getAuthenticationMode(),
                requestBody.getIscsiTargetDirection(),
                requestBody.getTcpPort());
    }

    private static ProcessResult executeRaidCfg(IChannel channel,
            String portId,
            String iscsiName,
            String ipAddress,
            String authenticationMode,
            String targetDirection,
            Integer tcpPort) throws RaidManagerException {
        return channel.createRaidCfg().register("etar",
                createOptions(
                        portId,
                        iscsiName,
                        ipAddress,
                        authenticationMode,
                        targetDirection,
                        tcpPort))
                .execute(0);
    }

    private static Object[] createOptions(String portId,
            String iscsiName,
            String ipAddress,
            String authenticationMode,
            String targetDirection,
            Integer tcpPort) {
        // Port, iSCSI name and IP address are always added as flag/value pairs, even when a value
        // is null. The three optional groups follow only when their value is non-null.
        List<Object> options = new ArrayList<>();
        options.add("-pport");
        options.add(portId);
        options.add("-piqn");
        options.add(iscsiName);
        options.add("-pipaddr");
        options.add(ipAddress);
        if (authenticationMode != null) {
            options.add("-pathmd");
            // Only the exact string "CHAP" maps to "chap". Any other non-null value, including
            // "chap" in lower case, maps to "none".
            options.add("CHAP".equals(authenticationMode) ? "chap" : "none");
        }
        if (targetDirection != null) {
            options.add("-pifc");
            // Only "D" maps to "y"; any other non-null direction maps to "n".
            options.add("D".equals(targetDirection) ? "y" : "n");
        }
        if (tcpPort != null) {
            // This group adds three entries: the flag, the port number as an Integer and the
            // literal "tcp". For example, tcpPort 3260 appends "-ptcpv", 3260, "tcp" after any
            // auth and direction pairs.
            options.add("-ptcpv");
            options.add(tcpPort);
            options.add("tcp");
        }
        return options.toArray(new Object[options.size()]);
    }
}
