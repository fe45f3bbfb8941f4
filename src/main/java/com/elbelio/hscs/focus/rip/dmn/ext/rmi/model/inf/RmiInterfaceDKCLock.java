/*
 * Records the lock state of a resource group along with the user, host and session tied to it, the
 * access type and the start time. Every value is stored as given with no checks.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * RmiInterfaceDKCLock.java
 * <p>
 * com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceDKCLockのデータモデルクラス。
 * </p>
 */
public class RmiInterfaceDKCLock extends RmiDataModel {

    /**
     * The int fields start at -1, so a value that was never set reads as -1 rather than 0.
     */
    private int resourceGroupID = -1;
    /**
     * isLocked is set independently of the holder fields, so a false lock can still carry an old
     * user, host or session.
     */
    private boolean isLocked = false;
    private String userName = null;
    private String hostName = null;
    private String sessionID = null;
    private int accessType = -1;
    /**
     * Has no initializer and so starts as null. Its length and layout are not checked anywhere in
     * this class.
     */
    private int[] lockStartTime;

    public int getResourceGroupID() {
        return this.resourceGroupID;
    }

    public void setResourceGroupID(int resourceGroupID) {
        this.resourceGroupID = resourceGroupID;
    }

    public boolean isLocked() {
        return this.isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHostName() {
        return this.hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getSessionID() {
        return this.sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public int getAccessType() {
        return this.accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    /**
     * Returns the same array object that was stored, so writing into it changes this object's
     * start time.
     */
    public int[] getLockStartTime() {
        return this.lockStartTime;
    }

    public void setLockStartTime(int[] lockStartTime) {
        this.lockStartTime = lockStartTime;
    }

}
