package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * PTM hardware information interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonPtmHardware extends JsonDataModel {

    /**
     * Jackson fills each field through its setter from the JSON field of the same name. Fields not
     * declared here are dropped, because unknown properties are ignored.
     */
    private String location;

    private String status;

    /**
     * Kept as the raw string received and never parsed here. It is null when the JSON lacks the
     * field or holds null.
     */
    private String connectModule;

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location
     *            the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the connectModule
     */
    public String getConnectModule() {
        return connectModule;
    }

    /**
     * @param connectModule
     *            the connectModule to set
     */
    public void setConnectModule(String connectModule) {
        this.connectModule = connectModule;
    }
}
