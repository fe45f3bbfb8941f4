/*
 * Message kinds; CnmRecordInfo checks IDs of EVENT, REPORT and ERROR and only logs STATUS.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base;

public enum CNMessageType {
	EVENT,
	REPORT,
	ERROR,
	STATUS,
}
