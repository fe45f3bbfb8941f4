/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RSGIndex exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGIndex implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	protected int rsgId;

	public int getRsgId() {
		return rsgId;
	}

	public void setRsgId(int rsgId) {
		this.rsgId = rsgId;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
