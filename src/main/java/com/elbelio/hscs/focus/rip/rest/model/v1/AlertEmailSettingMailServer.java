/*
 * Bean for the mail server part of the alert e-mail settings: a server name plus a nested SMTP
 * authentication object.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;

/**
 * Mail server of the alert e-mail settings.
 */
public class AlertEmailSettingMailServer extends BodyRootModelBase {

    private String serverName;

    /**
     * Marks smtpAuth as a nested object for the REST model framework, unlike the plain string
     * serverName.
     */
    @ModelNestObject
    private AlertEmailSettingSmtpAuth smtpAuth;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public AlertEmailSettingSmtpAuth getSmtpAuth() {
        return smtpAuth;
    }

    public void setSmtpAuth(AlertEmailSettingSmtpAuth smtpAuth) {
        this.smtpAuth = smtpAuth;
    }
}
