/*
 * Declares twenty-four constants, each with a settable string field that starts as null and is
 * shared by every user of that constant.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum FormatOperationType {
	fmt,
	fmT,
	fMt,
	fMT,
	Fmt,
	FmT,
	FMt,
	FMT,
	qfmt,
	qfmT,
	qfMt,
	qfMT,
	qFmt,
	qFmT,
	qFMt,
	qFMT,
	Qfmt,
	QfmT,
	QfMt,
	QfMT,
	QFmt,
	QFmT,
	QFMt,
	QFMT;

	private String formatOperationType;

	public String getFormatOperationType() {
		return this.formatOperationType;
	}

	public void setFormatOperationType(String formatOperationType) {
		this.formatOperationType = formatOperationType;
	}


}
