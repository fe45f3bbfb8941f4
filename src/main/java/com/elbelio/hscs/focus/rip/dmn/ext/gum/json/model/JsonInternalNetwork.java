package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Internal network of a controller.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonInternalNetwork extends JsonDataModel {

    /**
     * The address is text as received and is not checked for form. It is null when absent.
     */
    private String address;

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address
     *            the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
