package com.elbelio.hscs.focus.rip.dmn.db.def;

import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;

/**
 * Field names for JobEntity; each string must match the entity field exactly.
 */
public enum JobEntityFieldDef implements IEntityFieldDef {

	/** uk*/
	UK("uk"),

	/** storageUk*/
	StorageUk("storageUk"),

	/** userId*/
	UserId("userId"),

	/** requestUrl*/
	RequestUrl("requestUrl"),

	/** requestMethod*/
	RequestMethod("requestMethod"),

	/** requestResourceType*/
	RequestResourceType("requestResourceType"),

	/** requestBody*/
	RequestBody("requestBody"),

	/** created*/
	Created("created"),

	/** updated*/
	Updated("updated"),

	/** completed*/
	Completed("completed"),

	/** state*/
	State("state"),

	/** affectedResourceType*/
	AffectedResourceType("affectedResourceType"),

	/** affectedResourceIds*/
	AffectedResourceIds("affectedResourceIds"),

	/** errorMessageId*/
	ErrorMessageId("errorMessageId"),

	/** errorMessage*/
	ErrorMessage("errorMessage"),

	/** errorCause*/
	ErrorCause("errorCause"),

	/** errorSolution*/
	ErrorSolution("errorSolution"),

	/** errorSolutionType*/
	ErrorSolutionType("errorSolutionType"),

	/** errorSSB1*/
	ErrorSSB1("errorSSB1"),

	/** errorSSB2*/
	ErrorSSB2("errorSSB2"),

	/** errorCode*/
	ErrorCode("errorCode"),

	/** detailCode*/
	DetailCode("detailCode"),

	/** isUsedCommandStatus*/
	IsUsedCommandStatus("isUsedCommandStatus"),

	/** isExcludedByStorageUnit*/
	IsExcludedByStorageUnit("isExcludedByStorageUnit"),

	/** isUsedCommandStatusPerRequest*/
	IsUsedCommandStatusPerRequest("isUsedCommandStatusPerRequest");

	/** entity type */
	private static final Class<? extends DatabaseEntity> entityType = JobEntity.class;

	/** column field name */
	private String columnFieldName;

	/** constructor */
	JobEntityFieldDef(String columnFieldName) {
		// The string names a JobEntity field. Renaming that field requires changing the string
		// here.
		this.columnFieldName = columnFieldName;
	}

	/** get entity type (static) */
	public static Class<? extends DatabaseEntity> getType() {
		// Gives the entity class without needing a constant, for code that only has the enum type.
		return entityType;
	}

	/** get entity type */
	@Override
	public Class<? extends DatabaseEntity> getEntityType() {
		// Every constant reports JobEntity, whichever field it names.
		return entityType;
	}

	/** get field name */
	@Override
	public String getColumnFieldName() {
		// Returned exactly as declared; no mapping to a column naming scheme is applied.
		return columnFieldName;
	}
}
