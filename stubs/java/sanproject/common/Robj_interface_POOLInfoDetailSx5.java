/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_POOLInfoDetailSx5 exchanged with the service processor over RMI.
 */
public class Robj_interface_POOLInfoDetailSx5 extends Robj_interface_POOLInfoDetailSx4 {
	private static final long serialVersionUID = 1L;

	protected long lDRDVolNum;
	protected Robj_interface_RJiLDEVIndex[] objFPTVolLDEVInfo;
	protected boolean bPoolDeduplication;

	public long getLDRDVolNum() {
		return lDRDVolNum;
	}

	public Robj_interface_RJiLDEVIndex[] getObjFPTVolLDEVInfo() {
		return objFPTVolLDEVInfo;
	}

	public boolean isBPoolDeduplication() {
		return bPoolDeduplication;
	}

	public void setObjFPTVolLDEVInfo(Robj_interface_RJiLDEVIndex[] objFPTVolLDEVInfo) {
		this.objFPTVolLDEVInfo = objFPTVolLDEVInfo;
	}
}
