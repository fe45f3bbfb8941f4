/*
 * Describes one external iSCSI target: its IP address, TCP port, iSCSI name, authentication mode,
 * direction and CHAP user name, plus status values for the secret, the virtual port, registration
 * and login. Unlike the other models here, it is final, extends no base class and has no XML or
 * validation annotations. The accessors only read or write fields.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public final class ExternalIscsiTarget {
    private String iscsiIpAddress;
    /**
     * tcpPort has no range check here, unlike the HTTPS port in ExtAuthSvrSetting.
     */
    private Integer tcpPort;
    private String iscsiName;
    private String authenticationMode;
    private String iscsiTargetDirection;
    private String chapUserName;
    /**
     * isSecretSet only reports whether a secret is set, and the class holds no secret field.
     */
    private Boolean isSecretSet;
    /**
     * virtualPortId is an Integer, so it stays null when unset.
     */
    private Integer virtualPortId;
    private Boolean isRegistered;
    private Boolean isLoginSucceeded;

    public String getIscsiIpAddress() {
        return iscsiIpAddress;
    }

    public void setIscsiIpAddress(String iscsiIpAddress) {
        this.iscsiIpAddress = iscsiIpAddress;
    }

    public Integer getTcpPort() {
        return tcpPort;
    }

    public void setTcpPort(Integer tcpPort) {
        this.tcpPort = tcpPort;
    }

    public String getIscsiName() {
        return iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }

    public String getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(String authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public String getIscsiTargetDirection() {
        return iscsiTargetDirection;
    }

    /**
     * The parameter is named direction, but it sets iscsiTargetDirection.
     */
    public void setIscsiTargetDirection(String direction) {
        this.iscsiTargetDirection = direction;
    }

    public String getChapUserName() {
        return chapUserName;
    }

    public void setChapUserName(String chapUserName) {
        this.chapUserName = chapUserName;
    }

    public Boolean getIsSecretSet() {
        return isSecretSet;
    }

    public void setIsSecretSet(Boolean isSecretSet) {
        this.isSecretSet = isSecretSet;
    }

    public Integer getVirtualPortId() {
        return virtualPortId;
    }

    public void setVirtualPortId(Integer virtualPortId) {
        this.virtualPortId = virtualPortId;
    }

    public Boolean getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(Boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    public Boolean getIsLoginSucceeded() {
        return isLoginSucceeded;
    }

    public void setIsLoginSucceeded(Boolean isLoginSucceeded) {
        this.isLoginSucceeded = isLoginSucceeded;
    }
}
