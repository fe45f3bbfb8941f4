/*
 * Mutable holder for the lock state of one resource group: whether it is locked, the user, host
 * and session recorded for it, an access type and a start time. Its only behaviour is getters and
 * setters, and -1 or null mark a value that has not been set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.common;

public class DkcLockStatus {

    /**
     * -1 means no resource group ID has been set yet; no setter checks the value it is given.
     */
    private int resourceGroupID = -1;
    private boolean isLocked = false;
    private String userName = null;
    private String hostName = null;
    private String sessionID = null;
    private int accessType = -1;
    /**
     * Has no default and stays null until setLockStartTime is called; the getter returns the
     * stored array itself, so changing its elements changes this object's state.
     */
    private int[] lockStartTime;

    public int getResourceGroupID() {
        return resourceGroupID;
    }

    public void setResourceGroupID(int resourceGroupID) {
        this.resourceGroupID = resourceGroupID;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public int[] getLockStartTime() {
        return lockStartTime;
    }

    public void setLockStartTime(int[] lockStartTime) {
        this.lockStartTime = lockStartTime;
    }
}
