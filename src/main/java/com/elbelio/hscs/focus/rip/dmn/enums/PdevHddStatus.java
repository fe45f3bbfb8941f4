package com.elbelio.hscs.focus.rip.dmn.enums;

public enum PdevHddStatus
{

	/**
	 * Codes are not contiguous: 5, 7, 9 and 11 have no status and look up to null.
	 */
	NORMAL(0), FAILED(1), BLOCKED(2), WARNING(3), CORRECTION_COPING(4), DRIVE_COPYING(6), DYNAMIC_SPARING(8), COPY_BACKING(10), FREE(12), RESERVED(
			13), COPY_INCOMPLETE(14);

	private int valueOnRmi;

	/**
	 * @param valueOnRmi the value represents hdd status returned by rmi. If no value matched, return null
	 * @return a PdevHddStatus instance
	 */
	public static PdevHddStatus getPdevHddStatus(int valueOnRmi)
	{
		for (PdevHddStatus type : PdevHddStatus.values())
		{
			if (type.getValueOnRmi() == valueOnRmi)
			{
				return type;
			}
		}

		return null;
	}

	PdevHddStatus(int valueOnRmi)
	{
		this.valueOnRmi = valueOnRmi;
	}

	/**
	 * @return an int type value represents hdd status returned by rmi
	 */
	public int getValueOnRmi()
	{
		return valueOnRmi;
	}
}
