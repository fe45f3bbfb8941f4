/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.List;

/**
 * Data object Robj_interface_RJiHURget1JNLGInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURget1JNLGInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int actionMode;
	protected int attribute;
	protected int dataOverflowWatch;
	protected String dataVolEmu;
	protected int extent;
	protected long hdevCapacity;
	protected int hdevCount;
	protected int iSite;
	protected int ioDelay;
	protected int jnlDataUsed;
	protected int jnlGrpNumber;
	protected int jnlMetaUsed;
	protected List<Integer> jnlVols;
	protected int ldkc;
	protected String ldkcSN;
	protected List mirrors;
	protected byte multi;
	protected byte owner;
	protected int rcmdDevforTC;
	protected int share;
	protected int timerKind;
	protected int ucPathInfoforTC;
	protected int validity;

	public int getActionMode() {
		return actionMode;
	}

	public int getAttribute() {
		return attribute;
	}

	public int getDataOverflowWatch() {
		return dataOverflowWatch;
	}

	public String getDataVolEmu() {
		return dataVolEmu;
	}

	public int getExtent() {
		return extent;
	}

	public long getHdevCapacity() {
		return hdevCapacity;
	}

	public int getHdevCount() {
		return hdevCount;
	}

	public int getISite() {
		return iSite;
	}

	public int getIoDelay() {
		return ioDelay;
	}

	public int getJnlDataUsed() {
		return jnlDataUsed;
	}

	public int getJnlGrpNumber() {
		return jnlGrpNumber;
	}

	public int getJnlMetaUsed() {
		return jnlMetaUsed;
	}

	public List<Integer> getJnlVols() {
		return jnlVols;
	}

	public int getLdkc() {
		return ldkc;
	}

	public String getLdkcSN() {
		return ldkcSN;
	}

	public List getMirrors() {
		return mirrors;
	}

	public byte getMulti() {
		return multi;
	}

	public byte getOwner() {
		return owner;
	}

	public int getRcmdDevforTC() {
		return rcmdDevforTC;
	}

	public int getShare() {
		return share;
	}

	public int getTimerKind() {
		return timerKind;
	}

	public int getUcPathInfoforTC() {
		return ucPathInfoforTC;
	}

	public int getValidity() {
		return validity;
	}
}
