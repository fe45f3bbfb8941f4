/*
 * Holds one license entry: a name and ID as strings, and numeric codes, sizes and terms as ints or
 * longs. Values are stored and returned as given, with no checks and no links between fields.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * RmiInterfaceKeyLicenseStatus.java
 * <p>
 * com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceKeyLicenseStatusのデータモデルクラス。
 * </p>
 */
public class RmiInterfaceKeyLicenseStatus extends RmiDataModel {
    /**
     * Both strings start as null.
     */
    private String ppName;
    private String ppId;
    /**
     * Every numeric field starts at -1, so a getter returns -1 for any value that was never set.
     */
    private int keyKind = -1;
    private int accountType = -1;
    private int detailStatus = -1;
    private int installStatus = -1;
    private int permitVolume = -1;
    /**
     * userSize and meterCapacity are long, so they hold values beyond the int range, whereas
     * permitVolume is an int.
     */
    private long userSize = -1;
    private long meterCapacity = -1;
    private int remainingTerm = -1;
    private int overTerm = -1;
    private int screenStatus = -1;

    /**
     * The accessors for ppName and ppId use PPName and PPId in their method names.
     */
    public String getPPName() {
        return this.ppName;
    }

    public void setPPName(String ppName) {
        this.ppName = ppName;
    }

    public String getPPId() {
        return this.ppId;
    }

    public void setPPId(String ppId) {
        this.ppId = ppId;
    }

    public int getKeyKind() {
        return this.keyKind;
    }

    public void setKeyKind(int keyKind) {
        this.keyKind = keyKind;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getDetailStatus() {
        return this.detailStatus;
    }

    public void setDetailStatus(int detailStatus) {
        this.detailStatus = detailStatus;
    }

    public int getInstallStatus() {
        return this.installStatus;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public int getPermitVolume() {
        return this.permitVolume;
    }

    /**
     * Any int is accepted here, including negative values or values that clash with the other
     * fields.
     */
    public void setPermitVolume(int permitVolume) {
        this.permitVolume = permitVolume;
    }

    public long getUserSize() {
        return this.userSize;
    }

    public void setUserSize(long userSize) {
        this.userSize = userSize;
    }

    public long getMeterCapacity() {
        return this.meterCapacity;
    }

    public void setMeterCapacity(long meterCapacity) {
        this.meterCapacity = meterCapacity;
    }

    public int getRemainingTerm() {
        return this.remainingTerm;
    }

    public void setRemainingTerm(int remainingTerm) {
        this.remainingTerm = remainingTerm;
    }

    public int getOverTerm() {
        return this.overTerm;
    }

    public void setOverTerm(int overTerm) {
        this.overTerm = overTerm;
    }

    public int getScreenStatus() {
        return this.screenStatus;
    }

    /**
     * Like the other setters, this overwrites the -1 default with no range check.
     */
    public void setScreenStatus(int screenStatus) {
        this.screenStatus = screenStatus;
    }

}
