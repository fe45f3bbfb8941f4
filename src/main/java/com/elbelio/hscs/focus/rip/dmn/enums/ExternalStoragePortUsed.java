/*
 * YES and NO constants whose display strings repeat their names, with no reverse lookup.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum ExternalStoragePortUsed
{
	YES("YES"), NO("NO");

	private String displayName;

	ExternalStoragePortUsed(String displayName)
	{
		this.displayName = displayName;
	}

	public String getDisplayName()
	{
		return displayName;
	}
}
