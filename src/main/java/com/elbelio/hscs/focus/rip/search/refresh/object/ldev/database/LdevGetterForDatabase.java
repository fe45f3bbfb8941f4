/*
 * Storage-bound database getter for LDEV rows; it builds on BaseDatabaseGetter and only fixes its
 * answer about using the is_defined column.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

/**
 * Ldevに関するdatabaseの取得クラスです。
 */
public class LdevGetterForDatabase extends BaseDatabaseGetter {

    /**
     * コンストラクタです。
     * 
     * @param storageEntity
     *            本クラスが取得する対象ストレージのentity
     * @param mainDatabaseReader
     *            main-DBのreader
     */
    public LdevGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
        super(storageEntity, mainDatabaseReader);
    }

    /**
     * The result ignores both the search context and the authentication, so every caller gets the
     * same answer for this getter.
     */
    @Override
    protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
        // Ldevの場合、is_definedカラムを利用する。
        return true;
    }
}
