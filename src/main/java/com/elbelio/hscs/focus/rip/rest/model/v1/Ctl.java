/*
 * Bean for one controller: location, status, type, a temperature with its own status string, and a
 * charge value.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Controller.
 */
public class Ctl {

    private String location;

    private String status;

    /**
     * Temperature and charge are Integers, so they stay null when not reported; this class does
     * not fix their units.
     */
    private Integer temperature;

    /**
     * The temperature status is kept apart from the overall status, so the two can hold different
     * values.
     */
    private String temperatureStatus;

    private Integer charge;

    private String type;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public String getTemperatureStatus() {
        return temperatureStatus;
    }

    public void setTemperatureStatus(String temperatureStatus) {
        this.temperatureStatus = temperatureStatus;
    }

    public Integer getCharge() {
        return charge;
    }

    public void setCharge(Integer charge) {
        this.charge = charge;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
