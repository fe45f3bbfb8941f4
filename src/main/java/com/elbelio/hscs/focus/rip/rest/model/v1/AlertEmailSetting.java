package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import java.util.List;

public final class AlertEmailSetting extends BodyRootModelBase {

    private Boolean isEmailNotificationEnabled;

    @ModelNestObject
    private AlertEmailSettingMailServer mailServer;

    @ValidateConditionString(value = "fromAddress",
        regexp = "^[\\u0021\\u0023-\\u0027\\u002A-\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u003F\\u0040-\\u005A\\u005E-\\u007E]*$",
        minLength = 0,
        maxLength = 255)
    private String fromAddress;

    @ValidateConditionString(value = "replyToAddress",
        regexp = "^[\\u0021\\u0023-\\u0027\\u002A-\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u003F\\u0040-\\u005A\\u005E-\\u007E]*$",
        minLength = 0,
        maxLength = 255)

    private String replyToAddress;

    @ModelNestObject
    private List<AlertEmailSettingToAddress> toAddresses;

    @ValidateConditionString(value = "description",
        regexp = "^[\\u000A\\u000D\\u0020-\\u007E]*$",
        minLength = 0,
        maxLength = 511)
    private String description;

    public Boolean getIsEmailNotificationEnabled() {
        return this.isEmailNotificationEnabled;
    }

    public void setIsEmailNotificationEnabled(Boolean isEmailNotificationEnabled) {
        this.isEmailNotificationEnabled = isEmailNotificationEnabled;
    }

    public AlertEmailSettingMailServer getMailServer() {
        return this.mailServer;
    }

    public void setMailServer(AlertEmailSettingMailServer mailServer) {
        this.mailServer = mailServer;
    }

    public String getFromAddress() {
        return this.fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getReplyToAddress() {
        return this.replyToAddress;
    }

    public void setReplyToAddress(String replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    public List<AlertEmailSettingToAddress> getToAddresses() {
        return this.toAddresses;
    }

    public void setToAddresses(List<AlertEmailSettingToAddress> toAddresses) {
        this.toAddresses = toAddresses;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
