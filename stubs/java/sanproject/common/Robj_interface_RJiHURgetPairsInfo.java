/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.List;

/**
 * Data object Robj_interface_RJiHURgetPairsInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURgetPairsInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte[] ctgUseInfo;
	protected String date;
	protected short[] jnlUseInfo;
	protected long licensedCapa;
	protected int numOfPairs;
	protected List pairInfo;
	protected long usedCapa;

	public byte[] getCtgUseInfo() {
		return ctgUseInfo;
	}

	public String getDate() {
		return date;
	}

	public short[] getJnlUseInfo() {
		return jnlUseInfo;
	}

	public long getLicensedCapa() {
		return licensedCapa;
	}

	public int getNumOfPairs() {
		return numOfPairs;
	}

	public List getPairInfo() {
		return pairInfo;
	}

	public long getUsedCapa() {
		return usedCapa;
	}

	public void setPairInfo(List pairInfo) {
		this.pairInfo = pairInfo;
	}
}
