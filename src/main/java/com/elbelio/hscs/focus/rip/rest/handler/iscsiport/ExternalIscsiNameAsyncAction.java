/*
 * Builds REST actions that register or remove external iSCSI names asynchronously. The two static
 * factories pair a validation manager and a logic object with an action definition. The
 * constructor stores them and enables the base-class lock. invokeAsync does no storage work
 * itself: it wraps the logic, resource type, context and query in an ExternalIscsiNameJob and
 * returns that job inside an AsyncHttpResult. The logic's command therefore runs only in the job's
 * executeJob. Data retrieval through getDataObject is rejected with 404.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IValidationManager;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.ExternalIscsiNameJob;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.IExternalIscsiNameLogic;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.RegisterExternalIscsiNameLogic;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.RemoveExternalIscsiNameLogic;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator.IscsiPortValidationManager;

import javax.ws.rs.WebApplicationException;

/**
 * REST の非同期 API のアクションクラスです。
 * iscsi_name/ipaddress の登録/削除ロジックに必要なオペレーションを実装します。
 *
 */
final class ExternalIscsiNameAsyncAction extends DefaultAction {
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalIscsiNameAsyncAction.class);

    /**
     * Register or remove logic chosen by the factory. The same instance is handed to every job
     * this action creates, so it must not hold per-request state.
     */
    private final IExternalIscsiNameLogic<?> logic;
    
    /**
     * 本クラスのコンストラクタです。<br>
     * 
     * @param validationManager
     *            バリデーションマネージャ
     * @param logic
     *            登録/削除ロジック
     * @param def
     *            アクション定義
     * 
     * @param context
     *            RIP Manager实例
     * @param resourceName
     *            リソース名
     *            
     */
    private ExternalIscsiNameAsyncAction(IValidationManager validationManager,
            IExternalIscsiNameLogic<?> logic,
            RestActionModelDef<?,?,?> def,
            RipManagerContext context,
            String resourceName) {
        super(def, context, resourceName);
        // The validation manager goes into an inherited field instead of through the superclass
        // constructor.
        this.validationManager = validationManager;
        this.logic = logic;

        // Only these asynchronous actions turn on the base-class lock; the synchronous check and
        // discover actions never call enableLock.
        enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(final RestQuery query) {
        final String METHOD_NAME = "invokeAsync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);

        try {
            // resourceType and rip are inherited fields. The job keeps the same query, so the
            // request body is read again from it when the job runs.
            ExternalIscsiNameJob job = new ExternalIscsiNameJob(logic, resourceType, rip, query);
            return new AsyncHttpResult(job);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * このアクションではサポートされないため、404 をスローします。
     */
    @Override
    public <T extends TemplateBodyModelBase> T getDataObject(RestQuery query) throws RipException {
        throw new WebApplicationException(404);
    }

    /**
     * Register factory: pairs the register validation rules with RegisterExternalIscsiNameLogic
     * under the RegisterIscsiName definition. The resourceName builds the validator and also
     * becomes the action's resource name.
     */
    static DefaultAction createRegisterAction(RipManagerContext rip, String resourceName) {
        return new ExternalIscsiNameAsyncAction(
                IscsiPortValidationManager.createRegisterActionValidationManager(resourceName),
                new RegisterExternalIscsiNameLogic(),
                RestActionDef.ObjectActions.RegisterIscsiName,
                rip,
                resourceName);
    }

    /**
     * Remove factory: identical in shape to the register factory, but uses the remove validation
     * rules, RemoveExternalIscsiNameLogic and the RemoveIscsiName definition.
     */
    static DefaultAction createRemoveAction(RipManagerContext rip, String resourceName) {
        return new ExternalIscsiNameAsyncAction(
                IscsiPortValidationManager.createRemoveActionValidationManager(resourceName),
                new RemoveExternalIscsiNameLogic(),
                RestActionDef.ObjectActions.RemoveIscsiName,
                rip,
                resourceName);
    }
}
