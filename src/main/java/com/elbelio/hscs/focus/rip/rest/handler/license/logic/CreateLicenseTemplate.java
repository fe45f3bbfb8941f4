package com.elbelio.hscs.focus.rip.rest.handler.license.logic;

/**
 * Input of CreateLicenseJob: the key code of the license to install.
 */
public class CreateLicenseTemplate {

    /**
     * License key code
     */
    private String keyCode;

    /**
     * @return the license key code
     */
    public String getKeyCode() {
        return keyCode;
    }

    /**
     * @param keyCode the license key code to set
     */
    public void setKeyCode(String keyCode) {
        // The key code is stored as given, with no null, empty or format check.
        this.keyCode = keyCode;
    }
}
