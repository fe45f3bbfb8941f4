/*
 * Serves GET requests on the alert collection. The constructor allows only a collection-level GET
 * and registers an AlertValidator. A request first checks that the platform REST runs on GUM, then
 * checks the caller's user-management role against a fixed bitmap. Next it reads type, start and
 * count from the query model, filling in defaults, and takes the alerts from the holder that
 * AlertHolderManager returns for that type and window. Errors from the GUM JSON layer are
 * converted to REST exceptions. The method's end is logged in a finally block on every exit.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alert;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.alert.logic.AlertHolderManager;
import com.elbelio.hscs.focus.rip.rest.handler.alert.validator.AlertValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.alert.validator.AlertValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Alert;
import com.elbelio.hscs.focus.rip.rest.query.v1.AlertQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

import java.util.List;

/**
 * アラートAPIを処理するクラスです。
 *
 */
public class AlertHandler extends DefaultObjectHandler {

    //ロガー
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AlertHandler.class);

    //プライビレージ定義
    private static Integer[] getBitMap = {153};

    /**
     * Used when the query gives no start; defaultCount below is used when it gives no count.
     */
    private static Integer defaultStart = 1; // 取得対象となるアラート情報の開始インデックス

    private static Integer defaultCount = 10; // 取得対象となるアラート情報の数

    /**
     * コンストラクタです。
     *
     * @param rip RIPコンテキスト
     */
    public AlertHandler(RipManagerContext rip) {
        // The superclass is set up for the Alert resource first; the method and validator setup
        // that follows uses the resourceType and validationManager it provides.
        super(RestResourceDef.Objects.Alert, rip);

        // メソッドを登録します。
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);

        // バリデータを登録します。
        validationManager.registerValidator(new ValidatorTypeInfo(AlertHandler.class, resourceType),
                new AlertValidator());
    }

    @Override
    public HttpResult<ResourceCollection<Alert>> handleCollectionGetMethodSync(RestQuery query)
            throws RipException {

        final String METHOD_NAME = "handleCollectionGetMethodSync";
        // Paired with endMethod in the finally block, so every begin has a matching end, even when
        // an exception is thrown.
        logger.beginHandlerMethod(METHOD_NAME);
        try {
            // HCS_RESTがGUMで動作しているかチェック
            ValidationUtil.checkPfRestOnGum(query);

            //認可
            Authentication auth = query.getAuthentication();
            // The check uses getBitMap with the flag true; a caller without the role gets HTTP 403
            // before any alert data is read.
            if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, getBitMap, true)) {
                LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
                throw new RestException(403, msg);
            }

            // Queryのオブジェクトを取得
            AlertQueryModel queryModel = (AlertQueryModel)query.getRequestData().getQueryModel();
            // type
            AlertQueryModel.AlertLocation type = queryModel.getType();
            Integer start = queryModel.getStart();
            Integer count = queryModel.getCount();
            // start,countが存在しない場合にデフォルト値を設定
            if (start == null) {
                // For example, a query with neither value reads alerts from start 1 with count 10.
                start = defaultStart;
            }
            if (count == null) {
                count = defaultCount;
            }

            // アラート格納ホルダからリストを取得
            List<Alert> alerts = AlertHolderManager.getInstance().getHolder(type, start, count)
                    .getAlert(start, count);

            ResourceCollection<Alert> ret = new ResourceCollection<>(alerts);
            // The alert list is wrapped as a resource collection with status 200.
            return new HttpResult<>(200, ret);

        } catch (JsonInvocationException ex) {
            // The vendor type of the query's storage, and the flag false, are passed on to build
            // the REST error.
            throw RestExceptionUtil.changeJsonErrorToRestException(
                ex, false, query.getStorage().getVendorType());
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void registerValidationManager(){
        // Overrides the hook so that validation goes through an AlertValidationManager for this
        // resource type.
        validationManager = new AlertValidationManager(resourceType);
    }
}
