/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_RJiHURgetJNLG1MirrorInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURgetJNLG1MirrorInfo extends Robj_interface_RJiHURgetJNLG1Mirror {
	private static final long serialVersionUID = 1L;

	protected String hostMirrorStatus;
	protected boolean svInfoEnable;

	public String getHostMirrorStatus() {
		return hostMirrorStatus;
	}

	public boolean isSvInfoEnable() {
		return svInfoEnable;
	}
}
