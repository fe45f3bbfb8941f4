package com.elbelio.hscs.focus.rip.fw.db.base;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import java.util.List;
import java.util.Map;

/**
 * It returns the corresponding attribute names and class names in the generic interface of two.
 * The method of this interface is implemented to return a simple mapping in some cases.
 * Do not complete the simple mapping if you need the correspondence to each other,
 * all method override the interface that overwrite as needed.
 */
public interface IEntityTypeMapper {

	/**
	 * Model, perform Mapping of entity and entity definition.
	 * @param columnInfoList   List of information column
	 * @return  Set of entity-specific attribute names in mapped entity-specific Set runaway class names and each entity
	 * @throws EntityNotDefinedException Do not convert model attribute name
	 */
	public Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> getEntityDefMap(
			List<String> columnInfoList) throws EntityNotDefinedException;

	/**
	 * Model attribute name of search condition conversion from the peculiar from entity-specific attribute name.
	 * @param   columnInfo column name +     Related entity     model attribute name
	 * @return it returns the attribute definition of entity
	 * @throws EntityNotDefinedException Conversion failed
	 */
	public IEntityFieldDef getEntityFieldDef(String columnInfo) throws EntityNotDefinedException;

	/**
	 * Model used to get the attribute names from column name.
	 *
	 * @param   columnInfo column name +  Related entity    model attribute name
	 * @return it returns the attribute definition of entity
	 * @throws EntityNotDefinedException Conversion failed
	 */
	public IEntityFieldDef getEntityFieldDef(List<String> columnInfo) throws EntityNotDefinedException;

    /**
     * Class of entity table
     * @param    table    To the table information to retrieve the name of the class,
     *                     column names to name the model attribute that should be
     * @param    columnFieldName    Model attribute name
     * @return target class of   throws EntityTable information table corresponding to the unmatched exception
     * @throws EntityNotDefinedException no matching field definition
     */
	public IEntityFieldDef getEntityFieldDef(Class<?> table, String columnFieldName)
            throws EntityNotDefinedException;

	/**
	 * Class of entity table to get the Model attribute name from.
	 * @param modelType Model     Table information   Model attribute name
	 * @throws EntityNotDefinedException Model class   Throw unmatched
	 * @return Class
	 */
	public Class<? extends DatabaseEntity> getEntityType(Class<? extends ModelBase> modelType)
			throws EntityNotDefinedException;

	/**
     * Entity table matching with String name   You get the class of Entity  Mapping.
	 * @param dataName model name
	 * @return Class
	 * @throws EntityNotDefinedException Throw Model class without corresponding
	 */
	public Class<? extends DatabaseEntity> getEntityType(String dataName)
			throws EntityNotDefinedException;

	/**
     * Project to get the property name of the object model from the attribute names of entity objects.
	 *
	 * @param   columnFieldName Attribute name of the entity object
	 * @return  Attribute name of the object model corresponding to the attribute name of the entity object
	 */
	public String getModelFieldName(String columnFieldName);

	/**
     * Project to get the property name of the object model from the attribute names of entity objects.
	 *
	 * @param   columnFieldName Attribute name of the entity object
	 * @return  The attribute name list of object model corresponding to attribute name of the entity object
	 */
	public List<String> getModelFieldNames(String columnFieldName);

	/**
     * Object model of a project to obtain the attribute name of the the entity object is named in combination.
	 *
	 * @param   modelFieldName The attribute name of the projects object model
	 * @return  Attribute names of the entity object corresponding to the project object models
	 */
	public String getEntityFieldName(String modelFieldName);

	/**
     * Object models of multiple projects to obtain the attribute name of the corresponding one entity object.
     * The attribute name of the object model specified in the <code> getEntityFieldName </ code> method parameter,
     * it returns the attribute name of the entity object could also be specified multiple
     * attribute name of each object model. The concrete there is a correspondence that shown below.<br>
     * <code> [project - object - Attribute]<br>
     * [A - a1] [B - b1, b2] [C - c]<br>
     * project - entity - attribute ]<br>
     * [a1 - aa100] [b1, b2 - bb200] [c - cc]<br>
     * </ code>
     * <code> getEntityFieldName </ code> Method on the parameters, shall be designated list of attribute
     * <code> a1, b1 </ code> of the following The first attribute of this list is a representative,
     * and must be specified first as master attributes.<br>
     * The return value will attribute a <code> aa100 </ code> Convert only,
     * the other attributes you must delete from the search condition.
     *
     * @param   modelFieldNames A list of object model attribute name
     * @return  Entity of Attribute corresponding to the object model attribute name list
     */
	public String getEntityFieldName(List<String> modelFieldNames);

	/**
	 * Entity Model to access the specified class has been defined in the implementation class
	 * @param	entityClass	of entity class
	 * @return	return value associated model class
	 */
	public Class<? extends ModelBase> getModelType(Class<? extends DatabaseEntity> entityClass);

	/**
	 * Return value and it returns the definition of the default entity that should be the target of the search
	 * @return	conditionally use the default if the target entity does not specify the condition
	 */
	public IEntityFieldDef getDefaultTargetFieldDef();
}
