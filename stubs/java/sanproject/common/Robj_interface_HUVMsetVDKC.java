/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.List;

/**
 * Data object Robj_interface_HUVMsetVDKC exchanged with the service processor over RMI.
 */
public class Robj_interface_HUVMsetVDKC implements Serializable {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_HUVMvboxIndex robjVboxIndex;
	protected List<Robj_interface_RSGsetRSGEx> rsgs;
	protected int rslt;
	protected byte[] vModel;
	protected long vSerialNo;

	public Robj_interface_HUVMvboxIndex getRobjVboxIndex() {
		return robjVboxIndex;
	}

	public List<Robj_interface_RSGsetRSGEx> getRsgs() {
		return rsgs;
	}

	public int getRslt() {
		return rslt;
	}

	public byte[] getVModel() {
		return vModel;
	}

	public long getVSerialNo() {
		return vSerialNo;
	}

	public void setRobjVboxIndex(Robj_interface_HUVMvboxIndex robjVboxIndex) {
		this.robjVboxIndex = robjVboxIndex;
	}

	public void setRsgs(List<Robj_interface_RSGsetRSGEx> rsgs) {
		this.rsgs = rsgs;
	}

	public void setVModel(byte[] vModel) {
		this.vModel = vModel;
	}

	public void setVSerialNo(long vSerialNo) {
		this.vSerialNo = vSerialNo;
	}
}
