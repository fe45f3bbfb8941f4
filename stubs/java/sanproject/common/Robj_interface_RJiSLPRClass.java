/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiSLPRClass exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiSLPRClass implements Serializable {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_RJiCUIndex[] cUIndex;
	protected int[] iSSID;
	protected Robj_interface_RJiCLPRClass[] objCLPRClass;
	protected Robj_interface_RJiPortIndex[] portIndex;
	protected String sLPRName;
	protected short sSLPR;

	public Robj_interface_RJiCUIndex[] getCUIndex() {
		return cUIndex;
	}

	public int[] getISSID() {
		return iSSID;
	}

	public Robj_interface_RJiCLPRClass[] getObjCLPRClass() {
		return objCLPRClass;
	}

	public Robj_interface_RJiPortIndex[] getPortIndex() {
		return portIndex;
	}

	public String getSLPRName() {
		return sLPRName;
	}

	public short getSSLPR() {
		return sSLPR;
	}

	public void setCUIndex(Robj_interface_RJiCUIndex[] cUIndex) {
		this.cUIndex = cUIndex;
	}

	public void setObjCLPRClass(Robj_interface_RJiCLPRClass[] objCLPRClass) {
		this.objCLPRClass = objCLPRClass;
	}

	public void setPortIndex(Robj_interface_RJiPortIndex[] portIndex) {
		this.portIndex = portIndex;
	}
}
