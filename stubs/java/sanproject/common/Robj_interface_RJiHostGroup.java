/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.BitSet;

/**
 * Data object Robj_interface_RJiHostGroup exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHostGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	protected BitSet btOption;
	protected byte byHostMode;
	protected Robj_interface_RJiWWN[] objWWN;
	protected short sHostgroupID;
	protected String strHostModeDisplayName;
	protected String strHostgroupNickName;

	public BitSet getBtOption() {
		return btOption;
	}

	public byte getByHostMode() {
		return byHostMode;
	}

	public Robj_interface_RJiWWN[] getObjWWN() {
		return objWWN;
	}

	public short getSHostgroupID() {
		return sHostgroupID;
	}

	public String getStrHostModeDisplayName() {
		return strHostModeDisplayName;
	}

	public String getStrHostgroupNickName() {
		return strHostgroupNickName;
	}

	public void setBtOption(BitSet btOption) {
		this.btOption = btOption;
	}

	public void setByHostMode(byte byHostMode) {
		this.byHostMode = byHostMode;
	}

	public void setObjWWN(Robj_interface_RJiWWN[] objWWN) {
		this.objWWN = objWWN;
	}

	public void setSHostgroupID(short sHostgroupID) {
		this.sHostgroupID = sHostgroupID;
	}

	public void setStrHostModeDisplayName(String strHostModeDisplayName) {
		this.strHostModeDisplayName = strHostModeDisplayName;
	}

	public void setStrHostgroupNickName(String strHostgroupNickName) {
		this.strHostgroupNickName = strHostgroupNickName;
	}
}
