/*
 * Resolves which columns each table contributes to a query projection. Callers set the full table
 * metadata list and optionally a map from entity class to chosen fields. getProjectionColumns then
 * builds the table-to-column-name map once and caches it, so setter calls made afterwards change
 * nothing until clear() resets all three fields. With no selection, every column of every listed
 * table is used; otherwise each selected entity class is looked up through DatabaseController and
 * limited to its chosen fields.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;

public class ProjectionColumnChooser implements IProjectionColumnChooser {
    private List<TableMetadata<?>> allTableMeta;

    private Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> specifiedColumns;

    /**
     * Cached result; it is null until the first getProjectionColumns call and again after clear().
     */
    private Map<TableMetadata<?>, List<String>> projectionColumns;

    public void setAllTableMeta(List<TableMetadata<?>> allTableMeta) {
        this.allTableMeta = allTableMeta;
    }

    public void setProjectionColumns(Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> targetColumns) {
        this.specifiedColumns = targetColumns;
    }

    public Map<TableMetadata<?>, List<String>> getProjectionColumns() {
        if (projectionColumns == null) {
            projectionColumns = createProjectionColumns();
        }
        return projectionColumns;
    }

    private Map<TableMetadata<?>, List<String>> createProjectionColumns() {
        Map<TableMetadata<?>, List<String>> projectionColumns = null;
        // A null or empty selection means every column of every table in allTableMeta, and
        // Assert.fail is called when that list is empty too.
        if (MapUtils.isEmpty(specifiedColumns)) {
            if (CollectionUtils.isEmpty(allTableMeta)) {
                Assert.fail();
            }
            projectionColumns = new LinkedHashMap<TableMetadata<?>, List<String>>();
            for (TableMetadata<?> tableMeta : allTableMeta) {
                // Column names are copied out of the getColumns() key set into a new list, and the
                // LinkedHashMap keeps tables in allTableMeta order.
                projectionColumns.put(tableMeta, new ArrayList<String>(tableMeta.getColumns().keySet()));
            }
        }
        else {
            projectionColumns = createProjectionColumns(specifiedColumns);
        }
        return projectionColumns;
    }

    private Map<TableMetadata<?>, List<String>> createProjectionColumns(Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> targetColumns) {
        Map<TableMetadata<?>, List<String>> projectionColumns = new LinkedHashMap<TableMetadata<?>, List<String>>();
        for (Map.Entry<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> entry : targetColumns.entrySet()) {
            // Metadata is looked up per entity class here, so allTableMeta is not consulted on
            // this path.
            TableMetadata<?> tableMeta = DatabaseController.getMetadata(entry.getKey());
            if (tableMeta == null) {
                Assert.fail("Cannot find meta class.");
            }
            List<IEntityFieldDef> entityFieldDefList = entry.getValue();
            // An entity mapped to a null or empty field list contributes all of its columns, e.g.
            // {A: []} projects every column of A.
            if (CollectionUtils.isEmpty(entityFieldDefList)) {
                if (tableMeta.getColumns() == null) {
                    throw Assert.fail();
                }
                projectionColumns.put(tableMeta, new ArrayList<String>(tableMeta.getColumns().keySet()));
            }
            else {
                // Duplicate field definitions are dropped, keeping their order
                List<String> columnFieldNames = new ArrayList<String>();
                for (IEntityFieldDef entityFieldDef : new LinkedHashSet<IEntityFieldDef>(entityFieldDefList)) {
                    columnFieldNames.add(entityFieldDef.getColumnFieldName());
                }
                projectionColumns.put(tableMeta, columnFieldNames);
            }
        }
        return projectionColumns;
    }

    /**
     * True only for exactly one entity with exactly one field, e.g. {A: [f]}; {A: []}, {A: [f, g]}
     * or two entities give false. Duplicates count here although the projection drops them, so {A:
     * [f, f]} gives false.
     */
    public boolean isSingleColumn() {
        if (MapUtils.isEmpty(specifiedColumns)) {
            return false;
        }
        if (specifiedColumns.size() == 1) {
            for (List<IEntityFieldDef> entityFieldDefList : specifiedColumns.values()) {
                if (CollectionUtils.isEmpty(entityFieldDefList)) {
                    return false;
                }
                if (entityFieldDefList.size() == 1) {
                    return true;
                }
                else {
                    return false;
                }
            }
            // Only reached if a one-entry map yields no values, which the loop above rules out.
            throw Assert.fail();
        }
        return false;
    }

    public void clear() {
        allTableMeta = null;
        specifiedColumns = null;
        projectionColumns = null;
    }
}
