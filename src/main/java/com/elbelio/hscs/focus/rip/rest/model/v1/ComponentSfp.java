/*
 * Bean for the SFP of one port, identified by port ID instead of a location, with status, type,
 * speed and port condition.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * SFP of a port.
 */
public class ComponentSfp {

    private String portId;

    private String status;

    private String type;

    /**
     * Speed is a string, not a number, so it is passed on exactly as set, with no unit conversion.
     */
    private String speed;

    private String portCondition;

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getPortCondition() {
        return portCondition;
    }

    public void setPortCondition(String portCondition) {
        this.portCondition = portCondition;
    }
}
