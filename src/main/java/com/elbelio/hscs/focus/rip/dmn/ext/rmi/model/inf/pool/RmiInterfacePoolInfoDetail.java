package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

/**
 * Plain holder: no setter validates, and no field is computed from another. Totals and used
 * counts, such as poolPages and poolUsedPages, can therefore disagree if they are set that way.
 * Unset primitives read 0, and unset lists read null rather than empty.
 */
public class RmiInterfacePoolInfoDetail extends RmiDataModel {
	private short poolId;
	private short poolThreshold;
	private short poolDepletionThreshold;
	private short poolFixThreshold;
	private short poolGrainSize;
	/**
	 * A byte holds -128..127. A value that arrives as an unsigned octet above 127 reads negative
	 * here, e.g. 200 becomes -56. Use (poolKind & 0xFF) when an unsigned reading is wanted.
	 */
	private byte poolKind;
	private short poolThresholdMode;
	/**
	 * Nothing here keeps poolCapacity in step with poolPages and pageSize. Any product of them
	 * must be formed by the caller, in long arithmetic to avoid int overflow.
	 */
	private long poolCapacity;
	private long poolPages;
	private long poolUsedCapacity;
	private long poolUsedPages;
	private long aouUsedPages;
	private long pageSize;
	private long poolStatus;
	/**
	 * This is an int count set on its own. It is not checked against the size of any list in this
	 * class.
	 */
	private int poolVolumeNumbers;
	private int maxSubscriptionRate;
	/**
	 * Null until set. The list is stored by reference, so changes the caller makes afterwards are
	 * visible through the getter.
	 */
	private List<RmiInterfacePoolPGKindInfo> pgKindInformation;
	private int emulationType;
	private short tierControlInformation;
	private short monitoringExecutionCycle;
	/**
	 * The eight hour and minute bytes are independent fields. Nothing checks that a start lies
	 * before its end or that a value fits a clock, e.g. an hour of 25 is stored as given.
	 */
	private byte relocateStartPeriodHour;
	private byte relocateStartPeriodMinute;
	private byte relocateEndPeriodHour;
	private byte relocateEndPeriodMinute;
	private byte monitorStartPeriodHour;
	private byte monitorStartPeriodMinute;
	private byte monitorEndPeriodHour;
	private byte monitorEndPeriodMinute;
	private int tierRelocatePolicy;
	/**
	 * Stored as a byte, while the Sx monitor class carries a long lRelocationSpeedRate. No
	 * conversion between the two is made in these classes.
	 */
	private byte relocationSpeed;
	/**
	 * Null until set and kept by reference, like pgKindInformation.
	 */
	private List<RmiInterfaceTierInfo> tierInformation;
	/**
	 * Despite the is prefix this is a short, not a boolean. Its getter getIsExternalMixCompatible
	 * makes the bean property isExternalMixCompatible. Unset, it reads 0.
	 */
	private short isExternalMixCompatible;
	private long poolOptionFlag;
	private long reservedPoolPages;
	/**
	 * The two short factors are stored without scaling or range checks. Any use in capacity
	 * arithmetic should widen them to long first.
	 */
	private short poolEnlargementFactor;
	private short poolFmcEnlargementFactor;


	/**
	 * The actual, logical and FMC figures sit side by side with no relation enforced. For example,
	 * a used count may exceed its total if set so, and no field is derived from the others.
	 */
	private long actualPoolCapacity;
	private long actualPoolPages;
	private long usedPhysicalCapacity;
	private long actualUsedPoolPages;
	private long availableFMCPoolVolumesCapacity;
	private long logicalFMCPoolPages;
	private long availablePhysicalFMCPoolVolumesCapacity;
	private long actualFMCPoolPages;
	/**
	 * Counted separately from the page fields. No conversion between sub-blocks and pages is made
	 * here.
	 */
	private long logicalUsedFMCPoolSubBlocks;
	private long actualUsedFMCPoolSubBlocks;

