/*
 * Bean for one PECB with its location, its status and its connection mode.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * PECB.
 */
public class ComponentPecb {

    private String location;

    private String status;

    /**
     * The connection mode is a plain string; no enum or check limits its values.
     */
    private String connectionMode;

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

    public String getConnectionMode() {
        return connectionMode;
    }

    public void setConnectionMode(String connectionMode) {
        this.connectionMode = connectionMode;
    }
}
