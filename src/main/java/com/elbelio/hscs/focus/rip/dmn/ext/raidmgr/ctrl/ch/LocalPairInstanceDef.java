/*
 * Describes a local pair by copy group name. It identifies the pair either by primary and
 * secondary device group names or by per-side lists of PairInfo. Each constructor fills only one
 * form, so the device group names stay null, or the lists stay empty.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import java.util.ArrayList;
import java.util.List;

public class LocalPairInstanceDef {

    private String copyGroupName;
    private String primaryDeviceGroupName;
    private String secondaryDeviceGroupName;
    private List<PairInfo> primaryPairInfos = new ArrayList<>();
    private List<PairInfo> secondaryPairInfos = new ArrayList<>();

    public LocalPairInstanceDef(String copyGroupName, String pDeviceGroupName, String sDeviceGroupName) {
        this.copyGroupName = copyGroupName;
        this.primaryDeviceGroupName = pDeviceGroupName;
        this.secondaryDeviceGroupName = sDeviceGroupName;
    }

    /**
     * The lists are stored by reference, and passing null makes the matching getter return null.
     */
    public LocalPairInstanceDef(String copyGroupName, List<PairInfo> primaryPairInfos, List<PairInfo> secondaryPairInfos) {
        this.copyGroupName = copyGroupName;
        this.primaryPairInfos = primaryPairInfos;
        this.secondaryPairInfos = secondaryPairInfos;
    }

    public String getCopyGroupName() {
        return copyGroupName;
    }

    public String getPrimaryDeviceGroupName() {
        return this.primaryDeviceGroupName;
    }

    public String getSecondaryDeviceGroupName() {
        return this.secondaryDeviceGroupName;
    }

    /**
     * Returns the stored list itself, so changes to it alter this definition.
     */
    public List<PairInfo> getPrimaryPairInfos() {
        return this.primaryPairInfos;
    }

    public List<PairInfo> getSecondaryPairInfos() {
        return this.secondaryPairInfos;
    }

}
