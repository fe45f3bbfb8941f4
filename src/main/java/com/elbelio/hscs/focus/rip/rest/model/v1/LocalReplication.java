/*
 * Carries a summary of one local replication, bound by JAXB as a root element on top of
 * BodyRootModelBase. It holds an identifier, replication type and copy mode, the volume numbers
 * and states of both sides, the primary-side number, the consistency group and a transition state.
 * Every field starts as null, and each accessor stores or returns it unchanged. Unlike LocalPair,
 * no validator annotations are declared, so no pattern or range is attached to any field.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class LocalReplication extends BodyRootModelBase {

	public String getLocalReplicationId() {
		return localReplicationId;
	}
	public void setLocalReplicationId(String localReplicationId) {
		this.localReplicationId = localReplicationId;
	}
	private String localReplicationId = null;
	private String replicationType          = null;
	private String copyMode         = null;

	private Integer pvolLdevId            = null;
	private Integer svolLdevId            = null;

	private Integer pvolMuNumber				= null;
	private String pvolStatus            = null;
	private String svolStatus            = null;


	private Integer consistencyGroupId          = null;

	/**
	 * Reads transitionStatus, which is declared just after this pair of accessors; Java resolves
	 * instance fields whatever their declaration order.
	 */
	public String getTransitionStatus() {
		return transitionStatus;
	}
	public void setTransitionStatus(String transitionStatus) {
		this.transitionStatus = transitionStatus;
	}
	private String transitionStatus     = null;

	public String getReplicationType() {
		return replicationType;
	}
	public void setReplicationType(String replicationType) {
		this.replicationType = replicationType;
	}
	public String getCopyMode() {
		return copyMode;
	}
	public void setCopyMode(String copyMode) {
		this.copyMode = copyMode;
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
	public Integer getPvolMuNumber() {
		return pvolMuNumber;
	}
	public void setPvolMuNumber(Integer pvolMuNumber) {
		this.pvolMuNumber = pvolMuNumber;
	}
	public String getPvolStatus() {
		return pvolStatus;
	}
	public void setPvolStatus(String pvolStatus) {
		this.pvolStatus = pvolStatus;
	}
	public String getSvolStatus() {
		return svolStatus;
	}
	public void setSvolStatus(String svolStatus) {
		this.svolStatus = svolStatus;
	}
	public Integer getConsistencyGroupId() {
		return consistencyGroupId;
	}
	public void setConsistencyGroupId(Integer consistencyGroupId) {
		this.consistencyGroupId = consistencyGroupId;
	}



}
