/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data object Robj_interface_RJiHURgetJNLG1Mirror exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURgetJNLG1Mirror implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int attr;
	protected int belongToECTG;
	protected int cTGrp;
	protected long dataVolCapa;
	protected int dataVolCount;
	protected int delta;
	protected int failure;
	protected int forward;
	protected int hasSuspend;
	protected int ldkcNo;
	protected int lineSpeed;
	protected int mirrorID;
	protected int modelID;
	protected int pairJNLGrp;
	protected String pairSerialNumber;
	protected int pathBlockWatchTime;
	protected ArrayList<Integer> pathID;
	protected int rcmdDev;
	protected int status;
	protected int svEXCTG;
	protected int svLDKC;
	protected int svModelID;
	protected String svSN;
	protected int transferRate;
	protected int ucPathInfo;
	protected int hasCTGrp;

	public int getAttr() {
		return attr;
	}

	public int getBelongToECTG() {
		return belongToECTG;
	}

	public int getCTGrp() {
		return cTGrp;
	}

	public long getDataVolCapa() {
		return dataVolCapa;
	}

	public int getDataVolCount() {
		return dataVolCount;
	}

	public int getDelta() {
		return delta;
	}

	public int getFailure() {
		return failure;
	}

	public int getForward() {
		return forward;
	}

	public int getHasSuspend() {
		return hasSuspend;
	}

	public int getLdkcNo() {
		return ldkcNo;
	}

	public int getLineSpeed() {
		return lineSpeed;
	}

	public int getMirrorID() {
		return mirrorID;
	}

	public int getModelID() {
		return modelID;
	}

	public int getPairJNLGrp() {
		return pairJNLGrp;
	}

	public String getPairSerialNumber() {
		return pairSerialNumber;
	}

	public int getPathBlockWatchTime() {
		return pathBlockWatchTime;
	}

	public ArrayList<Integer> getPathID() {
		return pathID;
	}

	public int getRcmdDev() {
		return rcmdDev;
	}

	public int getStatus() {
		return status;
	}

	public int getSvEXCTG() {
		return svEXCTG;
	}

	public int getSvLDKC() {
		return svLDKC;
	}

	public int getSvModelID() {
		return svModelID;
	}

	public String getSvSN() {
		return svSN;
	}

	public int getTransferRate() {
		return transferRate;
	}

	public int getUcPathInfo() {
		return ucPathInfo;
	}

	public int hasCTGrp() {
		return hasCTGrp;
	}

	public void setMirrorID(int mirrorID) {
		this.mirrorID = mirrorID;
	}

	public void setPathBlockWatchTime(int pathBlockWatchTime) {
		this.pathBlockWatchTime = pathBlockWatchTime;
	}

	public void setTransferRate(int transferRate) {
		this.transferRate = transferRate;
	}

	public void setLineSpeed(int lineSpeed) {
		this.lineSpeed = lineSpeed;
	}
}
