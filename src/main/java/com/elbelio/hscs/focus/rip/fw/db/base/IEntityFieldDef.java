package com.elbelio.hscs.focus.rip.fw.db.base;

/**
 * Interface for holding the corresponding relation of the attribute name of DatabaseEntity.
 */
public interface IEntityFieldDef {

	/**
     * Get the DatabaseEntity.
	 *
	 * @return DatabaseEntity
	 */
	public Class<? extends DatabaseEntity> getEntityType();

	/**
     * Returns the attribute name of the corresponding DatabaseEntity.
	 *
	 * @return Attribute names of the corresponding entity
	 */
	public String getColumnFieldName();
}
