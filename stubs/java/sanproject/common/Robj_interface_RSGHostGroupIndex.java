/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RSGHostGroupIndex exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGHostGroupIndex implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short sHostGroupId;
	protected short sPort;

	public short getSHostGroupId() {
		return sHostGroupId;
	}

	public short getSPort() {
		return sPort;
	}

	public void setSHostGroupId(short sHostGroupId) {
		this.sHostGroupId = sHostGroupId;
	}

	public void setSPort(short sPort) {
		this.sPort = sPort;
	}
}
