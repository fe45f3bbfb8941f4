/*
 * Lists four monitoring mode constants, each with a string field that stays null until its setter
 * is called.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum MonitoringMode {
    PM,
    RPM,
    RCM,
    CM;

    private String monitoringMode;

    public String getMonitoringMode() {
        return monitoringMode;
    }

    public void setMonitoringMode(String monitoringMode) {
        this.monitoringMode = monitoringMode;
    }
}
