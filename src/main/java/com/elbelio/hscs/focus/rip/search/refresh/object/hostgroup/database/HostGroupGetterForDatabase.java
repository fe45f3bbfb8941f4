/*
 * Database getter for host group entities, built over either a main database reader or the search
 * multi-stage facade; all reading comes from BaseDatabaseGetter. The only host-group-specific
 * behaviour is deciding whether the is-defined column is in use.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityIsDefinedColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

public class HostGroupGetterForDatabase extends BaseDatabaseGetter {

    public HostGroupGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {

        super(storageEntity, mainDatabaseReader);
    }

    public HostGroupGetterForDatabase(StorageEntity storageEntity, SearchMultiStageDatabaseFacade searchDatabase) {

        super(storageEntity, searchDatabase);
    }

    /**
     * A fresh HostGroupEntityIsDefinedColumnLogic is built on each call from this getter's
     * storage, the search context's rip manager context and the caller's auth. The answer is
     * whatever that logic reports for the storage.
     */
    @Override
    protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
        HostGroupEntityIsDefinedColumnLogic additionalIsDefinedColumnLogic =
                new HostGroupEntityIsDefinedColumnLogic(this.storageEntity, searchContext.getRipManagerContext(), auth);

        return additionalIsDefinedColumnLogic.isSupportedColumn();
    }
}
