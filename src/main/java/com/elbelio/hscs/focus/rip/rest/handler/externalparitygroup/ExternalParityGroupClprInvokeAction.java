/*
 * Assigns a CLPR to an external parity group. Both the asynchronous invoke and the template
 * request first run preConditionCheck, which checks the group id's format and range and then looks
 * the group up over a general channel. invokeAsync also rejects a body whose CLPR id is null, then
 * sets up an assignment job with the template. getDataObject returns an empty template after the
 * same check. The CLI field mapping and the lookup logic are built once per instance and reused by
 * every call.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalParityGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.AssignClprOfExternalParityGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.GetExternalParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator.ExternalParityGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator.ExternalParityGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * 外部パリティグループのCLPR割当アクションクラス。<br>
 * <p>
 * 
 */
public class ExternalParityGroupClprInvokeAction extends DefaultAction {

    /**
     * Shared by all instances; used only to log method entry and exit.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalParityGroupClprInvokeAction.class);

    /**
     * Lookup used by preConditionCheck to confirm that the group exists; built from defs in the
     * constructor.
     */
    private GetExternalParityGroupLogic logic;
    /**
     * Mapping from the CLI external parity group model, passed to logic and kept for the life of
     * the action.
     */
    private CliFieldMapping.CliJavaMapping<CliExternalParityGroup> defs = null;

    /** Mimimum value of parity-gno */
    private static final int MIN_GNO_NO = 1;
    /** Mimimum value of parity-sgno */
    private static final int MIN_SGNO_NO = 1;
    /** Maximum value of parity-gno */
    private static final int MAX_PARITY_GNO = 16384;
    /** Maximum value of parity-sgno */
    private static final int MAX_PARITY_SGNO = 4096;
    /** Parity group split string */
    private static final String PARITY_GROUP_SPLIT = "-";

    /**
     * コンストラクター。<br>
     * <p>
     * 
     * @param rip マネージャのコンテキスト。
     * @param resoruceType リソースタイプ。
     */
    public ExternalParityGroupClprInvokeAction(RipManagerContext rip, String resoruceType) {
        super(RestActionDef.ObjectActions.ExternalParityGroupClprMapping, rip, resoruceType);

        // defs must be built before logic, because the logic constructor receives it.
        defs = CliFieldMapping.createCliJavaMapping(CliExternalParityGroup.class);
        logic = new GetExternalParityGroupLogic(defs);
        // バリデータ登録
        validationManager.registerValidator(
                new ValidatorTypeInfo(ExternalParityGroupHandler.class, resourceType),
                new ExternalParityGroupValidator());
        // ロックする
        enableLock();
    }

    /**
     * 外部パリティグループCLPR割当予約。<br>
     * <p>
     * 
     * @param query RestAPIのクエリ情報。
     * @return 処理結果。
     * @throws RipException RIPフレームワークの例外。
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        logger.beginHandlerMethod(METHOD_NAME, new Object[] { "query=" + query });

        Authentication auth = query.getAuthentication();
        // Expects the body root to be an ActionTemplateBodyModel whose parameters are a
        // ClprTemplate; any other type raises ClassCastException.
        ClprTemplate clprTemplate = (ClprTemplate)((ActionTemplateBodyModel)query.getBodyRootModel()).getParameters();

        // clprIdのnullチェック
        if (clprTemplate != null && clprTemplate.getClprId() == null) {
            // Only a present template with a null clprId is rejected. A null template passes this
            // check, and the rejection happens before any channel is opened by preConditionCheck.
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID();
            throw new RestException(400, msg);
        }

        // 事前条件チェック
        preConditionCheck(auth, query);

        // Reached only after both the body check and preConditionCheck pass, so the job is never
        // built for an unknown or out-of-range group.
        AssignClprOfExternalParityGroupJob job = new AssignClprOfExternalParityGroupJob(resourceType, rip, auth, query);
        job.setup(clprTemplate);

        // No finally block here, so the exit is logged only on the success path.
        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    /**
     * 外部パリティグループCLPR割当予約テンプレート取得。<br>
     * <p>
     * 事前条件チェック後、clprIdにnullを設定したテンプレートを返す。
     * 
     * @param query RestAPIのクエリ情報。
     * @return テンプレート。
     * @throws RipException RIPフレームワークの例外。
     */
    @Override
    public ClprTemplate getDataObject(RestQuery query) throws RipException {
        final String METHOD_NAME = "getDataObject";
        logger.beginHandlerMethod(METHOD_NAME, new Object[] { "query=" + query });

        // Built before the check, but discarded if preConditionCheck throws.
        final ClprTemplate template = new ClprTemplate();
        Authentication auth = query.getAuthentication();

        // 事前条件チェック
        preConditionCheck(auth, query);

        // clprIdのセット(nullを設定する)
        template.setClprId(null);

        // The returned template holds clprId set to null, so the caller sees the field with no
        // value filled in.
        logger.endMethod(METHOD_NAME);
        return template;
    }

