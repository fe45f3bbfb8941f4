/*
 * Reads WWNs registered on host groups from RAID manager "get hba_wwn" output and turns each CLI
 * row into an HbaWwn REST model. The two getAllHbaWwns overloads build a port option, by group
 * number or by group name, and share ExecuteGetAllHbaWwns. getSpecifiedHbaWwn queries a single
 * port and host group, then picks one WWN. Every query builds a fresh parser from the shared field
 * mapping and the storage's serial number. getWwnsFromSalamander skips the CLI and forwards the
 * request to another service.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHbaWwn;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.HbaWwnObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class GetHbaWwnLogic {
    /**
     * Column mapping from CLI output to CliHbaWwn, handed to every parser this class creates.
     */
    private final CliFieldMapping.CliJavaMapping<CliHbaWwn> defs;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetHbaWwnLogic.class);

    public GetHbaWwnLogic(CliFieldMapping.CliJavaMapping<CliHbaWwn> defs) {
        this.defs = defs;
    }


    /**
     * Get HbaWwn by port
     *
     * @param channel             channel
     * @param varPortId           portId
     * @param varHostGroupNumber  hostGroupNumber
     * @param query               query
     * @return results
     * @throws RipException RipException
     */
    public List<HbaWwn> getAllHbaWwns(IChannel channel,
                                      String varPortId,
                                      Integer varHostGroupNumber,
                                      RestQuery query) throws RipException {
        // The overloads differ only in how WwnCmdUtils forms the port option.
        return ExecuteGetAllHbaWwns(channel,
                WwnCmdUtils.createPortOptionByHostGroupNumber(varPortId, varHostGroupNumber), query);
    }

    /**
     * Get HbaWwn by port
     *
     * @param channel            channel
     * @param varPortId          portId
     * @param varHostGroupName hostGroupName
     * @param query              query
     * @return results
     * @throws RipException RipException
     */
    public List<HbaWwn> getAllHbaWwns(IChannel channel,
                                      String varPortId,
                                      String varHostGroupName,
                                      RestQuery query) throws RipException {
        return ExecuteGetAllHbaWwns(channel,
                WwnCmdUtils.createPortOptionByHostGroupName(varPortId, varHostGroupName), query);
    }

    /**
     * Get HbaWwn
     *
     * @param channel channel
     * @param optPort optPort Array String
     * @param query   query
     * @return results
     * @throws RipException RipException
     */
    private List<HbaWwn> ExecuteGetAllHbaWwns(IChannel channel, String[] optPort, RestQuery query) throws RipException {

        // The serial number is adjusted for the storage model by StorageModelUtil before the
        // parser is built.
        GetHbaWwnResultParser<CliHbaWwn> stdout = new GetHbaWwnResultParser<>(
                defs,
                StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                        query.getStorage().getSerialNumber()));

        // Runs the command and fills the parser. No RaidManagerException handling is done in this
        // method, so CLI errors propagate from WwnCmdUtils.
        WwnCmdUtils.executeGetWwnCmd(channel, optPort, stdout);

        List<HbaWwn> wwns = new ArrayList<>();
        for (CliHbaWwn cli : stdout.getResources()) {
            HbaWwn hbaWwn = createHbaWwn(cli);
            // The row is converted a second time for the element actually added, so the checked
            // object and the stored one are separate equal builds.
            if (!DataCheckUtils.checkIsNull(hbaWwn)) {
                wwns.add(createHbaWwn(cli));
            }
        }
        return wwns;
    }

    public HbaWwn getSpecifiedHbaWwn(IChannel session,
                                     HbawwnObjectIdModel hbawwnObjectIdModel,
                                     RestQuery query, boolean isPreparation) throws RipException {
        final String METHOD_NAME = "getSpecifiedHbaWwn";
        logger.beginMethod(METHOD_NAME);

        GetHbaWwnResultParser<CliHbaWwn> stdout = new GetHbaWwnResultParser<>(
                defs,
                StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                        query.getStorage().getSerialNumber()));

        HbaWwn hbaWwn = new HbaWwn();
        String varPortId = hbawwnObjectIdModel.getPortId();
        Integer varHostGroupNumber = hbawwnObjectIdModel.getHostGroupNumber();
        String wwn = hbawwnObjectIdModel.getWwn();
        // Port argument in the CLI form, e.g. port "P" and group 5 give "P-5".
        String varPort = varPortId + "-" + varHostGroupNumber;
        try {
            session.createRaidCom()
                    .get("hba_wwn",
                            "-port", varPort
                    )
                    .execute(stdout, 0);

            // The first row whose WWN equals the requested one, ignoring case, wins. If none
            // matches, the empty HbaWwn made above is returned rather than null.
            for (CliHbaWwn cli : stdout.getResources()) {
                String varWwn = cli.getHostWwn();
                if (wwn.equalsIgnoreCase(varWwn)) {

                    hbaWwn = createHbaWwn(cli);
                    break;
                }
            }
        } catch (RaidManagerException e) {
            HbawwnMsgIdSelector hbawwnMsgIdSelector = new HbawwnMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
                hbawwnMsgIdSelector.errCodeAnalizer();
                LogMsg msg = hbawwnMsgIdSelector.getMsg();
                // isPreparation is passed with the error code when the analyser picks the status.
                int statusCode = StatusCodeAnalyser.getHttpStatusCode(hbawwnMsgIdSelector.getErrorCode(), isPreparation);
                throw new RestException(statusCode, msg, e);
            }
            throw e;
        }
        return hbaWwn;
    }

    /**
     * Returns an empty model when the row's WWN is null or not exactly 16 hex digits. For example,
     * "-" fails the pattern, while "0123456789abcdef" passes. A port of "-" is treated as absent
     * and left unset.
     */
    private static HbaWwn createHbaWwn(CliHbaWwn cli) throws RestException {
        HbaWwn hbaWwn = new HbaWwn();
        if (cli.getHostWwn() == null || !Pattern.matches("[0-9a-fA-F]{16}", cli.getHostWwn())) {
            return hbaWwn;
        }
        if (cli.getPortId() != null && !cli.getPortId().equals("-")) {
            hbaWwn.setPortId(cli.getPortId());
        }
        hbaWwn.setHostGroupNumber(cli.getHostGroupNumber());
        hbaWwn.setHostGroupName((cli.getHostGroupName()));
        if (cli.getHostWwn() != null && cli.getHostWwn().equals("-") == false) {
            hbaWwn.setHostWwn((cli.getHostWwn()));
        }
        hbaWwn.setWwnNickname((cli.getWwnNickname()));

        if (cli.getHostWwn() != null) {
            // The ID is built from the model filled above, so the port, group number and WWN just
            // set determine it.
            hbaWwn.setHostWwnId(HbaWwnObjectIdUtil.makeObjectIdForHbaWwn(hbaWwn));
        }

        return hbaWwn;
    }

    /**
     * Proxy request of WWN names for Salamander
     */
    public HttpResult<ResourceCollection<? extends ModelBase>> getWwnsFromSalamander(RipManagerContext rip, RestQuery restQuery) throws RipException {
        //get url
        String url = restQuery.getRequestData().getContext().getUriInfo().getPath(false);
        //httpClient
        SalamanderHttpClient client = new SalamanderHttpClient(rip, restQuery, url, true);
        // The client gets the incoming request's path without decoding, proxies it, and reads the
        // response as a collection of HbaWwn.
        return client.proxyCollectionRequest(HbaWwn.class, restQuery);
    }
}
