/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_HUVMsetVirtualLdev exchanged with the service processor over RMI.
 */
public class Robj_interface_HUVMsetVirtualLdev implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	protected int rslt;
	protected Robj_interface_RJiLDEVIndex robjVirtualLdev;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;
	protected boolean vCvs;
	protected int vEmulation;
	protected byte vLuse;
	protected int vSsid;

	public int getRslt() {
		return rslt;
	}

	public void setRobjVirtualLdev(Robj_interface_RJiLDEVIndex robjVirtualLdev) {
		this.robjVirtualLdev = robjVirtualLdev;
	}

	public void setSCU(short sCU) {
		this.sCU = sCU;
	}

	public void setSLDEV(short sLDEV) {
		this.sLDEV = sLDEV;
	}

	public void setSLDKC(short sLDKC) {
		this.sLDKC = sLDKC;
	}

	public void setVCvs(boolean vCvs) {
		this.vCvs = vCvs;
	}

	public void setVEmulation(int vEmulation) {
		this.vEmulation = vEmulation;
	}

	public void setVLuse(byte vLuse) {
		this.vLuse = vLuse;
	}

	public void setVSsid(int vSsid) {
		this.vSsid = vSsid;
	}

	/** Sets the LDKC, CU and LDEV numbers of the index at once. */
	public void setLDEVIndex(short sLDKC, short sCU, short sLDEV) {
		this.sLDKC = sLDKC;
		this.sCU = sCU;
		this.sLDEV = sLDEV;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
