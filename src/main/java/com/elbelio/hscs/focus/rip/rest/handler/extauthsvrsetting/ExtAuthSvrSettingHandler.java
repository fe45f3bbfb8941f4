/*
 * Handles PUT requests for the single external authentication server setting object and turns each
 * one into an asynchronous change job. The constructor allows only PUT, registers a user-group
 * action, and registers per-series validators on the manager that registerValidationManager
 * creates. When the storage is a GUM auth environment, a PUT first needs the user-management role
 * listed in the constant. The LDAP search user values and the MAPP port are then copied from the
 * body into a template. The job built from that template repeats the role check when it runs, and
 * the logic it selects applies the change.
 */
package com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.logic.ExtAuthSvrSettingChangeJob;
import com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.logic.ExtAuthSvrSettingTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.validator.ExtAuthSvrSettingValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.validator.ExtAuthSvrSettingValidatorX700;
import com.elbelio.hscs.focus.rip.rest.handler.user.AddUserGroupInvokeAction;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExtAuthSvrSetting;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

public class ExtAuthSvrSettingHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExtAuthSvrSettingHandler.class);

    /**
     * Role IDs required for PUT. They are checked only in a GUM auth environment, and the check
     * passes true as the last argument.
     */
    private static final Integer[] PERMISSION_ROLE_PUT_METHOD = {17};

    public ExtAuthSvrSettingHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.ExternalAuthenticationServerSetting, rip);
        // Allows only PUT, and only on the single-instance URI form.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.PUT);
        registerAction(new AddUserGroupInvokeAction(rip, this.resourceType));

        /*
         * ストレージシリーズごとに対応するValidatorを登録する。
         */
        validationManager.registerValidator(
                new ValidatorTypeInfo(StorageSeries.class, StorageSeries.HM700), new ExtAuthSvrSettingValidatorX700());
        // The R700 series uses the same validator class as HM700, so both series share one set of
        // validation rules.
        validationManager.registerValidator(
                new ValidatorTypeInfo(StorageSeries.class, StorageSeries.R700), new ExtAuthSvrSettingValidatorX700());
    }



    @Override
    protected void registerValidationManager() {
        // Supplies the validation manager that the constructor's registerValidator calls add to.
        validationManager = new ExtAuthSvrSettingValidationManager(resourceType);
    }

    @Override
    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {

        final String METHOD_NAME = "handlePutMethodAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        // Storages outside a GUM auth environment skip the role check here. The job runs the same
        // check again when it executes.
        if (JsonUtils.isGumAuthEnvironment(auth.getStorage())) {
            if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, PERMISSION_ROLE_PUT_METHOD, true)) {
                LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
                // The request is rejected with 403 before the body is read, so no job is created.
                throw new RestException(403, msg);
            }
        }
        // The cast assumes the root model is an ExtAuthSvrSetting. Its LDAP part must not be null,
        // because the template constructor reads from it directly.
        ExtAuthSvrSetting requestBody = (ExtAuthSvrSetting) query.getBodyRootModel();

        ExtAuthSvrSettingTemplate param = new ExtAuthSvrSettingTemplate(requestBody.getLdap());
        // The port may be null. Only the XML API path reads it, and only under its product, series
        // and cipher conditions.
        param.setMappWebServerHttpsPort(requestBody.getMappWebServerHttpsPort());

        // Building the job selects the XML or JSON logic. If the storage supports neither API,
        // this line throws, so the error reaches the caller synchronously.
        ExtAuthSvrSettingChangeJob job = new ExtAuthSvrSettingChangeJob(resourceType, rip, auth, query, param);

        logger.endMethod(METHOD_NAME);
        // The setting is changed only when the returned job runs, not during this call.
        return new AsyncHttpResult(job);
    }
}
