/*
 * Deletes one external iSCSI target from a port. The target is identified by iSCSI name and IP
 * address from the request body, and the port by the REST object id. One delete command runs and
 * its ProcessResult is returned.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

/**
 * 外部 iSCSI ターゲットを削除するロジック。
 *
 */
public final class RemoveExternalIscsiNameLogic implements IExternalIscsiNameLogic<ProcessResult> {
    /**
     * @see IExternalIscsiNameLogic.executeRaidCfg
     */
    @Override
    public ProcessResult executeRaidCfg(IChannel channel, RestQuery query)
            throws RaidManagerException {
        // Only the name and IP address are read from the body; other parameters such as the TCP
        // port are ignored.
        ExternalIscsiNameTemplate requestBody = IscsiPortUtils.getRequestBody(query);
        return executeRaidCfg(channel,
                query.getObjectId(),
                requestBody.getIscsiName(),
                requestBody.getIscsiIpAddress());
    }

    private static ProcessResult executeRaidCfg(
            IChannel channel, String portId, String iscsiName, String ipAddress)
            throws RaidManagerException {
        return channel.createRaidCfg().delete("etar",
                "-pport", portId,
                "-piqn", iscsiName,
                "-pipaddr", ipAddress)
                .execute(0);
    }

}
