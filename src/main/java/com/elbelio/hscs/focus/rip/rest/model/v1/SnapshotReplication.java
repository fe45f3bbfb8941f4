/*
 * Holds one snapshot replication record as a mutable bean: every field starts as null and is
 * filled and read only through its plain getter/setter pair, with no checks or derived values. The
 * @XmlRootElement annotation lets JAXB marshal an instance as a top-level XML element, and the
 * class also inherits what BodyRootModelBase provides. Boxed types (Integer, Boolean) are used
 * throughout, so an unset value stays null and does not turn into 0 or false.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SnapshotReplication extends BodyRootModelBase {

	/**
	 * These explicit null initialisers give the same values Java would assign by default; they
	 * only make the unset starting state visible.
	 */
	private String snapshotReplicationId = null;
	private String snapshotGroupName = null;
	private Integer pvolLdevId = null;
	private Integer svolLdevId = null;
	private Integer snapshotPoolId = null;
	private String status = null;
	private Integer consistencyGroupId = null;
	private Integer concordanceRate = null;
	private Integer muNumber = null;
	/**
	 * Kept as a raw String; nothing here parses or checks its format, so any text passes through
	 * unchanged.
	 */
	private String splitTime = null;
	private Boolean isClone = null;
	private Boolean canCascade = null;

	public String getSnapshotReplicationId() {
		return snapshotReplicationId;
	}

	public void setSnapshotReplicationId(String snapshotReplicationId) {
		this.snapshotReplicationId = snapshotReplicationId;
	}

	public String getSnapshotGroupName() {
		return snapshotGroupName;
	}

	public void setSnapshotGroupName(String snapshotGroupName) {
		this.snapshotGroupName = snapshotGroupName;
	}

	public Integer getPvolLdevId() {
		return pvolLdevId;
	}

	public void setPvolLdevId(Integer pvolLdevId) {
		this.pvolLdevId = pvolLdevId;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getConsistencyGroupId() {
		return consistencyGroupId;
	}

	public void setConsistencyGroupId(Integer consistencyGroupId) {
		this.consistencyGroupId = consistencyGroupId;
	}

	public Integer getConcordanceRate() {
		return concordanceRate;
	}

	public void setConcordanceRate(Integer concordanceRate) {
		this.concordanceRate = concordanceRate;
	}

	public Integer getMuNumber() {
		return muNumber;
	}

	public void setMuNumber(Integer muNumber) {
		this.muNumber = muNumber;
	}

	public String getSplitTime() {
		return splitTime;
	}

	public void setSplitTime(String splitTime) {
		this.splitTime = splitTime;
	}

	/**
	 * Under JAXB's default access, public getter/setter pairs are what get bound, so this pair
	 * appears as isClone and not clone; renaming either method changes that bound name.
	 */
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
}
