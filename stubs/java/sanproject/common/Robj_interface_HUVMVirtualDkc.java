/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_HUVMVirtualDkc exchanged with the service processor over RMI.
 */
public class Robj_interface_HUVMVirtualDkc implements Serializable {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_RSGIndex[] robjRsgList;
	protected Robj_interface_HUVMvboxIndex robjVboxIndex;
	protected byte[] vModel;
	protected String vProductName;
	protected long vSerialNo;

	public Robj_interface_RSGIndex[] getRobjRsgList() {
		return robjRsgList;
	}

	public Robj_interface_HUVMvboxIndex getRobjVboxIndex() {
		return robjVboxIndex;
	}

	public byte[] getVModel() {
		return vModel;
	}

	public String getVProductName() {
		return vProductName;
	}

	public long getVSerialNo() {
		return vSerialNo;
	}
}
