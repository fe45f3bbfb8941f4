package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * add SNMPv3 request authentication setting in GUM
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSnmpv3RequestAuthSetting extends JsonDataModel {


    /**
     * definition variable user name
     */
    private String                  userName;
    /**
     * definition variable auth setting
     */
     private JsonSnmpAuthentication       auth;
    /**
     * definition variable encryption setting
     */
    private JsonSnmpEncryption           encryption;

    /**
     * @return the userName
     */
    public String getUserName() {
        // One entry of the SNMPv3 list; userName is stored as received, with no check.
        return this.userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the auth
     */
    public JsonSnmpAuthentication getAuth() {
        // Null when the entry has no "auth" object.
        return this.auth;
    }

    /**
     * @param auth the auth to set
     */
    public void setAuth(JsonSnmpAuthentication auth) {
        this.auth = auth;
    }

    /**
     * @return the encryption
     */
    public JsonSnmpEncryption getEncryption() {
        // Null when the entry has no "encryption" object; auth and encryption are read
        // independently of each other.
        return this.encryption;
    }

    /**
     * @param encryption the encryption to set
     */
    public void setEncryption(JsonSnmpEncryption encryption) {
        this.encryption = encryption;
    }
}
