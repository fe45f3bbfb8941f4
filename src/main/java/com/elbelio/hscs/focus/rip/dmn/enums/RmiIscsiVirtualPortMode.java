package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 * Iscsi Virtual Port Mode values returned from RMI.
 *
 */
public enum RmiIscsiVirtualPortMode {

	/**
	 * UN_SUPPORTED holds code 0, so a zero from RMI maps to a real constant, not to null.
	 */
	UN_SUPPORTED(0), ENABLE(1), DISABLE(2);

	private int valueOnRmi;

	/**
	 * @param valueOnRmi the int value used by rmiJni which represents PortVirtualPortMode. IF no value matched, return
	 *        null
	 * @return a PortVirtualPortMode instance
	 */
	public static RmiIscsiVirtualPortMode getportVirtualPortMode(final int valueOnRmi)
	{
		for (final RmiIscsiVirtualPortMode mode : RmiIscsiVirtualPortMode.values())
		{
			if (mode.getValueOnRmi() == valueOnRmi)
			{
				return mode;
			}
		}
		return null;
	}

	RmiIscsiVirtualPortMode(final int valueOnRmi)
	{
		this.valueOnRmi = valueOnRmi;
	}

	/**
	 * @return an int type value represents PortVirtualPortMode returned by rmi
	 */
	public int getValueOnRmi()
	{
		return this.valueOnRmi;
	}
}
