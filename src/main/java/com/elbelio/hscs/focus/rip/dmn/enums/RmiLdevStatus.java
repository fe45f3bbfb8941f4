/*
 * Three volume status constants backed by byte codes 1, 2 and 3, with no reverse lookup.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum RmiLdevStatus
{
	NORMAL_VOLUME((byte) 1), CUSTOMIZED_VOLUME((byte) 2), FREE_SPACE((byte) 3);

	private byte ldevStatus;

	RmiLdevStatus(byte ldevStatus)
	{
		this.ldevStatus = ldevStatus;
	}

	public byte getByteValue()
	{
		return this.ldevStatus;
	}
}
