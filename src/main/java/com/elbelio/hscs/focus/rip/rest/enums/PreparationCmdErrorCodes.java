/*
 * Lists four error code constants for preparation commands; each has a string field that remains
 * null until its setter runs.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum PreparationCmdErrorCodes {

    EX_ENOENT,
    EX_ENODEV,
    EX_ENOOBJ,
    EX_REQARG;

    private String preparationCmdErrorCodes;

    public String getPreparationCmdErrorCodes() {
        return preparationCmdErrorCodes;
    }

    public void setPreparationCmdErrorCodes(String preparationCmdErrorCodes) {
        this.preparationCmdErrorCodes = preparationCmdErrorCodes;
    }
}
