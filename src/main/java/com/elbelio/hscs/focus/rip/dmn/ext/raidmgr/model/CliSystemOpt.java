/*
 * Collects the system option settings of one storage system: a serial number, four enum-typed
 * settings, a link failure threshold, destage, LPR and command control strings, a cache management
 * mode, and the list of enabled option mode numbers. The enum fields name ToEnum through MapCvt,
 * with a genericType that gives the target enum class; four of them pass type 1, while CACHE_T
 * passes type -1. MODE_ID names ToIntArray and is held as an Integer[], and the threshold names
 * ToInt. All fields start as null, and the accessors pass values through unchanged.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.enums.SystemOptionCC;
import com.elbelio.hscs.focus.rip.dmn.enums.SystemOptionCacheT;
import com.elbelio.hscs.focus.rip.dmn.enums.SystemOptionDCP;
import com.elbelio.hscs.focus.rip.dmn.enums.SystemOptionDS;
import com.elbelio.hscs.focus.rip.dmn.enums.SystemOptionSDR;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArray;

/**
 * The system option class.
 */
public class CliSystemOpt extends ModelBase implements ICliModel {

    /**
     * Storage system serial number.
     */
    @CliMapKey("Serial#")
    private String serialNumber = null;

    /**
     * SDR mode of spare drive.
     */
    @CliMapKey("SDR")
    @MapCvt(value = ToEnum.class, type = 1, genericType = SystemOptionSDR.class)
    private SystemOptionSDR spareDiskRecover = null;

    /**
     * Disk copy pace.
     */
    @CliMapKey("DCP")
    @MapCvt(value = ToEnum.class, type = 1, genericType = SystemOptionDCP.class)
    private SystemOptionDCP diskCopyPace = null;

    /**
     * Setting of Correction Copy.
     */
    @CliMapKey("CC")
    @MapCvt(value = ToEnum.class, type = 1, genericType = SystemOptionCC.class)
    private SystemOptionCC isCorrectionCopyEnabled = null;

    /**
     * Setting of Dynamic Sparing.
     */
    @CliMapKey("DS")
    @MapCvt(value = ToEnum.class, type = 1, genericType = SystemOptionDS.class)
    private SystemOptionDS isDynamicSparingEnabled = null;

    /**
     * Link Failure Threshold.
     */
    @CliMapKey("LFT")
    @MapCvt(ToInt.class)
    private Integer linkFailureThreshold = null;

    /**
     * HIGH-DESTAGE mode.
     */
    @CliMapKey("DESTAGE")
    private String destage = null;

    /**
     * LPR Id.
     */
    @CliMapKey("LPR")
    private String lprId = null;

    /**
     * Cache Management Mode.
     */
    @CliMapKey("CACHE_T")
    @MapCvt(value = ToEnum.class, type = -1, genericType = SystemOptionCacheT.class)
    private SystemOptionCacheT cacheTuningLevel = null;

    /**
     * Command Control I/F.
     */
    @CliMapKey("COM_CTL")
    private String commandControl = null;

    /**
     * Enabled system option mode numbers.
     */
    @CliMapKey("MODE_ID")
    @MapCvt(value = ToIntArray.class, type = 1)
    private Integer[] enabledModeNumbers = null;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Returns the SystemOptionSDR value, or null if none was set.
     */
    public SystemOptionSDR getSpareDiskRecover() {
        return spareDiskRecover;
    }

    public void setSpareDiskRecover(SystemOptionSDR spareDiskRecover) {
        this.spareDiskRecover = spareDiskRecover;
    }

    public SystemOptionDCP getDiskCopyPace() {
        return diskCopyPace;
    }

    public void setDiskCopyPace(SystemOptionDCP diskCopyPace) {
        this.diskCopyPace = diskCopyPace;
    }

    /**
     * Despite its boolean-style name, this returns a SystemOptionCC enum value, not a boolean, and
     * it may be null.
     */
    public SystemOptionCC getIsCorrectionCopyEnabled() {
        return isCorrectionCopyEnabled;
    }

    public void setIsCorrectionCopyEnabled(SystemOptionCC isCorrectionCopyEnabled) {
        this.isCorrectionCopyEnabled = isCorrectionCopyEnabled;
    }

    /**
     * Returns a SystemOptionDS enum value rather than a boolean, so compare it against that enum's
     * constants, not against true or false.
     */
    public SystemOptionDS getIsDynamicSparingEnabled() {
        return isDynamicSparingEnabled;
    }

    public void setIsDynamicSparingEnabled(SystemOptionDS isDynamicSparingEnabled) {
        this.isDynamicSparingEnabled = isDynamicSparingEnabled;
    }

    /**
     * Returns an Integer that is null when never set, so unboxing needs a guard.
     */
    public Integer getLinkFailureThreshold() {
        return linkFailureThreshold;
    }

    public void setLinkFailureThreshold(Integer linkFailureThreshold) {
        this.linkFailureThreshold = linkFailureThreshold;
    }

    public String getDestage() {
        return destage;
    }

    public void setDestage(String destage) {
        this.destage = destage;
    }

    public String getLprId() {
        return lprId;
    }

    public void setLprId(String lprId) {
        this.lprId = lprId;
    }

    /**
     * This is the only enum field whose MapCvt passes type -1 instead of 1; the other ToEnum
     * fields all use type 1.
     */
    public SystemOptionCacheT getCacheTuningLevel() {
        return cacheTuningLevel;
    }

    public void setCacheTuningLevel(SystemOptionCacheT cacheTuningLevel) {
        this.cacheTuningLevel = cacheTuningLevel;
    }

    public String getCommandControl() {
        return commandControl;
    }

    public void setCommandControl(String commandControl) {
        this.commandControl = commandControl;
    }

    /**
     * Returns the stored array reference itself, not a copy, so writing to its elements changes
     * this object's state.
     */
    public Integer[] getEnabledModeNumbers() {
        return enabledModeNumbers;
    }

    /**
     * Keeps the array reference it is given, so later changes the caller makes to that array show
     * through getEnabledModeNumbers.
     */
    public void setEnabledModeNumbers(Integer[] enabledModeNumbers) {
        this.enabledModeNumbers = enabledModeNumbers;
    }

}
