package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * CFM (cache flash memory) hardware information interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonCfmHardware extends JsonDataModel {

    /**
     * Values are stored as received, with no check of status or type against a fixed set. An
     * absent property leaves its field null.
     */
    private String location;

    private String status;

    /**
     * type is plain text, so callers comparing it should allow for null.
     */
    private String type;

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
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }
}
