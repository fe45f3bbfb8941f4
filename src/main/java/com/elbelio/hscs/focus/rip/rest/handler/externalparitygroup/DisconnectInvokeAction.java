/*
 * Accepts a request to disconnect an external parity group and hands the work to an asynchronous
 * job. The constructor registers a validator and turns on locking. invokeAsync takes the
 * authentication and the group id from the query's object id, sets up a disconnect job and wraps
 * it in the result. getDataObject always answers 404, and registerValidationManager supplies the
 * manager that the registered validator is added to.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.DisconnectExternalParityGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator.ExternalParityGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator.ExternalParityGroupValidator;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalParityGroupObjectIdModel;

import javax.ws.rs.WebApplicationException;

/**
 * 外部パリティグループの切離しアクションクラス。<br>
 * <p>
 * 
 */
public class DisconnectInvokeAction extends DefaultAction {

    /**
     * Shared by all instances; used only to log method entry and exit.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DisconnectInvokeAction.class);


    /**
     * コンストラクター。<br>
     * <p>
     * 
     * @param rip マネージャのコンテキスト。
     * @param resoruceType リソースタイプ。
     */
    public DisconnectInvokeAction(RipManagerContext rip, String resoruceType) {
        // validationManager is used right after this call, so it must already be set when super
        // returns, and this class assigns it only in registerValidationManager.
        super(RestActionDef.ObjectActions.ExternalParityGroupDisconnect, rip, resoruceType);

        // バリデータ登録
        validationManager.registerValidator(
                new ValidatorTypeInfo(ExternalParityGroupHandler.class, resourceType),
                new ExternalParityGroupValidator());

        // ロックする
        enableLock();
    }

    /**
     * 外部パリティグループ切離し予約。<br>
     * <p>
     * 
     * @return 処理結果。
     * @throws RipException RIPフレームワークの例外。
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        // The query is logged by string concatenation, so its toString output appears in the log.
        logger.beginHandlerMethod(METHOD_NAME, new Object[] { "query=" + query });

        // The finally block logs the method exit even when the cast, the job constructor or setup
        // throws.
        try {
            //Restクエリ情報を取得
            Authentication auth = query.getAuthentication();
            // This cast assumes the request was routed with an ExternalParityGroupObjectIdModel;
            // any other object id type raises ClassCastException.
            ExternalParityGroupObjectIdModel externalParityGroupObjectIdModel = (ExternalParityGroupObjectIdModel)query.getObjectIdModel();
            String externalParityGroupId = externalParityGroupObjectIdModel.getExternalParityGroupId();

            //外部パリティグループ切離しジョブを実行
            DisconnectExternalParityGroupJob job = new DisconnectExternalParityGroupJob(resourceType, rip, auth, query);
            // The id is passed to the job as read from the path; this method does no range or
            // existence check on it.
            job.setup(externalParityGroupId);
            // Returns the prepared job without running it here.
            return new AsyncHttpResult(job);

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * 外部パリティグループ切離し予約ではテンプレートを提供しないため、404の{@link WebApplicationException}をスローする。<br>
     * <p>
     * 
     * @throws WebApplicationException 外部パリティグループ切離し予約ではテンプレートを提供しないため、無条件に
     *             404の{@link WebApplicationException}をスローする。
     */
    @Override
    public <T extends TemplateBodyModelBase> T getDataObject(RestQuery query) throws RipException {
        // テンプレート(データオブジェクト)を取得するメソッドだが、外部パリティグループ切離し予約ではテンプレートを提供しないため、404を返却。
        throw new WebApplicationException(404);
    }

    /**
     * ValidationManagerの登録。<br>
     * <p>
     * リソースタイプ毎に異なるValidationManagerを使用する可能性があるため、サブクラスで具象クラスを生成するようにしている。
     */
    @Override
    protected void registerValidationManager() {
        // Uses the resourceType field, so the field must hold its value whenever this is called.
        validationManager = new ExternalParityGroupValidationManager(resourceType);
    }
}
