/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiCLPRClass exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiCLPRClass implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String cLPRName;
	protected int iCacheCapacity;
	protected int iDCRCapacity;
	protected int iDCRExtentLimit;
	protected Robj_interface_RJiPGIndex[] pGIndex;
	protected short sCLPR;
	protected short sSLPR;

	public String getCLPRName() {
		return cLPRName;
	}

	public int getICacheCapacity() {
		return iCacheCapacity;
	}

	public int getIDCRCapacity() {
		return iDCRCapacity;
	}

	public int getIDCRExtentLimit() {
		return iDCRExtentLimit;
	}

	public Robj_interface_RJiPGIndex[] getPGIndex() {
		return pGIndex;
	}

	public short getSCLPR() {
		return sCLPR;
	}

	public short getSSLPR() {
		return sSLPR;
	}
}
