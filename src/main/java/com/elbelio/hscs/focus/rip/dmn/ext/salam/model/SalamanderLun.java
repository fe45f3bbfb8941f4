package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * A model object for Salamander LUN info.
 * 
 */
public class SalamanderLun extends ModelBase{

	/**
	 * Port plus host group number plus lun give one path to the volume ldevId; fields are stored
	 * only, with no check that they are consistent.
	 */
	private String portId;
	private Integer hostGroupNumber;
	private String hostMode;
	/**
	 * Integer wrapper, so an unset lun is null rather than 0, and a real lun of 0 stays distinct
	 * from unset.
	 */
	private Integer lun;
	private Integer ldevId;
	/**
	 * Boolean wrapper: null means not reported, which differs from false.
	 */
	private Boolean isCommandDevice;
	
	public SalamanderLun() {
		super();
	}

	/**
	 * @return the portId
	 */
	public String getPortId() {
		return portId;
	}

	/**
	 * @param portId the portId to set
	 */
	public void setPortId(String portId) {
		this.portId = portId;
	}

	/**
	 * @return the hostGroupNumber
	 */
	public Integer getHostGroupNumber() {
		return hostGroupNumber;
	}

	/**
	 * @param hostGroupNumber the hostGroupNumber to set
	 */
	public void setHostGroupNumber(Integer hostGroupNumber) {
		this.hostGroupNumber = hostGroupNumber;
	}

	/**
	 * @return the hostMode
	 */
	public String getHostMode() {
		return hostMode;
	}

	/**
	 * @param hostMode the hostMode to set
	 */
	public void setHostMode(String hostMode) {
		this.hostMode = hostMode;
	}

	/**
	 * @return the lun
	 */
	public Integer getLun() {
		return lun;
	}

	/**
	 * @param lun the lun to set
	 */
	public void setLun(Integer lun) {
		this.lun = lun;
	}

	/**
	 * @return the ldevId
	 */
	public Integer getLdevId() {
		return ldevId;
	}

	/**
	 * @param ldevId the ldevId to set
	 */
	public void setLdevId(Integer ldevId) {
		this.ldevId = ldevId;
	}

	/**
	 * @return the isCommandDevice
	 */
	public Boolean getIsCommandDevice() {
		return isCommandDevice;
	}

	/**
	 * @param isCommandDevice the isCommandDevice to set
	 */
	public void setIsCommandDevice(Boolean isCommandDevice) {
		this.isCommandDevice = isCommandDevice;
	}
}
