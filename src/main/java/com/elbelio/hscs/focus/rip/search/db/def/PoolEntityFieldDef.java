/*
 * Defines, as enum constants, the fields of PoolEntity, each carrying the field-name string that
 * callers read through IEntityFieldDef. Every constant pairs its own string with the one entity
 * class shared by the whole enum. Code handed any constant can therefore ask both which entity it
 * belongs to and which field it names. The strings are lower-camel copies of the constant names
 * with underscores kept, so DataReductionRate yields "dataReductionRate" and
 * CapacitiesExcludingSystemData_dedupedCapacity yields
 * "capacitiesExcludingSystemData_dedupedCapacity".
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;

/**
 * Declaration order fixes ordinal() and the order of values(), so inserting or moving a constant
 * shifts both. Java code refers to the constant names, while the strings passed to the
 * constructors are what getColumnFieldName hands out. Changing a string alters which field is
 * named without breaking compilation anywhere. UK is the one constant whose string, "uk", is not
 * just its name with a lower-case first letter.
 */
public enum PoolEntityFieldDef implements IEntityFieldDef {

	/** uk*/
	UK("uk"),

	/** storageDeviceId*/
	StorageDeviceId("storageDeviceId"),

	/** poolId*/
	PoolId("poolId"),

	/** poolName*/
	PoolName("poolName"),

	/** poolType*/
	PoolType("poolType"),

	/** poolStatus*/
	PoolStatus("poolStatus"),

	/** usedCapacityRate*/
	UsedCapacityRate("usedCapacityRate"),

	/** usedPhysicalCapacityRate*/
	UsedPhysicalCapacityRate("usedPhysicalCapacityRate"),

	/** availableVolumeCapacity*/
	AvailableVolumeCapacity("availableVolumeCapacity"),

	/** availablePhysicalVolumeCapacity*/
	AvailablePhysicalVolumeCapacity("availablePhysicalVolumeCapacity"),

	/** usedPhysicalCapacity*/
	UsedPhysicalCapacity("usedPhysicalCapacity"),

	/** totalPoolCapacity*/
	TotalPoolCapacity("totalPoolCapacity"),

	/** totalPhysicalCapacity*/
	TotalPhysicalCapacity("totalPhysicalCapacity"),

	/** firstLdevId*/
	FirstLdevId("firstLdevId"),

	/** warningThreshold*/
	WarningThreshold("warningThreshold"),

	/** depletionThreshold*/
	DepletionThreshold("depletionThreshold"),

	/** virtualVolumeCapacityRate*/
	VirtualVolumeCapacityRate("virtualVolumeCapacityRate"),

	/** isShrinking*/
	IsShrinking("isShrinking"),

	/** totalLocatedCapacity*/
	TotalLocatedCapacity("totalLocatedCapacity"),

	/** blockingMode*/
	BlockingMode("blockingMode"),

	/** totalReservedCapacity*/
	TotalReservedCapacity("totalReservedCapacity"),

	/** poolActionMode*/
	PoolActionMode("poolActionMode"),

	/** monitoringMode*/
	MonitoringMode("monitoringMode"),

	/** tierOperationStatus*/
	TierOperationStatus("tierOperationStatus"),

	/** dat*/
	Dat("dat"),

	/** isMainframe*/
	IsMainframe("isMainframe"),

	/** dataReductionAccelerateCompCapacity*/
	DataReductionAccelerateCompCapacity("dataReductionAccelerateCompCapacity"),

	/** dataReductionCapacity*/
	DataReductionCapacity("dataReductionCapacity"),

	/** dataReductionBeforeCapacity*/
	DataReductionBeforeCapacity("dataReductionBeforeCapacity"),

	/** dataReductionAccelerateCompRate*/
	DataReductionAccelerateCompRate("dataReductionAccelerateCompRate"),

	/** duplicationRate*/
	DuplicationRate("duplicationRate"),

	/** compressionRate*/
	CompressionRate("compressionRate"),

	/** dataReductionRate*/
	DataReductionRate("dataReductionRate"),

	/** dataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable*/
	DataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable("dataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable"),

	/** dataReductionAccelerateCompIncludingSystemData_reductionCapacity*/
	DataReductionAccelerateCompIncludingSystemData_reductionCapacity("dataReductionAccelerateCompIncludingSystemData_reductionCapacity"),

	/** dataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable*/
	DataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable("dataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable"),

	/** dataReductionAccelerateCompIncludingSystemData_reductionRate*/
	DataReductionAccelerateCompIncludingSystemData_reductionRate("dataReductionAccelerateCompIncludingSystemData_reductionRate"),

	/** dataReductionIncludingSystemData_isReductionCapacityAvailable*/
	DataReductionIncludingSystemData_isReductionCapacityAvailable("dataReductionIncludingSystemData_isReductionCapacityAvailable"),

	/** dataReductionIncludingSystemData_reductionCapacity*/
	DataReductionIncludingSystemData_reductionCapacity("dataReductionIncludingSystemData_reductionCapacity"),