    /**
     * 事前条件チェック。<br>
     * <p>
     * 外部パリティグループIDの範囲チェックと存在チェックを行う。
     * 
     * @param auth 認証情報。
     * @param query RestAPIのクエリ情報。
     * @throws RipException RIPフレームワークの例外。
     */
    private void preConditionCheck(Authentication auth, RestQuery query) throws RipException {

        ExternalParityGroup externalParityGroup;
        String externalParityGroupId = null;

        // RIPが使用するIDは[parity-gno]-[parity-sgno]とする。
        ExternalParityGroupObjectIdModel externalParityGroupObjectIdModel =
                    (ExternalParityGroupObjectIdModel)query.getObjectIdModel();
        // The id is expected in the form gno-sgno, for example "3-12".
        externalParityGroupId = externalParityGroupObjectIdModel.getExternalParityGroupId();

        try {
            // The channel is opened before the format check, so even a malformed id opens a
            // channel, and try-with-resources closes it on every exit path.
            try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {

                // A malformed or out-of-range id becomes a 400, with the invalid-character detail
                // nested in the object-id message for the request's context.
                if (!validateExternalParityGroupInput(externalParityGroupId)) {
                    LogMsg externalParityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                            "externalParityGroupId", externalParityGroupId);
                    LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(externalParityGroupId,
                            ErrorUtil.getMessage(externalParityGroupMsg, query.getContext()));
                    throw new RestException(400, msg);
                }

                // 存在チェック
                externalParityGroup = logic.getExternalParityGroup(session, externalParityGroupId);

                // A group that passes the range check but is not found gives 404 rather than 400.
                if (DataCheckUtils.checkIsNull(externalParityGroup)) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }
            }

        } catch (RipException rip) {
            throw rip;
        }
    }

    /**
     * 外部パリティグループ(リソースID)の[parity-gno]-[parity-sgno]の範囲チェックを行う。<br>
     * <p>
     * [parity-gno] = MIN_GNO_NO(1) ～ MAX_PARITY_GNO(16384) 、 [parity-sgno] = MIN_SGNO_NO(1) ～
     * MAX_PARITY_SGNO(4096)の範囲で指定されていることをチェックする。
     * 
     * @param externalParityGroup 外部パリティグループID(リソースID)。
     * @return true: 範囲内で指定されている、false: 範囲チェックNG。
     */
    private boolean validateExternalParityGroupInput(String externalParityGroup) {

        // A null id skips every check and returns true.
        if (externalParityGroup != null) {
            // split drops trailing empty strings, so "7-" yields one part and fails below; "1-2-3"
            // yields three parts, and only the first two are checked.
            String[] noms = externalParityGroup.split(PARITY_GROUP_SPLIT);

            // Example: "5" has no separator, gives one part and is rejected.
            if (noms.length < 2) {
                return false;
            }

            // toInt returns -1 for text it cannot parse, such as "abc" or an empty part. A leading
            // "-" gives an empty first part, so "-1-2" is rejected here.
            int gno = NumberUtils.toInt(noms[0], -1);
            int sgno = NumberUtils.toInt(noms[1], -1);

            if ((gno == -1) || (sgno == -1)) {
                return false;
            }

            // Example: "16384-4096" passes; "0-1" fails the gno minimum; "1-4097" fails the sgno
            // maximum.
            if ((gno < MIN_GNO_NO) || (MAX_PARITY_GNO < gno) ||
                (sgno < MIN_SGNO_NO) || (MAX_PARITY_SGNO < sgno)) {
                return false;
            }
        }

        // Reached for a null id or an id whose first two parts are both in range.
        return true;
    }
    
    /**
     * ValidationManagerの登録。<br>
     * <p>
     * リソースタイプ毎に異なるValidationManagerを使用する可能性があるため、サブクラスで具象クラスを生成するようにしている。
     */
    @Override
    protected void registerValidationManager() {
        // Creates the manager on which the constructor registers ExternalParityGroupValidator,
        // keyed by the current resourceType.
        validationManager = new ExternalParityGroupValidationManager(resourceType);
    }
}
