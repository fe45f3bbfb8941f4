/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_GetTierInfo2 exchanged with the service processor over RMI.
 */
public class Robj_interface_GetTierInfo2 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iDriveAttribute;
	protected int iRAIDLevel;
	protected long lTierRangeDelta;
	protected long lTierRangeValue;
	protected long lTotalTier;
	protected long lUseTier;
	protected short sTierAlocateCapa;
	protected short sTierRelocateCapa;

	public int getIDriveAttribute() {
		return iDriveAttribute;
	}

	public int getIRAIDLevel() {
		return iRAIDLevel;
	}

	public long getLTierRangeDelta() {
		return lTierRangeDelta;
	}

	public long getLTierRangeValue() {
		return lTierRangeValue;
	}

	public long getLTotalTier() {
		return lTotalTier;
	}

	public long getLUseTier() {
		return lUseTier;
	}

	public short getSTierAlocateCapa() {
		return sTierAlocateCapa;
	}

	public short getSTierRelocateCapa() {
		return sTierRelocateCapa;
	}
}
