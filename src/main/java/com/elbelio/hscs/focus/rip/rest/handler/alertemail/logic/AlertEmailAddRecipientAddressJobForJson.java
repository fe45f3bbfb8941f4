package com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSettingToAddress;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a job to add a recipient email address.
 */
public final class AlertEmailAddRecipientAddressJobForJson extends AbstractAlertEmailModifyJobForJson {

    private final AlertEmailSettingAddRecipientAddressTemplate templateAdd;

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
    public AlertEmailAddRecipientAddressJobForJson(String resoruceType, RipManagerContext context,
            Authentication auth, RestQuery query) {
        super(resoruceType, context, auth, query);

        @SuppressWarnings("unchecked")
        ActionTemplateBodyModel<AlertEmailSettingAddRecipientAddressTemplate> model = (ActionTemplateBodyModel<AlertEmailSettingAddRecipientAddressTemplate>) query
                .getBodyRootModel();
        // The body root model is assumed to be an action template whose parameters hold the
        // address to add; the cast is unchecked.
        this.templateAdd = model.getParameters();
    }

    /**
     * {@inheritDoc}
     *
     * @throws RestException
     *             Invalid request
     */
    @Override
    protected JsonAlertEmailSetting setupNewJsonAlertEmailSetting(
            JsonAlertEmailSetting beforeAlertEmailSetting) throws RestException {
        // Check duplication and max # email addresses
        List<JsonAlertEmailSettingToAddress> jsonToAddresses = new ArrayList<>();
        if (beforeAlertEmailSetting.getMailAddresses() != null) {
            // The limit is checked before the duplicate scan, so a list already holding 32
            // addresses is rejected as full even when the new address is a duplicate. With 31
            // stored addresses the new one is accepted and the list grows to 32.
            if (beforeAlertEmailSetting.getMailAddresses().size() >= 32) {
                throw createExceedsMaximunRecipientAddressException();
            }
            for (JsonAlertEmailSettingToAddress beforeJsonToAddreess : beforeAlertEmailSetting
                    .getMailAddresses()) {
                // The comparison uses equals, so addresses differing only in letter case are
                // treated as different recipients.
                if (templateAdd.getAddress().equals(beforeJsonToAddreess.getAddress())) {
                    throw createRecipientAddressAlreadyExist();
                }
                // Existing entries are copied in their stored order, and the new address is
                // appended at the end.
                jsonToAddresses.add(beforeJsonToAddreess);
            }
        }

        JsonAlertEmailSettingToAddress jsonToAddress = new JsonAlertEmailSettingToAddress();
        jsonToAddress.setKind(templateAdd.getAttribute().getJsonEmailAttribute());
        jsonToAddress.setAddress(templateAdd.getAddress());
        jsonToAddresses.add(jsonToAddress);
        // The current setting object is modified in place and returned, so all other fields are
        // written back unchanged.
        beforeAlertEmailSetting.setMailAddresses(jsonToAddresses);
        return beforeAlertEmailSetting;
    }

    /**
     * Creates an exception when the number of recipient addresses is over the maximum.
     *
     * @return RestException object
     */
    protected RestException createExceedsMaximunRecipientAddressException() {
        LogMsg msg = RipMessage.get().REST_ALERT_EMAIL_EXCEEDS_MAXIMUM_RECIPIENT_ADDRESS();
        return new RestException(400, msg);
    }

    /**
     * Creates an exception when the recipient email already exists.
     *
     * @return RestException object
     */
    protected RestException createRecipientAddressAlreadyExist() {
        LogMsg msg = RipMessage.get().REST_ALERT_EMAIL_RECIPIENT_ADDRESS_ALREADY_EXIST();
        return new RestException(400, msg);
    }
}
