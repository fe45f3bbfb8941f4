/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_EXDExternalLogicalPathSx exchanged with the service processor over RMI.
 */
public class Robj_interface_EXDExternalLogicalPathSx implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int extLUN;
	protected int extPortID;
	protected byte[] extWWN;
	protected short ioTov;
	protected short pathWatch;
	protected short qdepth;

	public int getExtLUN() {
		return extLUN;
	}

	public int getExtPortID() {
		return extPortID;
	}

	public byte[] getExtWWN() {
		return extWWN;
	}

	public short getIoTov() {
		return ioTov;
	}

	public short getPathWatch() {
		return pathWatch;
	}

	public short getQdepth() {
		return qdepth;
	}
}
