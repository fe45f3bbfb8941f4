package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 * SSDDriveType of Physical Device<br/>
 * SsdSlc : 0x03 <br/>
 * SsdMlc : 0x04 <br/>
 * FMD : 0x05 <br/>
 * FMC : 0x06 <br/>
 * Other : 0xFF <br/>
 * <br/>
 *
 */
public enum SsdDriveType
{
	/**
	 * OTHER is stored as (byte) 0xFF, which is -1 as a Java byte, so lookups must pass the byte
	 * value, not the int 255.
	 */
	SSD_SLC((byte) 0x03), SSD_MLC((byte) 0x04), FMD((byte) 0x05), FMC((byte) 0x06), OTHER((byte) 0xFF);

	private byte valueOnRmi;

	/**
	 * @param valueOnRmi the value of SSDDriveType returned from RMI. If no value matched, return null
	 * @return a SSDDriveType instance
	 */
	public static SsdDriveType getSsdDriveType(byte valueOnRmi)
	{
		for (SsdDriveType type : SsdDriveType.values())
		{
			if (type.getValueOnRmi() == valueOnRmi)
			{
				return type;
			}
		}

		return null;
	}

	SsdDriveType(byte valueOnRmi)
	{
		this.valueOnRmi = valueOnRmi;
	}

	/**
	 * @return the value of SSDDriveType
	 */
	public byte getValueOnRmi()
	{
		return this.valueOnRmi;
	}
}
