/*
 * Describes a parity group's RAID layout, drives, capacities and flags as a JAXB root element,
 * validated against the XML resource named in its class annotation. Most fields are plain stored
 * values. Some declare converters from the framework's cvt package (ToInt, ToBoolean,
 * ToStringArray), and two declare validation rules: the bounded clprId and the raidType pattern.
 * The two String array setters copy their argument, while every getter returns the stored
 * reference. Capacities are held as Long, and null marks a value that was not supplied.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToStringArray;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-paritygroup-put.xml")
public class ParityGroup extends BodyRootModelBase {

    /**
     * Carries no pattern check, unlike raidType.
     */
    private String parityGroupId;
    private Integer numOfLdevs;
    private Integer usedCapacityRate;
    /**
     * Kept separate from availableVolumeCapacityInKB further down. Neither is derived from the
     * other in this class.
     */
    private Long availableVolumeCapacity;
    private String raidLevel;
    /**
     * Both alternatives are anchored, so the whole string must match. The first needs two digits
     * with no leading zero, D, a plus sign, one digit from 1 to 9, then D or P in either case; for
     * example, 14D+2P matches. The second is the same with one leading digit, as in 3D+1P. Values
     * such as 10D+0P or 3D+10P fail, because the digit after the plus must be a single 1 to 9.
     */
    @ValidateConditionString(value = "raidType", regexp = "(^[1-9][0-9][dD][+][1-9][dDpP]$)|(^[1-9][dD][+][1-9][dDpP]$)")
    private String raidType;
    /**
     * Bounds of 0 to 31 allow 32 values. The ToInt converter is declared as on the other bounded
     * integer fields.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "clprId", min = 0, max = 31)
    private Integer clprId;
    private String driveType;
    private String driveTypeName;
    private Integer driveSpeed;
    /**
     * isCopyBackModeEnabled, isEncryptionEnabled and isAcceleratedCompressionEnabled declare the
     * ToBoolean converter, while isExpandedSpaceUsed does not.
     */
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean isCopyBackModeEnabled;
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean isEncryptionEnabled;
    /**
     * Long lets capacities exceed Integer.MAX_VALUE, 2147483647, which an Integer field could not
     * hold.
     */
    private Long totalCapacity;
    private Long physicalCapacity;
    private Long availablePhysicalCapacity;
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean isAcceleratedCompressionEnabled;
    @MapCvt(value = ToBoolean.class, type = 1)
    private List<Spaces> spaces;

    /**
     * Declares the ToStringArray converter. The same converter is used on driveLocationIds.
     */
    @MapCvt(value = ToStringArray.class, type = 1)
    private String[] concatenatedParityGroupIds;

    @MapCvt(value = ToStringArray.class, type = 1)
    private String[] driveLocationIds;

    /**
     * Held as free text, unlike MirrorUnit's journalStatus, which uses an enum.
     */
    private String status;

    private Long totalPhysicalCapacity;

    private Boolean isExpandedSpaceUsed;

    private Integer diskAdapterPairId;

    private Long largestAvailableCapacity;

    private String emulationType;

    /**
     * The open volume capacity fields (total, unallocated, allocated, allocatable and reserved)
     * are independent. This class computes none of them from the others, so nothing here keeps
     * them consistent.
     */
    private Long totalOpenVolumeCapacity;

    private Long unallocatedOpenVolumeCapacity;

    private Long allocatedOpenVolumeCapacity;

    private Long totalUsablePhysicalCapacity;

    private Long availableVolumeCapacityInKB;

    private Long allocatableOpenVolumeCapacity;

    private Long reservedOpenVolumeCapacity;

    public String getParityGroupId() {
        return parityGroupId;
    }

    public void setParityGroupId(String parityGroupId) {
        this.parityGroupId = parityGroupId;
    }

    /**
     * Returns the stored list reference. The setter likewise keeps the caller's list, so additions
     * by either side are shared.
     */
    public List<Spaces> getSpaces() {
        return spaces;
    }

    public void setSpaces(List<Spaces> spaces) {
        this.spaces = spaces;
    }

    public Integer getNumOfLdevs() {
        return numOfLdevs;
    }

    public void setNumOfLdevs(Integer numOfLdevs) {
        this.numOfLdevs = numOfLdevs;
    }

    public Integer getUsedCapacityRate() {
        return usedCapacityRate;
    }

    public void setUsedCapacityRate(Integer usedCapacityRate) {
        this.usedCapacityRate = usedCapacityRate;
    }

    public Long getAvailableVolumeCapacity() {
        return availableVolumeCapacity;
    }

    public void setAvailableVolumeCapacity(Long availableVolumeCapacity) {
        this.availableVolumeCapacity = availableVolumeCapacity;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    public String getRaidType() {
        return raidType;
    }

    public void setRaidType(String raidType) {
        this.raidType = raidType;
    }

    public Integer getClprId() {
        return clprId;
    }

    public void setClprId(Integer clprId) {
        this.clprId = clprId;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    /**
     * Uses the getIs prefix, as the other Boolean accessors do, so the bean property name matches
     * the field name.
     */
    public Boolean getIsAcceleratedCompressionEnabled() {
        return isAcceleratedCompressionEnabled;
    }

    public void setIsAcceleratedCompressionEnabled(Boolean isAcceleratedCompressionEnabled) {
        this.isAcceleratedCompressionEnabled = isAcceleratedCompressionEnabled;
    }

    public String getDriveTypeName() {
        return driveTypeName;
    }

    public void setDriveTypeName(String driveTypeName) {
        this.driveTypeName = driveTypeName;
    }

    public Integer getDriveSpeed() {
        return driveSpeed;
    }

    public void setDriveSpeed(Integer rpm) {
        this.driveSpeed = rpm;
    }

    public Boolean getIsCopyBackModeEnabled() {
        return isCopyBackModeEnabled;
    }

    public void setIsCopyBackModeEnabled(Boolean isCopyBackModeEnabled) {
        this.isCopyBackModeEnabled = isCopyBackModeEnabled;
    }

    public Boolean getIsEncryptionEnabled() {
        return isEncryptionEnabled;
    }

    public void setIsEncryptionEnabled(Boolean isEncryptionEnabled) {
        this.isEncryptionEnabled = isEncryptionEnabled;
    }

    public Long getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(Long totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    /**
     * Returns the stored array itself. Only the setter copies, so a caller that edits the returned
     * array changes this model.
     */
    public String[] getConcatenatedParityGroupIds() {
        return concatenatedParityGroupIds;
    }

    /**
     * Clones the argument so later changes to the caller's array do not reach this model. The
     * argument must be non-null, since calling clone() on null throws NullPointerException.
     */
    public void setConcatenatedParityGroupIds(String[] concatenatedParityGroupIds) {
        this.concatenatedParityGroupIds = concatenatedParityGroupIds.clone();
    }

    public String[] getDriveLocationIds() {
        return driveLocationIds;
    }

    /**
     * Follows the same copy rule as setConcatenatedParityGroupIds: a non-null array is required
     * and a shallow copy is stored. The String elements are shared, and String is immutable.
     */
    public void setDriveLocationIds(String[] driveLocationIds) {
        this.driveLocationIds = driveLocationIds.clone();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getTotalPhysicalCapacity() {
        return totalPhysicalCapacity;
    }

    public void setTotalPhysicalCapacity(Long totalPhysicalCapacity) {
        this.totalPhysicalCapacity = totalPhysicalCapacity;
    }

    public Boolean getIsExpandedSpaceUsed() {
        return isExpandedSpaceUsed;
    }

    public void setIsExpandedSpaceUsed(Boolean isExpandedSpaceUsed) {
        this.isExpandedSpaceUsed = isExpandedSpaceUsed;
    }

    public Long getPhysicalCapacity() {
        return physicalCapacity;
    }

    public void setPhysicalCapacity(Long physicalCapacity) {
        this.physicalCapacity = physicalCapacity;
    }

    public Long getAvailablePhysicalCapacity() {
        return availablePhysicalCapacity;
    }

    public void setAvailablePhysicalCapacity(Long availablePhysicalCapacity) {
        this.availablePhysicalCapacity = availablePhysicalCapacity;
    }

    public Integer getDiskAdapterPairId() {
        return diskAdapterPairId;
    }

    public void setDiskAdapterPairId(Integer diskAdapterPairId) {
        this.diskAdapterPairId = diskAdapterPairId;
    }

    public Long getLargestAvailableCapacity() {
        return largestAvailableCapacity;
    }

    public void setLargestAvailableCapacity(Long largestAvailableCapacity) {
        this.largestAvailableCapacity = largestAvailableCapacity;
    }

    public String getEmulationType() {
        return emulationType;
    }

    public void setEmulationType(String emulationType) {
        this.emulationType = emulationType;
    }

    public Long getTotalOpenVolumeCapacity() {
        return totalOpenVolumeCapacity;
    }

    public void setTotalOpenVolumeCapacity(Long totalOpenVolumeCapacity) {
        this.totalOpenVolumeCapacity = totalOpenVolumeCapacity;
    }

    public Long getUnallocatedOpenVolumeCapacity() {
        return unallocatedOpenVolumeCapacity;
    }

    public void setUnallocatedOpenVolumeCapacity(Long unallocatedOpenVolumeCapacity) {
        this.unallocatedOpenVolumeCapacity = unallocatedOpenVolumeCapacity;
    }

    public Long getAllocatedOpenVolumeCapacity() {
        return allocatedOpenVolumeCapacity;
    }

    public void setAllocatedOpenVolumeCapacity(Long allocatedOpenVolumeCapacity) {
        this.allocatedOpenVolumeCapacity = allocatedOpenVolumeCapacity;
    }

    public Long getAllocatableOpenVolumeCapacity() {
        return allocatableOpenVolumeCapacity;
    }

    public void setAllocatableOpenVolumeCapacity(Long allocatableOpenVolumeCapacity) {
        this.allocatableOpenVolumeCapacity = allocatableOpenVolumeCapacity;
    }

    public Long getReservedOpenVolumeCapacity() {
        return reservedOpenVolumeCapacity;
    }

    public void setReservedOpenVolumeCapacity(Long reservedOpenVolumeCapacity) {
        this.reservedOpenVolumeCapacity = reservedOpenVolumeCapacity;
    }

    public Long getTotalUsablePhysicalCapacity() {
        return totalUsablePhysicalCapacity;
    }

    public void setTotalUsablePhysicalCapacity(Long totalUsablePhysicalCapacity) {
        this.totalUsablePhysicalCapacity = totalUsablePhysicalCapacity;
    }

    /**
     * Returns the value set through its own setter. It is not converted from
     * availableVolumeCapacity.
     */
    public Long getAvailableVolumeCapacityInKB() {
        return availableVolumeCapacityInKB;
    }

    public void setAvailableVolumeCapacityInKB(Long availableVolumeCapacityInKB) {
        this.availableVolumeCapacityInKB = availableVolumeCapacityInKB;
    }

}
