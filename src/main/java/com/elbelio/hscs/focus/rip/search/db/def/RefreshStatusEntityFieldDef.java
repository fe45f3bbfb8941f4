/*
 * Lists the fields of RefreshStatusEntity as enum constants, each mapping to its field-name string
 * and sharing RefreshStatusEntity.class as the entity type exposed through IEntityFieldDef. Each
 * string is its constant's name with a lower-case first letter, for example "rmErrorSSB1" for
 * RmErrorSSB1.
 */
package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;

/**
 * Order of constants sets ordinal() and values() order. UK's string is "uk".
 */
public enum RefreshStatusEntityFieldDef implements IEntityFieldDef {

	/** uk*/
	UK("uk"),

	/** storageDeviceId*/
	StorageDeviceId("storageDeviceId"),

	/** status*/
	Status("status"),

	/** lastSucceededTime*/
	LastSucceededTime("lastSucceededTime"),

	/** lastStartedTime*/
	LastStartedTime("lastStartedTime"),

	/** errorMessageId*/
	ErrorMessageId("errorMessageId"),

	/** errorMessage*/
	ErrorMessage("errorMessage"),

	/** errorCause*/
	ErrorCause("errorCause"),

	/** errorSolution*/
	ErrorSolution("errorSolution"),

	/** rmErrorCode*/
	RmErrorCode("rmErrorCode"),

	/** rmErrorSSB1*/
	RmErrorSSB1("rmErrorSSB1"),

	/** rmErrorSSB2*/
	RmErrorSSB2("rmErrorSSB2"),

	/** rmiErrorCode*/
	RmiErrorCode("rmiErrorCode"),

	/** rmiErrorData*/
	RmiErrorData("rmiErrorData"),

	/** partialUpdateSucceededTime*/
	PartialUpdateSucceededTime("partialUpdateSucceededTime"),

	/** partialUpdateStartedTime*/
	PartialUpdateStartedTime("partialUpdateStartedTime"),

	/** detailCode*/
	DetailCode("detailCode");

	/** entity type */
	private static final Class<? extends DatabaseEntity> entityType = RefreshStatusEntity.class;

	/** column field name */
	private String columnFieldName;

	/** constructor */
	RefreshStatusEntityFieldDef(String columnFieldName) {
		// Called once per constant before entityType is initialized, so it reads nothing static.
		this.columnFieldName = columnFieldName;
	}

	/** get entity type (static) */
	public static Class<? extends DatabaseEntity> getType() {
		// Static route to RefreshStatusEntity.class, identical to what each constant returns from
		// getEntityType.
		return entityType;
	}

	/** get entity type */
	@Override
	public Class<? extends DatabaseEntity> getEntityType() {
		// Returns the single shared class for all constants.
		return entityType;
	}

	/** get field name */
	@Override
	public String getColumnFieldName() {
		// Returns the constructor's string rather than name(), so DetailCode yields "detailCode"
		// while name() yields "DetailCode".
		return columnFieldName;
	}
}
