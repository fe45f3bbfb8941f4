/*
 * Bean for one power supply of a drive box, with location and status strings; ComponentDriveBox
 * holds these in its dbps list.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Power supply of a drive box.
 */
public class ComponentDriveBoxDbp {

    private String location;

    private String status;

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
}
