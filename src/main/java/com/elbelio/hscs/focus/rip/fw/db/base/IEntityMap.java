package com.elbelio.hscs.focus.rip.fw.db.base;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * <pre>
 * This interface returns the classes that correspond to the object model of the project class and names and entity.
 * The implementation class of this interface
 * may depend on the corresponding object model and class name are defined only on the database side.
 * </pre>
 */
public interface IEntityMap {
	/**
     * Gets the class name of the entity object.
	 *
	 * @return The generic type of the subclass of DatabEntity class
	 */
	public Class<? extends DatabaseEntity> getEntityType();

	/**
     * Project to obtain the class name of the object model.
	 *
	 * @return it returns a generic type of subclass of model class
	 */
	public Class<? extends ModelBase> getModelType();

	/**
     * Object model of a project to obtain the attribute name of the the entity object is named in combination.
	 *
	 * @return Class of attribute definition class implementation
	 */
	public Class<? extends IEntityFieldDef> getEntityFieldDefClass();
}
