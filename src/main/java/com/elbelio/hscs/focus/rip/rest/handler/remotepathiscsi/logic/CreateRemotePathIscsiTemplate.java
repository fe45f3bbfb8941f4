package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * RemotePath API creates the template class.
 */
@XmlRootElement
public class CreateRemotePathIscsiTemplate extends TemplateBodyModelBase {

	/**
	 * local port id
	 */
	private String localPortId;

	/**
	 * remote port id
	 */
	private String remotePortId;

	/**
	 * remote serial number
	 */
	private String remoteSerialNumber;

	/**
	 * remote storage type id
	 */
	private String remoteStorageTypeId;

	/**
	 * Remote IP address
	 */
	private String remoteIpAddress;

	/**
	 * Remote TCP port
	 */
	private Integer remoteTcpPort;

	/**
	 * Whether overwrite the configuration file
	 */
	private Boolean isOverWritten;

	/**
	 * Gets local port ID
	 * @return the local port ID
	 */
	public String getLocalPortId() {
		return localPortId;
	}

	/**
	 * Sets local port ID
	 * @param localPortId	local port ID
	 */
	public void setLocalPortId(String localPortId) {
		this.localPortId = localPortId;
	}

	/**
	 * Gets remote port ID
	 * @return the remote port ID
	 */
	public String getRemotePortId() {
		return remotePortId;
	}

	/**
	 * Sets remote port ID
	 * @param remotePortId	remote port ID
	 */
	public void setRemotePortId(String remotePortId) {
		this.remotePortId = remotePortId;
	}

	/**
	 * Gets remote serial number
	 * @return  remote serial number
	 */
	public String getRemoteSerialNumber() {
		// Kept in request form; the jobs convert it with the storage type before calling
		// RaidManager.
		return remoteSerialNumber;
	}

	/**
	 * Sets remote serial number
	 * @param remoteSerialNumber
	 */
	public void setRemoteSerialNumber(String remoteSerialNumber) {
		this.remoteSerialNumber = remoteSerialNumber;
	}

	/**
	 * Gets remote storage type ID
	 * @return the remote storage type ID
	 */
	public String getRemoteStorageTypeId() {
		// Also used to convert the serial number, so both must agree.
		return remoteStorageTypeId;
	}

	/**
	 * Sets remote storage type ID
	 * @param remoteStorageTypeId remote storage type ID
	 */
	public void setRemoteStorageTypeId(String remoteStorageTypeId) {
		this.remoteStorageTypeId = remoteStorageTypeId;
	}

	/**
	 * Gets remote IP address
	 * @return the remote IP address
	 */
	public String getRemoteIpAddress() {
		return remoteIpAddress;
	}

	/**
	 * Sets the remote IP address
	 * @param remoteIpAddress remote IP address
	 */
	public void setRemoteIpAddress(String remoteIpAddress) {
		this.remoteIpAddress = remoteIpAddress;
	}

	/**
	 * Gets remote TCP port
	 * @return the remote TCP port
	 */
	public Integer getRemoteTcpPort() {
		// May be null, in which case no TCP port is passed to RaidManager.
		return remoteTcpPort;
	}

	/**
	 * Sets the remote TCP port
	 * @param remoteTcpPort remote TCP port
	 */
	public void setRemoteTcpPort(Integer remoteTcpPort) {
		this.remoteTcpPort = remoteTcpPort;
	}

	/**
	 * Gets the value whether overwrite the configuration file
	 * @return if the configuration should be overwritten
	 */
	public Boolean getIsOverWritten() {
		// May be null, which the create job treats as false.
		return isOverWritten;
	}

	/**
	 * Sets the value whether overwrite the configuration file
	 * @param isOverWritten the value whether overwrite the configuration file
	 */
	public void setIsOverWritten(Boolean isOverWritten) {
		this.isOverWritten = isOverWritten;
	}
}
