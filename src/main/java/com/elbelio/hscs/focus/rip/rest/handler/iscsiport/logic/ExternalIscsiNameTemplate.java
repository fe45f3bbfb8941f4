package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body of the iSCSI name actions (register, remove, check, discover) of an iSCSI port.
 */
@XmlRootElement
public class ExternalIscsiNameTemplate extends TemplateBodyModelBase {

    /**
     * The setters accept any value; the values listed in the field comments below are not enforced
     * in this class.
     */
    private String iscsiName;

    private String iscsiIpAddress;

    /**
     * This is an Integer, so an omitted port stays null and cannot be mistaken for port 0.
     */
    private Integer tcpPort;

    /**
     * "NONE" or "CHAP".
     */
    private String authenticationMode;

    /**
     * "D" or "S".
     */
    private String iscsiTargetDirection;

    /**
     * @return the iSCSI name of the target
     */
    public String getIscsiName() {
        return iscsiName;
    }

    /**
     * @param iscsiName the iSCSI name of the target to set
     */
    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }

    /**
     * @return the IP address of the target
     */
    public String getIscsiIpAddress() {
        return iscsiIpAddress;
    }

    /**
     * @param iscsiIpAddress the IP address of the target to set
     */
    public void setIscsiIpAddress(String iscsiIpAddress) {
        this.iscsiIpAddress = iscsiIpAddress;
    }

    /**
     * @return the TCP port of the target
     */
    public Integer getTcpPort() {
        return tcpPort;
    }

    /**
     * @param tcpPort the TCP port of the target to set
     */
    public void setTcpPort(Integer tcpPort) {
        this.tcpPort = tcpPort;
    }

    /**
     * @return the authentication mode
     */
    public String getAuthenticationMode() {
        return authenticationMode;
    }

    /**
     * @param authenticationMode the authentication mode to set
     */
    public void setAuthenticationMode(String authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    /**
     * @return the iSCSI target direction
     */
    public String getIscsiTargetDirection() {
        return iscsiTargetDirection;
    }

    /**
     * @param iscsiTargetDirection the iSCSI target direction to set
     */
    public void setIscsiTargetDirection(String iscsiTargetDirection) {
        this.iscsiTargetDirection = iscsiTargetDirection;
    }
}
