package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base;

/**
 * Client part of the general parameter: the host name of the client calling the RMI server.
 */
public class RmiClientInfo {
	/**
	 * Null until set; nothing here checks or defaults the host name.
	 */
	private String hostName;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
}
