package com.elbelio.hscs.focus.rip.fw.db.base;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.cvt.ConvertException;
import com.elbelio.hscs.focus.rip.fw.cvt.ConvertManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.ClassUtils;

/**
 * To Convert the entity<->model
 * @param <E> the result of the return type of model.
 */
public abstract class EntityConverter<E extends ModelBase> {
	/**
	 * Prototype caches shared across all converters; the check-then-put steps race harmlessly, as
	 * the last instance stored wins and every caller clones anyway.
	 */
	private static Map<Class<? extends ModelBase>, ModelBase> modelDataMap
					= new ConcurrentHashMap<Class<? extends ModelBase>, ModelBase>();
	private static Map<Class<? extends DatabaseEntity>, DatabaseEntity> entityDataMap
					= new ConcurrentHashMap<Class<? extends DatabaseEntity>, DatabaseEntity>();
	private static Map<Class<?>, Map<String, BeanUtil.Accessor>> accessorsMap
							= new ConcurrentHashMap<Class<?>, Map<String, BeanUtil.Accessor>>();

	protected Class<E> resultModelType;
	protected IEntityTypeMapper entityTypeMapper;

	/**
	 * Constructor.
	 * @param resultModelType the model type of return type.
	 * @param entityTypeMapper IEntityTypeMapper.
	 */
	public EntityConverter(Class<E> resultModelType, IEntityTypeMapper entityTypeMapper) {
		this.resultModelType = resultModelType;
		this.entityTypeMapper = entityTypeMapper;
	}

	/**
	 * Returns entityTypeMapper.
	 * @return entityTypeMapper
	 */
	public IEntityTypeMapper getEntityTypeMapper() {
		return this.entityTypeMapper;
	}

	/**
	 * Get the related entity and entity definition of search condition.
	 *
	 * @param columnInfoList   List of information column
	 * @return Set of entity and entity definition of search condition
	 * @throws EntityNotDefinedException Unknown model attribute of search condition
	 */
	public Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> getEntityDefMap(
							List<String> columnInfoList) throws EntityNotDefinedException {
		return entityTypeMapper.getEntityDefMap(columnInfoList);
	}

	/**
	 * Model attribute name of search condition conversion from the peculiar from
	 * the entity-specific attribute names.
	 *
	 * @param columnInfo   column name+ Related entity   model attribute name
	 * @return return value Attribute definition of entity
	 * @throws EntityNotDefinedException Do not convert model attribute name
	 */
	public IEntityFieldDef getEntityFieldDef(String columnInfo) throws EntityNotDefinedException {
		return entityTypeMapper.getEntityFieldDef(columnInfo);
	}

	/**
	 * To convert from entity to model.
	 * @param entitiesList entity
	 * @return model
	 */
	public List<E> toModel(List<DatabaseEntities> entitiesList) {
		List<E> result = new ArrayList<E>();
		for (DatabaseEntities entities : entitiesList) {
			// One result model per entity group; each sub-model is placed into the first result
			// field whose declared type is exactly the sub-model's class, and subclasses do not
			// match.
			E resultModelData = (E) createModel(this.resultModelType);
			Map<String, BeanUtil.Accessor> resultModelFieldAccessors
					= createAccessors(this.resultModelType);
			for (DatabaseEntity entity : entities.getEntities()) {
				ModelBase modelData = toModel(entity);
				// Entities with no mapped model type are skipped, leaving that result field unset.
				if (modelData == null) {
					continue;
				}
				for (BeanUtil.Accessor resultModelFieldAccessor : resultModelFieldAccessors.values()) {
					if (modelData.getClass().equals(resultModelFieldAccessor.getType())) {
						resultModelFieldAccessor.setValue(resultModelData, modelData);
						break;
					}
				}
			}
			result.add(resultModelData);
		}
		return result;
	}

	/**
	 * Null entity values are skipped, so the model keeps its prototype default for those fields.
	 */
	private ModelBase toModel(DatabaseEntity entity) {
		// If model data doesn't exist, can't create model data.
		ModelBase modelData = createModel(entity);
		if (modelData == null) {
			return null;
		}
		// model data exist.
		Map<String, BeanUtil.Accessor> modelFieldAccessors = createAccessors(modelData.getClass());
		Map<String, BeanUtil.Accessor> entityFieldAccessors = createAccessors(entity.getClass());
		for (BeanUtil.Accessor entityFieldAccessor : entityFieldAccessors.values()) {
			Object entityValue = entityFieldAccessor.getValue(entity);
			if (entityValue == null) {
				continue;
			}
			// The entity field name is translated through the mapper; the default mapper returns
			// it unchanged.
			String modelFieldName = getReflectedFieldName(entityFieldAccessor);

			for (BeanUtil.Accessor modelFieldAccessor : modelFieldAccessors.values()) {
				// Only the first model field with a matching name receives the value.
				if (!modelFieldName.equals(modelFieldAccessor.getField().getName())) {
					continue;
				}
				Object value = getModelValueObject(entityValue, entityFieldAccessor,
												   modelData, modelFieldAccessor);
				modelFieldAccessor.setValue(modelData, value);
				break;
			}
		}
		return modelData;
	}

