package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Drive Box information interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonDriveBoxHardware extends JsonDataModel {
    private String led;
    private String location;
    private String type;

    @JsonProperty("Drives")
    private List<JsonDriveHardware> drives;

    @JsonProperty("ENCs")
    private List<JsonEncHardware> encs;

    /**
     * Each of these lists stays null when its key is absent from the JSON.
     */
    @JsonProperty("DBPSs")
    private List<JsonDbpsHardware> dbpss;
    /**
     * @return the led
     */
    public String getLed() {
        return led;
    }

    /**
     * @param led
     *            the led to set
     */
    public void setLed(String led) {
        this.led = led;
    }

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

    /**
     * @return the drives
     */
    public List<JsonDriveHardware> getDrives() {
        return drives;
    }

    /**
     * @param drives
     *            the drives to set
     */
    public void setDrives(List<JsonDriveHardware> drives) {
        this.drives = drives;
    }

    /**
     * @return the encs
     */
    public List<JsonEncHardware> getEncs() {
        return encs;
    }

    /**
     * @param encs
     *            the encs to set
     */
    public void setEncs(List<JsonEncHardware> encs) {
        this.encs = encs;
    }

    /**
     * @return the dbpss
     */
    public List<JsonDbpsHardware> getDbpss() {
        return dbpss;
    }

    /**
     * @param dbpss the dbpss to set
     */
    public void setDbpss(List<JsonDbpsHardware> dbpss) {
        this.dbpss = dbpss;
    }
}
