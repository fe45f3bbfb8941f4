package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 * Represents the different Status returned from RMI Response.
 *
 */
public enum RmiThinImagePairStatus
{
	/**
	 * Codes are sparse, so for example 512 or 545 has no constant and looks up to null.
	 */
	SMPL(0),
	SMPL_PD(513),
	COPY(528),
	PAIR(544),
	PSUS(560),
	RCPY(584),
	PSUE(592);

	private int valueOnRmi;

	/**
	 * @param valueOnRmi the int value used by rmiJni which represents RmiThinImagePairStatus. IF no value matched,
	 *        return null
	 * @return a RmiThinImagePairStatus instance
	 */
	public static RmiThinImagePairStatus getRmiThinImagePairStatus(int valueOnRmi)
	{
		for (RmiThinImagePairStatus type : RmiThinImagePairStatus.values())
		{
			if (type.getValueOnRmi() == valueOnRmi)
			{
				return type;
			}
		}
		return null;
	}

	RmiThinImagePairStatus(int valueOnRmi)
	{
		this.valueOnRmi = valueOnRmi;
	}

	/**
	 * @return an int type value represents RmiThinImagePairStatus returned by rmi
	 */
	public int getValueOnRmi()
	{
		return this.valueOnRmi;
	}
}
