/*
 * Bean for one BKMF with its location, its status and the list of batteries on it.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import java.util.List;

/**
 * BKMF and the batteries mounted on it.
 */
public class ComponentBkmf {

    private String location;

    private String status;

    /**
     * The list is stored and returned as the same reference, so a caller that changes it changes
     * this bean; it may be null.
     */
    private List<ComponentBat> batteries;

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

    public List<ComponentBat> getBatteries() {
        return batteries;
    }

    public void setBatteries(List<ComponentBat> batteries) {
        this.batteries = batteries;
    }
}
