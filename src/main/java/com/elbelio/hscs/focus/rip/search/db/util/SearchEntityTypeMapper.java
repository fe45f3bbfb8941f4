/*
 * Translates hierarchic column labels into entity types, entity field names and model field paths.
 * A label has the form Entity.field.subfield: the part before the first dot names the entity type,
 * and the remaining parts are joined with underscores into the entity field name. Model paths are
 * recovered by splitting that field name on underscores again, so every underscore in an entity
 * field name marks a nesting level. getEntityDefMap groups the requested labels by entity type and
 * tells whole-entity requests apart from field-level ones.
 */
package com.elbelio.hscs.focus.rip.search.db.util;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.EntityNotDefinedException;
import com.elbelio.hscs.focus.rip.fw.db.base.EntityTypeMapper;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class SearchEntityTypeMapper extends EntityTypeMapper {

    /**
     * Joins model path segments into one entity field name and splits them apart again.
     */
    private final static String HIERARCHIC_COLUMN_DELIMITER = "_";

    /**
     * Separates the entity label from the field path in a requested column label.
     */
    private final static String HIERARCHIC_LABEL_DELIMITER = ".";

    public SearchEntityTypeMapper(Class<? extends IEntityMap> entityMapClass) {
        super(entityMapClass);
    }

    /**
     * Example: ["Pool", "Volume.capacity.total"] gives Pool mapped to null, meaning the whole
     * entity, and Volume mapped to one field definition for capacity_total.
     */
    @Override
    public Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> getEntityDefMap(List<String> columnInfoList) throws EntityNotDefinedException {
        Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> entityDefMap = new LinkedHashMap<Class<? extends DatabaseEntity>, List<IEntityFieldDef>>();
        for (String columnInfo : columnInfoList) {
            // A label without a dot asks for the whole entity; put overwrites any field list
            // already gathered, so the whole entity wins in either order.
            if (!columnInfo.contains(HIERARCHIC_LABEL_DELIMITER)) {
                entityDefMap.put(getEntityType(columnInfo), null);
            } else {
                IEntityFieldDef entityFieldDef = getEntityFieldDef(columnInfo);
                List<IEntityFieldDef> entityFieldDefList = entityDefMap.get(entityFieldDef.getEntityType());
                if (entityFieldDefList == null) {
                    // A null value that is present means the whole entity was already requested,
                    // so the single field is not added.
                    if (entityDefMap.containsKey(entityFieldDef.getEntityType())) {
                        continue;
                    }
                    entityFieldDefList = new ArrayList<IEntityFieldDef>();
                    entityDefMap.put(entityFieldDef.getEntityType(), entityFieldDefList);
                }
                entityFieldDefList.add(entityFieldDef);
            }
        }
        return entityDefMap;
    }

    @Override
    public IEntityFieldDef getEntityFieldDef(String columnInfo) throws EntityNotDefinedException {
        // The dot is quoted because String.split takes a regular expression, where a bare dot
        // matches any character.
        List<String> mappingInfo = Arrays.asList(columnInfo.split(Pattern.quote(HIERARCHIC_LABEL_DELIMITER)));
        return getEntityFieldDef(mappingInfo);
    }

    @Override
    public IEntityFieldDef getEntityFieldDef(List<String> mappingInfo) throws EntityNotDefinedException {
        if (CollectionUtils.isEmpty(mappingInfo)) {
            Assert.fail();
        }
        // A label with no field part, such as a bare entity name, cannot name a field.
        if(mappingInfo.size() < 2){
            throw new EntityNotDefinedException();
        }
        Class<?> table = getEntityType(mappingInfo.get(0));
        // Example: [Volume, capacity, total] looks up type Volume and field capacity_total.
        String columnFieldName = getEntityFieldName(mappingInfo.subList(1, mappingInfo.size()));
        return getEntityFieldDef(table, columnFieldName);
    }

    @Override
    public String getEntityFieldName(List<String> modelFieldNames) {
        if (modelFieldNames == null) {
            Assert.fail();
        }
        return StringUtils.join(modelFieldNames, HIERARCHIC_COLUMN_DELIMITER);
    }

    @Override
    public String getModelFieldName(String columnFieldName) {
        if (columnFieldName == null) {
            Assert.fail();
        }
        List<String> modelFieldNames = getModelFieldNames(columnFieldName);
        // Returns the last path segment, for example capacity_total gives total.
        return modelFieldNames.get(modelFieldNames.size() - 1);
    }

    @Override
    public List<String> getModelFieldNames(String columnFieldName) {
        if (columnFieldName == null) {
            Assert.fail();
        }
        // The underscore needs no quoting because it has no special meaning in a regular
        // expression.
        return Arrays.asList(columnFieldName.split(HIERARCHIC_COLUMN_DELIMITER));
    }
}
