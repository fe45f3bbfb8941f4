/*
 * Serves the iscsi_port REST resource: one single-instance GET plus four operations attached as
 * actions. The constructor binds the resource definition, allows only GET on a single-instance URI
 * and installs the resource's validation manager. It then registers the asynchronous
 * register/remove actions and the synchronous check/discover actions, all built with the same
 * context and resource type. GET requests are answered by a fresh GetIscsiPortLogic whose
 * IscsiPort is returned with status 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.GetIscsiPortLogic;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator.IscsiPortValidationManager;
import com.elbelio.hscs.focus.rip.rest.model.v1.IscsiPort;

/**
 * REST の iscsi_port リソースに対するハンドラを表すクラスです。
 * 同期、非同期の User 提示 iSCSI 名の登録/削除/確認/検出を管理します。
 */
public final class IscsiPortHandler extends DefaultObjectHandler {
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(IscsiPortHandler.class);

    /**
     * 本クラスのコンストラクタです。<br>
     * 
     * @param rip
     *            RIP Manager实例
     */
    public IscsiPortHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.IscsiPort, rip);
        // Only a single-instance URI with GET is set up directly. Register, remove, check and
        // discover reach this resource only through the actions registered below.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);

        validationManager = IscsiPortValidationManager.createValidationManager(resourceType);

        // Every action receives this handler's context and resource type, so their validators and
        // jobs work on the same resource name as the handler.
        registerAction(ExternalIscsiNameAsyncAction.createRegisterAction(rip, resourceType));
        registerAction(ExternalIscsiNameAsyncAction.createRemoveAction(rip, resourceType));
        registerAction(ExternalIscsiNameSyncAction.createCheckAction(rip, resourceType));
        registerAction(ExternalIscsiNameSyncAction.createDiscoverAction(rip, resourceType));
    }

    /**
     * GET 同期メソッドを実行します。
     *
     * @param query
     *            クエリ
     * @return HTTP 结果 オブジェクト
     * @throws RipException
     *            実行例外
     */
    @Override
    public HttpResult<IscsiPort> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
        try {
            // A new GetIscsiPortLogic is created for each request, so no state carries over
            // between GET calls.
            IscsiPort iscsiPort = new GetIscsiPortLogic().getSpecifiedIscsiPort(rip, query);
            return new HttpResult<IscsiPort>(200, iscsiPort);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