	/**
	 * The field is named isPoolDeduplication, but the accessors are isPoolDeduplication and
	 * setPoolDeduplication. The JavaBeans property is therefore poolDeduplication, and renaming
	 * the accessors changes that name. Unset, it reads false.
	 */
	private boolean	isPoolDeduplication;
	/**
	 * drdVolumes and objDDSVolLDEVInfo share an element type but are separate lists. Each is null
	 * until set and kept by reference.
	 */
	private List<RmiInterfaceLdevIndex> drdVolumes;
	/**
	 * A separate long that is never updated from drdVolumes. It need not equal drdVolumes.size().
	 */
	private long drdVolumeNumber;
	private List<RmiInterfaceLdevIndex> objDDSVolLDEVInfo;

	/**
	 * 获取poolId
	 * @return 返回 poolId
	 */
	public short getPoolId() {
		return poolId;
	}
	/**
	 * 设置poolId
	 * @param poolId 设置 poolId
	 */
	public void setPoolId(short poolId) {
		this.poolId = poolId;
	}
	/**
	 * 获取poolThreshold
	 * @return 返回 poolThreshold
	 */
	public short getPoolThreshold() {
		return poolThreshold;
	}
	/**
	 * 设置poolThreshold
	 * @param poolThreshold 设置 poolThreshold
	 */
	public void setPoolThreshold(short poolThreshold) {
		this.poolThreshold = poolThreshold;
	}
	/**
	 * 获取poolDepletionThreshold
	 * @return 返回 poolDepletionThreshold
	 */
	public short getPoolDepletionThreshold() {
		return poolDepletionThreshold;
	}
	/**
	 * 设置poolDepletionThreshold
	 * @param poolDepletionThreshold 设置 poolDepletionThreshold
	 */
	public void setPoolDepletionThreshold(short poolDepletionThreshold) {
		this.poolDepletionThreshold = poolDepletionThreshold;
	}
	/**
	 * 获取poolFixThreshold
	 * @return 返回 poolFixThreshold
	 */
	public short getPoolFixThreshold() {
		return poolFixThreshold;
	}
	/**
	 * 设置poolFixThreshold
	 * @param poolFixThreshold 设置 poolFixThreshold
	 */
	public void setPoolFixThreshold(short poolFixThreshold) {
		this.poolFixThreshold = poolFixThreshold;
	}
	/**
	 * 获取poolGrainSize
	 * @return 返回 poolGrainSize
	 */
	public short getPoolGrainSize() {
		return poolGrainSize;
	}
	/**
	 * 设置poolGrainSize
	 * @param poolGrainSize 设置 poolGrainSize
	 */
	public void setPoolGrainSize(short poolGrainSize) {
		this.poolGrainSize = poolGrainSize;
	}
	/**
	 * 获取poolKind
	 * @return 返回 poolKind
	 */
	public byte getPoolKind() {
		return poolKind;
	}
	/**
	 * 设置poolKind
	 * @param poolKind 设置 poolKind
	 */
	public void setPoolKind(byte poolKind) {
		this.poolKind = poolKind;
	}
	/**
	 * 获取poolThresholdMode
	 * @return 返回 poolThresholdMode
	 */
	public short getPoolThresholdMode() {
		return poolThresholdMode;
	}
	/**
	 * 设置poolThresholdMode
	 * @param poolThresholdMode 设置 poolThresholdMode
	 */
	public void setPoolThresholdMode(short poolThresholdMode) {
		this.poolThresholdMode = poolThresholdMode;
	}
	/**
	 * 获取poolCapacity
	 * @return 返回 poolCapacity
	 */
	public long getPoolCapacity() {
		return poolCapacity;
	}
	/**
	 * 设置poolCapacity
	 * @param poolCapacity 设置 poolCapacity
	 */
	public void setPoolCapacity(long poolCapacity) {
		this.poolCapacity = poolCapacity;
	}
	/**
	 * 获取poolPages
	 * @return 返回 poolPages
	 */
	public long getPoolPages() {
		return poolPages;
	}
	/**
	 * 设置poolPages
	 * @param poolPages 设置 poolPages
	 */
	public void setPoolPages(long poolPages) {
		this.poolPages = poolPages;
	}
	/**
	 * 获取poolUsedCapacity
	 * @return 返回 poolUsedCapacity
	 */
	public long getPoolUsedCapacity() {
		return poolUsedCapacity;
	}
	/**
	 * 设置poolUsedCapacity
	 * @param poolUsedCapacity 设置 poolUsedCapacity
	 */
	public void setPoolUsedCapacity(long poolUsedCapacity) {
		this.poolUsedCapacity = poolUsedCapacity;
	}
	/**
	 * 获取poolUsedPages
	 * @return 返回 poolUsedPages
	 */
	public long getPoolUsedPages() {
		return poolUsedPages;
	}
	/**
	 * 设置poolUsedPages
	 * @param poolUsedPages 设置 poolUsedPages
	 */
	public void setPoolUsedPages(long poolUsedPages) {
		this.poolUsedPages = poolUsedPages;
	}
	/**
	 * 获取aouUsedPages
	 * @return 返回 aouUsedPages
	 */
	public long getAouUsedPages() {
		return aouUsedPages;
	}
	/**
	 * 设置aouUsedPages
	 * @param aouUsedPages 设置 aouUsedPages
	 */
	public void setAouUsedPages(long aouUsedPages) {
		this.aouUsedPages = aouUsedPages;
	}
	/**
	 * 获取pageSize
	 * @return 返回 pageSize
	 */
	public long getPageSize() {
		return pageSize;
	}
	/**
	 * 设置pageSize
	 * @param pageSize 设置 pageSize
	 */
	public void setPageSize(long pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * 获取poolStatus
	 * @return 返回 poolStatus
	 */
	public long getPoolStatus() {
		return poolStatus;
	}
	/**
	 * 设置poolStatus
	 * @param poolStatus 设置 poolStatus
	 */
	public void setPoolStatus(long poolStatus) {
		this.poolStatus = poolStatus;
	}
	/**
	 * 获取poolVolumeNumbers
	 * @return 返回 poolVolumeNumbers
	 */
	public int getPoolVolumeNumbers() {
		return poolVolumeNumbers;
	}
	/**
	 * 设置poolVolumeNumbers
	 * @param poolVolumeNumbers 设置 poolVolumeNumbers
	 */
	public void setPoolVolumeNumbers(int poolVolumeNumbers) {
		this.poolVolumeNumbers = poolVolumeNumbers;
	}
	/**
	 * 获取maxSubscriptionRate
	 * @return 返回 maxSubscriptionRate
	 */
	public int getMaxSubscriptionRate() {
		return maxSubscriptionRate;
	}
	/**
	 * 设置maxSubscriptionRate
	 * @param maxSubscriptionRate 设置 maxSubscriptionRate
	 */
	public void setMaxSubscriptionRate(int maxSubscriptionRate) {
		this.maxSubscriptionRate = maxSubscriptionRate;
	}
	/**
	 * 获取pgKindInformation
	 * @return 返回 pgKindInformation
	 */
	public List<RmiInterfacePoolPGKindInfo> getPgKindInformation() {
		return pgKindInformation;
	}
	/**
	 * 设置pgKindInformation
	 * @param pgKindInformation 设置 pgKindInformation
	 */
	public void setPgKindInformation(List<RmiInterfacePoolPGKindInfo> pgKindInformation) {
		this.pgKindInformation = pgKindInformation;
	}
	/**
	 * 获取emulationType
	 * @return 返回 emulationType
	 */
	public int getEmulationType() {
		return emulationType;
	}
	/**
	 * 设置emulationType
	 * @param emulationType 设置 emulationType
	 */
	public void setEmulationType(int emulationType) {
		this.emulationType = emulationType;
	}
	/**
	 * 获取tierControlInformation
	 * @return 返回 tierControlInformation
	 */
	public short getTierControlInformation() {
		return tierControlInformation;
	}
	/**
	 * 设置tierControlInformation
	 * @param tierControlInformation 设置 tierControlInformation
	 */
	public void setTierControlInformation(short tierControlInformation) {
		this.tierControlInformation = tierControlInformation;
	}
	/**
	 * 获取monitoringExecutionCycle
	 * @return 返回 monitoringExecutionCycle
	 */
	public short getMonitoringExecutionCycle() {
		return monitoringExecutionCycle;
	}
	/**
	 * 设置monitoringExecutionCycle
	 * @param monitoringExecutionCycle 设置 monitoringExecutionCycle
	 */
	public void setMonitoringExecutionCycle(short monitoringExecutionCycle) {
		this.monitoringExecutionCycle = monitoringExecutionCycle;
	}
	/**
	 * 获取relocateStartPeriodHour
	 * @return 返回 relocateStartPeriodHour
	 */
	public byte getRelocateStartPeriodHour() {
		return relocateStartPeriodHour;
	}
	/**
	 * 设置relocateStartPeriodHour
	 * @param relocateStartPeriodHour 设置 relocateStartPeriodHour
	 */
	public void setRelocateStartPeriodHour(byte relocateStartPeriodHour) {
		this.relocateStartPeriodHour = relocateStartPeriodHour;
	}
	/**
	 * 获取relocateStartPeriodMinute
	 * @return 返回 relocateStartPeriodMinute
	 */
	public byte getRelocateStartPeriodMinute() {
		return relocateStartPeriodMinute;
	}
	/**
	 * 设置relocateStartPeriodMinute
	 * @param relocateStartPeriodMinute 设置 relocateStartPeriodMinute
	 */
	public void setRelocateStartPeriodMinute(byte relocateStartPeriodMinute) {
		this.relocateStartPeriodMinute = relocateStartPeriodMinute;
	}
	/**
	 * 获取relocateEndPeriodHour
	 * @return 返回 relocateEndPeriodHour
	 */
	public byte getRelocateEndPeriodHour() {
		return relocateEndPeriodHour;
	}
	/**
	 * 设置relocateEndPeriodHour
	 * @param relocateEndPeriodHour 设置 relocateEndPeriodHour
	 */
	public void setRelocateEndPeriodHour(byte relocateEndPeriodHour) {
		this.relocateEndPeriodHour = relocateEndPeriodHour;
	}
	/**
	 * 获取relocateEndPeriodMinute
	 * @return 返回 relocateEndPeriodMinute
	 */
	public byte getRelocateEndPeriodMinute() {
		return relocateEndPeriodMinute;
	}
	/**
	 * 设置relocateEndPeriodMinute
	 * @param relocateEndPeriodMinute 设置 relocateEndPeriodMinute
	 */
	public void setRelocateEndPeriodMinute(byte relocateEndPeriodMinute) {
		this.relocateEndPeriodMinute = relocateEndPeriodMinute;
	}
	/**
	 * 获取monitorStartPeriodHour
	 * @return 返回 monitorStartPeriodHour
	 */
	public byte getMonitorStartPeriodHour() {
		return monitorStartPeriodHour;
	}
	/**
	 * 设置monitorStartPeriodHour
	 * @param monitorStartPeriodHour 设置 monitorStartPeriodHour
	 */
	public void setMonitorStartPeriodHour(byte monitorStartPeriodHour) {
		this.monitorStartPeriodHour = monitorStartPeriodHour;
	}
	/**
	 * 获取monitorStartPeriodMinute
	 * @return 返回 monitorStartPeriodMinute
	 */
	public byte getMonitorStartPeriodMinute() {
		return monitorStartPeriodMinute;
	}
	/**
	 * 设置monitorStartPeriodMinute
	 * @param monitorStartPeriodMinute 设置 monitorStartPeriodMinute
	 */
	public void setMonitorStartPeriodMinute(byte monitorStartPeriodMinute) {
		this.monitorStartPeriodMinute = monitorStartPeriodMinute;
	}
	/**
	 * 获取monitorEndPeriodHour
	 * @return 返回 monitorEndPeriodHour
	 */
	public byte getMonitorEndPeriodHour() {
		return monitorEndPeriodHour;
	}
	/**
	 * 设置monitorEndPeriodHour
	 * @param monitorEndPeriodHour 设置 monitorEndPeriodHour
	 */
	public void setMonitorEndPeriodHour(byte monitorEndPeriodHour) {
		this.monitorEndPeriodHour = monitorEndPeriodHour;
	}
	/**
	 * 获取monitorEndPeriodMinute
	 * @return 返回 monitorEndPeriodMinute
	 */
	public byte getMonitorEndPeriodMinute() {
		return monitorEndPeriodMinute;
	}
	/**
	 * 设置monitorEndPeriodMinute
	 * @param monitorEndPeriodMinute 设置 monitorEndPeriodMinute
	 */
	public void setMonitorEndPeriodMinute(byte monitorEndPeriodMinute) {
		this.monitorEndPeriodMinute = monitorEndPeriodMinute;
	}
	/**
	 * 获取tierRelocatePolicy
	 * @return 返回 tierRelocatePolicy
	 */
	public int getTierRelocatePolicy() {
		return tierRelocatePolicy;
	}
	/**
	 * 设置tierRelocatePolicy
	 * @param tierRelocatePolicy 设置 tierRelocatePolicy
	 */
	public void setTierRelocatePolicy(int tierRelocatePolicy) {
		this.tierRelocatePolicy = tierRelocatePolicy;
	}
	/**
	 * 获取relocationSpeed
	 * @return 返回 relocationSpeed
	 */
	public byte getRelocationSpeed() {
		return relocationSpeed;
	}
	/**
	 * 设置relocationSpeed
	 * @param relocationSpeed 设置 relocationSpeed
	 */
	public void setRelocationSpeed(byte relocationSpeed) {
		this.relocationSpeed = relocationSpeed;
	}
	/**
	 * 获取tierInformation
	 * @return 返回 tierInformation
	 */
	public List<RmiInterfaceTierInfo> getTierInformation() {
		return tierInformation;
	}
	/**
	 * 设置tierInformation
	 * @param tierInformation 设置 tierInformation
	 */
	public void setTierInformation(List<RmiInterfaceTierInfo> tierInformation) {
		this.tierInformation = tierInformation;
	}
	/**
	 * 获取isExternalMixCompatible
	 * @return 返回 isExternalMixCompatible
	 */
	public short getIsExternalMixCompatible() {
		return isExternalMixCompatible;
	}
	/**
	 * 设置isExternalMixCompatible
	 * @param isExternalMixCompatible 设置 isExternalMixCompatible
	 */
	public void setIsExternalMixCompatible(short isExternalMixCompatible) {
		this.isExternalMixCompatible = isExternalMixCompatible;
	}
	/**
	 * 获取poolOptionFlag
	 * @return 返回 poolOptionFlag
	 */
	public long getPoolOptionFlag() {
		return poolOptionFlag;
	}
	/**
	 * 设置poolOptionFlag
	 * @param poolOptionFlag 设置 poolOptionFlag
	 */
	public void setPoolOptionFlag(long poolOptionFlag) {
		this.poolOptionFlag = poolOptionFlag;
	}
	/**
	 * 获取reservedPoolPages
	 * @return 返回 reservedPoolPages
	 */
	public long getReservedPoolPages() {
		return reservedPoolPages;
	}
	/**
	 * 设置reservedPoolPages
	 * @param reservedPoolPages 设置 reservedPoolPages
	 */
	public void setReservedPoolPages(long reservedPoolPages) {
		this.reservedPoolPages = reservedPoolPages;
	}
	/**
	 * 获取poolEnlargementFactor
	 * @return 返回 poolEnlargementFactor
	 */
	public short getPoolEnlargementFactor() {
		return poolEnlargementFactor;
	}
	/**
	 * 设置poolEnlargementFactor
	 * @param poolEnlargementFactor 设置 poolEnlargementFactor
	 */
	public void setPoolEnlargementFactor(short poolEnlargementFactor) {
		this.poolEnlargementFactor = poolEnlargementFactor;
	}
	/**
	 * 获取poolFmcEnlargementFactor
	 * @return 返回 poolFmcEnlargementFactor
	 */
	public short getPoolFmcEnlargementFactor() {
		return poolFmcEnlargementFactor;
	}
	/**
	 * 设置poolFmcEnlargementFactor
	 * @param poolFmcEnlargementFactor 设置 poolFmcEnlargementFactor
	 */
	public void setPoolFmcEnlargementFactor(short poolFmcEnlargementFactor) {
		this.poolFmcEnlargementFactor = poolFmcEnlargementFactor;
	}
	/**
	 * 获取actualPoolCapacity
	 * @return 返回 actualPoolCapacity
	 */
	public long getActualPoolCapacity() {
		return actualPoolCapacity;
	}
	/**
	 * 设置actualPoolCapacity
	 * @param actualPoolCapacity 设置 actualPoolCapacity
	 */
	public void setActualPoolCapacity(long actualPoolCapacity) {
		this.actualPoolCapacity = actualPoolCapacity;
	}
	/**
	 * 获取actualPoolPages
	 * @return 返回 actualPoolPages
	 */
	public long getActualPoolPages() {
		return actualPoolPages;
	}
	/**
	 * 设置actualPoolPages
	 * @param actualPoolPages 设置 actualPoolPages
	 */
	public void setActualPoolPages(long actualPoolPages) {
		this.actualPoolPages = actualPoolPages;
	}
	/**
	 * 获取usedPhysicalCapacity
	 * @return 返回 usedPhysicalCapacity
	 */
	public long getUsedPhysicalCapacity() {
		return usedPhysicalCapacity;
	}
	/**
	 * 设置usedPhysicalCapacity
	 * @param usedPhysicalCapacity 设置 usedPhysicalCapacity
	 */
	public void setUsedPhysicalCapacity(long usedPhysicalCapacity) {
		this.usedPhysicalCapacity = usedPhysicalCapacity;
	}
	/**
	 * 获取actualUsedPoolPages
	 * @return 返回 actualUsedPoolPages
	 */
	public long getActualUsedPoolPages() {
		return actualUsedPoolPages;
	}
	/**
	 * 设置actualUsedPoolPages
	 * @param actualUsedPoolPages 设置 actualUsedPoolPages
	 */
	public void setActualUsedPoolPages(long actualUsedPoolPages) {
		this.actualUsedPoolPages = actualUsedPoolPages;
	}
	/**
	 * 获取availableFMCPoolVolumesCapacity
	 * @return 返回 availableFMCPoolVolumesCapacity
	 */
	public long getAvailableFMCPoolVolumesCapacity() {
		return availableFMCPoolVolumesCapacity;
	}
	/**
	 * 设置availableFMCPoolVolumesCapacity
	 * @param availableFMCPoolVolumesCapacity 设置 availableFMCPoolVolumesCapacity
	 */
	public void setAvailableFMCPoolVolumesCapacity(long availableFMCPoolVolumesCapacity) {
		this.availableFMCPoolVolumesCapacity = availableFMCPoolVolumesCapacity;
	}
	/**
	 * 获取logicalFMCPoolPages
	 * @return 返回 logicalFMCPoolPages
	 */
	public long getLogicalFMCPoolPages() {
		return logicalFMCPoolPages;
	}
	/**
	 * 设置logicalFMCPoolPages
	 * @param logicalFMCPoolPages 设置 logicalFMCPoolPages
	 */
	public void setLogicalFMCPoolPages(long logicalFMCPoolPages) {
		this.logicalFMCPoolPages = logicalFMCPoolPages;
	}
	/**
	 * 获取availablePhysicalFMCPoolVolumesCapacity
	 * @return 返回 availablePhysicalFMCPoolVolumesCapacity
	 */
	public long getAvailablePhysicalFMCPoolVolumesCapacity() {
		return availablePhysicalFMCPoolVolumesCapacity;
	}
	/**
	 * 设置availablePhysicalFMCPoolVolumesCapacity
	 * @param availablePhysicalFMCPoolVolumesCapacity 设置 availablePhysicalFMCPoolVolumesCapacity
	 */
	public void setAvailablePhysicalFMCPoolVolumesCapacity(long availablePhysicalFMCPoolVolumesCapacity) {
		this.availablePhysicalFMCPoolVolumesCapacity = availablePhysicalFMCPoolVolumesCapacity;
	}
	/**
	 * 获取actualFMCPoolPages
	 * @return 返回 actualFMCPoolPages
	 */
	public long getActualFMCPoolPages() {
		return actualFMCPoolPages;
	}
	/**
	 * 设置actualFMCPoolPages
	 * @param actualFMCPoolPages 设置 actualFMCPoolPages
	 */
	public void setActualFMCPoolPages(long actualFMCPoolPages) {
		this.actualFMCPoolPages = actualFMCPoolPages;
	}
	/**
	 * 获取logicalUsedFMCPoolSubBlocks
	 * @return 返回 logicalUsedFMCPoolSubBlocks
	 */
	public long getLogicalUsedFMCPoolSubBlocks() {
		return logicalUsedFMCPoolSubBlocks;
	}
	/**
	 * 设置logicalUsedFMCPoolSubBlocks
	 * @param logicalUsedFMCPoolSubBlocks 设置 logicalUsedFMCPoolSubBlocks
	 */
	public void setLogicalUsedFMCPoolSubBlocks(long logicalUsedFMCPoolSubBlocks) {
		this.logicalUsedFMCPoolSubBlocks = logicalUsedFMCPoolSubBlocks;
	}
	/**
	 * 获取actualUsedFMCPoolSubBlocks
	 * @return 返回 actualUsedFMCPoolSubBlocks
	 */
	public long getActualUsedFMCPoolSubBlocks() {
		return actualUsedFMCPoolSubBlocks;
	}
	/**
	 * 设置actualUsedFMCPoolSubBlocks
	 * @param actualUsedFMCPoolSubBlocks 设置 actualUsedFMCPoolSubBlocks
	 */
	public void setActualUsedFMCPoolSubBlocks(long actualUsedFMCPoolSubBlocks) {
		this.actualUsedFMCPoolSubBlocks = actualUsedFMCPoolSubBlocks;
	}
	/**
	 * 获取isPoolDeduplication
	 * @return 返回 isPoolDeduplication
	 */
	public boolean isPoolDeduplication() {
		return isPoolDeduplication;
	}
	/**
	 * 设置isPoolDeduplication
	 * @param isPoolDeduplication 设置 isPoolDeduplication
	 */
	public void setPoolDeduplication(boolean isPoolDeduplication) {
		this.isPoolDeduplication = isPoolDeduplication;
	}
	/**
	 * 获取drdVolumes
	 * @return 返回 drdVolumes
	 */
	public List<RmiInterfaceLdevIndex> getDrdVolumes() {
		return drdVolumes;
	}
	/**
	 * 设置drdVolumes
	 * @param drdVolumes 设置 drdVolumes
	 */
	public void setDrdVolumes(List<RmiInterfaceLdevIndex> drdVolumes) {
		this.drdVolumes = drdVolumes;
	}
	/**
	 * 获取drdVolumeNumber
	 * @return 返回 drdVolumeNumber
	 */
	public long getDrdVolumeNumber() {
		return drdVolumeNumber;
	}
	/**
	 * 设置drdVolumeNumber
	 * @param drdVolumeNumber 设置 drdVolumeNumber
	 */
	public void setDrdVolumeNumber(long drdVolumeNumber) {
		this.drdVolumeNumber = drdVolumeNumber;
	}
	/**
	 * 获取objDDSVolLDEVInfo
	 * @return 返回 objDDSVolLDEVInfo
	 */
	public List<RmiInterfaceLdevIndex> getObjDDSVolLDEVInfo() {
		return objDDSVolLDEVInfo;
	}
	/**
	 * 设置objDDSVolLDEVInfo
	 * @param objDDSVolLDEVInfo 设置 objDDSVolLDEVInfo
	 */
	public void setObjDDSVolLDEVInfo(List<RmiInterfaceLdevIndex> objDDSVolLDEVInfo) {
		this.objDDSVolLDEVInfo = objDDSVolLDEVInfo;
	}
	/**
	 * 获取lPoolVolumesFmcUsedPages
	 * @return 返回 lPoolVolumesFmcUsedPages
	 */
	public long getlPoolVolumesFmcUsedPages() {
		return lPoolVolumesFmcUsedPages;
	}
	/**
	 * 设置lPoolVolumesFmcUsedPages
	 * @param lPoolVolumesFmcUsedPages 设置 lPoolVolumesFmcUsedPages
	 */
	public void setlPoolVolumesFmcUsedPages(long lPoolVolumesFmcUsedPages) {
		this.lPoolVolumesFmcUsedPages = lPoolVolumesFmcUsedPages;
	}
	/**
	 * Declared after its accessors, and the position has no effect. Its getter
	 * getlPoolVolumesFmcUsedPages gives the bean property lPoolVolumesFmcUsedPages, unlike the
	 * camelCase names of the other fields. Unset, it reads 0.
	 */
	private long lPoolVolumesFmcUsedPages;
}
