/*
 * Holds one primary and secondary RaidManagerInstance, described by a LocalPairInstanceDef,
 * together with pool bookkeeping: used and reserved flags, a secure flag, the current
 * authentication, and creation and last-use times. Channels toggle the used flag and set the
 * authentication. lastUsedTime is refreshed only when the instance is marked used, so it records
 * when the latest use began.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;

public class LocalPairInstance {

    private LocalPairInstanceDef instanceDef;
    private RaidManagerInstance primaryInstance;
    private RaidManagerInstance secondaryInstance;
    private boolean isUsed;
    private boolean isReserved;
    private long lastUsedTime;
    private boolean isSecure = false;
    private Authentication authentication;
    private long createTime;

    /**
     * Both timestamps start at construction, so an instance that has never been used reports its
     * creation time as its last use.
     */
    public LocalPairInstance() {
        lastUsedTime = System.currentTimeMillis();
        createTime = System.currentTimeMillis();
    }

    public LocalPairInstanceDef getInstanceDef() {
        return instanceDef;
    }

    public void setInstanceDef(LocalPairInstanceDef def) {
        this.instanceDef = def;
    }

    public RaidManagerInstance getPrimaryInstance() {
        return primaryInstance;
    }

    public void setPrimaryInstance(RaidManagerInstance primaryInstance) {
        this.primaryInstance = primaryInstance;
    }

    public RaidManagerInstance getSecondaryInstance() {
        return secondaryInstance;
    }

    public void setSecondaryInstance(RaidManagerInstance secondaryInstance) {
        this.secondaryInstance = secondaryInstance;
    }

    public boolean isUsed() {
        return isUsed;
    }

    /**
     * Clearing the flag leaves lastUsedTime unchanged.
     */
    public void setUsed(boolean isUsed) {
        this.isUsed = isUsed;

        if (isUsed) {
            lastUsedTime = System.currentTimeMillis();
        }
    }

    public boolean isReserved() {
        return isReserved;
    }

    public void reserve() {
        this.isReserved = true;
    }

    public void releaseReservation() {
        this.isReserved = false;
    }

    public boolean isSecure() {
        return isSecure;
    }

    public void setSecure(boolean isSecure) {
        this.isSecure = isSecure;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication auth) {
        this.authentication = auth;
    }

    /**
     * Stops the primary instance and then the secondary. An exception from the primary ends the
     * loop before the secondary is reached.
     */
    public void stopForCipher() throws ProcessInvocationException {
        for (RaidManagerInstance inst : getInstances()) {
            inst.stopForCipher();
        }
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns a new array on each call, always ordered primary then secondary. An entry is null if
     * its setter has not been called.
     */
    public RaidManagerInstance[] getInstances() {
        return (new RaidManagerInstance[] {primaryInstance, secondaryInstance});
    }

}
