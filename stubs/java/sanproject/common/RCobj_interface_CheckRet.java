/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object RCobj_interface_CheckRet exchanged with the service processor over RMI.
 */
public class RCobj_interface_CheckRet implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int nOEMTYPE;
	protected String strRegBindName;
	protected boolean external;
	protected boolean hPVender;
	protected boolean hitachiVender;
	protected boolean internal;

	public int getNOEMTYPE() {
		return nOEMTYPE;
	}

	public String getStrRegBindName() {
		return strRegBindName;
	}

	public boolean isExternal() {
		return external;
	}

	public boolean isHPVender() {
		return hPVender;
	}

	public boolean isHitachiVender() {
		return hitachiVender;
	}

	public boolean isInternal() {
		return internal;
	}
}
