/*
 * Translates the integer status codes 1 to 4 into ACQUIRING, PREFERRED, INVALID and DUPLICATED.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum RmiIscsiIpv6GlobalAddress2StatusCode
{

	ACQUIRING(1), PREFERRED(2), INVALID(3), DUPLICATED(4);

	private int valueOnRmi;

	/**
	 * Uses a linear scan over values, so 4 returns DUPLICATED; any code outside 1 to 4 returns
	 * null, which callers must handle.
	 */
	public static RmiIscsiIpv6GlobalAddress2StatusCode getIscsiIpv6GlobalAddress2StatusCode(final int valueOnRmi)
	{
		for (final RmiIscsiIpv6GlobalAddress2StatusCode mode : RmiIscsiIpv6GlobalAddress2StatusCode.values())
		{
			if (mode.getValueOnRmi() == valueOnRmi)
			{
				return mode;
			}
		}
		return null;
	}

	RmiIscsiIpv6GlobalAddress2StatusCode(final int valueOnRmi)
	{
		this.valueOnRmi = valueOnRmi;
	}

	public int getValueOnRmi()
	{
		return this.valueOnRmi;
	}
}
