/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_POOLVolLDEV2 exchanged with the service processor over RMI.
 */
public class Robj_interface_POOLVolLDEV2 extends Robj_interface_POOLVolLDEV {
	private static final long serialVersionUID = 1L;

	protected long lLDEVControlFlag;
	protected long lLDEVStatus;
	protected long lPoolVolPages;
	protected short sBelongTier;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;

	public long getLLDEVControlFlag() {
		return lLDEVControlFlag;
	}

	public long getLLDEVStatus() {
		return lLDEVStatus;
	}

	public long getLPoolVolPages() {
		return lPoolVolPages;
	}

	public short getSBelongTier() {
		return sBelongTier;
	}

	public short getSCU() {
		return sCU;
	}

	public short getSLDEV() {
		return sLDEV;
	}

	public short getSLDKC() {
		return sLDKC;
	}
}
