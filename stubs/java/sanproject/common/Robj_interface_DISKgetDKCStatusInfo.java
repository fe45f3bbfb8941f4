/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_DISKgetDKCStatusInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_DISKgetDKCStatusInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int nDKCHWBattery;
	protected int nDKCHWCSW;
	protected int nDKCHWCache;
	protected int nDKCHWEnvironment;
	protected int nDKCHWFan;
	protected int nDKCHWPS;
	protected int nDKCHWProcessor;
	protected int nDKCHWSM;

	public int getNDKCHWBattery() {
		return nDKCHWBattery;
	}

	public int getNDKCHWCSW() {
		return nDKCHWCSW;
	}

	public int getNDKCHWCache() {
		return nDKCHWCache;
	}

	public int getNDKCHWEnvironment() {
		return nDKCHWEnvironment;
	}

	public int getNDKCHWFan() {
		return nDKCHWFan;
	}

	public int getNDKCHWPS() {
		return nDKCHWPS;
	}

	public int getNDKCHWProcessor() {
		return nDKCHWProcessor;
	}

	public int getNDKCHWSM() {
		return nDKCHWSM;
	}

	public void setNDKCHWBattery(int nDKCHWBattery) {
		this.nDKCHWBattery = nDKCHWBattery;
	}

	public void setNDKCHWCSW(int nDKCHWCSW) {
		this.nDKCHWCSW = nDKCHWCSW;
	}

	public void setNDKCHWCache(int nDKCHWCache) {
		this.nDKCHWCache = nDKCHWCache;
	}

	public void setNDKCHWEnvironment(int nDKCHWEnvironment) {
		this.nDKCHWEnvironment = nDKCHWEnvironment;
	}

	public void setNDKCHWFan(int nDKCHWFan) {
		this.nDKCHWFan = nDKCHWFan;
	}

	public void setNDKCHWPS(int nDKCHWPS) {
		this.nDKCHWPS = nDKCHWPS;
	}

	public void setNDKCHWProcessor(int nDKCHWProcessor) {
		this.nDKCHWProcessor = nDKCHWProcessor;
	}

	public void setNDKCHWSM(int nDKCHWSM) {
		this.nDKCHWSM = nDKCHWSM;
	}
}
