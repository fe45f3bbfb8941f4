package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * CTL hardware information interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonCTLHardware extends JsonDataModel {

    /**
     * Properties not declared in this class or its base are dropped on mapping, so they are not
     * written out again.
     */
    private String location;

    private String status;

    /**
     * The temperature is kept as text. Parse it before comparing or computing, and expect null
     * when the property is absent.
     */
    private String thermalDegreeC;

    private String thermalStatus;

    /**
     * charge is text too, with no range check here.
     */
    private String charge;

    /**
     * type is not matched against a fixed set here, so any value received is kept as is.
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
     * @return the thermalDegreeC
     */
    public String getThermalDegreeC() {
        return thermalDegreeC;
    }

    /**
     * @param thermalDegreeC
     *            the thermalDegreeC to set
     */
    public void setThermalDegreeC(String thermalDegreeC) {
        this.thermalDegreeC = thermalDegreeC;
    }

    /**
     * @return the thermalStatus
     */
    public String getThermalStatus() {
        return thermalStatus;
    }

    /**
     * @param thermalStatus
     *            the thermalStatus to set
     */
    public void setThermalStatus(String thermalStatus) {
        this.thermalStatus = thermalStatus;
    }

    /**
     * @return the charge
     */
    public String getCharge() {
        return charge;
    }

    /**
     * @param charge
     *            the charge to set
     */
    public void setCharge(String charge) {
        this.charge = charge;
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
