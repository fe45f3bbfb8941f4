/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_RJiLDEVInfoDetail7 exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiLDEVInfoDetail7 extends Robj_interface_RJiLDEVInfoDetail3 {
	private static final long serialVersionUID = 1L;

	protected boolean bVirtualizationMode;
	protected boolean bVirtualizationSpaceUsed;
	protected boolean bVirtualizationSupport;

	public boolean isBVirtualizationMode() {
		return bVirtualizationMode;
	}

	public boolean isBVirtualizationSpaceUsed() {
		return bVirtualizationSpaceUsed;
	}

	public boolean isBVirtualizationSupport() {
		return bVirtualizationSupport;
	}
}
