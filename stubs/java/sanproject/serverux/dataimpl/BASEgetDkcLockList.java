/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.dataimpl;

import java.io.Serializable;
import java.util.Date;

/**
 * One lock held on the storage: the locked resource, the kind of access, when and by whom.
 */
public class BASEgetDkcLockList implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iResourceId;
	protected int iAccessType;
	protected Date lockTime;
	protected String strGsid;
	protected String strUsername;

	public BASEgetDkcLockList(int iResourceId, int iAccessType, Date lockTime, String strGsid, String strUsername) {
		this.iResourceId = iResourceId;
		this.iAccessType = iAccessType;
		this.lockTime = lockTime;
		this.strGsid = strGsid;
		this.strUsername = strUsername;
	}

	public int getIResourceId() {
		return iResourceId;
	}

	public int getIAccessType() {
		return iAccessType;
	}

	public Date getLockTime() {
		return lockTime;
	}

	public String getStrGsid() {
		return strGsid;
	}

	public String getStrUsername() {
		return strUsername;
	}
}
