/*
 * Bean for one cache flash memory with location, status and type strings, all nullable and
 * unchecked.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Cache flash memory.
 */
public class ComponentCfm {

    private String location;

    private String status;

    /**
     * The type is free text; no set of allowed values is enforced here.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
