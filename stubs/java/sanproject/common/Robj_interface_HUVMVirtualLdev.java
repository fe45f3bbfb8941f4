/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_HUVMVirtualLdev exchanged with the service processor over RMI.
 */
public class Robj_interface_HUVMVirtualLdev implements Serializable {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_HUVMvboxIndex robjVboxIndex;
	protected Robj_interface_RJiLDEVIndex robjVirtualLdev;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;
	protected short vAttrHuvm;
	protected boolean vCvs;
	protected int vEmulation;
	protected short vInfflag;
	protected byte vLuse;
	protected int vSsid;

	public Robj_interface_HUVMvboxIndex getRobjVboxIndex() {
		return robjVboxIndex;
	}

	public Robj_interface_RJiLDEVIndex getRobjVirtualLdev() {
		return robjVirtualLdev;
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

	public short getVAttrHuvm() {
		return vAttrHuvm;
	}

	public boolean getVCvs() {
		return vCvs;
	}

	public int getVEmulation() {
		return vEmulation;
	}

	public short getVInfflag() {
		return vInfflag;
	}

	public byte getVLuse() {
		return vLuse;
	}

	public int getVSsid() {
		return vSsid;
	}

	public void setRobjVboxIndex(Robj_interface_HUVMvboxIndex robjVboxIndex) {
		this.robjVboxIndex = robjVboxIndex;
	}

	public void setRobjVirtualLdev(Robj_interface_RJiLDEVIndex robjVirtualLdev) {
		this.robjVirtualLdev = robjVirtualLdev;
	}

	public void setSLDKC(short sLDKC) {
		this.sLDKC = sLDKC;
	}

	public void setSCU(short sCU) {
		this.sCU = sCU;
	}

	public void setSLDEV(short sLDEV) {
		this.sLDEV = sLDEV;
	}

	public void setVAttrHuvm(short vAttrHuvm) {
		this.vAttrHuvm = vAttrHuvm;
	}

	public void setVCvs(boolean vCvs) {
		this.vCvs = vCvs;
	}
}
