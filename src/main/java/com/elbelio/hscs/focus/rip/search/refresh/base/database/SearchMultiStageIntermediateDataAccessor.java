/*
 * Wraps an intermediate data accessor so that callers never see a null list: a null read becomes a
 * new empty list, and writes pass straight through.
 */
package com.elbelio.hscs.focus.rip.search.refresh.base.database;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;

import java.util.ArrayList;
import java.util.List;

public class SearchMultiStageIntermediateDataAccessor {
    private IMultiStageIntermediateDataAccessor multiStageIntermediateDataAccessor;

    public SearchMultiStageIntermediateDataAccessor(
            IMultiStageIntermediateDataAccessor multiStageIntermediateDataAccessor) {
        this.multiStageIntermediateDataAccessor = multiStageIntermediateDataAccessor;
    }

    /**
     * Returns a new mutable list when the wrapped accessor returns null, so callers may add to the
     * result.
     */
    public <T> List<T> read(Class<T> entityType) throws RipException {
        List<T> entityList = this.multiStageIntermediateDataAccessor.read(entityType);
        if (entityList == null) {
            entityList = new ArrayList<T>();
        }

        return entityList;
    }

    /**
     * Unlike read, write accepts only DatabaseEntity types and does not check the list before
     * delegating.
     */
    public <T extends DatabaseEntity> void write(Class<T> entityType, List<T> entities)
            throws RipException {
        this.multiStageIntermediateDataAccessor.write(entityType, entities);
    }
}
