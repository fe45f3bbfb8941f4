/*
 * Handles the REST action that adds a remote path to a remote path group. getDataObject looks up
 * the group over a general channel and refuses the request with 404 when the group is not found
 * and 412 when it already holds eight or more paths, then returns a template with both port IDs
 * null. invokeAsync takes the template from the request body and fills in the serial number,
 * storage type ID and path group ID from the object ID. It then sets up an AddRemotePathJob with
 * that template and wraps the job in an AsyncHttpResult. The GetRemotePathGroupLogic built in the
 * constructor is shared by the precondition lookup and every job.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.AddRemotePathJob;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.GetRemotePathGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.RemotePathActionTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.validator.RemotePathGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.validator.RemotePathGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Rcu;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

/**
 * RestQueryを受け取り、AddRemotePathの API処理を行う。
 *
 */
public class AddRemotePathAction extends DefaultAction {
    /**
     * Created once per action and handed to each job, so jobs share it with getDataObject.
     */
    private GetRemotePathGroupLogic logic;
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(AddRemotePathAction.class);

    public AddRemotePathAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.AddRemotePath, rip, resourceType);
        logic = new GetRemotePathGroupLogic(rip);
        // validationManager is used right after the super call, so it must already exist here;
        // this class builds it in registerValidationManager.
        validationManager.registerValidator(new ValidatorTypeInfo(RemotePathGroupHandler.class,
            resourceType), new RemotePathGroupValidator());
        enableLock(); // 排他制御ON
    }

    @Override
    protected void registerValidationManager() {
        // Uses the manager for remote path groups, bound to this action's resource type.
        validationManager = new RemotePathGroupValidationManager(resourceType);
    }

    /**
     * 非同期実行ジョブを用いた API処理を実行します。
     *
     * @param query Action処理実行に必要な情報を持つオブジェクト
     * @return Actionの非同期処理結果を表すオブジェクト
     * @throws RipException RIP共通例外
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        // The begin entry is logged first; endMethod is only reached when the method returns
        // normally.
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        // ***************************************
        // *        引数・変数の取得(Authentication)
        // ***************************************
        Authentication auth = query.getAuthentication();
        // ***************************************
        // *        引数・変数の取得(RemotePathGroupObjectIdModel)
        // ***************************************
        RemotePathGroupObjectIdModel remotePathGrpObjectIdModel =
                (RemotePathGroupObjectIdModel) query.getObjectIdModel();
        // ***************************************
        // *        引数・変数の取得(remoteSerialNumber)
        // ***************************************
        String remoteSerialNumber = remotePathGrpObjectIdModel.getRemoteSerialNumber();
        // ***************************************
        // *        引数・変数の取得(remoteStorageTypeId)
        // ***************************************
        String inputRemoteStorageTypeId = remotePathGrpObjectIdModel.getRemoteStorageTypeId();
        // ***************************************
        // *        引数・変数の取得(pathGroupId)
        // ***************************************
        Integer pathGroupId = Integer.valueOf(remotePathGrpObjectIdModel.getPathGroupIdOrCuNumber());
        // ***************************************
        // *        引数・変数の取得(actionTemplate)
        // ***************************************
        ActionTemplateBodyModel<RemotePathActionTemplate> rawTemplate =
            query.getBodyRootModel();
        // The body's parameters become the job's template; the setters below overwrite any serial
        // number, storage type ID or path group ID it held with the values from the object ID.
        RemotePathActionTemplate actionTemplate = rawTemplate.getParameters();

        // ***************************************
        // *        引数・変数の取得(actionTemplateに追加)
        // ***************************************
        actionTemplate.setRemoteSerialNumber(remoteSerialNumber);
        actionTemplate.setRemoteStorageTypeId(inputRemoteStorageTypeId);
        // pathGroupId was parsed with Integer.valueOf above, so a non-numeric path group ID or CU
        // number ends in NumberFormatException before any job is made.
        actionTemplate.setPathGroupId(pathGroupId);

        // ***************************************
        // *            リモートパスの追加
        // ***************************************
        AddRemotePathJob job = new AddRemotePathJob(resourceType, rip, auth, query, logic);
        // The job receives the completed template before it is wrapped in the result.
        job.setup(actionTemplate);
        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    /**
     * リモート間 パスの作成処理に必要となる（アクションテンプレートの）パラメータオブジェクトを返す。
     *
     * @param query Action処理実行に必要な情報を持つオブジェクト
     * @return RemotePathActionTemplateクラスオブジェクト
     * @throws RipException RIP共通例外
     */
    @Override
    public RemotePathActionTemplate getDataObject(RestQuery query) throws RipException {
        final String METHOD_NAME = "getDataObject";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // The ID names temporary information that the finally block removes when the lookup ends.
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);

        // パラメータの取得
        RemotePathGroupObjectIdModel remotePathGrpObjectIdModel =
                (RemotePathGroupObjectIdModel) query.getObjectIdModel();
        String remoteSerialNumber = remotePathGrpObjectIdModel.getRemoteSerialNumber();
        String remoteStorageTypeId = remotePathGrpObjectIdModel.getRemoteStorageTypeId();
        // The value is parsed to Integer and turned back to text for the lookup, so "007" is
        // looked up as "7"; non-numeric input throws NumberFormatException before the channel
        // opens.
        Integer pathGroupId = Integer.valueOf(remotePathGrpObjectIdModel.getPathGroupIdOrCuNumber());

        // ***************************************
        // *            前処理(i)
        // ***************************************
        Authentication auth = query.getAuthentication();

        RemotePathActionTemplate template = new RemotePathActionTemplate();
        // ***************************************
        // *              主処理
        // ***************************************
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // 指定したパスグループのリモートパスを取得
            Rcu rcu = null;
            // The channel opened by try-with-resources is closed before the finally block runs;
            // the lookup gets the path group ID as text and the relational entity ID read at the
            // start.
            rcu =
                    logic.getRemotePathsForSpecifiedPathGroup(session, remoteSerialNumber,
                        remoteStorageTypeId, pathGroupId.toString(), false, substitutionId);
            // A group that cannot be found is reported as 404 with the invalid-argument message.
            if (DataCheckUtils.checkIsNull(rcu)) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }
            // パスグループ内のリモートパス数が上限(8)に達している場合はエラー
            if (rcu.getRemotePaths().size() >= 8) {
                // Eight paths is the limit per group: a group with 7 paths passes, and one with 8
                // gets 412 with the object ID in the message.
                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                throw new RestException(412, msg);
            }
            // ***************************************
            // *              後処理・例外処理
            // ***************************************
            template.setLocalPortId(null);
            // The returned template carries no port IDs; these two setters are the only ones
            // applied to it here.
            template.setRemotePortId(null);
            return template;
        } catch (RipException rip) {
            // Rethrown unchanged; the finally block still runs before it leaves the method.
            throw rip;
        } finally {
            // Runs on success and on failure, so the temporary information for substitutionId is
            // dropped once the check ends.
            TemporaryInformationController.getInstance().removeInfo(substitutionId);
            logger.endMethod(METHOD_NAME);
        }
    }
}
