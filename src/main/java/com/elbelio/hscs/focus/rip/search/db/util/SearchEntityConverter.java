/*
 * Maps entity fields to nested model fields in both directions, using the hierarchic names that
 * SearchEntityTypeMapper splits and joins. An entity field such as capacity_total becomes the path
 * [capacity, total]: reading walks down the path, creating or reusing nested ModelBase objects,
 * and sets the leaf value. Writing walks a model's fields recursively, building the path, and
 * joins it back into an entity field name to find the entity setter.
 */
package com.elbelio.hscs.focus.rip.search.db.util;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil.Accessor;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.EntityConverter;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityMap;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.search.def.SearchEntityMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ClassUtils;

/**
 * The entityTypeMapper inherited from EntityConverter is always a SearchEntityTypeMapper, since
 * both constructors pass one.
 */
public class SearchEntityConverter<E extends BodyRootModelBase> extends EntityConverter<E> {

    /**
     * Uses SearchEntityMap as the entity map.
     */
    public SearchEntityConverter(Class<E> resultModelType) {
        this(resultModelType, SearchEntityMap.class);
    }

    private SearchEntityConverter(Class<E> resultModelType,
            Class<? extends IEntityMap> entityMapClass) {
        super(resultModelType, new SearchEntityTypeMapper(entityMapClass));
    }

    /**
     * Returns the top-level model field for an entity field, for example capacity_total gives
     * capacity.
     */
    @Override
    protected String getReflectedFieldName(Accessor entityFieldAccessor) {
        if (entityFieldAccessor == null || entityFieldAccessor.getField() == null) {
            throw Assert.fail();
        }
        List<String> modelFieldNames = entityTypeMapper.getModelFieldNames(entityFieldAccessor.getField().getName());
        return modelFieldNames.get(0);
    }

    @Override
    protected Object getModelValueObject(Object entityValue,
            Accessor entityFieldAccessor,
            ModelBase modelInstance,
            Accessor targetFieldAccessor) {
        List<String> modelFieldNames = entityTypeMapper.getModelFieldNames(entityFieldAccessor.getField().getName());
        return getModelValueObject(modelFieldNames, modelInstance, targetFieldAccessor, entityValue);
    }

    /**
     * With several path segments the target field must be a ModelBase; the recursion consumes one
     * segment per level until a single segment remains.
     */
    private Object getModelValueObject(List<String> modelFieldNames, ModelBase parentData, Accessor targetFieldAccessor, Object entityValue) {
        Object value = null;
        if (modelFieldNames.size() > 1) {
            if (!ClassUtils.isAssignable(targetFieldAccessor.getType(), ModelBase.class)) {
                Assert.unsupported();
            }
            // Reuses a nested object the parent already holds, so several entity fields under the
            // same prefix fill one shared child.
            ModelBase targetData = (ModelBase) targetFieldAccessor.getValue(parentData);
            if(targetData == null) {
                targetData = (ModelBase)ReflectionUtil.newInstance(targetFieldAccessor.getType());
            }
            Map<String, Accessor> modelFieldAccessors = createAccessors(targetData.getClass());
            for (Accessor modelFieldAccessor : modelFieldAccessors.values()) {
                // Only the field named by the next segment is filled; if no field matches, value
                // stays null.
                if (modelFieldNames.get(1).equals(modelFieldAccessor.getField().getName())) {
                    // Example: path [capacity, total] sets total on the capacity object from
                    // entityValue, and that object becomes the return value.
                    Object childValue = getModelValueObject(modelFieldNames.subList(1, modelFieldNames.size()), targetData, modelFieldAccessor, entityValue);
                    modelFieldAccessor.setValue(targetData, childValue);
                    value = targetData;
                    break;
                }
            }
        } else {
            // At the leaf, the inherited getValueObject converts the entity value to the type of
            // the target field.
            value = getValueObject(entityValue, targetFieldAccessor);
        }
        return value;
    }

    @Override
    protected void setModelValue(Object modelValue, Accessor modelFieldAccessor, DatabaseEntity entityInstance) {
        List<String> modelFieldNames = new ArrayList<String>();
        // Starts the reverse walk with an empty path that grows with each nested model level.
        setModelValue(modelFieldNames, entityInstance, modelFieldAccessor, modelValue);
    }

    private void setModelValue(List<String> modelFieldNames, DatabaseEntity entity, Accessor modelFieldAccessor, Object modelValue) {

        // Appends this field to the path the caller passed in.
        modelFieldNames.add(modelFieldAccessor.getField().getName());

        // Any value that is not a ModelBase, null included, is a leaf: the path is joined with
        // underscores, for example [capacity, total] becomes capacity_total, and the first entity
        // field with that name is set.
        if (!(modelValue instanceof ModelBase)) {
            String entityFieldName = entityTypeMapper.getEntityFieldName(modelFieldNames);
            Map<String, Accessor> entityFieldAccessors = createAccessors(entity.getClass());
            for (Accessor entityFieldAccessor : entityFieldAccessors.values()) {
                if (entityFieldName.equals(entityFieldAccessor.getField().getName())) {
                    setValue(modelValue, entityFieldAccessor, entity);
                    break;
                }
            }
        } else {
            Map<String, Accessor> childModelFieldAccessors = createAccessors(modelValue.getClass());
            for (Accessor childModelFieldAccessor : childModelFieldAccessors.values()) {
                // Each child gets its own copy of the path so sibling fields do not see each
                // other's segments.
                setModelValue(new ArrayList<String>(modelFieldNames), entity, childModelFieldAccessor, childModelFieldAccessor.getValue(modelValue));
            }
        }
    }
}
