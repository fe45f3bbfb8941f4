/*
 * Summarises one pair: LU path indexes for its P and S volumes, its status, progress, kind and
 * error level, int option fields, copy time, consistency group, the mjnlGrp and rjnlGrp journal
 * group numbers, mirror, path and partner model and serial, plus V-suffixed values. Unlike the
 * other classes here, it extends RmiSupportVersionModel rather than RmiDataModel. Every member is
 * a field with a plain getter and setter, so nothing is derived or validated; ints read 0 and
 * objects and strings read null until set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;

public class RmiInterfaceURPairSummaryInfo extends RmiSupportVersionModel {
    /**
     * Both path index fields hold the RmiInterfaceLUPathIndex references passed in; the setters
     * neither copy them nor check for null.
     */
    private RmiInterfaceLUPathIndex restPvolInfo;
    private RmiInterfaceLUPathIndex restSvolInfo;
    private int pairStatus;
    private int progress;
    private int pairKind;
    private int errLv;
    private int external;
    private int diff;
    /**
     * seqchk through cfw are stored as ints with no range check, so callers compare against the
     * raw numbers.
     */
    private int seqchk;
    private int agree;
    private int delta;
    private int intermix;
    private int cfw;
    private int priority;
    /**
     * A string, not a time type, so no parsing or time zone handling happens here, and whatever
     * text is set comes back unchanged.
     */
    private String copyTime;
    private int ctGrp;
    private int mjnlGrp;
    private int rjnlGrp;
    private int mirrorId;
    private int pathType;
    private int modelId;
    private String pairSn;

    /** Supervisor part */
    private boolean ctGrpEnable;
    /**
     * A free string beside the numeric pairStatus; the two are set separately and nothing keeps
     * them consistent.
     */
    private String hostPairStatus;
    /**
     * A single int here, while RmiInterfaceJournalGroupMirrorInfo keeps a list of path IDs.
     */
    private int pathId;

    /**
     * An int rather than a boolean like ctGrpEnable, so it defaults to 0 and accepts any int; the
     * V-suffixed fields below have the same types as ldev, pairSn and modelId values but are set
     * independently of them.
     */
    private int virtualVolEnable;
    private int ldevV;
    private String pairSnV;
    private int modelIdV;
    private int sPortV;

    public RmiInterfaceLUPathIndex getRestPvolInfo() {
        return restPvolInfo;
    }

    public void setRestPvolInfo(RmiInterfaceLUPathIndex restPvolInfo) {
        this.restPvolInfo = restPvolInfo;
    }

    public RmiInterfaceLUPathIndex getRestSvolInfo() {
        return restSvolInfo;
    }

    public void setRestSvolInfo(RmiInterfaceLUPathIndex restSvolInfo) {
        this.restSvolInfo = restSvolInfo;
    }

    public int getPairStatus() {
        return pairStatus;
    }

    public void setPairStatus(int pairStatus) {
        this.pairStatus = pairStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getPairKind() {
        return pairKind;
    }

    public void setPairKind(int pairKind) {
        this.pairKind = pairKind;
    }

    public int getErrLv() {
        return errLv;
    }

    public void setErrLv(int errLv) {
        this.errLv = errLv;
    }

    public int getExternal() {
        return external;
    }

    public void setExternal(int external) {
        this.external = external;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public int getSeqchk() {
        return seqchk;
    }

    public void setSeqchk(int seqchk) {
        this.seqchk = seqchk;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public int getDelta() {
        return delta;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public int getIntermix() {
        return intermix;
    }

    public void setIntermix(int intermix) {
        this.intermix = intermix;
    }

    public int getCfw() {
        return cfw;
    }

    public void setCfw(int cfw) {
        this.cfw = cfw;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCopyTime() {
        return copyTime;
    }

    public void setCopyTime(String copyTime) {
        this.copyTime = copyTime;
    }

    public int getCtGrp() {
        return ctGrp;
    }

    public void setCtGrp(int ctGrp) {
        this.ctGrp = ctGrp;
    }

    public int getMjnlGrp() {
        return mjnlGrp;
    }

    public void setMjnlGrp(int mjnlGrp) {
        this.mjnlGrp = mjnlGrp;
    }

    public int getRjnlGrp() {
        return rjnlGrp;
    }

    public void setRjnlGrp(int rjnlGrp) {
        this.rjnlGrp = rjnlGrp;
    }

    public int getMirrorId() {
        return mirrorId;
    }

    public void setMirrorId(int mirrorId) {
        this.mirrorId = mirrorId;
    }

    public int getPathType() {
        return pathType;
    }

    public void setPathType(int pathType) {
        this.pathType = pathType;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getPairSn() {
        return pairSn;
    }

    public void setPairSn(String pairSn) {
        this.pairSn = pairSn;
    }

    /**
     * The boolean accessor uses the is prefix; it reads false by default and is not tied to the
     * value of ctGrp.
     */
    public boolean isCtGrpEnable() {
        return ctGrpEnable;
    }

    public void setCtGrpEnable(boolean ctGrpEnable) {
        this.ctGrpEnable = ctGrpEnable;
    }

    public String getHostPairStatus() {
        return hostPairStatus;
    }

    public void setHostPairStatus(String hostPairStatus) {
        this.hostPairStatus = hostPairStatus;
    }

    public int getPathId() {
        return pathId;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public int getVirtualVolEnable() {
        return virtualVolEnable;
    }

    public void setVirtualVolEnable(int virtualVolEnable) {
        this.virtualVolEnable = virtualVolEnable;
    }

    public int getLdevV() {
        return ldevV;
    }

    public void setLdevV(int ldevV) {
        this.ldevV = ldevV;
    }

    public String getPairSnV() {
        return pairSnV;
    }

    public void setPairSnV(String pairSnV) {
        this.pairSnV = pairSnV;
    }

    public int getModelIdV() {
        return modelIdV;
    }

    public void setModelIdV(int modelIdV) {
        this.modelIdV = modelIdV;
    }

    /**
     * Named with a lower-case s after get, following the field name sPortV.
     */
    public int getsPortV() {
        return sPortV;
    }

    public void setsPortV(int sPortV) {
        this.sPortV = sPortV;
    }
}
