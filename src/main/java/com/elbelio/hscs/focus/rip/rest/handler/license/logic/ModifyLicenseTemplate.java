package com.elbelio.hscs.focus.rip.rest.handler.license.logic;

/**
 * Input of ModifyLicenseJob: whether the license is to be enabled or disabled.
 */
public class ModifyLicenseTemplate {

    /**
     * True to enable the license, false to disable it
     */
    private Boolean isEnabled;

    /**
     * @return true to enable the license, false to disable it
     */
    public Boolean getIsEnabled() {
        // Boxed, so a value that was never set reads as null rather than false.
        return isEnabled;
    }

    /**
     * @param isEnabled true to enable the license, false to disable it
     */
    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
