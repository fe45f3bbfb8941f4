package com.elbelio.hscs.focus.rip.dmn.lock;

/**
 * Options of a storage lock request.
 */
public class LockOption {

	/** Time to keep trying to get the lock, in seconds; 0 tries once. */
	private int waitTime = 0;

	/** When true, only the peer session is set and the resource-group lock is not taken again. */
	private boolean lockpeerOnly = false;

	public int getWaitTime() {
		return waitTime;
	}

	/**
	 * No range check here; a negative value is passed on as given.
	 */
	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}

	public boolean isLockpeerOnly() {
		return lockpeerOnly;
	}

	public void setLockpeerOnly(boolean lockpeerOnly) {
		this.lockpeerOnly = lockpeerOnly;
	}

}
