/*
 * Names two paths, RM and PROXY, each with a display string matching its constant name.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum CipherPath
{
	RM("RM"), PROXY("PROXY");

	private String displayName;

	CipherPath(String displayName)
	{
		this.displayName = displayName;
	}

	public String getDisplayName()
	{
		return displayName;
	}
}
