/*
 * Accepts an assign-mp-blade request for an external parity group and returns it as an
 * asynchronous job. The constructor registers a dedicated MP blade validator, keyed by handler
 * class and resource type, on the ExternalParityGroupValidationManager that
 * registerValidationManager creates. It then enables locking. invokeAsync passes the whole query
 * to the job, which reads the group and the request body itself.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.ExternalParityGroupAssignMpBladeJob;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator.ExternalParityGroupAssignMpBladeActionValidator;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator.ExternalParityGroupValidationManager;

/**
 * 外部パリティグループのMPBladeアサインアクションクラス。<br>
 * <p>
 * 
 */
public class ExternalParityGroupAssignMpBladeAction extends DefaultAction {

    /**
     * Shared by all instances; used only to log method entry and exit.
     */
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalParityGroupAssignMpBladeAction.class);

    /** actionName */
    public static final String ACTION_NAME = "assign-mp-blade";

    /**
     * コンストラクター。<br>
     * <p>
     * 
     * @param rip マネージャのコンテキスト。
     * @param resourceType リソースタイプ。
     */
    public ExternalParityGroupAssignMpBladeAction(RipManagerContext rip, String resourceType) {
        // validationManager is used right after this call, so it must already be set when super
        // returns; this class assigns it only in registerValidationManager.
        super(RestActionDef.ObjectActions.ExternalParityGroupAssignMpBlade,
                rip,
                resourceType);
        // バリデータ登録
        validationManager.registerValidator(
                new ValidatorTypeInfo(ExternalParityGroupHandler.class, resourceType),
                new ExternalParityGroupAssignMpBladeActionValidator());
        // ロックする
        enableLock();
    }

    /**
     * Creates the manager the constructor registers its validator on, keyed by the current
     * resourceType.
     */
    @Override
    protected void registerValidationManager() {
        validationManager = new ExternalParityGroupValidationManager(resourceType);
    }

    /**
     * 外部パリティグループ MPBladeアサイン予約。<br>
     * <p>
     * 
     * @param query Restアクションクエリ。
     * @return 非同期での処理結果。
     * @throws RipException RIPフレームワークの例外。
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String methodName = "invokeAsync";
        // Unlike the other actions, the query is not written to the entry log.
        logger.beginHandlerMethod(methodName);

        // アクションジョブを登録する。
        DefaultJob job = new ExternalParityGroupAssignMpBladeJob(resourceType, rip, query);

        // No finally block here, so the exit is logged only when the job constructor returns
        // without throwing.
        logger.endMethod(methodName);
        return new AsyncHttpResult(job);
    }
}
