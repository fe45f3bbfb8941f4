package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Template class for deleting a remote path of iscsi.
 */
@XmlRootElement
public class DeleteRemotePathIscsiTemplate extends TemplateBodyModelBase {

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

		// Request form; the delete job converts it with the storage type before the RaidManager
		// call.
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

		// Needed both as a command argument and to convert the serial number.
		return remoteStorageTypeId;
	}

	/**
	 * Sets remote storage type ID
	 * @param remoteStorageTypeId remote storage type ID
	 */
	public void setRemoteStorageTypeId(String remoteStorageTypeId) {

		this.remoteStorageTypeId = remoteStorageTypeId;
	}
}
