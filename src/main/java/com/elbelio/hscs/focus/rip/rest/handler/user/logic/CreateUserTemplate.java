package com.elbelio.hscs.focus.rip.rest.handler.user.logic;

/**
 * Input of the user create and modify jobs.
 */
public class CreateUserTemplate {

    /**
     * User name
     */
    private String userName;

    /**
     * Password of the user
     */
    private String password;

    /**
     * Names of the user groups the user belongs to
     */
    private String[] userGroupName;

    /**
     * Authentication of the user ("local" or "external")
     */
    private String authentication;

    /**
     * Whether the password of the storage device list is changed together with the user's
     */
    private boolean changesStorageDeviceListPassword;

    /**
     * HTTPS port of the MApp web server
     */
    private Integer mappWebServerHttpsPort;

    /**
     * @return the user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName the user name to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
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
        this.password = password;
    }

    /**
     * @return the names of the user groups
     */
    public String[] getUserGroupName() {
        // Returns the stored array itself, so changes the caller makes to it show up in this
        // template.
        return userGroupName;
    }

    /**
     * @param userGroupName the names of the user groups to set
     */
    public void setUserGroupName(String[] userGroupName) {
        // Keeps the caller's array rather than a copy, so later changes to it are seen here.
        this.userGroupName = userGroupName;
    }

    /**
     * @return the authentication of the user
     */
    public String getAuthentication() {
        // The value is not checked against "local" or "external" here.
        return authentication;
    }

    /**
     * @param authentication the authentication of the user to set
     */
    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    /**
     * @return whether the password of the storage device list is changed too
     */
    public boolean isChangesStorageDeviceListPassword() {
        // Primitive boolean, so it reads as false when it was never set.
        return changesStorageDeviceListPassword;
    }

    /**
     * @param changesStorageDeviceListPassword whether the password of the storage device list is
     *        changed too
     */
    public void setChangesStorageDeviceListPassword(boolean changesStorageDeviceListPassword) {
        this.changesStorageDeviceListPassword = changesStorageDeviceListPassword;
    }

    /**
     * @return the HTTPS port of the MApp web server
     */
    public Integer getMappWebServerHttpsPort() {
        // Boxed, so an unset port stays null rather than 0.
        return mappWebServerHttpsPort;
    }

    /**
     * @param mappWebServerHttpsPort the HTTPS port of the MApp web server to set
     */
    public void setMappWebServerHttpsPort(Integer mappWebServerHttpsPort) {
        this.mappWebServerHttpsPort = mappWebServerHttpsPort;
    }
}
