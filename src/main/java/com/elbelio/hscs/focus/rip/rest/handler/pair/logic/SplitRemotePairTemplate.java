package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body for splitting a remote pair. Further checks come from the named XML validation
 * file.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-remoteMirrorCopypair-action.xml")
public class SplitRemotePairTemplate extends ModifyPairTemplate {

	@ValidateConditionString(value = "replicationType", minLength = 1, defaultCheck = true)
	private String replicationType = null;

	/**
	 * The replication type integer must be 1 to 3 when supplied; TC models use 1 and UR models use
	 * 2.
	 */
	@ValidateConditionInt(value = "replicationTypeInteger", min = 1, max = 3)
	private Integer replicationTypeInteger = null;

	/**
	 * The access mode is case-insensitive "r" or "rw", so the length is 1 to 2.
	 */
	@ValidateConditionString(value = "svolAccessMode", regexp = { "(?i)r", "(?i)rw" }, minLength = 1, maxLength = 2)
	private String svolAccessMode = null;

	/**
	 * The operation mode is case-insensitive SSWS or PSUS, exactly 4 characters.
	 */
	@ValidateConditionString(value = "svolOperationMode", regexp = { "(?i)SSWS", "(?i)PSUS" }, minLength = 4, maxLength = 4)
	private String svolOperationMode = null;

	/**
	 * Both flags default to false, not null, so an omitted field reads as off.
	 */
	private Boolean doPvolWriteProtect = false;

	private Boolean doDataSuspend = false;

	/**
	 * @return the replicationType
	 */
	public String getReplicationType() {
		return this.replicationType;
	}

	/**
	 * @param replicationType the replicationType to set
	 */
	public void setReplicationType(String replicationType) {
		this.replicationType = replicationType;
	}

	/**
	 * @return the replicationTypeInteger
	 */
	public Integer getReplicationTypeInteger() {
		return this.replicationTypeInteger;
	}

	/**
	 * @param replicationTypeInteger the replicationTypeInteger to set
	 */
	public void setReplicationTypeInteger(Integer replicationTypeInteger) {
		this.replicationTypeInteger = replicationTypeInteger;
	}

	/**
	 * @return the svolAccessMode
	 */
	public String getSvolAccessMode() {
		return this.svolAccessMode;
	}

	/**
	 * @param svolAccessMode the svolAccessMode to set
	 */
	public void setSvolAccessMode(String svolAccessMode) {
		this.svolAccessMode = svolAccessMode;
	}

	/**
	 * @return the svolOperationMode
	 */
	public String getSvolOperationMode() {
		return this.svolOperationMode;
	}

	/**
	 * @param svolOperationMode the svolOperationMode to set
	 */
	public void setSvolOperationMode(String svolOperationMode) {
		this.svolOperationMode = svolOperationMode;
	}

	/**
	 * @return the doPvolWriteProtect
	 */
	public Boolean getDoPvolWriteProtect() {
		return this.doPvolWriteProtect;
	}

	/**
	 * @param doPvolWriteProtect the doPvolWriteProtect to set
	 */
	public void setDoPvolWriteProtect(Boolean doPvolWriteProtect) {
		this.doPvolWriteProtect = doPvolWriteProtect;
	}

	/**
	 * @return the doDataSuspend
	 */
	public Boolean getDoDataSuspend() {
		return this.doDataSuspend;
	}

	/**
	 * @param doDataSuspend the doDataSuspend to set
	 */
	public void setDoDataSuspend(Boolean doDataSuspend) {
		this.doDataSuspend = doDataSuspend;
	}

}
