/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_RJiHURget1JNLGInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURget1JNLGInfo extends Robj_interface_RJiHURget1JNLG {
	private static final long serialVersionUID = 1L;

	protected long hdevCapacity;
	protected int hdevCount;
	protected int jnlDataUsed;
	protected int jnlMetaUsed;
	protected byte multi;

	public long getHdevCapacity() {
		return hdevCapacity;
	}

	public int getHdevCount() {
		return hdevCount;
	}

	public int getJnlDataUsed() {
		return jnlDataUsed;
	}

	public int getJnlMetaUsed() {
		return jnlMetaUsed;
	}

	public byte getMulti() {
		return multi;
	}
}
