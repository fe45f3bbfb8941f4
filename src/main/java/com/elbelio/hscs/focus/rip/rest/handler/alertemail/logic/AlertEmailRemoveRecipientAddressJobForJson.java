/*
 * Removes one recipient address from the alert email setting. The constructor reads the address
 * from the request body, and setupNewJsonAlertEmailSetting takes the current JSON setting and
 * returns it with that address filtered out. The request fails with HTTP 400 in two cases: the
 * address is not in the current list, or removing it would leave no recipients while notification
 * is enabled.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSettingToAddress;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public final class AlertEmailRemoveRecipientAddressJobForJson extends AbstractAlertEmailModifyJobForJson {

    private final AlertEmailSettingRemoveRecipientAddressTemplate templateRemove;

    public AlertEmailRemoveRecipientAddressJobForJson(String resoruceType, RipManagerContext context,
            Authentication auth, RestQuery query) {
        super(resoruceType, context, auth, query);

        // The cast assumes the query body was bound to the remove-recipient template; no type
        // check is done here.
        @SuppressWarnings("unchecked")
        ActionTemplateBodyModel<AlertEmailSettingRemoveRecipientAddressTemplate> body = (ActionTemplateBodyModel<AlertEmailSettingRemoveRecipientAddressTemplate>) query
                .getBodyRootModel();

        this.templateRemove = body.getParameters();
    }

    @Override
    protected JsonAlertEmailSetting setupNewJsonAlertEmailSetting(
            JsonAlertEmailSetting beforeAlertEmailSetting) throws RestException {

        // The kept list gets every entry whose address differs. Matching uses exact,
        // case-sensitive String.equals, so every duplicate of the address is dropped, not only the
        // first.
        List<JsonAlertEmailSettingToAddress> jsonToAddresses = new ArrayList<JsonAlertEmailSettingToAddress>();
        boolean isRegistered = false;
        // A null recipient list is treated as empty, which leaves isRegistered false and leads to
        // the not-found error.
        if (beforeAlertEmailSetting.getMailAddresses() != null) {
            for (JsonAlertEmailSettingToAddress beforeJsonToAddreess : beforeAlertEmailSetting.getMailAddresses()) {
                if (this.templateRemove.getAddress().equals(beforeJsonToAddreess.getAddress())) {
                    isRegistered = true;

                } else {
                    jsonToAddresses.add(beforeJsonToAddreess);
                }
            }
        }
        if (!isRegistered) {
            throw createNotFoundAddressException();
        }
        // Example: notification is enabled, the recipients are [a@x] and a@x is removed, so the
        // list is empty and the request fails. With notification disabled the list may become
        // empty.
        if (JsonUtils.generateBooleanValue(beforeAlertEmailSetting.getEnable()) && jsonToAddresses.isEmpty()) {
            LogMsg msg = RipMessage.get().REST_ALERT_EMAIL_REMOVE_RECIPIENT_ADDRESS_LAST_ONE();
            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
        }
        // The incoming setting object is changed in place and returned, so the caller gets the
        // same instance with only the recipient list replaced.
        beforeAlertEmailSetting.setMailAddresses(jsonToAddresses);
        return beforeAlertEmailSetting;
    }

    protected RestException createNotFoundAddressException() {
        LogMsg msg = RipMessage.get().REST_ALERT_EMAIL_REMOVE_RECIPIENT_ADDRESS_NOT_FOUND();
        return new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
    }

}
