/*
 * Persistent record of one user session: a unique key, a numeric session id, a user id, the client
 * IP address, creation and access times for this session and for a storage-side session, a share
 * code and counter, timeout and alive-time values, four string fields and a nullable lock status.
 * Every method is a plain getter or setter with no checks or derived values, so nothing here
 * enforces ranges or keeps the timestamps consistent with each other.
 */
package com.elbelio.hscs.focus.rip.dmn.db.keeper.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

public class UserSessionEntity extends DatabaseEntity {
    @DbUnique
    private long uk;
    private int sessionId;
    private String userId;
    private String ipAddress;
    /**
     * The four time fields are longs with no unit conversion in this class, and each starts at 0
     * until set.
     */
    private long createdTime;
    private long lastAccessedTime;
    private long storageSessionCreatedTime;
    private long storageSessionAccessedTime;

    /**
     * shareCode starts null and shareCount starts at a boxed 0, so a freshly built entity reports
     * a zero count rather than a null one; setShareCount still accepts null.
     */
    private String shareCode = null;
    private Long shareCount = 0L;

    /**
     * authTimeout is a boxed Integer that starts null, unlike aliveTime, a primitive long that
     * starts at 0; unboxing authTimeout without a null check throws NullPointerException.
     */
    private Integer authTimeout;
    private long aliveTime;
    
    /**
     * The explicit null initializers give the same value Java would assign anyway; pointerString
     * and breedingString are also null until set.
     */
    private String commemorationString = null;
    private String pointerString;
    private String breedingString;
    private String communicationString = null;

    /**
     * lockStatus starts null; LockChangingStatus.toEnum maps null, or any number outside 0 to 3,
     * to UNLOCKED.
     */
    private Integer lockStatus;

    public long getUk() {
        return uk;
    }
    public void setUk(long uk) {
        this.uk = uk;
    }
    public int getSessionId() {
        return sessionId;
    }
    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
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
    public long getLastAccessedTime() {
        return lastAccessedTime;
    }
    public void setLastAccessedTime(long lastAccessedTime) {
        this.lastAccessedTime = lastAccessedTime;
    }
    public long getStorageSessionCreatedTime() {
        return storageSessionCreatedTime;
    }
    public void setStorageSessionCreatedTime(long storageSessionCreatedTime) {
        this.storageSessionCreatedTime = storageSessionCreatedTime;
    }
    public long getStorageSessionAccessedTime() {
        return storageSessionAccessedTime;
    }
    public void setStorageSessionAccessedTime(long storageSessionAccessedTime) {
        this.storageSessionAccessedTime = storageSessionAccessedTime;
    }
    public String getShareCode() {
        return shareCode;
    }
    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
    public Long getShareCount() {
        return shareCount;
    }
    public void setShareCount(Long shareCount) {
        this.shareCount = shareCount;
    }
    public Integer getAuthTimeout() {
        return authTimeout;
    }
    public void setAuthTimeout(Integer authTimeout) {
        this.authTimeout = authTimeout;
    }
    public long getAliveTime() {
        return aliveTime;
    }
    public void setAliveTime(long aliveTime) {
        this.aliveTime = aliveTime;
    }
    public long getCreatedTime() {
        return createdTime;
    }
    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
    public String getCommemorationString(){
        return commemorationString;
    }
    public void setCommemorationString(String commemorationString){
        this.commemorationString = commemorationString;
    }
    public String getPointerString() {
        return pointerString;
    }
    public void setPointerString(String pointerString) {
        this.pointerString = pointerString;
    }
    public String getBreedingString() {
        return breedingString;
    }
    public void setBreedingString(String breedingString) {
        this.breedingString = breedingString;
    }
    public String getCommunicationString() {
        return communicationString;
    }
    public void setCommunicationString(String communicationString) {
        this.communicationString = communicationString;
    }
    public Integer getLockStatus() {
        return lockStatus;
    }
    public void setLockStatus(Integer lockStatus) {
        this.lockStatus = lockStatus;
    }
}
