/*
 * Database getter for host iSCSI entities. It is built from a storage entity and a main database
 * reader, and both are handed to BaseDatabaseGetter.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

public class HostIscsiGetterForDatabase extends BaseDatabaseGetter {
    public HostIscsiGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
        super(storageEntity, mainDatabaseReader);
    }

    @Override
    protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
        // usedIsDefinedColumn is not supported by this getter, so every call throws the exception
        // from Assert.unsupported().
        throw Assert.unsupported();
    }
}
