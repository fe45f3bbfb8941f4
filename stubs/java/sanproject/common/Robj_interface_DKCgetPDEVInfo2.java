/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_DKCgetPDEVInfo2 exchanged with the service processor over RMI.
 */
public class Robj_interface_DKCgetPDEVInfo2 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iDataCount;
	protected int iReserveCount;
	protected int iSpareCount;
	protected Robj_interface_DKCgetPDEVInfoEntry2[] objEntry;

	public int getIDataCount() {
		return iDataCount;
	}

	public int getIReserveCount() {
		return iReserveCount;
	}

	public int getISpareCount() {
		return iSpareCount;
	}

	public Robj_interface_DKCgetPDEVInfoEntry2[] getObjEntry() {
		return objEntry;
	}

	public void setIDataCount(int iDataCount) {
		this.iDataCount = iDataCount;
	}

	public void setIReserveCount(int iReserveCount) {
		this.iReserveCount = iReserveCount;
	}

	public void setISpareCount(int iSpareCount) {
		this.iSpareCount = iSpareCount;
	}

	public void setObjEntry(Robj_interface_DKCgetPDEVInfoEntry2[] objEntry) {
		this.objEntry = objEntry;
	}
}
