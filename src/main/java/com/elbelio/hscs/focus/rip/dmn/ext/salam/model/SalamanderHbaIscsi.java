package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * Response model for "/pfrest/host-iscsis", mapped by SalamanderModelDef.HOST_ISCSI. It has the
 * same shape as SalamanderHbaWwn, with iscsiName and iscsiNickname in place of the WWN fields.
 * hostGroupNumber is an Integer and stays null when absent.
 */
public class SalamanderHbaIscsi extends ModelBase {
	private String hostIscsiId;
	private String portId;
	private Integer hostGroupNumber;
	private String hostGroupName;
	private String iscsiName;
	private String iscsiNickname;
	
	/**
	 * @return the hostIscsiId
	 */
	public String getHostIscsiId() {
		return hostIscsiId;
	}
	/**
	 * @param hostIscsiId the hostIscsiId to set
	 */
	public void setHostIscsiId(String hostIscsiId) {
		this.hostIscsiId = hostIscsiId;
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
	 * @return the iscsiName
	 */
	public String getIscsiName() {
		return iscsiName;
	}
	/**
	 * @param iscsiName the iscsiName to set
	 */
	public void setIscsiName(String iscsiName) {
		this.iscsiName = iscsiName;
	}
	/**
	 * @return the iscsiNickname
	 */
	public String getIscsiNickname() {
		return iscsiNickname;
	}
	/**
	 * @param iscsiNickname the iscsiNickname to set
	 */
	public void setIscsiNickname(String iscsiNickname) {
		this.iscsiNickname = iscsiNickname;
	}
}
