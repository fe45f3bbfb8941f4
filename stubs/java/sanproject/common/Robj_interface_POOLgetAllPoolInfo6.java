/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_POOLgetAllPoolInfo6 exchanged with the service processor over RMI.
 */
public class Robj_interface_POOLgetAllPoolInfo6 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected long lAOUPoolCapaTotal;
	protected long lAOUPoolSysCapa;
	protected long lAOUPoolSysCapaEst;
	protected long lAOUPoolUsedTotal;
	protected long lDPVolCapa;
	protected long lDPVolSysCapa;
	protected long lDPVolSysCapaEst;
	protected long lMFAOUPoolCapaTotal;
	protected long lMFAOUPoolSysCapa;
	protected long lMFAOUPoolSysCapaEst;
	protected long lMFAOUPoolUsedTotal;
	protected long lMFDPVolCapa;
	protected long lMFDPVolSysCapa;
	protected long lMFDPVolSysCapaEst;
	protected long lQSPoolCapaTotal;
	protected long lQSPoolSysCapa;
	protected long lQSPoolUsedTotal;
	protected long lQSVolCapa;
	protected long lQSVolSysCap;
	protected Robj_interface_POOLInfoDetail5[] objPoolInfo;

	public long getLAOUPoolCapaTotal() {
		return lAOUPoolCapaTotal;
	}

	public long getLAOUPoolSysCapa() {
		return lAOUPoolSysCapa;
	}

	public long getLAOUPoolSysCapaEst() {
		return lAOUPoolSysCapaEst;
	}

	public long getLAOUPoolUsedTotal() {
		return lAOUPoolUsedTotal;
	}

	public long getLDPVolCapa() {
		return lDPVolCapa;
	}

	public long getLDPVolSysCapa() {
		return lDPVolSysCapa;
	}

	public long getLDPVolSysCapaEst() {
		return lDPVolSysCapaEst;
	}

	public long getLMFAOUPoolCapaTotal() {
		return lMFAOUPoolCapaTotal;
	}

	public long getLMFAOUPoolSysCapa() {
		return lMFAOUPoolSysCapa;
	}

	public long getLMFAOUPoolSysCapaEst() {
		return lMFAOUPoolSysCapaEst;
	}

	public long getLMFAOUPoolUsedTotal() {
		return lMFAOUPoolUsedTotal;
	}

	public long getLMFDPVolCapa() {
		return lMFDPVolCapa;
	}

	public long getLMFDPVolSysCapa() {
		return lMFDPVolSysCapa;
	}

	public long getLMFDPVolSysCapaEst() {
		return lMFDPVolSysCapaEst;
	}

	public long getLQSPoolCapaTotal() {
		return lQSPoolCapaTotal;
	}

	public long getLQSPoolSysCapa() {
		return lQSPoolSysCapa;
	}

	public long getLQSPoolUsedTotal() {
		return lQSPoolUsedTotal;
	}

	public long getLQSVolCapa() {
		return lQSVolCapa;
	}

	public long getLQSVolSysCap() {
		return lQSVolSysCap;
	}

	public Robj_interface_POOLInfoDetail5[] getObjPoolInfo() {
		return objPoolInfo;
	}
}
