/*
 * Deletes one CHAP user from a port host group described by the template given to setup.
 * executeJob builds and runs a raidcom "chap_user -port <port>-<number> <type option> <name>"
 * delete command. It then builds a ChapUser from the same template values and returns its object
 * ID in a one-element list. RaidManagerException handling matches the create job: missing SSB
 * detail becomes a RestException with a mapped status, anything else is rethrown.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.ChapUserObjectIdUtill;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChapUser;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

/**
 * CHAPユーザーを削除するジョブクラス
 * 
 *
 */

public class DeleteChapUserJob extends DefaultJob {
    /**
     * 削除対象のCHAPユーザーのテンプレート
     */
    private CreateChapUserTemplate templates;

    /**
     * Passes everything to DefaultJob; the target is only known after setup.
     */
    public DeleteChapUserJob(String resoruceType,
            RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);

    }

    /**
     * 
     * 初期化
     * 
     * @param templates
     *            削除対象のCHAPユーザーのテンプレート
     */

    public void setup(CreateChapUserTemplate templates) {
        // Must be called before executeJob, which dereferences templates without a check.
        this.templates = templates;
    }

    /**
     * @param context
     *            ジョブコンテキスト
     * @return ID
     * @throws RipException
     *             予期しない場合に発生する例外
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        // Receives exactly one ID when the delete command succeeds.
        List<String> ret = new ArrayList<>();
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {

            String chapUserName = this.templates.getVarChapuser();
            String wayOfChapUser = this.templates.getOptChapuser();
            String portId = this.templates.getVarPortId();
            Integer hostGroupNumber = this.templates.getVarHostGrpNumber();

            // Delete Chap_User of a Port
            String optChapUser = null;
            // For example, "CL1-A" and 1 become "CL1-A-1", the same port argument the create job
            // builds.
            String varPort = portId + "-" + hostGroupNumber;
            RaidCom raidCom = session.createRaidCom();
            // The two branches run the same delete command and differ only in the option flag; any
            // value other than "TAR" in any case, null included, selects the initiator option.
            if ("TAR".equalsIgnoreCase(wayOfChapUser)) {
                // ターゲットCHAPユーザーの場合
                optChapUser = "-target_chap_user";
                // CHAPユーザーを削除
                raidCom.delete("chap_user", "-port", varPort, optChapUser, chapUserName).execute(0);
            } else {
                // イニシエータCHAPユーザーの場合
                optChapUser = "-initiator_chap_user";
                // CHAPユーザーを削除
                raidCom.delete("chap_user", "-port", varPort, optChapUser, chapUserName).execute(0);
            }
            // CHAP構造体のオブジェクトを作成します。
            ChapUser chapUser = new ChapUser();
            // These are the same four setters the create job uses, so the returned ID matches what
            // creation returned for the same template.
            chapUser.setPortId(portId);
            chapUser.setHostGroupNumber(hostGroupNumber);
            chapUser.setWayOfChapUser(wayOfChapUser);
            chapUser.setChapUserName(chapUserName);
            // CHAPユーザーIDを作成
            String chapUserId = ChapUserObjectIdUtill.makeObjectIdForChapUser(chapUser);
            ret.add(chapUserId);
        } catch (RaidManagerException e) {
            ChapUserMsgIdSelector chapUserMsgIdSelector = new ChapUserMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // A null SsbCode short-circuits before getSsb1 is called; translation happens only
            // when SSB detail is missing.
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
                chapUserMsgIdSelector.errCodeAnalizer();
                LogMsg msg = chapUserMsgIdSelector.getMsg();
                int httpStatusCode = StatusCodeAnalyser.getHttpStatusCode(chapUserMsgIdSelector.getErrorCode());
                throw new RestException(httpStatusCode, msg, e);
            } else {
                // With both SSB parts present, the caller receives the raw RaidManagerException.
                throw e;
            }
        }
        return ret;
    }
}
