/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_HIHsmManualPlanProgress2 exchanged with the service processor over RMI.
 */
public class Robj_interface_HIHsmManualPlanProgress2 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int errorCode;
	protected int ownerID;
	protected int progress;
	protected Robj_interface_RJiLDEVIndex sourceRJiLDEVIndex;
	protected int status;
	protected Robj_interface_RJiLDEVIndex targetRJiLDEVIndex;
	protected boolean hUVM;

	public int getErrorCode() {
		return errorCode;
	}

	public int getOwnerID() {
		return ownerID;
	}

	public int getProgress() {
		return progress;
	}

	public Robj_interface_RJiLDEVIndex getSourceRJiLDEVIndex() {
		return sourceRJiLDEVIndex;
	}

	public int getStatus() {
		return status;
	}

	public Robj_interface_RJiLDEVIndex getTargetRJiLDEVIndex() {
		return targetRJiLDEVIndex;
	}

	public boolean isHUVM() {
		return hUVM;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setOwnerID(int ownerID) {
		this.ownerID = ownerID;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setSourceRJiLDEVIndex(Robj_interface_RJiLDEVIndex sourceRJiLDEVIndex) {
		this.sourceRJiLDEVIndex = sourceRJiLDEVIndex;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTargetRJiLDEVIndex(Robj_interface_RJiLDEVIndex targetRJiLDEVIndex) {
		this.targetRJiLDEVIndex = targetRJiLDEVIndex;
	}
}
