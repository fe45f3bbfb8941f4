/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data object Robj_interface_RJiHURchangeMirrorOption exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURchangeMirrorOption implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int flag;
	protected ArrayList<Robj_interface_RJiHURchange1MirrorOption> mirrorOpt;

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setMirrorOpt(ArrayList<Robj_interface_RJiHURchange1MirrorOption> mirrorOpt) {
		this.mirrorOpt = mirrorOpt;
	}

	public ArrayList<Robj_interface_RJiHURchange1MirrorOption> getMirrorOpt() {
		return mirrorOpt;
	}
}
