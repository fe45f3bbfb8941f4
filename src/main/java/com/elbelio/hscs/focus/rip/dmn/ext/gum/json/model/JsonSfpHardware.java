package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SFP hardware information interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSfpHardware extends JsonDataModel {

    /**
     * All five fields stay strings, so portId and speed arrive unparsed. Callers that compare or
     * compute with them must convert them and handle null themselves.
     */
    private String portId;

    private String status;

    private String type;

    /**
     * Kept as text rather than a number, so the value stays exactly as the JSON sent it, whatever
     * its format.
     */
    private String speed;

    private String portCondition;

    /**
     * @return the portId
     */
    public String getPortId() {
        return portId;
    }

    /**
     * @param portId
     *            the portId to set
     */
    public void setPortId(String portId) {
        this.portId = portId;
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

    /**
     * @return the speed
     */
    public String getSpeed() {
        return speed;
    }

    /**
     * @param speed
     *            the speed to set
     */
    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * @return the portCondition
     */
    public String getPortCondition() {
        return portCondition;
    }

    /**
     * @param portCondition
     *            the portCondition to set
     */
    public void setPortCondition(String portCondition) {
        this.portCondition = portCondition;
    }
}
