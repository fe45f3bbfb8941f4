package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SNMP IP address interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSnmpIpAddress extends JsonDataModel {

    /**
     * Nothing here checks that ipAddress matches ipType, so the caller must keep the two
     * consistent.
     */
    private String ipType;

    private String ipAddress;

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
}
