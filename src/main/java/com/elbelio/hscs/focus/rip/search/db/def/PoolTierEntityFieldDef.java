/*
 * Lists the fields of PoolTierEntity as enum constants, each holding a field-name string and
 * sharing one entity class reported through IEntityFieldDef. Each string is its constant's name
 * with a lower-case first letter, so TierNumber gives "tierNumber".
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;

/**
 * Constant order sets ordinal() and values() order. UK maps to "uk" rather than "uK".
 */
public enum PoolTierEntityFieldDef implements IEntityFieldDef {

	/** uk*/
	UK("uk"),

	/** storageDeviceId*/
	StorageDeviceId("storageDeviceId"),

	/** poolId*/
	PoolId("poolId"),

	/** poolUk*/
	PoolUk("poolUk"),

	/** tierNumber*/
	TierNumber("tierNumber"),

	/** tierLevelRange*/
	TierLevelRange("tierLevelRange"),

	/** tierDeltaRange*/
	TierDeltaRange("tierDeltaRange"),

	/** tierUsedCapacity*/
	TierUsedCapacity("tierUsedCapacity"),

	/** tierTotalCapacity*/
	TierTotalCapacity("tierTotalCapacity"),

	/** tierUsedPhysicalCapacity*/
	TierUsedPhysicalCapacity("tierUsedPhysicalCapacity"),

	/** tierTotalPhysicalCapacity*/
	TierTotalPhysicalCapacity("tierTotalPhysicalCapacity"),

	/** tablespaceRate*/
	TablespaceRate("tablespaceRate"),

	/** performanceRate*/
	PerformanceRate("performanceRate"),

	/** progressOfReplacing*/
	ProgressOfReplacing("progressOfReplacing"),

	/** bufferRate*/
	BufferRate("bufferRate");

	/** entity type */
	private static final Class<? extends DatabaseEntity> entityType = PoolTierEntity.class;

	/** column field name */
	private String columnFieldName;

	/** constructor */
	PoolTierEntityFieldDef(String columnFieldName) {
		// Runs once per constant before entityType is assigned, so it stores only the string.
		this.columnFieldName = columnFieldName;
	}

	/** get entity type (static) */
	public static Class<? extends DatabaseEntity> getType() {
		// Static access to PoolTierEntity.class, the same object getEntityType returns.
		return entityType;
	}

	/** get entity type */
	@Override
	public Class<? extends DatabaseEntity> getEntityType() {
		// Returns the shared class for every constant.
		return entityType;
	}

	/** get field name */
	@Override
	public String getColumnFieldName() {
		// Returns the constructor's string rather than name(), for example "bufferRate" for
		// BufferRate.
		return columnFieldName;
	}
}
