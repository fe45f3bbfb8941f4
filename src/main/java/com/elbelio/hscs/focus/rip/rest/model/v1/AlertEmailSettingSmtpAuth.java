/*
 * Holds SMTP authentication settings: an enable flag, an account name and a password. The account
 * is limited by ValidateConditionString to 0 to 255 characters from a fixed character class. mask
 * is overridden so that masked output of this type carries "****" in place of the password.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class AlertEmailSettingSmtpAuth extends BodyRootModelBase {

    private Boolean isSmtpAuthEnabled;

    @ValidateConditionString(value = "account",
        regexp = "^[\\u0021\\u0024-\\u0025\\u0028-\\u0029\\u002D-\\u002E\\u0030-\\u0039\\u0040-\\u005A\\u005F-\\u007A\\u007E]*$",
        minLength = 0,
        maxLength = 255)
    private String account;
    /**
     * Unlike account, the password has no validation annotation, so any string or null is accepted
     * here.
     */
    private String password;

    public Boolean getIsSmtpAuthEnabled() {
        return this.isSmtpAuthEnabled;
    }

    public void setIsSmtpAuthEnabled(Boolean isSmtpAuthEnabled) {
        this.isSmtpAuthEnabled = isSmtpAuthEnabled;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * For an instance of this class, clone() is called and "****" is set as the password on the
     * returned object, which is then returned. Any other type goes to the base mask unchanged.
     */
    @Override
    protected ModelBase mask(ModelBase originalData) {
        if (originalData instanceof AlertEmailSettingSmtpAuth) {
            AlertEmailSettingSmtpAuth clone = (AlertEmailSettingSmtpAuth) originalData.clone();
            clone.setPassword("****");
            return clone;
        } else {
            return super.mask(originalData);
        }
    }
}
