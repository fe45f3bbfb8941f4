package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SMTP authentication of the email setting interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAlertEmailSettingSmtpAuth extends JsonDataModel {

    /**
     * Unknown JSON properties are skipped. The flag is held as a string, not a boolean, so its
     * values are whatever the interface sends.
     */
    private String enable;

    private String account;

    /**
     * Kept as received. The getter returns it unchanged.
     */
    private String password;

    /**
     * @return the enable
     */
    public String getEnable() {
        return enable;
    }

    /**
     * @param enable
     *            the enable to set
     */
    public void setEnable(String enable) {
        this.enable = enable;
    }

    /**
     * @return the account
     */
    public String getAccount() {
        return account;
    }

    /**
     * @param account
     *            the account to set
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
