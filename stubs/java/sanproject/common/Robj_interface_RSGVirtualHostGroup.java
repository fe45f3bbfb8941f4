/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RSGVirtualHostGroup exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGVirtualHostGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short sHostGroupId;
	protected short sPort;
	protected int vAlpa;
	protected String vPortName;
	protected byte[] vWwpn;
	protected Robj_interface_RSGHostGroupIndex virtualHg;

	public short getSHostGroupId() {
		return sHostGroupId;
	}

	public short getSPort() {
		return sPort;
	}

	public int getVAlpa() {
		return vAlpa;
	}

	public String getVPortName() {
		return vPortName;
	}

	public byte[] getVWwpn() {
		return vWwpn;
	}

	public Robj_interface_RSGHostGroupIndex getVirtualHg() {
		return virtualHg;
	}
}
