/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_CVSgetPGEncryptionInfoEx exchanged with the service processor over RMI.
 */
public class Robj_interface_CVSgetPGEncryptionInfoEx implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte byEncKeyNumber;
	protected int iEncrypt;
	protected int iFB4;
	protected int iPG;

	public byte getByEncKeyNumber() {
		return byEncKeyNumber;
	}

	public int getIEncrypt() {
		return iEncrypt;
	}

	public int getIFB4() {
		return iFB4;
	}

	public int getIPG() {
		return iPG;
	}

	public void setIFB4(int iFB4) {
		this.iFB4 = iFB4;
	}

	public void setIPG(int iPG) {
		this.iPG = iPG;
	}

	public void setIEncrypt(int iEncrypt) {
		this.iEncrypt = iEncrypt;
	}
}
