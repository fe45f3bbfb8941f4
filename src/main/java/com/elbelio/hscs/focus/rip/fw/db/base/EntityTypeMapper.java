package com.elbelio.hscs.focus.rip.fw.db.base;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Abstract implementation of IEntityTypeMapper.
 */
public abstract class EntityTypeMapper implements IEntityTypeMapper {

	protected Class<? extends IEntityMap> entityMapClass;

	/**
	 * Constructor.
	 *
	 * @param entityMapClass Class of IEntityMap implementation  It returns the corresponding  of class names and entity names
	 */
	public EntityTypeMapper(Class<? extends IEntityMap> entityMapClass) {
		this.entityMapClass = entityMapClass;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.fw.db.base.IEntityTypeMapper#getEntityFieldDef(java.lang.Class, java.lang.String)
	 */
	@Override
	public IEntityFieldDef getEntityFieldDef(Class<?> table, String columnFieldName)
			throws EntityNotDefinedException {
		// Entity map types are expected to be enums; getEnumConstants returns null for a non-enum
		// class, which would throw here.
		for (IEntityMap entityMap : entityMapClass.getEnumConstants()) {
			if (!entityMap.getEntityType().equals(table)) {
				continue;
			}
			for (IEntityFieldDef entityFieldDef : entityMap.getEntityFieldDefClass().getEnumConstants()) {
				if (entityFieldDef.getColumnFieldName().equals(columnFieldName)) {
			          return entityFieldDef;
				}
			}
			// Only the first map entry for the table is searched; later entries with the same
			// entity type are ignored.
			break;
		}
		throw new EntityNotDefinedException();
	}

	/**
	 * Class of entity table to get the Model attribute name from.
	 * @param modelType Model     Table information   Model attribute name
	 * @throws EntityNotDefinedException Model class   Throw unmatched
	 * @return Class
	 */
	@Override
	public Class<? extends DatabaseEntity> getEntityType(Class<? extends ModelBase> modelType)
			throws EntityNotDefinedException {
		for (IEntityMap entityMap : entityMapClass.getEnumConstants()) {
			// Identity comparison, so a model subclass does not match its parent's entry.
			if (entityMap.getModelType() == modelType) {
				return entityMap.getEntityType();
			}
		}
		throw new EntityNotDefinedException();
	}

	/**
     * Entity table matching with String name   You get the class of Entity  Mapping.
	 * @param dataName model name (XmlRootElement name or lower-case simple class name)
	 * @return Class
	 * @throws EntityNotDefinedException Throw Model class without corresponding
	 */
	@Override
	public Class<? extends DatabaseEntity> getEntityType(String dataName)
			throws EntityNotDefinedException {
		for (IEntityMap entityMap : entityMapClass.getEnumConstants()) {
			// The name comes from XmlRootElement, or the lower-cased simple class name when the
			// element name is left at its default. For example, class DiskPool gives "diskpool".
			String modelName = getModelName(entityMap.getModelType());
			if (modelName.equals(dataName)) {
				return entityMap.getEntityType();
			}
		}
		throw new EntityNotDefinedException();
	}

	private String getModelName(Class<? extends ModelBase> modelType) {
		// This is the JAXB default value of XmlRootElement.name, meaning no explicit name was set.
		final String DEFAULT_NAME = "##default";
		XmlRootElement annotation = modelType.getAnnotation(XmlRootElement.class);
		String modelName = null;
		if ((annotation == null) || annotation.name().equals(DEFAULT_NAME)) {
			modelName = modelType.getSimpleName().toLowerCase();
		}
		else {
			modelName = annotation.name();
		}
		return modelName;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.fw.db.base.IEntityTypeMapper#getEntityFieldName(java.lang.String)
	 */
	@Override
	public String getEntityFieldName(String modelFieldName) {
		return modelFieldName;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.fw.db.base.IEntityTypeMapper#getEntityFieldName(java.util.List)
	 */
	@Override
	public String getEntityFieldName(List<String> modelFieldNames) {
		// Only the first name, the master attribute, is used; an empty list throws
		// IndexOutOfBoundsException.
		return modelFieldNames.get(0);
	}

	/*
	 * (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.fw.db.base.IEntityTypeMapper#getModelType(java.lang.Class)
	 */
	@Override
	public Class<? extends ModelBase> getModelType(Class<? extends DatabaseEntity> entityClass) {
		for (IEntityMap entityMap : entityMapClass.getEnumConstants()) {
			if (entityClass.equals(entityMap.getEntityType())) {
				return entityMap.getModelType();
			}
		}
		// Null means no mapping exists; createModel depends on this to skip the entity.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.fw.db.base.IEntityTypeMapper#getModelFieldName(java.lang.String)
	 */
	@Override
	public String getModelFieldName(String columnFieldName) {
		return columnFieldName;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.fw.db.base.IEntityTypeMapper#getModelFieldNames(java.lang.String)
	 */
	@Override
	public List<String> getModelFieldNames(String columnFieldName) {
		List<String> fieldNames = new ArrayList<String>();
		fieldNames.add(columnFieldName);
		return fieldNames;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.fw.db.base.IEntityTypeMapper#getDefaultTargetFieldDef()
	 */
	@Override
	public IEntityFieldDef getDefaultTargetFieldDef() {
		// The base mapper has no default search target.
		return null;
	}
}
