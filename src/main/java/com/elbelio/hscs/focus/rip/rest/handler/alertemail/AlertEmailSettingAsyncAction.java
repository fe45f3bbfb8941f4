/*
 * Runs an alert e-mail action as an asynchronous job. This one class serves three actions, and
 * each comes from a static factory that pairs an action definition with a job creator. invokeAsync
 * checks the storage series, then the initial-setting role, and only after both pass asks the
 * creator for a job, which it wraps in an AsyncHttpResult. The handler's constructor calls the
 * factories, so the resource type and context passed there reach each action.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alertemail;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic.AlertEmailAddRecipientAddressJobForJson;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic.AlertEmailRemoveRecipientAddressJobForJson;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic.AlertEmailSendTestJobForJson;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.validator.AlertEmailValidator;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;

public final class AlertEmailSettingAsyncAction extends DefaultAction {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(AlertEmailSettingAsyncAction.class);

    /**
     * Set by the factory; it decides which job type invokeAsync builds, which is all that differs
     * between the three actions.
     */
    private final IJobCreator jobCreator;

    /**
     * Private, so instances come only from the factories below, which keep each action definition
     * matched with its job creator.
     */
    private AlertEmailSettingAsyncAction(RestActionModelDef<?, ?, ?> def, RipManagerContext context, String resoruceType, IJobCreator jobCreator) {
        super(def, context, resoruceType);
        this.jobCreator = jobCreator;
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        LOGGER.beginHandlerMethod(METHOD_NAME, "query=" + query);
        try {
            Authentication auth = query.getAuthentication();
            StorageEntity storage = auth.getStorage();
            // Same order as the handler's PUT: the storage check runs before the role check, so an
            // unsupported series is reported first.
            AlertEmailValidator.validateSupportedStorage(storage.getModel().getSeries(), query);

            RestUserManagementUtils.hasInitialSettingRole(auth);

            // A new job is built for each request and carries that request's authentication and
            // query.
            DefaultJob job = jobCreator.create(resourceType, rip, auth, query);
            return new AsyncHttpResult(job);
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }
    }

    // ************ Action Def and creators ************/

    static DefaultAction createAddRecipientAddressAction(RipManagerContext context, String resourceType) {
        // The anonymous creator builds an add-recipient job for the add-recipient action
        // definition.
        IJobCreator jobCreator = new IJobCreator() {

            @Override
            public DefaultJob create(String resoruceType, RipManagerContext context, Authentication auth, RestQuery query) {
                // Uses the resourceType captured from the factory argument, not the resoruceType
                // parameter; context here is the create parameter, which shadows the factory's
                // context.
                return new AlertEmailAddRecipientAddressJobForJson(resourceType, context, auth, query);
            }
        };

        return new AlertEmailSettingAsyncAction(
                RestActionDef.ObjectActions.AlertEmailSettingAddRecipientAddressAction,
                context,
                resourceType,
                jobCreator);
    }

    /**
     * Same pattern as the add action, but with the removal definition and a removal job.
     */
    static DefaultAction createRemoveRecipientAddressAction(RipManagerContext context, String resourceType) {
        IJobCreator jobCreator = new IJobCreator() {

            @Override
            public DefaultJob create(String resoruceType, RipManagerContext context, Authentication auth, RestQuery query) {
                return new AlertEmailRemoveRecipientAddressJobForJson(resourceType, context, auth, query);
            }
        };

        return new AlertEmailSettingAsyncAction(RestActionDef.ObjectActions.AlertEmailSettingRemoveRecipientAddressAction, context, resourceType, jobCreator);
    }

    /**
     * Same pattern, pairing the send-test definition with a job that sends a test mail.
     */
    static DefaultAction createSendTestAction(RipManagerContext context, String resourceType) {
        IJobCreator jobCreator = new IJobCreator() {

            @Override
            public DefaultJob create(String resoruceType, RipManagerContext context, Authentication auth, RestQuery query) {
                return new AlertEmailSendTestJobForJson(resourceType, context, auth, query);
            }
        };

        return new AlertEmailSettingAsyncAction(RestActionDef.ObjectActions.AlertEmailSendTest, context, resourceType, jobCreator);
    }

    /**
     * Lets each factory supply its job constructor as an anonymous class; invokeAsync calls create
     * once for each request.
     */
    private interface IJobCreator {
        DefaultJob create(String resourceType, RipManagerContext context, Authentication auth, RestQuery query);
    }

}
