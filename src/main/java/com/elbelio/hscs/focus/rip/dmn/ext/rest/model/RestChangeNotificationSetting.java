/*
 * Holds one change notification receiver as a REST body: its ID, the IP address and port
 * notifications go to, the account ID and secret, and a flag. Because of @XmlRootElement, JAXB can
 * marshal it as a root element, named restChangeNotificationSetting by default.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The model class for a change notification receiver registered on a storage: where the
 * notifications are sent and the account used to send them.
 */
@XmlRootElement
public class RestChangeNotificationSetting extends BodyRootModelBase {

    private String receiverId;
    private String receiverIp;
    /**
     * Boxed, so a port that was never set stays null rather than 0.
     */
    private Integer receiverPort;
    private String userId;
    private String userSecret;
    /**
     * Primitive, so it reads false until set; its bean property is isFromLocalStorageApi, taken
     * from the getIsFromLocalStorageApi and setIsFromLocalStorageApi pair.
     */
    private boolean isFromLocalStorageApi;

    public String getReceiverId() {
        return this.receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverIp() {
        return this.receiverIp;
    }

    public void setReceiverIp(String receiverIp) {
        this.receiverIp = receiverIp;
    }

    public Integer getReceiverPort() {
        return this.receiverPort;
    }

    public void setReceiverPort(Integer receiverPort) {
        this.receiverPort = receiverPort;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSecret() {
        return this.userSecret;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public boolean getIsFromLocalStorageApi() {
        return this.isFromLocalStorageApi;
    }

    public void setIsFromLocalStorageApi(boolean isFromLocalStorageApi) {
        this.isFromLocalStorageApi = isFromLocalStorageApi;
    }
}
