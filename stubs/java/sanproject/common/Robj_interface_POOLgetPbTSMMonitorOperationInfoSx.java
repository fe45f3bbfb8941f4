/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Data object Robj_interface_POOLgetPbTSMMonitorOperationInfoSx exchanged with the service processor over RMI.
 */
public class Robj_interface_POOLgetPbTSMMonitorOperationInfoSx implements Serializable {
	private static final long serialVersionUID = 1L;

	protected long lErrorCode;
	protected long lRelocationSpeedRate;
	protected Date monitorEndTime;
	protected Date monitorStartTime;
	protected short sMonitorSideState;
	protected short sPerformanceMonitorState;
	protected short sPoolId;
	protected short sTierRelocateProgress;
	protected short sTierRelocateStatus;
	protected short sTierRelocateUseMonitor;

	public long getLErrorCode() {
		return lErrorCode;
	}

	public long getLRelocationSpeedRate() {
		return lRelocationSpeedRate;
	}

	public Date getMonitorEndTime() {
		return monitorEndTime;
	}

	public Date getMonitorStartTime() {
		return monitorStartTime;
	}

	public short getSMonitorSideState() {
		return sMonitorSideState;
	}

	public short getSPerformanceMonitorState() {
		return sPerformanceMonitorState;
	}

	public short getSPoolId() {
		return sPoolId;
	}

	public short getSTierRelocateProgress() {
		return sTierRelocateProgress;
	}

	public short getSTierRelocateStatus() {
		return sTierRelocateStatus;
	}

	public short getSTierRelocateUseMonitor() {
		return sTierRelocateUseMonitor;
	}
}
