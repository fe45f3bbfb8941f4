/*
 * Plain list of fourteen journal status codes plus an Unknown constant.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Journal status.
 */
public enum JournalStatus {
	SMPL,
	PJNN,
	SJNN,
	PJNS,
	SJNS,
	PJSN,
	SJSN,
	PJNF,
	PJSF,
	SJSF,
	PJSE,
	SJSE,
	PJES,
	SJES,
	Unknown,
}
