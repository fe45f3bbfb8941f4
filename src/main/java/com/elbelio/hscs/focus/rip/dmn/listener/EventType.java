/*
 * Kinds of storage event; a constant's name becomes the event content name.
 */
package com.elbelio.hscs.focus.rip.dmn.listener;

public enum EventType {

	/**
	 *  ストレージのCTL切替発生時
	 */
	CHANGING_MASTER_CTL

}
