package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Email Setting interface
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAlertEmailSetting extends JsonDataModel {

    /**
     * The enable flag is kept as a string, so callers compare its text themselves instead of
     * reading a boolean.
     */
    private String enable;
    /**
     * The recipient list stays null when the JSON omits it, and an empty array gives an empty list
     * instead of null.
     */
    private java.util.List<JsonAlertEmailSettingToAddress> mailAddresses;
    /**
     * The nested mail server and SMTP auth objects are null unless the JSON holds them, so each
     * one needs a null check before use.
     */
    private JsonAlertEmailSettingMailServer mailServer;
    private JsonAlertEmailSettingSmtpAuth smtpAuth;
    private String fromAddress;
    private String descriptionToNotify;
    private String replyToAddress;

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
     * @return the mailAddresses
     */
    public java.util.List<JsonAlertEmailSettingToAddress> getMailAddresses() {
        return mailAddresses;
    }

    /**
     * @param mailAddresses
     *            the mailAddresses to set
     */
    public void setMailAddresses(java.util.List<JsonAlertEmailSettingToAddress> mailAddresses) {
        this.mailAddresses = mailAddresses;
    }

    /**
     * @return the mailServer
     */
    public JsonAlertEmailSettingMailServer getMailServer() {
        return mailServer;
    }

    /**
     * @param mailServer
     *            the mailServer to set
     */
    public void setMailServer(JsonAlertEmailSettingMailServer mailServer) {
        this.mailServer = mailServer;
    }

    /**
     * @return the smtpAuth
     */
    public JsonAlertEmailSettingSmtpAuth getSmtpAuth() {
        return smtpAuth;
    }

    /**
     * @param smtpAuth
     *            the smtpAuth to set
     */
    public void setSmtpAuth(JsonAlertEmailSettingSmtpAuth smtpAuth) {
        this.smtpAuth = smtpAuth;
    }

    /**
     * @return the fromAddress
     */
    public String getFromAddress() {
        return fromAddress;
    }

    /**
     * @param fromAddress
     *            the fromAddress to set
     */
    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    /**
     * @return the replyToAddress
     */
    public String getReplyToAddress() {
        return replyToAddress;
    }

    /**
     * @param replyToAddress
     *            the replyToAddress to set
     */
    public void setReplyToAddress(String replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    /**
     * @return the descriptionToNotify
     */
    public String getDescriptionToNotify() {
        return descriptionToNotify;
    }

    /**
     * @param descriptionToNotify
     *            the descriptionToNotify to set
     */
    public void setDescriptionToNotify(String descriptionToNotify) {
        this.descriptionToNotify = descriptionToNotify;
    }
}
