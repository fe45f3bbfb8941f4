package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SNMPv3 encryption setting interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSnmpEncryption extends JsonDataModel {

    /**
     * Mode, protocol and key are independent strings, and any of them may be null when absent from
     * the JSON.
     */
    private String mode;

    private String protocol;

    /**
     * Stored and returned unchanged as plain text. Nothing here checks its length or format
     * against protocol.
     */
    private String key;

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
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * @param key
     *            the key to set
     */
    public void setKey(String key) {
        this.key = key;
    }
}
