/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RSGVirtualDkc exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGVirtualDkc implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int rsgId;
	protected byte[] vModel;
	protected long vSerialNo;
	protected boolean vValidity;

	public int getRsgId() {
		return rsgId;
	}

	public byte[] getVModel() {
		return vModel;
	}

	public long getVSerialNo() {
		return vSerialNo;
	}

	public boolean getVValidity() {
		return vValidity;
	}
}
