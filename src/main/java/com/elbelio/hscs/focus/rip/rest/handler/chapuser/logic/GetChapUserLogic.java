/*
 * Reads the CHAP users of a port host group by running raidcom "get chap_user -port
 * <port>-<number>". GetChapUserResultParser parses the output using the CliChapUser mapping given
 * to the constructor. getChapUsers converts every parsed row. getSpecifiedChapUser returns the
 * first row whose type matches ignoring case and whose name matches exactly. On errors without
 * full SSB detail, the collection call returns the list built so far when the mapped status is
 * 200, while the single lookup always throws a RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliChapUser;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.ChapUserObjectIdUtill;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChapUser;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ChapUserObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class GetChapUserLogic {
    /**
     * Shared by every parser the two lookups create; a new parser is built per call, so rows never
     * carry over between calls.
     */
    private CliFieldMapping.CliJavaMapping<CliChapUser> defs;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetChapUserLogic.class);

    public GetChapUserLogic(CliFieldMapping.CliJavaMapping<CliChapUser> defs) {
        this.defs = defs;
    }

    /**
     * varPort is the bare port ID; it is joined with the host group number, for example "CL1-A"
     * and 5 give "CL1-A-5".
     */
    public List<ChapUser> getChapUsers(IChannel session, String varPort, Integer hostGroupNumber, RestQuery query)
            throws RipException {
        String portId = varPort + "-" + hostGroupNumber;
        GetChapUserResultParser<CliChapUser> stdout = new GetChapUserResultParser<>(defs);
        List<ChapUser> chapUsers = new ArrayList<>();
        LogMsg msg = null;
        int statusCode = 0;
        try {

            // The parser keeps only lines with as many columns as the header, so malformed rows
            // are dropped before conversion.
            session.createRaidCom().get("chap_user", "-port", portId).execute(stdout, 0);
            for (CliChapUser cli : stdout.getResources()) {
                ChapUser chapUser = createChapUser(cli);
                // Rows for which DataCheckUtils.checkIsNull reports true are left out of the
                // result.
                if (!DataCheckUtils.checkIsNull(chapUser))
                    chapUsers.add(chapUser);
            }

        } catch (RaidManagerException e) {
            ChapUserMsgIdSelector chapUserMsgIdSelector = new ChapUserMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
                chapUserMsgIdSelector.errCodeAnalizer();
                msg = chapUserMsgIdSelector.getMsg();
                // Uses the collection mapping; a 200 result swallows the error and returns
                // whatever rows were gathered, possibly none.
                statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(chapUserMsgIdSelector.getErrorCode());
                if (statusCode != 200) {
                    throw new RestException(statusCode, msg, e);
                } else {
                    msg = null;
                }
            } else {
                // When both SSB parts are present, the original exception is rethrown.
                throw e;
            }
        }
        return chapUsers;
    }

    public ChapUser getSpecifiedChapUser(IChannel session, ChapUserObjectIdModel chapUserObjectIdModel,
            boolean isPreparation) throws RipException {
        String METHOD_NAME = "getSpecifiedChapUser";
        logger.beginMethod(METHOD_NAME);
        String varPortId = chapUserObjectIdModel.getPortId();
        Integer varHostGroupNumber = chapUserObjectIdModel.getHostGroupNumber();
        String wayOfChapUser = chapUserObjectIdModel.getWayOfChapUser();
        String chapUserName = chapUserObjectIdModel.getChapUserName();
        String portId = varPortId + "-" + varHostGroupNumber;
        GetChapUserResultParser<CliChapUser> stdout = new GetChapUserResultParser<>(defs);
        // Returned as is when no row matches, so a missing user comes back as an empty ChapUser,
        // never null.
        ChapUser chapUser = new ChapUser();
        try {
            session.createRaidCom().get("chap_user", "-port", portId).execute(stdout, 0);
            for (CliChapUser cli : stdout.getResources()) {
                String varWayOfChapUser = cli.getWayOfChapUser();
                String varChapUserName = cli.getChapUserName();

                // wayOfChapUser and chapUserName from the ID model are dereferenced, so both must
                // be non-null.
                if (wayOfChapUser.equalsIgnoreCase(varWayOfChapUser) && chapUserName.equals(varChapUserName)) {
                    chapUser = createChapUser(cli);
                    // Stops at the first match, so a later duplicate row is ignored.
                    break;
                }
            }
        } catch (RaidManagerException e) {
            ChapUserMsgIdSelector chapUserMsgIdSelector = new ChapUserMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
                chapUserMsgIdSelector.errCodeAnalizer();
                LogMsg msg = chapUserMsgIdSelector.getMsg();
                // isPreparation is passed to the status mapping, so the same error code may yield
                // a different status.
                int statusCode = StatusCodeAnalyser.getHttpStatusCode(chapUserMsgIdSelector.getErrorCode(),
                        isPreparation);
                throw new RestException(statusCode, msg, e);
            } else {
                throw e;
            }
        }
        return chapUser;
    }

    /**
     *
     * CLIの取得結果をCHAPユーザーの構造体へ変換します。
     * 
     * @param cli
     *            CLIの取得結果
     * @return CHAPユーザーの構造体オブジェクト
     * @throws RestException
     *             REST処理の例外
     */
    private static ChapUser createChapUser(CliChapUser cli) throws RestException {
        // Treats "-" in the port ID and type as absent and leaves those fields null. Host group
        // number and name are copied as is, and the ID is built only when the name is non-null,
        // using the fields already set.
        ChapUser chapUser = new ChapUser();
        chapUser.setChapUserName(cli.getChapUserName());
        // ポートIDの取得
        if (cli.getPortId() != null && !cli.getPortId().equals("-")) {
            chapUser.setPortId(cli.getPortId());
        }
        chapUser.setHostGroupNumber(cli.getHostGroupNumber());
        chapUser.setHostGroupName(cli.getHostGroupName());
        if (cli.getWayOfChapUser() != null && !cli.getWayOfChapUser().equals("-")) {
            chapUser.setWayOfChapUser(cli.getWayOfChapUser());
        }
        if (cli.getChapUserName() != null) {
            // ObjectIdの生成と格納
            chapUser.setChapUserId(ChapUserObjectIdUtill.makeObjectIdForChapUser(chapUser));
        }
        return chapUser;
    }

}
