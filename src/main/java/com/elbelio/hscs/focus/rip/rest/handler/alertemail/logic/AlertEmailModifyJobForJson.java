/*
 * Builds the setting that the save-settings job writes by merging the request body into the
 * storage's current setting, field by field. The base class's executeJob reads the current setting
 * under lock, calls setupNewJsonAlertEmailSetting, validates the result and sends it, while this
 * class supplies only the merge. For each scalar field a non-null request value wins and null
 * keeps the current value, so a partial body changes only the fields it names. The mail server,
 * SMTP authentication and recipient list are merged by their own helpers.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.common.enums.AlertEmailMailServerType;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSettingMailServer;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSettingSmtpAuth;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSettingToAddress;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSettingMailServer;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSettingSmtpAuth;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSettingToAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a job for saving email notification setting.
 *
 */
public final class AlertEmailModifyJobForJson extends AbstractAlertEmailModifyJobForJson {

    /**
     * Request body, cast once in the constructor and read by every merge step.
     */
    private final AlertEmailSetting inputAlertEmailSetting;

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
    public AlertEmailModifyJobForJson(String resoruceType, RipManagerContext context,
            Authentication auth, RestQuery query) {
        super(resoruceType, context, auth, query);

        // The cast requires the query's body root model to be an AlertEmailSetting; any other type
        // throws ClassCastException here, before executeJob runs.
        inputAlertEmailSetting = (AlertEmailSetting) query.getBodyRootModel();
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected JsonAlertEmailSetting setupNewJsonAlertEmailSetting(
            JsonAlertEmailSetting beforeAlertEmailSetting) {
        // A new object is filled instead of editing the current one, so only the fields set below
        // reach the storage when executeJob sends it.
        JsonAlertEmailSetting jsonAlertEmailSetting = new JsonAlertEmailSetting();

        // isEmailNotificationEnabled
        jsonAlertEmailSetting.setEnable(inputAlertEmailSetting.getIsEmailNotificationEnabled() != null
                ? JsonUtils.generateJsonBooleanString(inputAlertEmailSetting.getIsEmailNotificationEnabled())
                : beforeAlertEmailSetting.getEnable());

        // mailServer
        jsonAlertEmailSetting.setMailServer(generateMailServer(
                inputAlertEmailSetting.getMailServer(),
                beforeAlertEmailSetting.getMailServer()));

        // smtpAuth
        jsonAlertEmailSetting.setSmtpAuth(generateSmtpAuth(
                inputAlertEmailSetting.getMailServer(),
                beforeAlertEmailSetting.getSmtpAuth()));

        // fromAddress
        jsonAlertEmailSetting.setFromAddress(
                inputAlertEmailSetting.getFromAddress() != null ? inputAlertEmailSetting
                        .getFromAddress()
                        : beforeAlertEmailSetting.getFromAddress());

        // replyToAddress
        jsonAlertEmailSetting.setReplyToAddress(
                inputAlertEmailSetting.getReplyToAddress() != null ? inputAlertEmailSetting
                        .getReplyToAddress()
                        : beforeAlertEmailSetting.getReplyToAddress());

        // toAddresses (mailAddresses)
        jsonAlertEmailSetting.setMailAddresses(generateEmailToAddressList(
                inputAlertEmailSetting.getToAddresses(),
                beforeAlertEmailSetting.getMailAddresses()));

        // description (descriptionToNotify)
        jsonAlertEmailSetting.setDescriptionToNotify(inputAlertEmailSetting.getDescription() != null ? inputAlertEmailSetting
                .getDescription() : beforeAlertEmailSetting.getDescriptionToNotify());

        return jsonAlertEmailSetting;
    }

    private JsonAlertEmailSettingMailServer generateMailServer(
            AlertEmailSettingMailServer mailServer,
            JsonAlertEmailSettingMailServer beforeMailServer) {
        JsonAlertEmailSettingMailServer jsonMailServer = new JsonAlertEmailSettingMailServer();
        // With no server name in the request, type and name are both copied from the current
        // setting, so the pair stays consistent.
        if (mailServer == null || mailServer.getServerName() == null) {
            jsonMailServer.setType(beforeMailServer.getType());
            jsonMailServer.setName(beforeMailServer.getName());
            return jsonMailServer;
        }

        if (IpAddressUtil.isIPv4LiteralAddress(mailServer.getServerName())) {
            jsonMailServer.setType(AlertEmailMailServerType.IPv4.getJsonApiExpression());

        } else if (IpAddressUtil.isIPv6LiteralAddress(mailServer.getServerName())) {
            jsonMailServer.setType(AlertEmailMailServerType.IPv6.getJsonApiExpression());

        } else {
            jsonMailServer.setType(AlertEmailMailServerType.Identifier
                    .getJsonApiExpression());
        }
        jsonMailServer.setName(mailServer.getServerName());
        return jsonMailServer;
    }

    private JsonAlertEmailSettingSmtpAuth generateSmtpAuth(
            AlertEmailSettingMailServer mailServer,
            JsonAlertEmailSettingSmtpAuth beforeSmtpAuth) {
        JsonAlertEmailSettingSmtpAuth jsonSmtpAuth = new JsonAlertEmailSettingSmtpAuth();
        // SMTP authentication sits under the request's mail server but is merged separately from
        // the name. A body with only smtpAuth therefore keeps the current server name and still
        // updates authentication.
        if (mailServer == null || mailServer.getSmtpAuth() == null) {
            jsonSmtpAuth.setEnable(beforeSmtpAuth.getEnable());
            jsonSmtpAuth.setAccount(beforeSmtpAuth.getAccount());
            jsonSmtpAuth.setPassword(beforeSmtpAuth.getPassword());
            return jsonSmtpAuth;
        }

        AlertEmailSettingSmtpAuth smtpAuth = mailServer.getSmtpAuth();
        jsonSmtpAuth.setEnable(smtpAuth.getIsSmtpAuthEnabled() != null ? JsonUtils
                .generateJsonBooleanString(smtpAuth.getIsSmtpAuthEnabled()) : beforeSmtpAuth
                        .getEnable());
        jsonSmtpAuth.setAccount(smtpAuth.getAccount() != null ? smtpAuth.getAccount()
                : beforeSmtpAuth.getAccount());
        // A null password keeps the stored one, so a request can change the account without
        // sending the password again.
        jsonSmtpAuth.setPassword(smtpAuth.getPassword() != null ? smtpAuth.getPassword()
                : beforeSmtpAuth.getPassword());
        return jsonSmtpAuth;
    }

    private List<JsonAlertEmailSettingToAddress> generateEmailToAddressList(
            List<AlertEmailSettingToAddress> toAddresses,
            List<JsonAlertEmailSettingToAddress> beforeToAddresses) {
        List<JsonAlertEmailSettingToAddress> jsonToAddresses;

        // A null list keeps the current list as the same reference. Any non-null list, even an
        // empty one, replaces all recipients instead of being merged, so an empty list clears
        // them.
        if (toAddresses == null) {
            jsonToAddresses = beforeToAddresses;

        } else {
            jsonToAddresses = new ArrayList<>();
            for (AlertEmailSettingToAddress toAddress : toAddresses) {
                JsonAlertEmailSettingToAddress jsonToAddress = new JsonAlertEmailSettingToAddress();
                // Each entry's REST attribute is mapped to its JSON kind value, and the input
                // order is kept.
                jsonToAddress.setKind(toAddress.getAttribute().getJsonEmailAttribute());
                jsonToAddress.setAddress(toAddress.getAddress());
                jsonToAddresses.add(jsonToAddress);
            }
        }

        return jsonToAddresses;
    }
}
