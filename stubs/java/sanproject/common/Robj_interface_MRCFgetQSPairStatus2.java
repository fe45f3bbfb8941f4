/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_MRCFgetQSPairStatus2 exchanged with the service processor over RMI.
 */
public class Robj_interface_MRCFgetQSPairStatus2 extends Robj_interface_MRCFgetQSPairStatus {
	private static final long serialVersionUID = 1L;

	protected int iAllQSPairNum;
	protected long lAllDiffTblNum;
	protected long lAllPairTblNum;
	protected long lDiffTblNum;
	protected long lPairTblNum;
	protected Robj_interface_MRCFgetQSPairLdev2[] qSPairLdev2;

	public int getIAllQSPairNum() {
		return iAllQSPairNum;
	}

	public long getLAllDiffTblNum() {
		return lAllDiffTblNum;
	}

	public long getLAllPairTblNum() {
		return lAllPairTblNum;
	}

	public long getLDiffTblNum() {
		return lDiffTblNum;
	}

	public long getLPairTblNum() {
		return lPairTblNum;
	}

	public Robj_interface_MRCFgetQSPairLdev2[] getQSPairLdev2() {
		return qSPairLdev2;
	}

	public void setQSPairLdev2(Robj_interface_MRCFgetQSPairLdev2[] qSPairLdev2) {
		this.qSPairLdev2 = qSPairLdev2;
	}
}
