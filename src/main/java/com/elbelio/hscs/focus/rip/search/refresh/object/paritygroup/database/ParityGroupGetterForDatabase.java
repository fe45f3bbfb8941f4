/*
 * Plugs the parity-group table into the generic database getter, passing the storage and main
 * database reader straight to the base class.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

/**
 * ParityGroupGetterForDatabase Class.
 */
public class ParityGroupGetterForDatabase extends BaseDatabaseGetter {

    /**
     * Constructor.
     *
     * @param storageEntity Parameter storageEntity.
     * @param mainDatabaseReader Parameter mainDatabaseReader.
     */
    public ParityGroupGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
        super(storageEntity, mainDatabaseReader);
    }

    @Override
    protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
        // Always throws Assert.unsupported(), so any base-class path that calls this for parity
        // groups ends in an exception.
        throw Assert.unsupported();
    }

}
