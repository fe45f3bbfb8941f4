package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 * DriveKind of Physical Device.
 *
 */
public enum PdevDriveKind
{
	/**
	 * DataDrive
	 */
	DATA(1),
	/**
	 * Spare Drive
	 */
	SPARE(2),
	/**
	 * Data Swap Drive
	 */
	DATA_SWAP(3),
	/**
	 * Reserved Drive
	 */
	RESERVE(4),
	/**
	 * Free Drive
	 */
	FREE(5);

	private int valueOnRmi;

	/**
	 * @param valueOnRmi the value represents driveKind returned by rmi. If no value matched, return null
	 * @return a PdevDriveKind instance
	 */
	public static PdevDriveKind getPdevDriveKind(int valueOnRmi)
	{
		for (PdevDriveKind type : PdevDriveKind.values())
		{
			if (type.getValueOnRmi() == valueOnRmi)
			{
				return type;
			}
		}

		return null;
	}

	PdevDriveKind(int valueOnRmi)
	{
		this.valueOnRmi = valueOnRmi;
	}

	/**
	 * @return an int type value represents driveKind returned by rmi
	 */
	public int getValueOnRmi()
	{
		return valueOnRmi;
	}
}
