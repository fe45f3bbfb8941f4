/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_RJiCLPRClass2 exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiCLPRClass2 extends Robj_interface_RJiCLPRClass {
	private static final long serialVersionUID = 1L;

	protected String registeredDate;

	public String getRegisteredDate() {
		return registeredDate;
	}

	public void setCLPRName(String cLPRName) {
		this.cLPRName = cLPRName;
	}

	public void setICacheCapacity(int iCacheCapacity) {
		this.iCacheCapacity = iCacheCapacity;
	}

	public void setIDCRCapacity(int iDCRCapacity) {
		this.iDCRCapacity = iDCRCapacity;
	}

	public void setIDCRExtentLimit(int iDCRExtentLimit) {
		this.iDCRExtentLimit = iDCRExtentLimit;
	}

	public void setPGIndex(Robj_interface_RJiPGIndex[] pGIndex) {
		this.pGIndex = pGIndex;
	}

	public void setRegisteredDate(String registeredDate) {
		this.registeredDate = registeredDate;
	}

	public void setSCLPR(short sCLPR) {
		this.sCLPR = sCLPR;
	}
}
