/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_ChangeDataString exchanged with the service processor over RMI.
 */
public class Robj_interface_ChangeDataString implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int nMibData;
	protected int nMibData2;
	protected String strChangeData1;
	protected String strChangeData2;
	protected String strChangeData3;

	public int getNMibData() {
		return nMibData;
	}

	public int getNMibData2() {
		return nMibData2;
	}

	public String getStrChangeData1() {
		return strChangeData1;
	}

	public String getStrChangeData2() {
		return strChangeData2;
	}

	public String getStrChangeData3() {
		return strChangeData3;
	}

	public void setNMibData(int nMibData) {
		this.nMibData = nMibData;
	}

	public void setStrChangeData1(String strChangeData1) {
		this.strChangeData1 = strChangeData1;
	}
}
