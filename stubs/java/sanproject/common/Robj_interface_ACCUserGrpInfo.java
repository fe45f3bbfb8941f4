/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.BitSet;

/**
 * Data object Robj_interface_ACCUserGrpInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_ACCUserGrpInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected BitSet authBit;
	protected String groupName;
	protected String[] role;
	protected BitSet rscGrpBit;
	protected boolean allRscGrp;
	protected boolean builtin;

	public BitSet getAuthBit() {
		return authBit;
	}

	public String getGroupName() {
		return groupName;
	}

	public String[] getRole() {
		return role;
	}

	public BitSet getRscGrpBit() {
		return rscGrpBit;
	}

	public boolean isAllRscGrp() {
		return allRscGrp;
	}

	public boolean isBuiltin() {
		return builtin;
	}

	public void setAuthBit(BitSet authBit) {
		this.authBit = authBit;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setRole(String[] role) {
		this.role = role;
	}

	public void setRscGrpBit(BitSet rscGrpBit) {
		this.rscGrpBit = rscGrpBit;
	}

	public void setAllRscGrp(boolean allRscGrp) {
		this.allRscGrp = allRscGrp;
	}

	public void setBuiltin(boolean builtin) {
		this.builtin = builtin;
	}
}