	/** dataReductionIncludingSystemData_isReductionRateAvailable*/
	DataReductionIncludingSystemData_isReductionRateAvailable("dataReductionIncludingSystemData_isReductionRateAvailable"),

	/** dataReductionIncludingSystemData_reductionRate*/
	DataReductionIncludingSystemData_reductionRate("dataReductionIncludingSystemData_reductionRate"),

	/** capacitiesExcludingSystemData_usedVirtualVolumeCapacity*/
	CapacitiesExcludingSystemData_usedVirtualVolumeCapacity("capacitiesExcludingSystemData_usedVirtualVolumeCapacity"),

	/** capacitiesExcludingSystemData_compressedCapacity*/
	CapacitiesExcludingSystemData_compressedCapacity("capacitiesExcludingSystemData_compressedCapacity"),

	/** capacitiesExcludingSystemData_dedupedCapacity*/
	CapacitiesExcludingSystemData_dedupedCapacity("capacitiesExcludingSystemData_dedupedCapacity"),

	/** capacitiesExcludingSystemData_reclaimedCapacity*/
	CapacitiesExcludingSystemData_reclaimedCapacity("capacitiesExcludingSystemData_reclaimedCapacity"),

	/** capacitiesExcludingSystemData_systemDataCapacity*/
	CapacitiesExcludingSystemData_systemDataCapacity("capacitiesExcludingSystemData_systemDataCapacity"),

	/** capacitiesExcludingSystemData_preUsedCapacity*/
	CapacitiesExcludingSystemData_preUsedCapacity("capacitiesExcludingSystemData_preUsedCapacity"),

	/** capacitiesExcludingSystemData_preCompressedCapacity*/
	CapacitiesExcludingSystemData_preCompressedCapacity("capacitiesExcludingSystemData_preCompressedCapacity"),

	/** capacitiesExcludingSystemData_preDedupredCapacity*/
	CapacitiesExcludingSystemData_preDedupredCapacity("capacitiesExcludingSystemData_preDedupredCapacity"),

	/** availablePhysicalFMCPoolVolumesCapacity*/
	AvailablePhysicalFMCPoolVolumesCapacity("availablePhysicalFMCPoolVolumesCapacity"),

	/** usedFMCLogicalPoolVolumesCapacity*/
	UsedFMCLogicalPoolVolumesCapacity("usedFMCLogicalPoolVolumesCapacity"),

	/** usedPhysicalFMCPoolVolumesCapacity*/
	UsedPhysicalFMCPoolVolumesCapacity("usedPhysicalFMCPoolVolumesCapacity"),

	/** availableFMCPoolVolumesCapacity*/
	AvailableFMCPoolVolumesCapacity("availableFMCPoolVolumesCapacity"),

	/** usedFMCPoolVolumesCapacity*/
	UsedFMCPoolVolumesCapacity("usedFMCPoolVolumesCapacity"),

	/** fmcPoolVolumesCapacitySaving*/
	FmcPoolVolumesCapacitySaving("fmcPoolVolumesCapacitySaving"),

	/** fmcPoolVolumesCapacitySavingRate*/
	FmcPoolVolumesCapacitySavingRate("fmcPoolVolumesCapacitySavingRate"),

	/** fmcPoolVolumesCapacityExpansionRate*/
	FmcPoolVolumesCapacityExpansionRate("fmcPoolVolumesCapacityExpansionRate"),

	/** suspendSnapshot*/
	SuspendSnapshot("suspendSnapshot");

	/** entity type */
	private static final Class<? extends DatabaseEntity> entityType = PoolEntity.class;

	/** column field name */
	private String columnFieldName;

	/** constructor */
	PoolEntityFieldDef(String columnFieldName) {
		// Java creates enum constants before it initializes the enum's other static fields, so
		// entityType is still null while this constructor runs. The constructor therefore only
		// stores the string and must not read entityType. Each of the constants passes through
		// here exactly once, during class initialization.
		this.columnFieldName = columnFieldName;
	}

	/** get entity type (static) */
	public static Class<? extends DatabaseEntity> getType() {
		// Gives PoolEntity.class without needing a constant, as in PoolEntityFieldDef.getType().
		// It returns the same object that getEntityType returns on every constant, because both
		// read the single static field.
		return entityType;
	}

	/** get entity type */
	@Override
	public Class<? extends DatabaseEntity> getEntityType() {
		// Satisfies IEntityFieldDef by returning the shared static class, so any two constants of
		// this enum report the same entity type. By the time an instance method can be called,
		// class initialization has finished, so the value is PoolEntity.class rather than null.
		return entityType;
	}

	/** get field name */
	@Override
	public String getColumnFieldName() {
		// Returns the string fixed at construction, not Enum.name(). For example,
		// AvailableVolumeCapacity.getColumnFieldName() gives "availableVolumeCapacity", while
		// name() gives "AvailableVolumeCapacity". Code that needs the field name must call this
		// method rather than name() or toString().
		return columnFieldName;
	}
}
