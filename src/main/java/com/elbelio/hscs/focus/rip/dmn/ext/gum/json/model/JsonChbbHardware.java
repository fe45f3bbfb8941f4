/*
 * Jackson data holder with two string fields, location and expansionMode, read and written through
 * plain accessors. JSON properties it does not declare are ignored when reading.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Hardware information interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonChbbHardware extends JsonDataModel {

    private String location;
    private String expansionMode;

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
     * Returns null when the payload carried no expansionMode, because the field has no default
     * value.
     */
    public String getExpansionMode() {
        return expansionMode;
    }

    public void setExpansionMode(String expansionMode) {
        this.expansionMode = expansionMode;
    }

}
