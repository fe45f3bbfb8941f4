/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RSGInfoEx exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGInfoEx implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String nickname;
	protected Robj_interface_HUVMvboxIndex robjVboxIndex;
	protected int rsgId;

	public String getNickname() {
		return nickname;
	}

	public Robj_interface_HUVMvboxIndex getRobjVboxIndex() {
		return robjVboxIndex;
	}

	public int getRsgId() {
		return rsgId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRobjVboxIndex(Robj_interface_HUVMvboxIndex robjVboxIndex) {
		this.robjVboxIndex = robjVboxIndex;
	}

	public void setRsgId(int rsgId) {
		this.rsgId = rsgId;
	}
}
