/*
 * Holds the state of one journal group as plain properties, each read and written through a getter
 * and setter with no checks, conversion or derived values. A group refers to its journal volumes
 * by integer ID in jnlVols and to its mirrors through a list of RmiInterfaceJournalGroupMirrorInfo
 * objects, and RmiInterfaceJournalGroups gathers many groups into one list. Numeric fields start
 * at zero and list and string fields start null until a setter runs, so a reader cannot tell an
 * unset value from a stored zero.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

/**
 * Setters keep the given references as they are, so a list passed to setJnlVols or setMirrors
 * stays shared with the caller, and later changes on either side show through both.
 */
public class RmiInterfaceJournalGroupInfo extends RmiDataModel {

    //Journal group number
    private int jnlGrpNumber;
    //Validity
    private int validity;
    //Attribute
    private int attribute;
    //SHARE
    private int share;
    //EXTENT
    private int extent;
    /**
     * Stored and returned unchanged; no code here compares it against any threshold.
     */
    private int dataOverflowWatch;
    //I/O delay time
    private int ioDelay;
    //Journal vol ID
    private List<Integer> jnlVols;
    //The timer type if journal group is master
    private int timerKind;
    //The master action mode
    private int actionMode;
    //The virtual data vol ID
    private String dataVolEmu;
    //the LDKC SN of UR pair
    private String ldkcSN;
    //the LDKC NO of UR pair
    private int ldkc;

    //The cache mode
    private int iSite;

    //This field contains remote command device vol-id for pairsplit -S command(TC) from Remote Storage system
    private int rcmdDevforTC;

    //This field contains uc path info for pairsplit -S command(TC) from Remote Storage system
    private int ucPathInfoforTC;

    //Journal owner(0: No journal, 1: Master, 2: Restore, 3: Error: the difference in journal MP)
    private byte owner;

    //The array of the JNL Mirror info
    private List<RmiInterfaceJournalGroupMirrorInfo> mirrors;

    /**
     * A byte like owner, so a caller holding an int must cast it explicitly before calling
     * setMulti.
     */
    private byte multi;

    private int hdevCount;

    /**
     * A long rather than an int, so capacities above 2,147,483,647 fit without overflow, while
     * hdevCount beside it stays an int.
     */
    private long hdevCapacity;

    /**
     * Paired with jnlMetaUsed, which is declared at the bottom of the class; neither is computed
     * here from the volume list or the capacity.
     */
    private int jnlDataUsed;

    public int getJnlGrpNumber() {
        return jnlGrpNumber;
    }

    public void setJnlGrpNumber(int jnlGrpNumber) {
        this.jnlGrpNumber = jnlGrpNumber;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getExtent() {
        return extent;
    }

    public void setExtent(int extent) {
        this.extent = extent;
    }

    public int getDataOverflowWatch() {
        return dataOverflowWatch;
    }

    public void setDataOverflowWatch(int dataOverflowWatch) {
        this.dataOverflowWatch = dataOverflowWatch;
    }

    public int getIoDelay() {
        return ioDelay;
    }

    public void setIoDelay(int ioDelay) {
        this.ioDelay = ioDelay;
    }

    /**
     * Returns the stored list itself, or null if setJnlVols was never called, so callers must
     * check before iterating.
     */
    public List<Integer> getJnlVols() {
        return jnlVols;
    }

    public void setJnlVols(List<Integer> jnlVols) {
        this.jnlVols = jnlVols;
    }

    public int getTimerKind() {
        return timerKind;
    }

    public void setTimerKind(int timerKind) {
        this.timerKind = timerKind;
    }

    public int getActionMode() {
        return actionMode;
    }

    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
    }

    public String getDataVolEmu() {
        return dataVolEmu;
    }

    public void setDataVolEmu(String dataVolEmu) {
        this.dataVolEmu = dataVolEmu;
    }

    public String getLdkcSN() {
        return ldkcSN;
    }

    public void setLdkcSN(String ldkcSN) {
        this.ldkcSN = ldkcSN;
    }

    public int getLdkc() {
        return ldkc;
    }

    public void setLdkc(int ldkc) {
        this.ldkc = ldkc;
    }

    public int getiSite() {
        return iSite;
    }

    public void setiSite(int iSite) {
        this.iSite = iSite;
    }

    public int getRcmdDevforTC() {
        return rcmdDevforTC;
    }

    public void setRcmdDevforTC(int rcmdDevforTC) {
        this.rcmdDevforTC = rcmdDevforTC;
    }

    public int getUcPathInfoforTC() {
        return ucPathInfoforTC;
    }

    public void setUcPathInfoforTC(int ucPathInfoforTC) {
        this.ucPathInfoforTC = ucPathInfoforTC;
    }

    /**
     * Returns the raw byte; nothing here rejects values outside the range listed on the field.
     */
    public byte getOwner() {
        return owner;
    }

    public void setOwner(byte owner) {
        this.owner = owner;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this group's mirrors
     * directly; null until setMirrors runs.
     */
    public List<RmiInterfaceJournalGroupMirrorInfo> getMirrors() {
        return mirrors;
    }

    public void setMirrors(List<RmiInterfaceJournalGroupMirrorInfo> mirrors) {
        this.mirrors = mirrors;
    }

    public byte getMulti() {
        return multi;
    }

    public void setMulti(byte multi) {
        this.multi = multi;
    }

    public int getHdevCount() {
        return hdevCount;
    }

    public void setHdevCount(int hdevCount) {
        this.hdevCount = hdevCount;
    }

    public long getHdevCapacity() {
        return hdevCapacity;
    }

    public void setHdevCapacity(long hdevCapacity) {
        this.hdevCapacity = hdevCapacity;
    }

    public int getJnlDataUsed() {
        return jnlDataUsed;
    }

    public void setJnlDataUsed(int jnlDataUsed) {
        this.jnlDataUsed = jnlDataUsed;
    }

    public int getJnlMetaUsed() {
        return jnlMetaUsed;
    }

    public void setJnlMetaUsed(int jnlMetaUsed) {
        this.jnlMetaUsed = jnlMetaUsed;
    }

    /**
     * Declared after the accessors that use it, which Java allows; it starts at 0 like the other
     * int fields.
     */
    private int jnlMetaUsed;

}
