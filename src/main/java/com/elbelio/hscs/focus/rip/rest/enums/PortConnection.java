/*
 * Names port connection kinds; each constant carries a string that is null until setPortConnection
 * assigns it.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum PortConnection {
    FCAL,
    PtoP,
    Unknown;

    private String portConnection;

    public String getPortConnection() {
        return portConnection;
    }

    public void setPortConnection(String portConnection) {
        this.portConnection = portConnection;
    }
}
