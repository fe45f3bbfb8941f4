/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_POOLgetAllPoolInfo7 exchanged with the service processor over RMI.
 */
public class Robj_interface_POOLgetAllPoolInfo7 extends Robj_interface_POOLgetAllPoolInfo6 {
	private static final long serialVersionUID = 1L;

	protected long lDSPairSysCapaEst;
	protected long lDSPoolCapaTotal;
	protected long lDSPoolSysCapa;
	protected long lDSPoolSysCapaEst;
	protected long lDSPoolUsedTotal;
	protected long lDSVolCapa;
	protected long lDSVolSysCap;

	public long getLDSPairSysCapaEst() {
		return lDSPairSysCapaEst;
	}

	public long getLDSPoolCapaTotal() {
		return lDSPoolCapaTotal;
	}

	public long getLDSPoolSysCapa() {
		return lDSPoolSysCapa;
	}

	public long getLDSPoolSysCapaEst() {
		return lDSPoolSysCapaEst;
	}

	public long getLDSPoolUsedTotal() {
		return lDSPoolUsedTotal;
	}

	public long getLDSVolCapa() {
		return lDSVolCapa;
	}

	public long getLDSVolSysCap() {
		return lDSVolSysCap;
	}
}
