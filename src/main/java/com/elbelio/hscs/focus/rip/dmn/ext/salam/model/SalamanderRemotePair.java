package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * A model object for Salamander RemotePair.
 * 
 */
public class SalamanderRemotePair extends ModelBase{

	/**
	 * Describes one copy pair: the pvol fields give the primary side and the svol fields the
	 * secondary side.
	 */
	private String replicationType;
	private String pairStatus;
	/**
	 * The pvol and svol groups each hold ldev id, storage serial and storage type; setting one
	 * group does not touch the other.
	 */
	private Integer pvolLdevId;
	/**
	 * The serial is an Integer here, while SalamanderLdev keeps quorumStorageSerialNumber as a
	 * String, so comparing them needs a conversion.
	 */
	private Integer pvolStorageSerial;
	private String pvolStorageType;
	private Integer svolLdevId;
	private Integer svolStorageSerial;
	private String svolStorageType;
	/**
	 * Boolean wrapper: null means not reported, which differs from false.
	 */
	private Boolean isMainframe;
	/**
	 * Integer wrapper, so null means unset and 0 stays a distinct value.
	 */
	private Integer muNumber;
	
	public SalamanderRemotePair(){
		super();
	}
	
	/**
	 * @return the replicationType
	 */
	public String getReplicationType() {
		return replicationType;
	}

	/**
	 * @param replicationType the replicationType to set
	 */
	public void setReplicationType(String replicationType) {
		this.replicationType = replicationType;
	}

	/**
	 * @return the pairStatus
	 */
	public String getPairStatus() {
		return pairStatus;
	}

	/**
	 * @param pairStatus the pairStatus to set
	 */
	public void setPairStatus(String pairStatus) {
		this.pairStatus = pairStatus;
	}

	/**
	 * @return the pvolLdevId
	 */
	public Integer getPvolLdevId() {
		return pvolLdevId;
	}

	/**
	 * @param pvolLdevId the pvolLdevId to set
	 */
	public void setPvolLdevId(Integer pvolLdevId) {
		this.pvolLdevId = pvolLdevId;
	}

	/**
	 * @return the pvolStorageSerial
	 */
	public Integer getPvolStorageSerial() {
		return pvolStorageSerial;
	}

	/**
	 * @param pvolStorageSerial the pvolStorageSerial to set
	 */
	public void setPvolStorageSerial(Integer pvolStorageSerial) {
		this.pvolStorageSerial = pvolStorageSerial;
	}

	/**
	 * @return the pvolStorageType
	 */
	public String getPvolStorageType() {
		return pvolStorageType;
	}

	/**
	 * @param pvolStorageType the pvolStorageType to set
	 */
	public void setPvolStorageType(String pvolStorageType) {
		this.pvolStorageType = pvolStorageType;
	}

	/**
	 * @return the svolLdevId
	 */
	public Integer getSvolLdevId() {
		return svolLdevId;
	}

	/**
	 * @param svolLdevId the svolLdevId to set
	 */
	public void setSvolLdevId(Integer svolLdevId) {
		this.svolLdevId = svolLdevId;
	}

	/**
	 * @return the svolStorageSerial
	 */
	public Integer getSvolStorageSerial() {
		return svolStorageSerial;
	}

	/**
	 * @param svolStorageSerial the svolStorageSerial to set
	 */
	public void setSvolStorageSerial(Integer svolStorageSerial) {
		this.svolStorageSerial = svolStorageSerial;
	}

	/**
	 * @return the svolStorageType
	 */
	public String getSvolStorageType() {
		return svolStorageType;
	}

	/**
	 * @param svolStorageType the svolStorageType to set
	 */
	public void setSvolStorageType(String svolStorageType) {
		this.svolStorageType = svolStorageType;
	}

	/**
	 * @return the isMainframe
	 */
	public Boolean getIsMainframe() {
		return isMainframe;
	}

	/**
	 * @param isMainframe the isMainframe to set
	 */
	public void setIsMainframe(Boolean isMainframe) {
		this.isMainframe = isMainframe;
	}

	/**
	 * @return the muNumber
	 */
	public Integer getMuNumber() {
		return muNumber;
	}

	/**
	 * @param muNumber the muNumber to set
	 */
	public void setMuNumber(Integer muNumber) {
		this.muNumber = muNumber;
	}
}
