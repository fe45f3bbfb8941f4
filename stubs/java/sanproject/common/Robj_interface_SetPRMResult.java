/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_SetPRMResult exchanged with the service processor over RMI.
 */
public class Robj_interface_SetPRMResult implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int representDetect;
	protected int representError;
	protected Robj_interface_SetPRMDetail[] resultDetail;

	public int getRepresentDetect() {
		return representDetect;
	}

	public int getRepresentError() {
		return representError;
	}

	public Robj_interface_SetPRMDetail[] getResultDetail() {
		return resultDetail;
	}

	public void setRepresentDetect(int representDetect) {
		this.representDetect = representDetect;
	}

	public void setRepresentError(int representError) {
		this.representError = representError;
	}

	public void setResultDetail(Robj_interface_SetPRMDetail[] resultDetail) {
		this.resultDetail = resultDetail;
	}
}
