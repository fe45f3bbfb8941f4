/*
 * Three single-letter constants, M, S and A, each carrying its own letter as its display string.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum ExternalStoragePortPM
{
	M("M"), S("S"), A("A");

	private String displayName;

	ExternalStoragePortPM(String displayName)
	{
		this.displayName = displayName;
	}

	public String getDisplayName()
	{
		return displayName;
	}
}
