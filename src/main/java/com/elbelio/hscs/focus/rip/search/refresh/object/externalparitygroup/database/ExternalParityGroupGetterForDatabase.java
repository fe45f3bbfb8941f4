/*
 * Database getter for external parity groups that only passes the storage entity and main database
 * reader to the base database getter. Its one override rejects the is-defined-column check by
 * throwing.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

public class ExternalParityGroupGetterForDatabase extends BaseDatabaseGetter {

    public ExternalParityGroupGetterForDatabase(StorageEntity storageEntity,
            IMultiStageMainDatabaseReader mainDatabaseReader) {
        super(storageEntity, mainDatabaseReader);
    }

    /**
     * Calling this check always throws the unsupported assertion rather than answering true or
     * false.
     */
    @Override
    protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
        throw Assert.unsupported();
    }

}
