package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 * driveType of PDev<br/>
 * SAS : 0x00 <br/>
 * SATA : 0x01 <br/>
 * SSD : 0x05 <br/>
 * <br/>
 *
 */
public enum PdevDriveType
{

	SAS((byte) 0), SATA((byte) 1), SSD((byte) 5);

	private byte valueOnRmi;

	/**
	 * @param valueOnRmi the value represents driveType returned by rmi. If no value matched, return null
	 * @return a PdevDriveType instance
	 */
	public static PdevDriveType getPdevDriveType(byte valueOnRmi)
	{
		for (PdevDriveType type : PdevDriveType.values())
		{
			if (type.getValueOnRmi() == valueOnRmi)
			{
				return type;
			}
		}

		return null;
	}

	PdevDriveType(byte valueOnRmi)
	{
		this.valueOnRmi = valueOnRmi;
	}

	public byte getValueOnRmi()
	{
		return this.valueOnRmi;
	}
}
