/*
 * Database getter for iSCSI entities. Unlike the host iSCSI getter, it takes only a main database
 * reader and no storage entity.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.database;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

public class IscsiGetterForDatabase extends BaseDatabaseGetter {
    public IscsiGetterForDatabase(IMultiStageMainDatabaseReader mainDatabaseReader) {
        super(mainDatabaseReader);
    }

    @Override
    protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
        // Every call to usedIsDefinedColumn throws the exception from Assert.unsupported().
        throw Assert.unsupported();
    }
}
