/*
 * Maps each path status constant to the descriptive text that getPathStatus returns.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum PathStatus {

    NML_01("Normal"),
    ERR_02("Initialization failed"),
    ERR_03("Communication timeout"),
    ERR_04("Logical blockade"),
    ERR_05("Resource Shortage"),
    ERR_06("Serial Number Mismatch"),
    ERR_10("Invalid Port"),
    ERR_80("RCU Port Number Mismatch"),
    ERR_81("RCU Port Type Mismatch"),
    ERR_82("Communication Failed"),
    IN_PRG("-"),
    Unknown("Unknown");

    private String pathStatus;

    private PathStatus(String pathStatus) {
        this.pathStatus = pathStatus;
    }

    public String getPathStatus() {
        return pathStatus;
    }

    /**
     * Replaces the text on the shared enum constant, so every user of that constant sees the
     * change for the rest of the run.
     */
    public void setPathStatus(String pathStatus) {
        this.pathStatus = pathStatus;
    }
}
