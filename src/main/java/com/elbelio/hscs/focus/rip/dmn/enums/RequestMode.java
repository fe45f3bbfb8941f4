/*
 * Two request modes with mixed-case display strings, "Direct" and "Proxy", which getByDisplayName
 * turns back into constants from text.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum RequestMode {

	DIRECT("Direct"), PROXY("Proxy");

	private String displayName;

	RequestMode(String displayName)
	{
		this.displayName = displayName;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	/**
	 * Compares ignoring case, so "PROXY" gives PROXY; no match or a null argument returns null.
	 */
	public static RequestMode getByDisplayName(String displayName)
	{
		RequestMode[] requestModeArray = RequestMode.values();
		for (RequestMode requestMode : requestModeArray)
		{
			if (requestMode.getDisplayName().equalsIgnoreCase(displayName))
			{
				return requestMode;
			}
		}
		return null;
	}
}
