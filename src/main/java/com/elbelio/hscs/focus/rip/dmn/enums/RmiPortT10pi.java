package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 * Port T10PI values returned from RMI.
 *
 */
public enum RmiPortT10pi {

	/**
	 * Code 0 means not supported and is a valid constant; values other than 0, 1 or 2 look up to
	 * null.
	 */
	NOT_SUPPORTED(0), ENABLE(1), DISABLE(2);

	private int valueOnRmi;

	/**
	 * @param valueOnRmi the int value used by rmiJni which represents PortT10PI. IF no value matched, return null
	 * @return a PortT10pi instance
	 */
	public static RmiPortT10pi getPortT10Pi(final int valueOnRmi)
	{
		for (final RmiPortT10pi mode : RmiPortT10pi.values())
		{
			if (mode.getValueOnRmi() == valueOnRmi)
			{
				return mode;
			}
		}
		return null;
	}

	RmiPortT10pi(final int valueOnRmi)
	{
		this.valueOnRmi = valueOnRmi;
	}

	/**
	 * @return an int type value represents PortT10PI returned by rmi
	 */
	public int getValueOnRmi()
	{
		return this.valueOnRmi;
	}
}
