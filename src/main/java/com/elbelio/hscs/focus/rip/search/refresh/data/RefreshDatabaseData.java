/*
 * Holds the intermediate data accessor through which table updaters write entity lists. The
 * accessor is null until its setter is called, so it must be set before any write.
 */
package com.elbelio.hscs.focus.rip.search.refresh.data;

import com.elbelio.hscs.focus.rip.search.refresh.base.database.SearchMultiStageIntermediateDataAccessor;

/**
 * リフレッシュ用DBデータ保持用クラス
 *
 *
 */
public class RefreshDatabaseData {

    private SearchMultiStageIntermediateDataAccessor searchMultiStageIntermediateDataAccessor;

    public SearchMultiStageIntermediateDataAccessor getSearchMultiStageIntermediateDataAccessor() {
        return searchMultiStageIntermediateDataAccessor;
    }

    public void setSearchMultiStageIntermediateDataAccessor(
            SearchMultiStageIntermediateDataAccessor searchMultiStageIntermediateDataAccessor) {
        // Replaces any accessor set earlier.
        this.searchMultiStageIntermediateDataAccessor = searchMultiStageIntermediateDataAccessor;
    }





}
