/*
 * Carries option values for one journal group and mirror ID, using the same names as matching
 * fields of RmiInterfaceJournalGroupMirrorInfo. RmiInterfaceMirrorOptions holds a list of these,
 * and each value is read and written through a plain getter and setter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceMirrorOption extends RmiDataModel {
    /**
     * Has a getter but no setter, so nothing in this class moves it from the 0 given here.
     */
    private int journalGroupLdkc = 0;
    private int journalGroup;

    public int getJournalGroupLdkc() {
        return journalGroupLdkc;
    }

    public int getJournalGroup() {
        return journalGroup;
    }

    public void setJournalGroup(int journalGroup) {
        this.journalGroup = journalGroup;
    }

    public int getMirrorID() {
        return mirrorID;
    }

    public void setMirrorID(int mirrorID) {
        this.mirrorID = mirrorID;
    }

    public int getTransferRate() {
        return transferRate;
    }

    public void setTransferRate(int transferRate) {
        this.transferRate = transferRate;
    }

    public int getPathBlockWatchTime() {
        return pathBlockWatchTime;
    }

    public void setPathBlockWatchTime(int pathBlockWatchTime) {
        this.pathBlockWatchTime = pathBlockWatchTime;
    }

    public int getForward() {
        return forward;
    }

    public void setForward(int forward) {
        this.forward = forward;
    }

    public int getLineSpeed() {
        return lineSpeed;
    }

    public void setLineSpeed(int lineSpeed) {
        this.lineSpeed = lineSpeed;
    }

    public int getFailure() {
        return failure;
    }

    public void setFailure(int failure) {
        this.failure = failure;
    }

    /**
     * Declared after their accessors, which has no effect; each starts at 0 until set.
     */
    private int mirrorID;
    private int transferRate;
    private int pathBlockWatchTime;
    private int forward;
    private int lineSpeed;
    private int failure;

}
