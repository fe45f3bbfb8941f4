/*
 * Describes a snapshot group as a JAXB root element whose request checks come from
 * validation-SnapShot-create.xml plus per-field ValidateCondition annotations. The type nests in
 * its own snapshots list, so one instance can hold further instances of the same shape. All fields
 * start null and the accessors only read or write them.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ValidateCondition(xml = "validation-SnapShot-create.xml")
public class SnapShotGroup extends BodyRootModelBase {

    /**
     * A public no-argument constructor is what JAXB uses to create instances while unmarshalling;
     * keep it if other constructors are added.
     */
    public SnapShotGroup() {
    }

    /**
     * The first character comes from a set without the hyphen, while later ones use the range ','
     * to '/', which takes in '-', '.' and '/'; so "snap-01" matches but "-snap" does not. Length
     * stays bounded by minLength 1 and maxLength 32, since the trailing * alone has no limit.
     */
    @ValidateConditionString(value = "snapshotGroupName", regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*",
    minLength = 1, maxLength = 32, defaultCheck = true)
    private String snapshotGroupName = null;
    /**
     * Role and status texts are stored verbatim with no validation annotation, so any String is
     * kept.
     */
    private String primaryOrSecondary = null;
    private String status = null;
    private String pvolProcessingStatus = null;
    private String svolProcessingStatus = null;
    /**
     * Ldev ids are bounded 0 to 65279 inclusive, the same range as svolLdevId below.
     */
    @ValidateConditionInt(value = "pvolLdevId", min = 0, max = 65279)
    private Integer pvolLdevId = null;
    /**
     * Allowed range is 0 to 1023 inclusive, matching the resourceGroupId bounds elsewhere in this
     * package.
     */
    @ValidateConditionInt(value = "muNumber", min = 0, max = 1023)
    private Integer muNumber = null;
    @ValidateConditionInt(value = "svolLdevId", min = 0, max = 65279)
    private Integer svolLdevId = null;
    /**
     * Pool ids are limited to 0 through 127, so 128 fails validation.
     */
    @ValidateConditionInt(value = "snapshotPoolId", min = 0, max = 127)
    private Integer snapshotPoolId = null;
    /**
     * Both rates are plain Integers with no declared range, so any value is accepted here.
     */
    private Integer concordanceRate = null;
    private Integer progressRate = null;
    private String mode = null;
    private String splitTime = null;
    /**
     * Boolean flags use the boxed type so that null stays separate from an explicit false.
     */
    private Boolean isConsistencyGroup = null;
    @XmlTransient
    private Integer consistencyGroupId = null;
    private Boolean isWrittenInSvol = null;
    private Boolean isClone = null;
    private Boolean canCascade = null;
    private Boolean autoSplit = null;
    /**
     * Held as a String, not an Integer, so the id keeps whatever format it was given.
     */
    private String snapshotGroupId  = null;

    // Response des. : Refers to SnapshotId or CloneGroupID
    private String snapshotId = null;
    private Boolean clonesAutomation = null;
    /**
     * Each letter is written in both cases, so the match ignores case: "Slower", "MEDIUM" and
     * "faster" pass, and any other word fails. No length limits are declared for this field.
     */
    @ValidateConditionString(value = "copySpeed", regexp = "([sS][lL][oO][wW][eE][rR]$)|([mM][eE][dD][iI][uU][mM]$)|([fF][aA][sS][tT][eE][rR]$)")
    private String copySpeed = null;
    private Boolean isDataReductionForceCopy = null;
    /**
     * Nested entries of the same type; null until set, and the setter stores the given list
     * reference without copying.
     */
    private List<SnapShotGroup> snapshots = null;

    // isReadOnly: Refers to SVOL
    private Boolean isReadOnly = null;
    /**
     * Separate from isReadOnly above; the two flags are set independently.
     */
    private Boolean snapshotDataReadOnly = null;

    public String getSnapshotGroupName() {
        return snapshotGroupName;
    }

    public void setSnapshotGroupName(String snapshotGroupName) {
        this.snapshotGroupName = snapshotGroupName;
    }

    public String getPrimaryOrSecondary() {
        return primaryOrSecondary;
    }

    public void setPrimaryOrSecondary(String primaryOrSecondary) {
        this.primaryOrSecondary = primaryOrSecondary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPvolProcessingStatus() {
        return pvolProcessingStatus;
    }

    public void setPvolProcessingStatus(String pvolProcessingStatus) {
        this.pvolProcessingStatus = pvolProcessingStatus;
    }

    public String getSvolProcessingStatus() {
        return svolProcessingStatus;
    }

    public void setSvolProcessingStatus(String svolProcessingStatus) {
        this.svolProcessingStatus = svolProcessingStatus;
    }

    public Integer getPvolLdevId() {
        return pvolLdevId;
    }

    public void setPvolLdevId(Integer pvolLdevId) {
        this.pvolLdevId = pvolLdevId;
    }

    public Integer getMuNumber() {
        return muNumber;
    }

    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }

    public Integer getSvolLdevId() {
        return svolLdevId;
    }

    public void setSvolLdevId(Integer svolLdevId) {
        this.svolLdevId = svolLdevId;
    }

    public Integer getSnapshotPoolId() {
        return snapshotPoolId;
    }

    public void setSnapshotPoolId(Integer snapshotPoolId) {
        this.snapshotPoolId = snapshotPoolId;
    }

    public Integer getConcordanceRate() {
        return concordanceRate;
    }

    public void setConcordanceRate(Integer concordanceRate) {
        this.concordanceRate = concordanceRate;
    }

    public Integer getProgressRate() {
        return progressRate;
    }

    public void setProgressRate(Integer progressRate) {
        this.progressRate = progressRate;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSplitTime() {
        return splitTime;
    }

    public void setSplitTime(String splitTime) {
        this.splitTime = splitTime;
    }

    public Boolean getIsConsistencyGroup() {
        return isConsistencyGroup;
    }

    public void setIsConsistencyGroup(Boolean isConsistencyGroup) {
        this.isConsistencyGroup = isConsistencyGroup;
    }

    public Integer getConsistencyGroupId() {
        return consistencyGroupId;
    }

    public void setConsistencyGroupId(Integer consistencyGroupId) {
        this.consistencyGroupId = consistencyGroupId;
    }

    public Boolean getIsWrittenInSvol() {
        return isWrittenInSvol;
    }

    public void setIsWrittenInSvol(Boolean isWrittenInSvol) {
        this.isWrittenInSvol = isWrittenInSvol;
    }

    public Boolean getIsClone() {
        return isClone;
    }

    public void setIsClone(Boolean isClone) {
        this.isClone = isClone;
    }

    public Boolean getCanCascade() {
        return canCascade;
    }

    public void setCanCascade(Boolean canCascade) {
        this.canCascade = canCascade;
    }

    public Boolean getAutoSplit() {
        return autoSplit;
    }

    public void setAutoSplit(Boolean autoSplit) {
        this.autoSplit = autoSplit;
    }

    public String getSnapshotGroupId() {
        return snapshotGroupId;
    }

    public void setSnapshotGroupId(String snapshotGroupId) {
        this.snapshotGroupId = snapshotGroupId;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public Boolean getClonesAutomation() {
        return clonesAutomation;
    }

    public void setClonesAutomation(Boolean clonesAutomation) {
        this.clonesAutomation = clonesAutomation;
    }

    public String getCopySpeed() {
        return copySpeed;
    }

    public void setCopySpeed(String copySpeed) {
        this.copySpeed = copySpeed;
    }

    public Boolean getIsDataReductionForceCopy() {
        return isDataReductionForceCopy;
    }

    public void setIsDataReductionForceCopy(Boolean isDataReductionForceCopy) {
        this.isDataReductionForceCopy = isDataReductionForceCopy;
    }

    /**
     * Returns the live list, so adding or removing entries through it alters this object.
     */
    public List<SnapShotGroup> getSnapshots() {
        return snapshots;
    }

    public void setSnapshots(List<SnapShotGroup> snapshots) {
        this.snapshots = snapshots;
    }

    public Boolean getIsReadOnly() {
        return isReadOnly;
    }

    public void setIsReadOnly(Boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public Boolean getSnapshotDataReadOnly() {
        return snapshotDataReadOnly;
    }

    public void setSnapshotDataReadOnly(Boolean snapshotDataReadOnly) {
        this.snapshotDataReadOnly = snapshotDataReadOnly;
    }
}
