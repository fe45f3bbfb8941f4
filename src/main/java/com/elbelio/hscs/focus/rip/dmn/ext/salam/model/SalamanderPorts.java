package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * A model object for Salamander Ports.
 * 
 */
public class SalamanderPorts extends ModelBase{
	
	/**
	 * Same port, host group and lun fields as SalamanderLun, plus the group name, with no link
	 * between the two classes.
	 */
	private String portId;
	private Integer hostGroupNumber;
	private String hostGroupName;
	/**
	 * Null until set; 0 is a valid value distinct from unset.
	 */
	private Integer lun;

	public SalamanderPorts() {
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
	 * @return the hostGroupName
	 */
	public String getHostGroupName() {
		return hostGroupName;
	}
	/**
	 * @param hostGroupName the hostGroupName to set
	 */
	public void setHostGroupName(String hostGroupName) {
		this.hostGroupName = hostGroupName;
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
}
