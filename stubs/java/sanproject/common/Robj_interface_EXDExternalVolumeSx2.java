/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_EXDExternalVolumeSx2 exchanged with the service processor over RMI.
 */
public class Robj_interface_EXDExternalVolumeSx2 extends Robj_interface_EXDExternalVolumeSx {
	private static final long serialVersionUID = 1L;

	protected boolean cacheMode;
	protected byte iomode;
	protected byte iomodeName;
	protected byte iomodeStatus;
	protected boolean oDMAttribute;

	public boolean getCacheMode() {
		return cacheMode;
	}

	public byte getIomode() {
		return iomode;
	}

	public byte getIomodeName() {
		return iomodeName;
	}

	public byte getIomodeStatus() {
		return iomodeStatus;
	}

	public boolean isODMAttribute() {
		return oDMAttribute;
	}
}
