/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_POOLInfoDetailSx6 exchanged with the service processor over RMI.
 */
public class Robj_interface_POOLInfoDetailSx6 extends Robj_interface_POOLInfoDetailSx5 {
	private static final long serialVersionUID = 1L;

	protected long lPoolVolumesFmcUsedPages;
	protected Robj_interface_RJiLDEVIndex[] objDDSVolLDEVInfo;

	public long getLPoolVolumesFmcUsedPages() {
		return lPoolVolumesFmcUsedPages;
	}

	public Robj_interface_RJiLDEVIndex[] getObjDDSVolLDEVInfo() {
		return objDDSVolLDEVInfo;
	}

	public void setObjDDSVolLDEVInfo(Robj_interface_RJiLDEVIndex[] objDDSVolLDEVInfo) {
		this.objDDSVolLDEVInfo = objDDSVolLDEVInfo;
	}
}
