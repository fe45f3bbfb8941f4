package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SNMPv3 trap destination interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSnmpv3TrapSetting extends JsonDataModel {

    private String userName;

    /**
     * The destination address is held flat as ipType and ipAddress rather than as a
     * JsonSnmpIpAddress.
     */
    private String ipType;

    private String ipAddress;

    /**
     * Jackson builds the nested objects from the JSON objects auth and encryption. Either stays
     * null when absent, so both getters can return null.
     */
    private JsonSnmpAuthentication auth;

    private JsonSnmpEncryption encryption;

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the ipType
     */
    public String getIpType() {
        return ipType;
    }

    /**
     * @param ipType
     *            the ipType to set
     */
    public void setIpType(String ipType) {
        this.ipType = ipType;
    }

    /**
     * @return the ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * @param ipAddress
     *            the ipAddress to set
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * @return the auth
     */
    public JsonSnmpAuthentication getAuth() {
        return auth;
    }

    /**
     * @param auth
     *            the auth to set
     */
    public void setAuth(JsonSnmpAuthentication auth) {
        // The reference is stored, not copied, so later changes to the passed object show through
        // this setting.
        this.auth = auth;
    }

    /**
     * @return the encryption
     */
    public JsonSnmpEncryption getEncryption() {
        return encryption;
    }

    /**
     * @param encryption
     *            the encryption to set
     */
    public void setEncryption(JsonSnmpEncryption encryption) {
        this.encryption = encryption;
    }
}
