package com.elbelio.hscs.focus.rip.dmn.ext.gum.model;

import java.util.Date;

/**
 * GUM administrator read from the GUM authentication file of a storage.
 */
public class GumAuthenticationUser {

    /** User ID. */
    private String userId;

    /** User password. */
    private String userPassword;

    /** Modification date of the GUM authentication file the user was read from. */
    private Date modifyTime;

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the userPassword
     */
    public String getUserPassword() {
        // Plain-text password, stored and returned unchanged.
        return userPassword;
    }

    /**
     * @param userPassword
     *            the userPassword to set
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * @return the modifyTime
     */
    public Date getModifyTime() {
        // The Date is returned by reference, so a caller changing it also changes the value held
        // here.
        return modifyTime;
    }

    /**
     * @param modifyTime
     *            the modifyTime to set
     */
    public void setModifyTime(Date modifyTime) {
        // The passed Date is stored by reference, not copied.
        this.modifyTime = modifyTime;
    }
}
