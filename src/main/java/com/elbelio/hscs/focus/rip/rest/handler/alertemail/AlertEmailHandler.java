/*
 * Serves the alert e-mail settings resource as a single object that accepts GET and PUT, plus
 * three registered actions that add or remove recipient addresses and send a test mail. The
 * constructor sets up methods, actions and validation, in that order. The GET handler checks the
 * storage series, reads the settings synchronously and returns 200. The PUT handler also checks
 * the initial-setting role and hands the change to an asynchronous job. Each handler logs entry
 * and logs exit in a finally block, so exit is logged even when a check throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alertemail;

import java.net.HttpURLConnection;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.DefaultValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic.AlertEmailGetLogicForJson;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic.AlertEmailModifyJobForJson;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.validator.AlertEmailValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSetting;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;

/**
 * Alert E-mail Settings handler
 */
public final class AlertEmailHandler extends DefaultObjectHandler {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(AlertEmailHandler.class);

    /**
     * Constructor.
     *
     * @param rip
     *            RIPManager context.
     */
    public AlertEmailHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.AlertEmailSettings, rip);

        // NumOfInstance.SINGLE makes the URI address one settings object rather than a collection,
        // and only GET and PUT are allowed on it.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT);

        // The three actions repeat the storage and role checks that PUT performs; each one differs
        // only in the job it creates.
        registerAction(AlertEmailSettingAsyncAction.createAddRecipientAddressAction(rip, resourceType));
        registerAction(AlertEmailSettingAsyncAction.createRemoveRecipientAddressAction(rip, resourceType));
        registerAction(AlertEmailSettingAsyncAction.createSendTestAction(rip, resourceType));

        // Replaces the inherited validation manager with one keyed by this handler class, then
        // registers AlertEmailValidator under a key built from the same class and the resource
        // type.
        validationManager = new DefaultValidationManager(resourceType, AlertEmailHandler.class);
        validationManager.registerValidator(new ValidatorTypeInfo(AlertEmailHandler.class, resourceType),
                new AlertEmailValidator());
    }

    /**
     * HTTP GET action handler.
     *
     * @param query
     *            RestQuery object
     */
    @Override
    public HttpResult<AlertEmailSetting> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        LOGGER.beginHandlerMethod(METHOD_NAME);
        try {
            Authentication auth = query.getAuthentication();
            StorageEntity storage = auth.getStorage();
            // Runs before the read, so a storage of an unsupported series fails without any
            // settings being fetched.
            AlertEmailValidator.validateSupportedStorage(storage.getModel().getSeries(), query);

            AlertEmailGetLogicForJson task = new AlertEmailGetLogicForJson();
            AlertEmailSetting alertEmailSetting = task.getEmailSetting(auth);
            // The settings are complete when this line runs, so the response is 200 with the body
            // rather than a job.
            return new HttpResult<>(HttpURLConnection.HTTP_OK, alertEmailSetting);
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }
    }

    /**
     * HTTP PUT action handler.
     *
     * @param query
     *            RestQuery object
     */
    @Override
    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        // Unlike GET, PUT logs the whole query on entry.
        LOGGER.beginHandlerMethod(METHOD_NAME, "query=" + query);
        try {
            Authentication auth = query.getAuthentication();
            StorageEntity storage = auth.getStorage();
            AlertEmailValidator.validateSupportedStorage(storage.getModel().getSeries(), query);

            // Comes after the storage check, so an unsupported storage is reported before a
            // missing role.
            RestUserManagementUtils.hasInitialSettingRole(auth);

            // The job keeps the authentication and query and applies the change later;
            // AsyncHttpResult wraps the job instead of a finished result.
            AlertEmailModifyJobForJson job = new AlertEmailModifyJobForJson(resourceType, rip, auth, query);
            return new AsyncHttpResult(job);
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }
    }

}
