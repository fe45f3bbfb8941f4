/*
 * Lists port role constants, ALL included, each with a string field that is set only through
 * setPortRole.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum PortRole {
    TAR,
    MCU,
    RCU,
    ELUN,
    ALL;

    private String portRole;

    public String getPortRole() {
        return portRole;
    }

    public void setPortRole(String portRole) {
        this.portRole = portRole;
    }
}
