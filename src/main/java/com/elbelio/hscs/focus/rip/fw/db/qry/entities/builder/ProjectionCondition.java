/*
 * Carries the caller's entity-to-fields projection selection together with the chooser that turns
 * a selection into column names. The chooser starts as a new ProjectionColumnChooser and can be
 * replaced. Both are stored independently, and nothing here passes the selection to the chooser.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;

import java.util.List;
import java.util.Map;

public class ProjectionCondition {
    private Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> projectionColumns;
    private IProjectionColumnChooser chooser = new ProjectionColumnChooser();

    public Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> getProjectionColumns() {
        return projectionColumns;
    }

    public void setProjectionColumns(Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> projectionColumns) {
        this.projectionColumns = projectionColumns;
    }

    public IProjectionColumnChooser getChooser() {
        return chooser;
    }

    public void setChooser(IProjectionColumnChooser chooser) {
        this.chooser = chooser;
    }
}
