/*
 * Carries one journal's data as a REST body model, both the status values reported about it and
 * the request values sent to create or change it. Every property is a wrapper type that starts at
 * null, so a value the client left out stays separate from zero or false. Most fields are plain
 * holders. A few request fields carry converter and range annotations, and the class itself names
 * a rule file for get and post. The accessors store and return references exactly as given, with
 * no checks or copies. Any bound on a value therefore lives only in the annotations, not in this
 * code.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.rest.enums.JournalStatus;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The class-level annotation names a validation rule file by resource name. It is separate from
 * the per-field bounds declared further down.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-journal-get-post.xml")
public class Journal extends BodyRootModelBase {
    /**
     * Pairs a ToInt conversion with declared bounds of 0 and 255 under the key journalId. A value
     * of 256 lies outside them.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "journalId", min = 0, max = 255)
    private Integer journalId = null;
    private Integer muNumber = null;
    private Integer consistencyGroupId = null;
    /**
     * Holds an enum value rather than free text, so only the constants that JournalStatus defines
     * can be stored here.
     */
    private JournalStatus journalStatus = null;
    private Integer numOfActivePaths = null;
    private Integer usageRate = null;
    /**
     * qMarker is kept as a String while qCount beside it is a Long, so the two are neither
     * converted nor compared in this class.
     */
    private String qMarker = null;
    private Long qCount = null;
    /**
     * Capacity appears twice: as preformatted text here and as a Long block count on the next
     * line. Nothing here keeps the two consistent.
     */
    private String byteFormatCapacity = null;
    private Long blockCapacity = null;
    private Integer numOfLdevs = null;
    private Integer firstLdevId = null;
    private Boolean isMainframe = null;
    private String mfTimerType = null;
    private Boolean isCacheModeEnabled = null;
    private Boolean isInflowControlEnabled = null;
    /**
     * Bounds of 0 to 600 seconds allow at most a ten-minute watch. The path-blockade field below
     * counts in minutes instead, so its 10 would equal 600 here.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "dataOverflowWatchInSeconds", min = 0, max = 600)
    private Integer dataOverflowWatchInSeconds = null;
    private Integer pathBlockadeWatchInMinutes = null;
    private Integer activePathWatchTimerSettingInSeconds = null;
    /**
     * copySpeed goes through ToInt like its neighbors, but declares no range of its own.
     */
    @MapCvt(value = ToInt.class, type = 1)
    private Integer copySpeed = null;
    private Boolean isDataCopying = null;
    private Integer mpBladeId = null;
    /**
     * The list form has no annotations, unlike the single mirrorUnit at the end of the class,
     * which is marked as a nested object.
     */
    private List<MirrorUnit> mirrorUnits = null;
    /**
     * Gives a list of volume ids converted by ToIntArray. It sits beside the start/end pair below,
     * which describes ids as a range instead.
     */
    @MapCvt(value = ToIntArray.class, type = 1)
    private Integer[] ldevIds = null;
    /**
     * Start may be 0 to 65278 and end may be 1 to 65279. Each bound of end sits one above the
     * matching bound of start, so start=65278 with end=65279 is the highest pair both allow. The
     * annotations bound each field alone and do not compare the two.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "startLdevId", min = 0, max = 65278)
    private Integer startLdevId = null;
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "endLdevId", min = 1, max = 65279)
    private Integer endLdevId = null;
    /**
     * Marks the single mirror unit as a nested object model, which the mirrorUnits list above is
     * not.
     */
    @ModelNestObject
    private MirrorUnit mirrorUnit = null;

    public Integer getJournalId() {
        return journalId;
    }

    public void setJournalId(Integer journalId) {
        this.journalId = journalId;
    }

    public Integer getMuNumber() {
        return muNumber;
    }

    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }

    public Integer getConsistencyGroupId() {
        return consistencyGroupId;
    }

    public void setConsistencyGroupId(Integer consistencyGroupId) {
        this.consistencyGroupId = consistencyGroupId;
    }

    public JournalStatus getJournalStatus() {
        return journalStatus;
    }

    public void setJournalStatus(JournalStatus journalStatus) {
        this.journalStatus = journalStatus;
    }

    public Integer getNumOfActivePaths() {
        return numOfActivePaths;
    }

    public void setNumOfActivePaths(Integer numOfActivePaths) {
        this.numOfActivePaths = numOfActivePaths;
    }

    public Integer getUsageRate() {
        return usageRate;
    }

    public void setUsageRate(Integer usageRate) {
        this.usageRate = usageRate;
    }

    /**
     * The lowercase q after "get" keeps the JavaBeans property name as qMarker. Spelling it
     * getQMarker would yield QMarker.
     */
    public String getqMarker() {
        return qMarker;
    }

    public void setqMarker(String qMarker) {
        this.qMarker = qMarker;
    }

    public Long getqCount() {
        return qCount;
    }

    public void setqCount(Long qCount) {
        this.qCount = qCount;
    }

    public String getByteFormatCapacity() {
        return byteFormatCapacity;
    }

    public void setByteFormatCapacity(String byteFormatCapacity) {
        this.byteFormatCapacity = byteFormatCapacity;
    }

    public Long getBlockCapacity() {
        return blockCapacity;
    }

    public void setBlockCapacity(Long blockCapacity) {
        this.blockCapacity = blockCapacity;
    }

    public Integer getNumOfLdevs() {
        return numOfLdevs;
    }

    public void setNumOfLdevs(Integer numOfLdevs) {
        this.numOfLdevs = numOfLdevs;
    }

    public Integer getFirstLdevId() {
        return firstLdevId;
    }

    public void setFirstLdevId(Integer firstLdevId) {
        this.firstLdevId = firstLdevId;
    }

    public Integer getDataOverflowWatchInSeconds() {
        return dataOverflowWatchInSeconds;
    }

    public void setDataOverflowWatchInSeconds(Integer dataOverflowWatchInSeconds) {
        this.dataOverflowWatchInSeconds = dataOverflowWatchInSeconds;
    }

    public Integer getPathBlockadeWatchInMinutes() {
        return pathBlockadeWatchInMinutes;
    }

    public void setPathBlockadeWatchInMinutes(Integer pathBlockadeWatchInMinutes) {
        this.pathBlockadeWatchInMinutes = pathBlockadeWatchInMinutes;
    }

    public Integer getActivePathWatchTimerSettingInSeconds() {
        return activePathWatchTimerSettingInSeconds;
    }

    public void setActivePathWatchTimerSettingInSeconds(Integer activePathWatchTimerSettingInSeconds) {
        this.activePathWatchTimerSettingInSeconds = activePathWatchTimerSettingInSeconds;
    }

    public String getMfTimerType() {
        return mfTimerType;
    }

    public void setMfTimerType(String mfTimerType) {
        this.mfTimerType = mfTimerType;
    }

    /**
     * Because the type is Boolean and not primitive boolean, JavaBeans introspection names this
     * property isCacheModeEnabled, with the "is" kept in.
     */
    public Boolean getIsCacheModeEnabled() {
        return isCacheModeEnabled;
    }

    public void setIsCacheModeEnabled(Boolean isCacheModeEnabled) {
        this.isCacheModeEnabled = isCacheModeEnabled;
    }

    public Boolean getIsInflowControlEnabled() {
        return isInflowControlEnabled;
    }

    public void setIsInflowControlEnabled(Boolean isInflowControlEnabled) {
        this.isInflowControlEnabled = isInflowControlEnabled;
    }

    public Integer getCopySpeed() {
        return copySpeed;
    }

    public void setCopySpeed(Integer copySpeed) {
        this.copySpeed = copySpeed;
    }

    public Boolean getIsDataCopying() {
        return isDataCopying;
    }

    public void setIsDataCopying(Boolean isDataCopying) {
        this.isDataCopying = isDataCopying;
    }

    public Integer getMpBladeId() {
        return mpBladeId;
    }

    public void setMpBladeId(Integer mpBladeId) {
        this.mpBladeId = mpBladeId;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * object's contents.
     */
    public List<MirrorUnit> getMirrorUnits() {
        return mirrorUnits;
    }

    public void setMirrorUnits(List<MirrorUnit> mirrorUnits) {
        this.mirrorUnits = mirrorUnits;
    }

    /**
     * Returns the array itself, not a copy. Writing an element through the result changes the ids
     * held here.
     */
    public Integer[] getLdevIds() {
        return ldevIds;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * in this object.
     */
    public void setLdevIds(Integer[] ldevIds) {
        this.ldevIds = ldevIds;
    }

    public Integer getStartLdevId() {
        return startLdevId;
    }

    public void setStartLdevId(Integer startLdevId) {
        this.startLdevId = startLdevId;
    }

    public Integer getEndLdevId() {
        return endLdevId;
    }

    public void setEndLdevId(Integer endLdevId) {
        this.endLdevId = endLdevId;
    }

    public Boolean getIsMainframe() {
        return isMainframe;
    }

    public void setIsMainframe(Boolean isMainframe) {
        this.isMainframe = isMainframe;
    }


    public MirrorUnit getMirrorUnit() {
        return mirrorUnit;
    }

    /**
     * Replaces the nested unit outright. It does not touch the mirrorUnits list, so the two can
     * hold different data.
     */
    public void setMirrorUnit(MirrorUnit mirrorUnit) {
        this.mirrorUnit = mirrorUnit;
    }
}
