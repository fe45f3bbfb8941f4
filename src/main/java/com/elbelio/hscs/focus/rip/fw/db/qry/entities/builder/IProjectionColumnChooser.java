/*
 * Defines how a query's projection is chosen: callers supply every table's metadata and an
 * optional per-entity field selection, then read back a map from table to column names, ask
 * whether exactly one column results, or reset.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

import java.util.List;
import java.util.Map;

public interface IProjectionColumnChooser {
    void setAllTableMeta(List<TableMetadata<?>> allTables);

    void setProjectionColumns(Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> targetColumns);

    Map<TableMetadata<?>, List<String>> getProjectionColumns();

    boolean isSingleColumn();

    void clear();
}
