package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SNMPv3 authentication setting interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSnmpAuthentication extends JsonDataModel {

    /**
     * Mode, protocol and password are independent strings. Nothing here ties them together, so a
     * password may be set while mode is null.
     */
    private String mode;

    private String protocol;

    /**
     * Held as plain text and returned unchanged by the getter.
     */
    private String password;

    /**
     * @return the mode
     */
    public String getMode() {
        return mode;
    }

    /**
     * @param mode
     *            the mode to set
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * @return the protocol
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * @param protocol
     *            the protocol to set
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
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
