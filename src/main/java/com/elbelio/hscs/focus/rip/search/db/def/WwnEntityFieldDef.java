package com.elbelio.hscs.focus.rip.search.db.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;

/**
 * Field names for WwnEntity; uk and wwn also occur in PortEntityFieldDef, and only the entity
 * class returned here keeps them apart.
 */
public enum WwnEntityFieldDef implements IEntityFieldDef {

	/** uk*/
	UK("uk"),

	/** wwn*/
	Wwn("wwn");

	/** entity type */
	private static final Class<? extends DatabaseEntity> entityType = WwnEntity.class;

	/** column field name */
	private String columnFieldName;

	/** constructor */
	WwnEntityFieldDef(String columnFieldName) {
		// Set once per constant and never reassigned.
		this.columnFieldName = columnFieldName;
	}

	/** get entity type (static) */
	public static Class<? extends DatabaseEntity> getType() {
		// Always WwnEntity.class, the same as getEntityType.
		return entityType;
	}

	/** get entity type */
	@Override
	public Class<? extends DatabaseEntity> getEntityType() {
		// Shared by both constants.
		return entityType;
	}

	/** get field name */
	@Override
	public String getColumnFieldName() {
		// Returns the constructor string; Wwn gives "wwn".
		return columnFieldName;
	}
}
