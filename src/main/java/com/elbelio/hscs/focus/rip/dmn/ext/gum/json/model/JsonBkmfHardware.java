package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * BKMF hardware information interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonBkmfHardware extends JsonDataModel {

    private String location;

    private String status;

    /**
     * The JSON name "BATs" does not follow from the field name, so this mapping must stay if the
     * field is renamed.
     */
    @JsonProperty("BATs")
    private List<JsonBatHardware> bats;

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
     * @return the bats
     */
    public List<JsonBatHardware> getBats() {
        // This is null when "BATs" is absent. The same list is returned, not a copy, so changes
        // made through it show in this object.
        return bats;
    }

    /**
     * @param bats
     *            the bats to set
     */
    public void setBats(List<JsonBatHardware> bats) {
        this.bats = bats;
    }
}
