/*
 * Lists the external iSCSI targets registered on one port and builds an IscsiPort REST model from
 * them. getSpecifiedIscsiPort hands this object to IscsiPortUtils.executeRaidCfg, which opens a
 * channel and then calls back into this class: executeRaidCfg runs the query, convert maps each
 * parsed row, and translateRaidManagerException turns a query failure into a RipException. The
 * parser mapping in defs is built once per instance and reused on every query.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalIscsiName;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliSpaceIncludedGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalIscsiTarget;
import com.elbelio.hscs.focus.rip.rest.model.v1.IscsiPort;

import java.util.List;

/**
 * GET ExternalIscsiName リソースから REST モデルに変換するクラス。 <br>
 *
 */
public final class GetIscsiPortLogic implements IGetExternalIscsiNameLogic {
    private static final ICommonLogger     logger = CommonLoggerFactory
            .getLogger(GetIscsiPortLogic.class);
    private final CliFieldMapping.CliJavaMapping<CliExternalIscsiName> defs = CliFieldMapping
            .createCliJavaMapping(CliExternalIscsiName.class);

    /**
     * @see IscsiPortUtils.executeRaidCfg
     */
    public IscsiPort getSpecifiedIscsiPort(RipManagerContext rip,
            RestQuery query) throws RipException {
        final String METHOD_NAME = "getSpecifiedIscsiPort";
        logger.beginMethod(METHOD_NAME);
        try {
            // The utility opens and closes the channel and calls this object's executeRaidCfg,
            // convert and translateRaidManagerException. endMethod sits in finally, so the end is
            // logged even when a RipException escapes.
            return IscsiPortUtils.executeRaidCfg(this, rip, query);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * @see IExternalIscsiNameLogic.executeRaidCfg
     */
    @Override
    public List<CliExternalIscsiName> executeRaidCfg(IChannel channel,
            RestQuery query) throws RaidManagerException {
        // The REST object id is used directly as the port id. It is passed as given, not
        // upper-cased; only the returned model's portId is upper-cased by IscsiPortUtils.
        return executeRaidCfg(defs, channel, query.getObjectId());
    }

    /**
     * 予約語 user を処理する拡張
     * {@link com.elbelio.hscs.focus.rip.rest.base.cli.CliSpaceIncludedGridResultParser}
     * を使うためラップする。
     */
    private static <T extends ICliModel> List<T> executeRaidCfg(
            CliFieldMapping.CliJavaMapping<T> mapping, IChannel channel, String portId)
            throws RaidManagerException {
        // The parser collects the rows while the command runs. Its results are read only after
        // execute returns.
        final CliSpaceIncludedGridResultParser<T> stdout;
        stdout = new CliSpaceIncludedGridResultParser<T>(mapping, "CHAP_user");
        channel.createRaidCfg().query("etar", "-pport", portId)
                .execute(stdout, 0);
        return stdout.getResources();
    }

    /**
     * @see IGetExternalIscsiNameLogic.convert
     */
    @Override
    public ExternalIscsiTarget convert(CliExternalIscsiName resource) {
        ExternalIscsiTarget target = new ExternalIscsiTarget();
        target.setIscsiIpAddress(resource.getIpAddress());
        target.setTcpPort(resource.getTcpPort());
        target.setIscsiName(resource.getIscsiName());
        target.setAuthenticationMode(resource.getAuthenticationMode());
        target.setIscsiTargetDirection(resource.getIscsiTargetDirection());
        target.setChapUserName(resource.getChapUser());
        // The flag is true only when the secret field is exactly "*". Any other value, including
        // null, gives false, because equals is called on the literal.
        target.setIsSecretSet("*".equals(resource.getSecret()));
        target.setVirtualPortId(resource.getVirtualPortId());
        return target;
    }

    /**
     * @see IGetExternalIscsiNameLogic.translateRaidManagerException
     */
    @Override
    public RipException translateRaidManagerException(
            RaidManagerException e, RestQuery query) {
        // The query is ignored and only the single-argument translation is used. The two
        // request-body-specific codes handled by the other overload are therefore not mapped on
        // this read path.
        return IscsiPortUtils.translateRaidManagerException(e);
    }
}
