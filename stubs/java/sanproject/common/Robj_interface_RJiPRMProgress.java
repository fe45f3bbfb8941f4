/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiPRMProgress exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiPRMProgress implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short progress;
	protected short status;

	public short getProgress() {
		return progress;
	}

	public short getStatus() {
		return status;
	}

	public void setProgress(short progress) {
		this.progress = progress;
	}

	public void setStatus(short status) {
		this.status = status;
	}
}
