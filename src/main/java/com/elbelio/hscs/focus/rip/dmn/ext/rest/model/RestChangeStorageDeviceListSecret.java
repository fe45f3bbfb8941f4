package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The model class for changing the secret of the storage device list user.
 */
@XmlRootElement
public class RestChangeStorageDeviceListSecret extends BodyRootModelBase {

    private String userSecret;

    public String getUserSecret() {
        return this.userSecret;
    }

    /**
     * Stored as given, in plain text, with no length or format check in this model.
     */
    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }
}
