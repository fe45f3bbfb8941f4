/*
 * Models one external parity group for the REST layer as a body model. Identity, placement and
 * mode fields carry validation annotations that declare rules, while counts and capacities are
 * plain Long or Integer values with no field-level rule. The class-level XML resource adds rules
 * beyond the field annotations. Each element of spaces is an ExternalParityGroupSpaces.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-ExternalParityGroup.xml")
public class ExternalParityGroup extends BodyRootModelBase {
	/**
	 * Anchored at both ends: digits, exactly one hyphen, digits. "1-3" and "12-40" pass; "1-",
	 * "-3" and "1-2-3" fail.
	 */
	@ValidateConditionString(value = "externalParityGroupId", regexp = "^[0-9]+[-]{1}[0-9]+$")
	private String externalParityGroupId;

	/**
	 * This field, usedCapacityRate and availableVolumeCapacity carry no field annotation, so no
	 * field-level rule bounds them.
	 */
	private Integer numOfLdevs;

	private Integer usedCapacityRate;

	private Long availableVolumeCapacity;

	/**
	 * Converted with ToInt and bounded to 0..0xF6FF inclusive, which is 0 to 63231, so 63232 is
	 * out of range.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value="externalPathGroupId", min=0, max=0xF6FF)
	private Integer externalPathGroupId = null;

	/**
	 * "cl" in any letter case, then one letter or digit, a hyphen and one letter. "CL1-A" and
	 * "cl5-b" fit; "CL12-A" does not, because only one character may stand before the hyphen.
	 */
	@ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
	private String portId = null;

	/**
	 * Sixteen hex digits in a row, in either case, such as "0123456789abcdef"; colon separators
	 * are not in the character class.
	 */
	@ValidateConditionString(value = "externalWwn", regexp = "[0-9a-fA-F]{16}")
	private String externalWwn = null;

	/**
	 * Converted with ToInt; 0..0x7FF allows 0 to 2047.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value="lunId", min=0, max=0x7FF)
	private Integer lunId = null;

	/**
	 * The alternation is wrapped in ^( )$, so the whole value must equal one listed name, case
	 * included. "OPEN-V" passes; "open-v" and "OPEN-V1" fail.
	 */
	@ValidateConditionString(value="emulationType",
			regexp="^(OPEN-3|OPEN-8|OPEN-9|OPEN-E|OPEN-K|OPEN-L|"
			+"OPEN-V|3380-3|3380-3A|3380-3B|3380-3C|3390-1|3390-2|"
			+"3390-3|3390-A|3390-3A|3390-3B|3390-3C|3390-3R|3390-9|"
			+"3390-9A|3390-9B|3390-9C|3390-L|3390-LA|3390-LB|3390-LC|"
			+"3390-M|3390-MA|3390-MB|3390-MC|3390-V|6586-G|6586-J|6586-K|"
			+"6586-KA|6586-KB|6586-KC|6588-1|6588-3|6588-9|6588-A|"
			+"6588-3A|6588-3B|6588-3C|6588-9A|6588-9B|6588-9C|6588-L|"
			+"6588-LA|6588-LB|6588-LC)$")
	private String emulationType;

	/**
	 * Converted with ToInt; 0..0x1F allows 0 to 31.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value="clprId", min=0, max=0x1F)
	private Integer clprId;

	private String externalProductId;

	private List<ExternalParityGroupSpaces> spaces;

	/**
	 * The pattern spells each letter of true and false in both cases, so "true", "TRUE" and
	 * "False" match, and ToBoolean is named as the converter. The next two Boolean fields use the
	 * same pattern and converter.
	 */
	@MapCvt(ToBoolean.class)
	@ValidateConditionString(value="isExternalAttributeMigration",
			regexp="^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
	private Boolean isExternalAttributeMigration = null;

	@MapCvt(ToBoolean.class)
	@ValidateConditionString(value="isDataDirectMapping",
			regexp="^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
	private Boolean isDataDirectMapping = null;

	/**
	 * Converted with ToInt; 0..0xFEFF allows 0 to 65279.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value="commandDeviceLdevId", min=0, max=0xFEFF)
	private Integer commandDeviceLdevId = null;

	@MapCvt(ToBoolean.class)
	@ValidateConditionString(value="force",
			regexp="^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
	private Boolean force = null;

	/**
	 * Capacity fields from here down have no annotations. Long gives them 64-bit range and leaves
	 * them null when unset.
	 */
	private Long largestAvailableCapacity;

	private Long totalOpenVolumeCapacity;

	private Long unallocatedOpenVolumeCapacity;

	private Long allocatedOpenVolumeCapacity;

	private Long allocatableOpenVolumeCapacity;

	private Long reservedOpenVolumeCapacity;


	/**
	 * Held apart from availableVolumeCapacity: each has its own accessor pair, and neither is
	 * computed from the other here.
	 */
	private Long availableVolumeCapacityInKB;

	public String getExternalParityGroupId() {
		return externalParityGroupId;
	}

	public void setExternalParityGroupId(String externalParityGroupId) {
		this.externalParityGroupId = externalParityGroupId;
	}

	public List<ExternalParityGroupSpaces> getSpaces() {
		return spaces;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through getSpaces.
	 */
	public void setSpaces(List<ExternalParityGroupSpaces> spaces) {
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

	public String getEmulationType() {
		return emulationType;
	}

	public void setEmulationType(String emulationType) {
		this.emulationType = emulationType;
	}

	public Integer getClprId() {
		return clprId;
	}

	public void setClprId(Integer clprId) {
		this.clprId = clprId;
	}

	public String getExternalProductId() {
		return externalProductId;
	}

	public void setExternalProductId(String externalProductId) {
		this.externalProductId = externalProductId;
	}

	public Integer getExternalPathGroupId() {
		return externalPathGroupId;
	}

	public void setExternalPathGroupId(Integer externalPathGroupId) {
		this.externalPathGroupId = externalPathGroupId;
	}

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public String getExternalWwn() {
		return externalWwn;
	}

	public void setExternalWwn(String externalWwn) {
		this.externalWwn = externalWwn;
	}

	public Integer getLunId() {
		return lunId;
	}

	public void setLunId(Integer lunId) {
		this.lunId = lunId;
	}

	/**
	 * A get-prefixed getter on a Boolean wrapper gives the bean property
	 * isExternalAttributeMigration, which matches the field name.
	 */
	public Boolean getIsExternalAttributeMigration() {
		return isExternalAttributeMigration;
	}

	public void setIsExternalAttributeMigration(
			Boolean isExternalAttributeMigration) {
		this.isExternalAttributeMigration = isExternalAttributeMigration;
	}

	public Boolean getIsDataDirectMapping() {
		return isDataDirectMapping;
	}

	public void setIsDataDirectMapping(Boolean isDataDirectMapping) {
		this.isDataDirectMapping = isDataDirectMapping;
	}

	public Integer getCommandDeviceLdevId() {
		return commandDeviceLdevId;
	}

	public void setCommandDeviceLdevId(Integer commandDeviceLdevId) {
		this.commandDeviceLdevId = commandDeviceLdevId;
	}

	public Boolean getForce() {
		return force;
	}

	public void setForce(Boolean force) {
		this.force = force;
	}

	public Long getLargestAvailableCapacity() {
		return largestAvailableCapacity;
	}

	public void setLargestAvailableCapacity(Long largestAvailableCapacity) {
		this.largestAvailableCapacity = largestAvailableCapacity;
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

	public void setUnallocatedOpenVolumeCapacity(
			Long unallocatedOpenVolumeCapacity) {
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

	public void setAllocatableOpenVolumeCapacity(
			Long allocatableOpenVolumeCapacity) {
		this.allocatableOpenVolumeCapacity = allocatableOpenVolumeCapacity;
	}

	public Long getReservedOpenVolumeCapacity() {
		return reservedOpenVolumeCapacity;
	}

	public void setReservedOpenVolumeCapacity(Long reservedOpenVolumeCapacity) {
		this.reservedOpenVolumeCapacity = reservedOpenVolumeCapacity;
	}

	public Long getAvailableVolumeCapacityInKB() {
		return availableVolumeCapacityInKB;
	}

	public void setAvailableVolumeCapacityInKB(Long availableVolumeCapacityInKB) {
		this.availableVolumeCapacityInKB = availableVolumeCapacityInKB;
	}
}
