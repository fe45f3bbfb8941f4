/*
 * Builds REST actions that check access to, or discover, external iSCSI targets synchronously
 * inside the request. The two factories pair a validation manager and a logic object with an
 * action definition. The constructor then declares the action a PUT-only synchronous API.
 * invokeSync hands the logic, context and query to IscsiPortUtils.executeRaidCfg, which yields an
 * IscsiPort that is returned with status 200. Failures leave as RipException rather than as a
 * non-200 result, and getDataObject always answers 404.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IValidationManager;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.CheckExternalIscsiNameLogic;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.DiscoverExternalIscsiNameLogic;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.IGetExternalIscsiNameLogic;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.IscsiPortUtils;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator.IscsiPortValidationManager;
import com.elbelio.hscs.focus.rip.rest.model.v1.IscsiPort;

import javax.ws.rs.WebApplicationException;

/**
 * REST の同期 API のアクションクラスです。
 * access_check/external_target_discovery 操作ロジックに必要なオペレーションを実装します。
 *
 */
final class ExternalIscsiNameSyncAction extends DefaultAction {
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalIscsiNameSyncAction.class);

	/**
	 * Check or discovery logic. It provides executeRaidCfg, convert and
	 * translateRaidManagerException, and is passed unchanged to IscsiPortUtils.executeRaidCfg on
	 * every request.
	 */
	private final IGetExternalIscsiNameLogic logic;

    /**
     * 本クラスのコンストラクタです。<br>
     * 
     * @param validationManager
     *            バリデーションマネージャ
     * @param logic
     *            確認/検出ロジック
     * @param def
     *            アクション定義
     * 
     * @param context
     *            RIP Manager实例
     * @param resourceName
     *            リソース名
     *            
     */
    private ExternalIscsiNameSyncAction(IValidationManager validationManager,
            IGetExternalIscsiNameLogic logic,
            RestActionModelDef<?,?,?> def,
            RipManagerContext context,
            String resourceName) {
        super(def, context, resourceName);
        // Registers the action as synchronous with an indefinite instance count and PUT as the
        // only allowed method. No lock is enabled here, unlike the asynchronous register and
        // remove actions.
        setSyncApi(NumOfInstance.INDEFINITE, AllowMethod.PUT);
        this.validationManager = validationManager;

        this.logic = logic;
    }

	@Override
    public HttpResult<IscsiPort> invokeSync(final RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeSync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);

        try {
        	// RAID Manager コマンドの実行と結果の変換を委譲
        	IscsiPort result = IscsiPortUtils.executeRaidCfg(logic, rip, query);
    		// Success is always reported as 200; every error case is carried by the exception
    		// thrown from the utility call, so this line is reached only on success.
    		return new HttpResult<IscsiPort>(200, result);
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
	 * Check factory: pairs the check validation rules with CheckExternalIscsiNameLogic under the
	 * CheckIscsiName definition, using the same resource name for both validator and action.
	 */
	static DefaultAction createCheckAction(RipManagerContext rip, String resourceName) {
        return new ExternalIscsiNameSyncAction(
                IscsiPortValidationManager.createCheckActionValidationManager(resourceName),
                new CheckExternalIscsiNameLogic(),
                RestActionDef.ObjectActions.CheckIscsiName,
                rip,
                resourceName);
    }

	/**
	 * Discover factory: same shape as the check factory, but with the discover validation rules,
	 * DiscoverExternalIscsiNameLogic and the DiscoverIscsiName definition.
	 */
	static DefaultAction createDiscoverAction(RipManagerContext rip, String resourceName) {
        return new ExternalIscsiNameSyncAction(
                IscsiPortValidationManager.createDiscoverActionValidationManager(resourceName),
                new DiscoverExternalIscsiNameLogic(),
                RestActionDef.ObjectActions.DiscoverIscsiName,
                rip,
                resourceName);
    }
}
