/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.List;

/**
 * Data object Robj_interface_RSGgetRsgEx exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGgetRsgEx implements Serializable {
	private static final long serialVersionUID = 1L;

	protected List hostGrps;
	protected List ldevs;
	protected List ports;
	protected Robj_interface_RSGInfoEx rsg;
	protected List vdevs;

	public List getHostGrps() {
		return hostGrps;
	}

	public List getLdevs() {
		return ldevs;
	}

	public List getPorts() {
		return ports;
	}

	public Robj_interface_RSGInfoEx getRsg() {
		return rsg;
	}

	public List getVdevs() {
		return vdevs;
	}

	public void setHostGrps(List hostGrps) {
		this.hostGrps = hostGrps;
	}

	public void setLdevs(List ldevs) {
		this.ldevs = ldevs;
	}

	public void setPorts(List ports) {
		this.ports = ports;
	}

	public void setRsg(Robj_interface_RSGInfoEx rsg) {
		this.rsg = rsg;
	}

	public void setVdevs(List vdevs) {
		this.vdevs = vdevs;
	}
}
