package com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body of the mode-configuration action: turns one system option mode on or off.
 */
@XmlRootElement
public class ActionModeConfigurationModel extends TemplateBodyModelBase {

    /**
     * Number of the system option mode
     */
    private Integer modeNumber;

    /**
     * True to enable the mode, false to disable it
     */
    private Boolean isEnabled;

    /**
     * Password required by some modes; 8 characters when given
     */
    private String password;

    /**
     * @return the number of the system option mode
     */
    public Integer getModeNumber() {
        // Boxed, so an omitted mode number stays null instead of 0.
        return modeNumber;
    }

    /**
     * @param modeNumber the number of the system option mode to set
     */
    public void setModeNumber(Integer modeNumber) {
        this.modeNumber = modeNumber;
    }

    /**
     * @return true to enable the mode, false to disable it
     */
    public Boolean getIsEnabled() {
        return isEnabled;
    }

    /**
     * @param isEnabled true to enable the mode, false to disable it
     */
    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        // The 8-character length in the field comment is not enforced by this class; the value is
        // stored as given.
        this.password = password;
    }
}
