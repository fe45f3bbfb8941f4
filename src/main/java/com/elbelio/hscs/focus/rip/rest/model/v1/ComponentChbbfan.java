/*
 * Bean for one fan of the CHBB, holding only its location and status strings, both possibly null.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Fan of the CHBB.
 */
public class ComponentChbbfan {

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
