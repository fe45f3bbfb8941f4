/*
 * Describes one mirror of a journal group: its ID and status, consistency group data, the journal,
 * serial, model and LDKC of its pair, path and transfer settings, a set of sv-prefixed serial,
 * LDKC, model and EXCTG values, and totals for its data volumes. Every member is a private field
 * with a plain getter and setter, and RmiInterfaceJournalGroupInfo holds a list of these objects.
 * Values pass through unchanged: int flags such as hasCTGrp, hasSuspend and belongToECTG stay
 * ints, while isSvInfoEnable is a real boolean and hostMirrorStatus a free string.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.ArrayList;

/**
 * Setters store references as given, so the pathID list is shared with whoever passed it in.
 */
public class RmiInterfaceJournalGroupMirrorInfo extends RmiDataModel {

    //mirror id
    private int mirrorID;
    //Mirror status
    private int status;
    //Does ct group exist
    private int hasCTGrp;
    //Consistency group ID
    private int ctGrp;

    //Journal ID for pair with this mirror
    private int pairJNLGrp;
    //Serial # for pair with this mirror
    private String pairSerialNumber;
    //Model ID for pair with this mirror
    private int modelID;
    //LDKC for pair with this mirror
    private int ldkcNo;
    //The existence of suspend
    private int hasSuspend;
    //The delta status
    private int delta;
    //Attribute of mirror
    private int attr;
    //UC path blockade info
    private int ucPathInfo;
    //The flag of remote command device
    private int rcmdDev;
    //JNL(Path)blockade watch time
    private int pathBlockWatchTime;
    //The array of path ID
    private ArrayList<Integer> pathID;
    /**
     * forward, transferRate, lineSpeed and failure share their names and int type with fields of
     * RmiInterfaceMirrorOption; no code in either class converts between the two.
     */
    private int forward;
    /**
     * Kept as a plain int with no unit conversion, and nothing here relates it to lineSpeed.
     */
    private int transferRate;
    private int lineSpeed;
    private int failure;
    //Belong to existing CTG or not
    private int belongToECTG;
    //serial#(base 10)
    private String svSN;
    //LDKC#
    private int svLDKC;
    //Model ID
    private int svModelID;
    //EXCTG#
    private int svEXCTG;
    //total number of journal data vol
    private int dataVolCount;
    //total capacity of journal data vol
    private long dataVolCapa;

    /** Supervisor part */
    private boolean isSvInfoEnable;
    /** Host: normal, mirror error, path blockade, status blank*/
    private String hostMirrorStatus;

    public int getMirrorID() {
        return mirrorID;
    }

    public void setMirrorID(int mirrorID) {
        this.mirrorID = mirrorID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHasCTGrp() {
        return hasCTGrp;
    }

    public void setHasCTGrp(int hasCTGrp) {
        this.hasCTGrp = hasCTGrp;
    }

    public int getCtGrp() {
        return ctGrp;
    }

    public void setCtGrp(int ctGrp) {
        this.ctGrp = ctGrp;
    }

    public int getPairJNLGrp() {
        return pairJNLGrp;
    }

    public void setPairJNLGrp(int pairJNLGrp) {
        this.pairJNLGrp = pairJNLGrp;
    }

    public String getPairSerialNumber() {
        return pairSerialNumber;
    }

    public void setPairSerialNumber(String pairSerialNumber) {
        this.pairSerialNumber = pairSerialNumber;
    }

    public int getModelID() {
        return modelID;
    }

    public void setModelID(int modelID) {
        this.modelID = modelID;
    }

    public int getLdkcNo() {
        return ldkcNo;
    }

    public void setLdkcNo(int ldkcNo) {
        this.ldkcNo = ldkcNo;
    }

    public int getHasSuspend() {
        return hasSuspend;
    }

    public void setHasSuspend(int hasSuspend) {
        this.hasSuspend = hasSuspend;
    }

    public int getDelta() {
        return delta;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public int getAttr() {
        return attr;
    }

    public void setAttr(int attr) {
        this.attr = attr;
    }

    public int getUcPathInfo() {
        return ucPathInfo;
    }

    public void setUcPathInfo(int ucPathInfo) {
        this.ucPathInfo = ucPathInfo;
    }

    public int getRcmdDev() {
        return rcmdDev;
    }

    public void setRcmdDev(int rcmdDev) {
        this.rcmdDev = rcmdDev;
    }

    public int getPathBlockWatchTime() {
        return pathBlockWatchTime;
    }

    public void setPathBlockWatchTime(int pathBlockWatchTime) {
        this.pathBlockWatchTime = pathBlockWatchTime;
    }

    /**
     * Typed as ArrayList rather than List, so setPathID accepts no other List implementation, such
     * as one returned by List.of; callers must first wrap such a list in a new ArrayList.
     */
    public ArrayList<Integer> getPathID() {
        return pathID;
    }

    public void setPathID(ArrayList<Integer> pathID) {
        this.pathID = pathID;
    }

    public int getForward() {
        return forward;
    }

    public void setForward(int forward) {
        this.forward = forward;
    }

    public int getTransferRate() {
        return transferRate;
    }

    public void setTransferRate(int transferRate) {
        this.transferRate = transferRate;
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

    public int getBelongToECTG() {
        return belongToECTG;
    }

    public void setBelongToECTG(int belongToECTG) {
        this.belongToECTG = belongToECTG;
    }

    /**
     * Returned as a string, as is pairSerialNumber, unlike the int model and LDKC numbers beside
     * them.
     */
    public String getSvSN() {
        return svSN;
    }

    public void setSvSN(String svSN) {
        this.svSN = svSN;
    }

    public int getSvLDKC() {
        return svLDKC;
    }

    public void setSvLDKC(int svLDKC) {
        this.svLDKC = svLDKC;
    }

    public int getSvModelID() {
        return svModelID;
    }

    public void setSvModelID(int svModelID) {
        this.svModelID = svModelID;
    }

    public int getSvEXCTG() {
        return svEXCTG;
    }

    public void setSvEXCTG(int svEXCTG) {
        this.svEXCTG = svEXCTG;
    }

    public int getDataVolCount() {
        return dataVolCount;
    }

    public void setDataVolCount(int dataVolCount) {
        this.dataVolCount = dataVolCount;
    }

    /**
     * A long, while dataVolCount stays an int; the two are set independently and never
     * cross-checked.
     */
    public long getDataVolCapa() {
        return dataVolCapa;
    }

    public void setDataVolCapa(long dataVolCapa) {
        this.dataVolCapa = dataVolCapa;
    }

    /**
     * The field keeps the is prefix, so the accessor pair is isSvInfoEnable and setSvInfoEnable;
     * it reads false until set.
     */
    public boolean isSvInfoEnable() {
        return isSvInfoEnable;
    }

    public void setSvInfoEnable(boolean isSvInfoEnable) {
        this.isSvInfoEnable = isSvInfoEnable;
    }

    /**
     * May return null until set; the field comment lists expected wordings, but the setter accepts
     * any string.
     */
    public String getHostMirrorStatus() {
        return hostMirrorStatus;
    }

    public void setHostMirrorStatus(String hostMirrorStatus) {
        this.hostMirrorStatus = hostMirrorStatus;
    }
}