	/**
	 * To convert from model to entity.
	 * @param model model
	 * @return entity
	 */
	public DatabaseEntity toEntity(ModelBase model) {
		// If the entity type isn't defined, can't create entity data.
		DatabaseEntity entity = createEntity(model);
		if (entity == null) {
			return null;
		}
		// entity data exist.
		Map<String, BeanUtil.Accessor> modelFieldAccessors = createAccessors(model.getClass());
		for (BeanUtil.Accessor modelFieldAccessor : modelFieldAccessors.values()) {
			Object modelValue = modelFieldAccessor.getValue(model);
			if (modelValue == null) {
				continue;
			}
			// Subclasses decide which entity field each model value goes to.
			setModelValue(modelValue, modelFieldAccessor, entity);
		}
		return entity;
	}

	protected String getReflectedFieldName(BeanUtil.Accessor entityFieldAccessor) {
		return this.entityTypeMapper.getModelFieldName(entityFieldAccessor.getField().getName());
	}

	protected Object getModelValueObject(Object entityValue, BeanUtil.Accessor entityFieldAccessor,
									     ModelBase modelInstance, BeanUtil.Accessor targetFieldAccessor) {
		return getValueObject(entityValue, targetFieldAccessor);
	}

	/**
	 * Exact type match passes through; a boxed and primitive pair passes through unchanged; String
	 * to enum uses ConvertManager; enum to String uses name(). Any other combination fails an
	 * assertion.
	 */
	protected Object getValueObject(Object value, BeanUtil.Accessor targetFieldAccessor) {
		if (value.getClass().equals(targetFieldAccessor.getType())) {
			return value;
		}
		Object valueObj = null;
		// Values from reflection are always boxed, so this branch handles, for example, Integer
		// into an int field.
		if (value.getClass().isPrimitive() != targetFieldAccessor.getType().isPrimitive()) {
			Class<?> comparationClass = null;
			if (value.getClass().isPrimitive()) {
				comparationClass = ClassUtils.primitiveToWrapper(value.getClass());
			}
			else {
				comparationClass = ClassUtils.wrapperToPrimitive(value.getClass());
			}
			// A wrapper with no primitive counterpart yields null here, which would throw
			// NullPointerException instead of failing the assertion.
			if (!comparationClass.equals(targetFieldAccessor.getType())) {
				throw Assert.fail();
			}
			valueObj = value;
		}
		else if (ClassUtils.isAssignable(value.getClass(), String.class)
			    && ClassUtils.isAssignable(targetFieldAccessor.getType(), Enum.class)) {
			ConvertManager convertManager = new ConvertManager(targetFieldAccessor);

			try {
				valueObj = convertManager.convert((String) value);
			}
			catch (ConvertException e) {
				throw Assert.fail();
			}
		}
		else if (ClassUtils.isAssignable(targetFieldAccessor.getType(), String.class)
				&& ClassUtils.isAssignable(value.getClass(), Enum.class)) {
			// Enum to String uses name(), not toString(), so overridden toString values are
			// ignored.
			valueObj = ((Enum<?>) value).name();
		}
		else {
			throw Assert.fail();
		}

		return valueObj;
	}

	protected abstract void setModelValue(Object modelValue, BeanUtil.Accessor modelFieldAccessor,
										  DatabaseEntity entity);

	protected void setValue(Object value, BeanUtil.Accessor entityFieldAccessor,
			                DatabaseEntity entityInstance) {
		Object valueObj = getValueObject(value, entityFieldAccessor);
		entityFieldAccessor.setValue(entityInstance, valueObj);
	}

	protected DatabaseEntity createEntity(ModelBase model) {
		Class<? extends DatabaseEntity> entityType;
		try {
			entityType = entityTypeMapper.getEntityType(model.getClass());
		}
		catch (EntityNotDefinedException e) {
			// An unmapped model is treated the same as a missing type, and the caller receives
			// null.
			return null;
		}
		if (entityType == null) {
			return null;
		}
		return createEntity(entityType);
	}

	/**
	 * Create an empty entity from a cached prototype.
	 * @param entityType entity type.
	 * @return the new entity.
	 */
	protected DatabaseEntity createEntity(Class<? extends DatabaseEntity> entityType) {
		DatabaseEntity entityData = entityDataMap.get(entityType);
		if (entityData == null) {
			entityData = ReflectionUtil.newInstance(entityType);
			entityDataMap.put(entityType, entityData);
		}
		// Each call returns a fresh clone, so the cached prototype must never be handed out or
		// modified.
		return entityData.clone();
	}

	/**
	 * Create an empty model for the given entity.
	 * @param entity entity.
	 * @return the new model, or null if no model type is mapped.
	 */
	protected ModelBase createModel(DatabaseEntity entity) {
		Class<? extends ModelBase> modelType = entityTypeMapper.getModelType(entity.getClass());
		if (modelType != null) {
			return createModel(modelType);
		}
		return null;
	}

	/**
	 * Create an empty model from a cached prototype.
	 * @param modelType model type.
	 * @return the new model.
	 */
	protected ModelBase createModel(Class<? extends ModelBase> modelType) {
		ModelBase modelData = modelDataMap.get(modelType);
		if (modelData == null) {
			modelData = ReflectionUtil.newInstance(modelType);
			modelDataMap.put(modelType, modelData);
		}
		// Clones the cached prototype so that the constructor runs only once per model type.
		return modelData.clone();
	}

	/**
	 * Accessor maps are cached per class for the lifetime of the class loader.
	 */
	protected Map<String, BeanUtil.Accessor> createAccessors(Class<?> beanType) {
		Map<String, BeanUtil.Accessor> accessors = accessorsMap.get(beanType);
		if (accessors == null) {
			accessors = BeanUtil.fetchAccessors(beanType);
			accessorsMap.put(beanType, accessors);
		}
		return accessors;
	}
}
