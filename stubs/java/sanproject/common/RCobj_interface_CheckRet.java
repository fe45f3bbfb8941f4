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
	protected boolean partnerVender;
	protected boolean makerVender;
	protected boolean internal;

	/**
	 * Login result, as the service processor answers it.
	 *
	 * @param strRegBindName bind name of the session object
	 * @param makerVender vendor flag
	 * @param partnerVender vendor flag
	 * @param internal internal flag
	 * @param external external flag
	 * @param nOEMTYPE OEM type
	 */
	public RCobj_interface_CheckRet(String strRegBindName, boolean makerVender, boolean partnerVender, boolean internal,
			boolean external, int nOEMTYPE) {
		this.strRegBindName = strRegBindName;
		this.makerVender = makerVender;
		this.partnerVender = partnerVender;
		this.internal = internal;
		this.external = external;
		this.nOEMTYPE = nOEMTYPE;
	}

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
		return partnerVender;
	}

	public boolean isHitachiVender() {
		return makerVender;
	}

	public boolean isInternal() {
		return internal;
	}
}
