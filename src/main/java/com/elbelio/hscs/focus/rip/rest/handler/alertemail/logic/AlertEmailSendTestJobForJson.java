/*
 * Sends a test alert email through the storage JSON interface. It first checks that the caller has
 * the initial setting role and that both the get-setting and send-test interfaces can be executed.
 * It then locks the client by hand and reads the current alert email setting. If notification is
 * disabled it refuses the test with HTTP 412; otherwise it asks the storage to send the test mail.
 * Invocation failures are mapped to REST errors, and an HTTP communication problem anywhere in the
 * cause chain becomes a retryable error.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestVersionUtil;

import java.net.HttpURLConnection;
import java.util.List;

public final class AlertEmailSendTestJobForJson extends DefaultJob {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(AlertEmailSendTestJobForJson.class);

    public AlertEmailSendTestJobForJson(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query) {
        super(resoruceType, rip, auth, query);

    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        LOGGER.beginMethod(METHOD_NAME, "context=" + context);
        // The role check runs before the client is created and locked.
        RestUserManagementUtils.hasInitialSettingRole(auth);

        boolean isSettingSucceeded = false;
        // The try-with-resources closes the client on every exit path, including the exceptions
        // thrown below.
        try (JsonClient client = new JsonClient(this.auth);) {
            RestVersionUtil.checkJsonInterfaceExecutable(client, JsonInterface.AlertEmailGetSetting,
                    JsonInterface.AlertEmailSendTest);
            // Auto-locking is switched off and the lock is taken once explicitly, before both
            // execute calls below.
            client.disableAutoLock();
            client.lock();

            JsonBody<?> beforeJsonAlermEmailSettingResponse = client.execute(JsonInterface.AlertEmailGetSetting);
            JsonAlertEmailSetting beforeJsonAlertEmailSetting = beforeJsonAlermEmailSettingResponse
                    .getBodyWithCast(JsonAlertEmailSetting.class);
            // Only an enable flag that JsonUtils.generateBooleanValue maps to true lets the test
            // proceed; any other value ends with HTTP 412 Precondition Failed.
            if (!JsonUtils.generateBooleanValue(beforeJsonAlertEmailSetting.getEnable())) {
                LogMsg msg = RipMessage.get().REST_ALERT_EMAIL_DISABLED();
                throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
            }
            client.execute(JsonInterface.AlertEmailSendTest);
            // This flag is set only after the send test call returns; the converter below uses it
            // to tell whether that step completed.
            isSettingSucceeded = true;
        } catch (JsonInvocationException exp) {
            Throwable cause = exp.getCause();
            // The loop walks the whole cause chain, not just the direct cause. A wrapped
            // HttpCommunicationException at any depth yields a retryable error with the
            // storage-busy or mail-server-connection message.
            while (cause != null) {
                if (cause instanceof HttpCommunicationException) {
                    LogMsg msg = RipMessage.get().REST_ALERT_EMAIL_STORAGE_BUSY_OR_MAILSERVER_CONNECT_FAILED();
                    throw new RestRetryException(msg, exp);
                }
                cause = cause.getCause();
            }
            // Any other invocation failure is translated using the success flag and the storage
            // vendor type.
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, isSettingSucceeded,
                    this.auth.getStorage().getVendorType());
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }

        // The job yields no result list.
        return null;

    }

}
