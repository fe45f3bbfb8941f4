/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_RJiVDEVInfoDetail2 exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiVDEVInfoDetail2 extends Robj_interface_RJiVDEVInfoDetail {
	private static final long serialVersionUID = 1L;

	protected long lVDEVPhyLBASize;
	protected long lVDEVPhyMAXLBA;

	public long getLVDEVPhyLBASize() {
		return lVDEVPhyLBASize;
	}

	public long getLVDEVPhyMAXLBA() {
		return lVDEVPhyMAXLBA;
	}

	public void setLVDEVPhyLBASize(long lVDEVPhyLBASize) {
		this.lVDEVPhyLBASize = lVDEVPhyLBASize;
	}

	public void setLVDEVPhyMAXLBA(long lVDEVPhyMAXLBA) {
		this.lVDEVPhyMAXLBA = lVDEVPhyMAXLBA;
	}
}
