/*
 * Lock states the negotiator holder reports while shared connections lock storage.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

public enum RmiLockStatus {
	UNLOCKED,
	RESERVED,
	LOCKED,
	ALREADY_LOCKED,
}
