/*
 * Names five IO modes, each holding a fixed number from 0 to 4 that getIoMode returns.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability;

public enum RmiIOMode {
	MIRROR_REMOTE(0),
	MIRROR_LOCAL(1),
	LOCAL(2),
	BLOCK(3),
	REMOTE(4),
	;

	// identifying number
	private int ioMode;

	RmiIOMode(int ioMode) {
		this.ioMode = ioMode;
	}

	public int getIoMode() {
		return ioMode;
	}

}
