/*
 * Storage-bound database getter for parity-group-to-LDEV rows; construction only hands the storage
 * and main-database reader to BaseDatabaseGetter, and the is_defined question is not supported.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

/**
 * ParityGroupLdevに関するdatabaseの取得クラスです。
 */
public class ParityGroupLdevGetterForDatabase extends BaseDatabaseGetter {

    /**
     * コンストラクタです。
     * 
     * @param storageEntity
     *            本クラスが取得する対象ストレージのentity
     * @param mainDatabaseReader
     *            main-DBのreader
     */
    public ParityGroupLdevGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
        super(storageEntity, mainDatabaseReader);
    }

    /**
     * Any call throws the error built by Assert.unsupported, whatever the context or
     * authentication, so this getter cannot serve a path that asks whether to use the is_defined
     * column.
     */
    @Override
    protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
        throw Assert.unsupported();
    }
}
