/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiHURchange1MirrorOption exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURchange1MirrorOption implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	protected int failure;
	protected int forward;
	protected int jnlg;
	protected int jnlgLdkc;
	protected int lineSpeed;
	protected int mirrorID;
	protected int pathBlockWatchTime;
	protected int transferRate;

	public void setFailure(int failure) {
		this.failure = failure;
	}

	public void setForward(int forward) {
		this.forward = forward;
	}

	public void setJnlg(int jnlg) {
		this.jnlg = jnlg;
	}

	public void setJnlgLdkc(int jnlgLdkc) {
		this.jnlgLdkc = jnlgLdkc;
	}

	public void setLineSpeed(int lineSpeed) {
		this.lineSpeed = lineSpeed;
	}

	public void setMirrorID(int mirrorID) {
		this.mirrorID = mirrorID;
	}

	public void setPathBlockWatchTime(int pathBlockWatchTime) {
		this.pathBlockWatchTime = pathBlockWatchTime;
	}

	public void setTransferRate(int transferRate) {
		this.transferRate = transferRate;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	public int getJnlg() {
		return jnlg;
	}

	public int getMirrorID() {
		return mirrorID;
	}

	public int getLineSpeed() {
		return lineSpeed;
	}

	public int getTransferRate() {
		return transferRate;
	}

	public int getPathBlockWatchTime() {
		return pathBlockWatchTime;
	}
}
