package com.elbelio.hscs.focus.rip.search.refresh.object.lun.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

/**
 * Database-side LUN getter for one storage. All reading is left to BaseDatabaseGetter; this class
 * only fixes the IsDefined check, since LUN rows here have no IsDefined column.
 */
public class LunGetterForDatabase extends BaseDatabaseGetter {

    //==========================================================================
    // Constructor
    //==========================================================================

    /**
     * Construction
     *
     * @param storageEntity     Storage data(metada to be updated)
     * @param mainDatabaseReader Database reader
     */
    public LunGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
        super(storageEntity, mainDatabaseReader);
    }

    /**
     * Construction
     *
     * @param storageEntity     Storage data(metada to be updated)
     * @param searchDatabase    Search database access facade
     */
    public LunGetterForDatabase(StorageEntity storageEntity, SearchMultiStageDatabaseFacade searchDatabase) {
        super(storageEntity, searchDatabase);
    }

    //==========================================================================
    // Override from BaseDatabaseGetter
    //==========================================================================

    /**
     * Check IsDefined flag
     * LUN in this follder doesn't used IsDefined column,
     * so, this functions is not used
     *
     * @param searchContext Search process context
     * @param auth Authentication information
     * @return IsDefined flag
     */
    @Override
    protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
        // LUN rows have no IsDefined column, so any call that reaches here is a misuse and fails
        // at once instead of returning a guessed flag.
        throw Assert.unsupported();
    }
}
