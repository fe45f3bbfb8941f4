/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_DISKgetDKUStatusInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_DISKgetDKUStatusInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int nDKCHWEnvironment;
	protected int nDKCHWFan;
	protected int nDKUHWDrive;
	protected int nDKUHWPS;

	public int getNDKCHWEnvironment() {
		return nDKCHWEnvironment;
	}

	public int getNDKCHWFan() {
		return nDKCHWFan;
	}

	public int getNDKUHWDrive() {
		return nDKUHWDrive;
	}

	public int getNDKUHWPS() {
		return nDKUHWPS;
	}

	public void setNDKCHWEnvironment(int nDKCHWEnvironment) {
		this.nDKCHWEnvironment = nDKCHWEnvironment;
	}

	public void setNDKCHWFan(int nDKCHWFan) {
		this.nDKCHWFan = nDKCHWFan;
	}

	public void setNDKUHWDrive(int nDKUHWDrive) {
		this.nDKUHWDrive = nDKUHWDrive;
	}

	public void setNDKUHWPS(int nDKUHWPS) {
		this.nDKUHWPS = nDKUHWPS;
	}
}
