package com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSettingSmtpAuth;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.validator.AlertEmailValidator;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestVersionUtil;

import java.util.Collections;
import java.util.List;

/**
 * This abstract class implements all data validation and settings for email notification when executing email-setting
 * operations.
 *
 */
abstract class AbstractAlertEmailModifyJobForJson extends DefaultJob {

    private static final ICommonLogger LOGGER = CommonLoggerFactory
            .getLogger(AbstractAlertEmailModifyJobForJson.class);

    private final RestQuery query;

    /**
     * Constructor. If required, you can set the request query and the body root model.
     *
     * @param resoruceType
     *            Resource type
     * @param context
     *            Context
     * @param auth
     *            Authentication
     * @param query
     *            Request query
     */
    protected AbstractAlertEmailModifyJobForJson(String resoruceType, RipManagerContext context,
            Authentication auth, RestQuery query) {
        super(resoruceType, context, auth, query);

        this.query = query;
    }

    /**
     * {@inheritDoc}
     *
     * @throws RestException
     *             When fails to execute
     */
    @Override
    public final List<String> executeJob(JobContext context) throws RipException {
        // The template method is final so every subclass runs the same lock, read, merge, validate
        // and write order and only supplies the merge step.
        final String METHOD_NAME = "executeJob";
        LOGGER.beginMethod(METHOD_NAME, "context=" + context);

        // The role check runs before the client is opened, so a caller without the initial setting
        // role never reaches the storage.
        RestUserManagementUtils.hasInitialSettingRole(auth);

        // Tells the error conversion whether the new setting has already been applied
        boolean isSettingSucceeded = false;

        // The client is closed by try-with-resources on every exit path, including validation
        // failures thrown after the lock was taken.
        try (JsonClient client = new JsonClient(auth)) {
            // 1. Determine if we can execute
            RestVersionUtil.checkJsonInterfaceExecutable(
                    client,
                    JsonInterface.AlertEmailGetSetting,
                    JsonInterface.AlertEmailSet);

            // Hold the lock across reading and writing the setting
            client.disableAutoLock();
            // The lock is taken before the current setting is read so that no other change can
            // land between the read and the write and be silently overwritten by the merged
            // result.
            client.lock();

            // 2. Obtain current setting
            JsonBody<?> beforeJsonAlertEmailSettingResponse = client
                    .execute(JsonInterface.AlertEmailGetSetting);
            JsonAlertEmailSetting jsonEmailSetting = beforeJsonAlertEmailSettingResponse
                    .getBodyWithCast(JsonAlertEmailSetting.class);

            // 3. Determine new setting
            jsonEmailSetting = setupNewJsonAlertEmailSetting(jsonEmailSetting);

            // 4. Validation
            JsonAlertEmailSettingSmtpAuth smtpAuth = jsonEmailSetting.getSmtpAuth();
            // Validation runs on the merged setting rather than the request alone, so fields the
            // request left out are checked with their current stored values.
            AlertEmailValidator.validateSmtpAuth(
                    JsonUtils.generateBooleanValue(smtpAuth.getEnable()),
                    smtpAuth.getAccount(),
                    smtpAuth.getPassword(),
                    query,
                    true);

            AlertEmailValidator.validateEmailNotificationSetting(
                    JsonUtils.generateBooleanValue(jsonEmailSetting.getEnable()),
                    jsonEmailSetting.getMailAddresses(),
                    jsonEmailSetting.getFromAddress(),
                    jsonEmailSetting.getMailServer().getName(),
                    query,
                    true);

            // 5. Setup new setting
            client.execute(JsonInterface.AlertEmailSet, jsonEmailSetting);

            // This flag is set only after the write call returns; a failure raised before this
            // point is reported as the setting not having been applied.
            isSettingSucceeded = true;

            // 6. Return the object ID
            return Collections.singletonList(query.getObjectId());

        } catch (JsonInvocationException exp) {
            // Only JSON invocation errors are converted here; the RestException thrown by
            // validation or by the merge step passes through unchanged.
            throw RestExceptionUtil.changeJsonErrorToRestException(
                    exp, isSettingSucceeded, auth.getStorage().getVendorType());

        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }
    }

    /**
     * This method is a job function that declares to set up the json-model for new email setting.
     *
     * @param beforeAlertEmailSetting
     *            Current Json model of GUM E-mail notification setting
     * @return Restapi json model of new email setting
     * @throws RestException
     *             Invalid request
     */
    protected abstract JsonAlertEmailSetting setupNewJsonAlertEmailSetting(
            JsonAlertEmailSetting beforeAlertEmailSetting) throws RestException;
}
