/*
 * Carries two independent short status values, an execution status and a progress status, with no
 * checks or derived logic. Each reads as zero until its setter runs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceClprProgressStatus extends RmiDataModel {
	private short execStatus;
	private short progressStatus;

	/**
	 * @return execStatus
	 */
	public short getExecStatus() {
		return execStatus;
	}

	/**
	 * @param execStatus セットする execStatus
	 */
	public void setExecStatus(short execStatus) {
		this.execStatus = execStatus;
	}

	/**
	 * @return progressStatus
	 */
	public short getProgressStatus() {
		return progressStatus;
	}

	/**
	 * @param progressStatus セットする progressStatus
	 */
	public void setProgressStatus(short progressStatus) {
		this.progressStatus = progressStatus;
	}

}
