/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Data object Robj_interface_MRCFgetQSPairLdev2 exchanged with the service processor over RMI.
 */
public class Robj_interface_MRCFgetQSPairLdev2 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iPairStatus;
	protected long lPVolUsedPool;
	protected long lSVolUsedPool;
	protected Robj_interface_RJiLDEVIndex robjLDEVIndex;
	protected Robj_interface_RJiLDEVIndex robjPairLdevIndex;
	protected short sCtgId;
	protected short sMuNum;
	protected short sPairKind;
	protected short sPairRate;
	protected short sPoolId;
	protected short sPoolStatus;
	protected short sSnapshotSetID;
	protected short sSvolHide;
	protected short sVolAtrb;
	protected short sWriteHist;
	protected Date snapshotDate;

	public int getIPairStatus() {
		return iPairStatus;
	}

	public long getLPVolUsedPool() {
		return lPVolUsedPool;
	}

	public long getLSVolUsedPool() {
		return lSVolUsedPool;
	}

	public Robj_interface_RJiLDEVIndex getRobjLDEVIndex() {
		return robjLDEVIndex;
	}

	public Robj_interface_RJiLDEVIndex getRobjPairLdevIndex() {
		return robjPairLdevIndex;
	}

	public short getSCtgId() {
		return sCtgId;
	}

	public short getSMuNum() {
		return sMuNum;
	}

	public short getSPairKind() {
		return sPairKind;
	}

	public short getSPairRate() {
		return sPairRate;
	}

	public short getSPoolId() {
		return sPoolId;
	}

	public short getSPoolStatus() {
		return sPoolStatus;
	}

	public short getSSnapshotSetID() {
		return sSnapshotSetID;
	}

	public short getSSvolHide() {
		return sSvolHide;
	}

	public short getSVolAtrb() {
		return sVolAtrb;
	}

	public short getSWriteHist() {
		return sWriteHist;
	}

	public Date getSnapshotDate() {
		return snapshotDate;
	}
}
