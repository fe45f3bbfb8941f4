package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * IPv6 configuration of a controller.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonIpv6Conf extends JsonDataModel {

    /**
     * enable is a string, not a boolean, so compare its text. It is null when the property is
     * absent.
     */
    private String enable;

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
}
