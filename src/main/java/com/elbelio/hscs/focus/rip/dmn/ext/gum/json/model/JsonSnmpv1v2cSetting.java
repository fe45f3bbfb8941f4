package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * add SNMPv1v2c setting in GUM
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSnmpv1v2cSetting extends JsonDataModel {

    /**
     * definition variable community
     */
    private String community;

    /**
     * definition variable address list
     */
    private List<JsonSnmpIpAddress> addressList;

    /**
     * @return the community
     */
    public String getCommunity() {
        // The community is stored exactly as received; this class does not validate or hide it.
        return this.community;
    }

    /**
     * @param community the community to set
     */
    public void setCommunity(String community) {
        this.community = community;
    }

    /**
     * @return the addressList
     */
    public List<JsonSnmpIpAddress> getAddressList() {
        // Null when "addressList" is absent; an empty array gives an empty list.
        return this.addressList;
    }

    /**
     * @param addressList the addressList to set
     */
    public void setAddressList(List<JsonSnmpIpAddress> addressList) {
        this.addressList = addressList;
    }

}
