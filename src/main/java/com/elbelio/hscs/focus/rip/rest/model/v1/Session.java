/*
 * Holds a REST session as a JAXB root body model, with plain fields and a getter and setter each.
 * The fields cover the session ID and token, the user and IP address, creation and last access
 * times, the two timeouts, and the shareCode, commonSession and force options. They are
 * independent, with no logic tying them together.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Session of a REST user. In a request it carries the session options, in a response the session
 * and its token.
 */
@XmlRootElement
public class Session extends BodyRootModelBase {

    private Integer sessionId;

    private String token;

    private String userId;

    private String ipAddress;

    /**
     * java.util.Date is mutable, and the getters return the stored object itself. A caller that
     * changes the returned Date therefore changes this session's time; the same holds for
     * lastAccessedTime.
     */
    private Date createdTime;

    private Date lastAccessedTime;

    /**
     * Seconds.
     */
    private Long aliveTime;

    /**
     * Seconds.
     */
    private Long authenticationTimeout;

    private String shareCode;

    /**
     * Boxed Booleans, so null when a request leaves the option out, which differs from false.
     * Unboxing a null value throws NullPointerException.
     */
    private Boolean commonSession;

    private Boolean force;

    public Integer getSessionId() {
        return sessionId;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Date getLastAccessedTime() {
        return lastAccessedTime;
    }

    public void setLastAccessedTime(Date lastAccessedTime) {
        this.lastAccessedTime = lastAccessedTime;
    }

    public Long getAliveTime() {
        return aliveTime;
    }

    public void setAliveTime(Long aliveTime) {
        this.aliveTime = aliveTime;
    }

    public Long getAuthenticationTimeout() {
        return authenticationTimeout;
    }

    public void setAuthenticationTimeout(Long authenticationTimeout) {
        this.authenticationTimeout = authenticationTimeout;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public Boolean getCommonSession() {
        return commonSession;
    }

    public void setCommonSession(Boolean commonSession) {
        this.commonSession = commonSession;
    }

    public Boolean getForce() {
        return force;
    }

    public void setForce(Boolean force) {
        this.force = force;
    }
}
