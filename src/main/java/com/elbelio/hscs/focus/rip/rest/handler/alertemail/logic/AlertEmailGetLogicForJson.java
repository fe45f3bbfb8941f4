/*
 * Reads the storage's current email notification setting through the JSON interface and converts
 * it into the REST model returned to callers. getEmailSetting opens a JsonClient, checks that the
 * get-setting interface can be used, fetches the setting and hands it to
 * convertToAlertEmailSetting. That method fills the top-level fields itself and passes the
 * recipient list and the mail server to the two static helpers. The call only reads, so unlike the
 * modify jobs it takes no lock.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSettingMailServer;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSettingSmtpAuth;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSettingToAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.util.AlertEmailUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSettingMailServer;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSettingSmtpAuth;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSettingToAddress;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestVersionUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class implements the processing to get email notification setting.
 *
 */
public class AlertEmailGetLogicForJson {

    /**
     * This method gets the email setting and returns it as model AlertEmailSetting.
     *
     * @param auth
     *            Authentication
     * @return AlertEmailSetting
     * @throws RipException
     *             Any exception when storage access
     */
    public AlertEmailSetting getEmailSetting(Authentication auth) throws RipException {
        // Try-with-resources closes the client on every exit path, including when the version
        // check or the call throws.
        try (JsonClient client = new JsonClient(auth)) {
            RestVersionUtil.checkJsonInterfaceExecutable(
                    client, JsonInterface.AlertEmailGetSetting);

            JsonBody<?> getJsonEmailSettingResponse = client
                    .execute(JsonInterface.AlertEmailGetSetting);
            JsonAlertEmailSetting jsonAlertEmailSetting = getJsonEmailSettingResponse
                    .getBodyWithCast(JsonAlertEmailSetting.class);

            return convertToAlertEmailSetting(jsonAlertEmailSetting);

        } catch (JsonInvocationException exp) {
            // False tells the error conversion that no setting was applied, which always holds
            // here because this method only reads.
            throw RestExceptionUtil.changeJsonErrorToRestException(
                    exp, false, auth.getStorage().getVendorType());
        }
    }

    private AlertEmailSetting convertToAlertEmailSetting(
            JsonAlertEmailSetting jsonAlertEmailSetting) {
        AlertEmailSetting emailSetting = new AlertEmailSetting();
        // JsonUtils turns the JSON enable value into a Boolean, the reverse of
        // generateJsonBooleanString used when the modify job writes it.
        emailSetting.setIsEmailNotificationEnabled(JsonUtils.generateBooleanValue(jsonAlertEmailSetting
                .getEnable()));
        emailSetting.setToAddresses(generateEmailToAddressList(jsonAlertEmailSetting
                .getMailAddresses()));
        // The server name and SMTP authentication come from two separate JSON objects but are
        // nested into one REST mail server object.
        emailSetting.setMailServer(generateMailServer(
                jsonAlertEmailSetting.getMailServer(),
                jsonAlertEmailSetting.getSmtpAuth()));
        emailSetting.setFromAddress(jsonAlertEmailSetting.getFromAddress());
        emailSetting.setReplyToAddress(jsonAlertEmailSetting.getReplyToAddress());
        // The JSON field descriptionToNotify maps to the REST description field.
        emailSetting.setDescription(jsonAlertEmailSetting.getDescriptionToNotify());

        return emailSetting;
    }

    private static List<AlertEmailSettingToAddress> generateEmailToAddressList(
            List<JsonAlertEmailSettingToAddress> list) {
        List<AlertEmailSettingToAddress> emailAddressList = new ArrayList<>();
        // A null list and an empty list both yield a new empty list, so this method never returns
        // null.
        if (list == null || list.isEmpty()) {
            return emailAddressList;
        }

        // Entries are converted one by one through AlertEmailUtil, keeping their order.
        for (JsonAlertEmailSettingToAddress toaddress : list) {
            emailAddressList.add(AlertEmailUtil.generateEmailToAddress(toaddress));
        }

        return emailAddressList;
    }

    private static AlertEmailSettingMailServer generateMailServer(
            JsonAlertEmailSettingMailServer jsonMailServer,
            JsonAlertEmailSettingSmtpAuth jsonSmtpAuth) {
        AlertEmailSettingMailServer mailServer = new AlertEmailSettingMailServer();
        mailServer.setServerName(jsonMailServer.getName());

        AlertEmailSettingSmtpAuth smtpAuth = new AlertEmailSettingSmtpAuth();
        smtpAuth.setIsSmtpAuthEnabled(JsonUtils.generateBooleanValue(jsonSmtpAuth.getEnable()));
        smtpAuth.setAccount(jsonSmtpAuth.getAccount());

        // Mask a set password
        String password = jsonSmtpAuth.getPassword();
        // Any non-empty password is replaced by a fixed mask, so the response shows only whether a
        // password is set; null stays null and an empty string stays empty. For example, a stored
        // value of abc comes back as four asterisks.
        if (!StringUtils.isEmpty(password)) {
            password = "****";
        }
        smtpAuth.setPassword(password);

        mailServer.setSmtpAuth(smtpAuth);

        return mailServer;
    }
}
