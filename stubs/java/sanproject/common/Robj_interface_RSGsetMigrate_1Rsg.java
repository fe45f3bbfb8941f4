/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data object Robj_interface_RSGsetMigrate_1Rsg exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGsetMigrate_1Rsg implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	protected List hostGrps;
	protected List ldevs;
	protected List ports;
	protected Robj_interface_RSGIndex rsgTo;
	protected int rslt;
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

	public Robj_interface_RSGIndex getRsgTo() {
		return rsgTo;
	}

	public int getRslt() {
		return rslt;
	}

	public List getVdevs() {
		return vdevs;
	}

	public void setHostGrps(ArrayList<Robj_interface_RSGsetHostGroup> hostGrps) {
		this.hostGrps = hostGrps;
	}

	public void setLdevs(ArrayList<Robj_interface_RSGsetLdev> ldevs) {
		this.ldevs = ldevs;
	}

	public void setPorts(ArrayList<Robj_interface_RSGsetPort> ports) {
		this.ports = ports;
	}

	public void setRsgTo(Robj_interface_RSGIndex rsgTo) {
		this.rsgTo = rsgTo;
	}

	public void setVdevs(ArrayList<Robj_interface_RSGsetPg> vdevs) {
		this.vdevs = vdevs;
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
