/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_POOLgetAOUVolRelation3 exchanged with the service processor over RMI.
 */
public class Robj_interface_POOLgetAOUVolRelation3 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iEmulationType;
	protected long lAouVolCapa;
	protected long lAouVolLBA;
	protected long lAouVolUsed;
	protected long lPageCapa;
	protected long lSwapControlFlg;
	protected long lUsedPage;
	protected Robj_interface_AouVolTierInfo[] objAouVolTierInfo;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;
	protected short sPbTSMControlFlag;
	protected short sPoolId;
	protected short sThreshold;
	protected short sTierLevel;
	protected short sUseTier;

	public int getIEmulationType() {
		return iEmulationType;
	}

	public long getLAouVolCapa() {
		return lAouVolCapa;
	}

	public long getLAouVolLBA() {
		return lAouVolLBA;
	}

	public long getLAouVolUsed() {
		return lAouVolUsed;
	}

	public long getLPageCapa() {
		return lPageCapa;
	}

	public long getLSwapControlFlg() {
		return lSwapControlFlg;
	}

	public long getLUsedPage() {
		return lUsedPage;
	}

	public Robj_interface_AouVolTierInfo[] getObjAouVolTierInfo() {
		return objAouVolTierInfo;
	}

	public short getSCU() {
		return sCU;
	}

	public short getSLDEV() {
		return sLDEV;
	}

	public short getSLDKC() {
		return sLDKC;
	}

	public short getSPbTSMControlFlag() {
		return sPbTSMControlFlag;
	}

	public short getSPoolId() {
		return sPoolId;
	}

	public short getSThreshold() {
		return sThreshold;
	}

	public short getSTierLevel() {
		return sTierLevel;
	}

	public short getSUseTier() {
		return sUseTier;
	}
}
