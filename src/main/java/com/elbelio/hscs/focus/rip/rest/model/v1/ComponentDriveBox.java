/*
 * Bean for one drive box: its location, type and LED state, plus three lists holding its drives,
 * ENCs and power supplies.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import java.util.List;

/**
 * Drive box with its drives, ENCs and power supplies.
 */
public class ComponentDriveBox {

    private String location;

    private String type;

    /**
     * The LED state is a plain string with no fixed set of values.
     */
    private String led;

    /**
     * Each list is stored and returned by reference, so changes made through a getter's result
     * show in this bean; any list may be null when not set.
     */
    private List<ComponentDriveBoxDrive> drives;

    private List<ComponentDriveBoxEnc> encs;

    private List<ComponentDriveBoxDbp> dbps;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLed() {
        return led;
    }

    public void setLed(String led) {
        this.led = led;
    }

    public List<ComponentDriveBoxDrive> getDrives() {
        return drives;
    }

    public void setDrives(List<ComponentDriveBoxDrive> drives) {
        this.drives = drives;
    }

    public List<ComponentDriveBoxEnc> getEncs() {
        return encs;
    }

    public void setEncs(List<ComponentDriveBoxEnc> encs) {
        this.encs = encs;
    }

    public List<ComponentDriveBoxDbp> getDbps() {
        return dbps;
    }

    public void setDbps(List<ComponentDriveBoxDbp> dbps) {
        this.dbps = dbps;
    }
}
