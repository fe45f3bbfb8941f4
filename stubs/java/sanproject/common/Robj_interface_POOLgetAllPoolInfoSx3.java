/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_POOLgetAllPoolInfoSx3 exchanged with the service processor over RMI.
 */
public class Robj_interface_POOLgetAllPoolInfoSx3 extends Robj_interface_POOLgetAllPoolInfoSx2 {
	private static final long serialVersionUID = 1L;

	protected long lAOUPoolActualCapaTotal;
	protected long lAOUPoolActualUsedTotal;
	protected long lDSPoolActualCapaTotal;

	public long getLAOUPoolActualCapaTotal() {
		return lAOUPoolActualCapaTotal;
	}

	public long getLAOUPoolActualUsedTotal() {
		return lAOUPoolActualUsedTotal;
	}

	public long getLDSPoolActualCapaTotal() {
		return lDSPoolActualCapaTotal;
	}
}
