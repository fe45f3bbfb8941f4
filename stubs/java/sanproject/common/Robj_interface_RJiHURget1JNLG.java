/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.List;

/**
 * Data object Robj_interface_RJiHURget1JNLG exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURget1JNLG implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int actionMode;
	protected int attribute;
	protected int dataOverflowWatch;
	protected String dataVolEmu;
	protected int extent;
	protected int iSite;
	protected int ioDelay;
	protected int jnlGrpNumber;
	protected List<Integer> jnlVols;
	protected int ldkc;
	protected String ldkcSN;
	protected List mirrors;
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

	public int getISite() {
		return iSite;
	}

	public int getIoDelay() {
		return ioDelay;
	}

	public int getJnlGrpNumber() {
		return jnlGrpNumber;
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

	public void setJnlGrpNumber(int jnlGrpNumber) {
		this.jnlGrpNumber = jnlGrpNumber;
	}

	public void setValidity(int validity) {
		this.validity = validity;
	}

	public void setDataOverflowWatch(int dataOverflowWatch) {
		this.dataOverflowWatch = dataOverflowWatch;
	}

	public void setJnlVols(List<Integer> jnlVols) {
		this.jnlVols = jnlVols;
	}

	public void setMirrors(List mirrors) {
		this.mirrors = mirrors;
	}
}
