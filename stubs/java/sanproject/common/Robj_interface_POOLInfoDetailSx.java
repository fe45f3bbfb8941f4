/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_POOLInfoDetailSx exchanged with the service processor over RMI.
 */
public class Robj_interface_POOLInfoDetailSx implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte byMonitorEndPeriodHour;
	protected byte byMonitorEndPeriodMinute;
	protected byte byMonitorStartPeriodHour;
	protected byte byMonitorStartPeriodMinute;
	protected byte byPoolKind;
	protected byte byRelocateEndPeriodHour;
	protected byte byRelocateEndPeriodMinute;
	protected byte byRelocateStartPeriodHour;
	protected byte byRelocateStartPeriodMinute;
	protected byte byRelocationSpeed;
	protected int iEmulationType;
	protected int iMaxSubscription;
	protected int iPoolVolNum;
	protected int iTierRelocatePolicy;
	protected long lAOUUsed;
	protected long lPageSize;
	protected long lPoolCapa;
	protected long lPoolPages;
	protected long lPoolStatus;
	protected long lPoolUsed;
	protected long lPoolUsedPages;
	protected Robj_interface_GetTierInfo2[] objGetTierInfo;
	protected Robj_interface_POOLPGKindInfo[] objPOOLPGKindInfo;
	protected short sExecutionCycle;
	protected short sExternalMixCompatible;
	protected short sPoolDepletionThreshold;
	protected short sPoolFixThreshold;
	protected short sPoolGrainSize;
	protected short sPoolId;
	protected short sPoolThreshold;
	protected short sPoolThresholdMode;
	protected short sTierControlInfo;

	public byte getByMonitorEndPeriodHour() {
		return byMonitorEndPeriodHour;
	}

	public byte getByMonitorEndPeriodMinute() {
		return byMonitorEndPeriodMinute;
	}

	public byte getByMonitorStartPeriodHour() {
		return byMonitorStartPeriodHour;
	}

	public byte getByMonitorStartPeriodMinute() {
		return byMonitorStartPeriodMinute;
	}

	public byte getByPoolKind() {
		return byPoolKind;
	}

	public byte getByRelocateEndPeriodHour() {
		return byRelocateEndPeriodHour;
	}

	public byte getByRelocateEndPeriodMinute() {
		return byRelocateEndPeriodMinute;
	}

	public byte getByRelocateStartPeriodHour() {
		return byRelocateStartPeriodHour;
	}

	public byte getByRelocateStartPeriodMinute() {
		return byRelocateStartPeriodMinute;
	}

	public byte getByRelocationSpeed() {
		return byRelocationSpeed;
	}

	public int getIEmulationType() {
		return iEmulationType;
	}

	public int getIMaxSubscription() {
		return iMaxSubscription;
	}

	public int getIPoolVolNum() {
		return iPoolVolNum;
	}

	public int getITierRelocatePolicy() {
		return iTierRelocatePolicy;
	}

	public long getLAOUUsed() {
		return lAOUUsed;
	}

	public long getLPageSize() {
		return lPageSize;
	}

	public long getLPoolCapa() {
		return lPoolCapa;
	}

	public long getLPoolPages() {
		return lPoolPages;
	}

	public long getLPoolStatus() {
		return lPoolStatus;
	}

	public long getLPoolUsed() {
		return lPoolUsed;
	}

	public long getLPoolUsedPages() {
		return lPoolUsedPages;
	}

	public Robj_interface_GetTierInfo2[] getObjGetTierInfo() {
		return objGetTierInfo;
	}

	public Robj_interface_POOLPGKindInfo[] getObjPOOLPGKindInfo() {
		return objPOOLPGKindInfo;
	}

	public short getSExecutionCycle() {
		return sExecutionCycle;
	}

	public short getSExternalMixCompatible() {
		return sExternalMixCompatible;
	}

	public short getSPoolDepletionThreshold() {
		return sPoolDepletionThreshold;
	}

	public short getSPoolFixThreshold() {
		return sPoolFixThreshold;
	}

	public short getSPoolGrainSize() {
		return sPoolGrainSize;
	}

	public short getSPoolId() {
		return sPoolId;
	}

	public short getSPoolThreshold() {
		return sPoolThreshold;
	}

	public short getSPoolThresholdMode() {
		return sPoolThresholdMode;
	}

	public short getSTierControlInfo() {
		return sTierControlInfo;
	}

	public void setSPoolId(short sPoolId) {
		this.sPoolId = sPoolId;
	}

	public void setLPoolStatus(long lPoolStatus) {
		this.lPoolStatus = lPoolStatus;
	}

	public void setObjGetTierInfo(Robj_interface_GetTierInfo2[] objGetTierInfo) {
		this.objGetTierInfo = objGetTierInfo;
	}

	public void setObjPOOLPGKindInfo(Robj_interface_POOLPGKindInfo[] objPOOLPGKindInfo) {
		this.objPOOLPGKindInfo = objPOOLPGKindInfo;
	}
}
