/*
 * Runs as a job that creates one CHAP user on a port host group and returns that user's object ID.
 * setup stores the template, and executeJob opens a general channel. createChapUser then runs a
 * raidcom "chap_user ... -add" command and copies the template values into a ChapUser, which is
 * turned into the ID. A RaidManagerException that lacks full SSB detail becomes a RestException
 * with a mapped HTTP status; any other is rethrown. setup must be called before executeJob.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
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
 * テンプレートにあるCHAPユーザーを作成します。
 *
 */
public class CreateChapUserJob extends DefaultJob {

    /**
     * ログ出力
     */
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(CreateChapUserJob.class);
    /**
     * Set only by setup and read without a null check, so running executeJob first fails with a
     * NullPointerException inside createChapUser.
     */
    private CreateChapUserTemplate input;

    /**
     * 引数付きのコンストラクタ。
     * 
     * @param resoruceType
     *            リソースタイプ
     * @param rip
     *            {@link RipManagerContext} 構造体オブジェクト
     * @param auth
     *            {@link Authentication} 構造体オブジェクト
     * @param query
     *            {@link RestQuery} 構造体オブジェクト
     * @param logic
     *            {@link GetChapUserLogic} 構造体オブジェクト
     */
    public CreateChapUserJob(String resoruceType,
            RipManagerContext rip, Authentication auth, RestQuery query
            , GetChapUserLogic logic) {
        // The GetChapUserLogic argument is neither stored nor used; only the four base values
        // reach DefaultJob.
        super(resoruceType, rip, auth, query);
    }

    /**
     * 初期化
     * 
     * @param input
     *            {@link CreateChapUserTemplate} 構造体オブジェクト
     */
    public void setup(CreateChapUserTemplate input) {
        this.input = input;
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

        String METHOD_NAME = "executeJob";
        Object[] logParam = { "context=" + context };
        logger.beginMethod(METHOD_NAME, logParam);
        // createChapUser returns a non-null object whenever it returns, so a successful run yields
        // a list with exactly one ID.
        List<String> ret = new ArrayList<>();
        // Try-with-resources closes the channel before the catch and finally blocks run.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {

            ChapUser created = this.createChapUser(session, input);
            String hbaIscsiId = null;
            if (created != null) {
                hbaIscsiId = ChapUserObjectIdUtill.makeObjectIdForChapUser(created);
                ret.add(hbaIscsiId);
            }
        } catch (RaidManagerException e) {
            ChapUserMsgIdSelector chapUserMsgIdSelector = new ChapUserMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // Short-circuiting keeps a null SsbCode from being dereferenced. The exception is
            // translated only when the code or either SSB part is missing; when both parts are
            // present, the original exception propagates unchanged.
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
                chapUserMsgIdSelector.errCodeAnalizer();
                LogMsg msg = chapUserMsgIdSelector.getMsg();
                // The status comes from the code copied in the selector's constructor, which may
                // be null.
                int httpStatusCode = StatusCodeAnalyser.getHttpStatusCode(chapUserMsgIdSelector.getErrorCode());
                throw new RestException(httpStatusCode, msg, e);
            } else {
                throw e;
            }
        } finally {
            // endMethod is logged whether the job returns or throws.
            logger.endMethod(METHOD_NAME);
        }
        return ret;
    }

    /**
     * 雛型のCHAPユーザを作成します。 <br>
     *
     * @param session
     *            {@link IChannel} 構造体オブジェクト
     * 
     * @param templete
     *            {@link CreateChapUserTemplate} 構造体オブジェクト
     *
     * @return 作成したCHAPユーザーの構造体オブジェクト
     * @throws RipException
     *             例外処理
     */
    private ChapUser createChapUser(IChannel session, CreateChapUserTemplate templete) throws RipException {

        // テンプレートを読み込みます。
        String chapUserName = templete.getVarChapuser();
        String wayOfChapUser = templete.getOptChapuser();
        String portId = templete.getVarPortId();
        Integer hostGroupNumber = templete.getVarHostGrpNumber();
        ChapUser chapUsers = new ChapUser();
        String optChapUser = null;
        // For example, port "CL1-A" and host group 1 give "CL1-A-1"; a null host group number
        // gives "CL1-A-null".
        String varPort = portId + "-" + hostGroupNumber;
        // ターゲットCHAPユーザーの場合
        if ("TAR".equalsIgnoreCase(wayOfChapUser)) {
            // コマンド：chap_user -port CL1-B-1 -target_chap_user username -add 作成コマンドがを実行されます。
            optChapUser = "-target_chap_user";
        } else {
            // イニシエータCHAPユーザーの場合
            // コマンド ： chap_user -port CL1-A-g01 -initiator_chap_user test002 -add がが実行されます
            optChapUser = "-initiator_chap_user";
        }

        // The command runs before the result object is built, so a failed add throws and no ID is
        // produced.
        session.createRaidCom()
                .add("chap_user", "-port", varPort, optChapUser, chapUserName)
                .execute(0);
        // CHAP構造体のオブジェクトを作成します。
        chapUsers.setPortId(portId);
        chapUsers.setHostGroupNumber(hostGroupNumber);
        chapUsers.setWayOfChapUser(wayOfChapUser);
        chapUsers.setChapUserName(chapUserName);
        return chapUsers;
    }

}
