/*
 * Reads host WWN entries for one storage, from either the main database reader or the search
 * database facade. All of the reading is inherited from BaseDatabaseGetter. The only member this
 * class adds is an override of the defined-column question, which throws on every call.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

/**
 * DBからHOST_WWNエントリ(リフレッシュ処理用)を全件取得するためのクラス。
 *
 */
public class HostWwnGetterForDatabase extends BaseDatabaseGetter {

    /**
     * コンストラクタ.
     * @param storageEntity           対象ストレージに対応するストレージエントリ
     * @param mainDatabaseReader      メインDB読み込み
     */
    public HostWwnGetterForDatabase(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
        // The storage entity is passed on with the main database reader, so the base getter works
        // on that storage.
        super(storageEntity, mainDatabaseReader);
    }

    /**
     * コンストラクタ.
     * @param storageEntity           対象ストレージに対応するストレージエントリ
     * @param searchDatabase          REDB
     */
    public HostWwnGetterForDatabase(StorageEntity storageEntity, SearchMultiStageDatabaseFacade searchDatabase) {
        // Same storage-scoped setup, but reading from the search database facade instead.
        super(storageEntity, searchDatabase);
    }


    /**
     * ホストWWNに格納する値として、definedカラムを利用して良いか否かを取得する。
     * 本クラスでは使用不可のため、常に例外を送出する。
     * @param searchContext           REST共通処理
     * @param auth                    認証情報
     * @return                        値を返すことはない
     */
    @Override
    protected boolean usedIsDefinedColumn(SearchRipManagerContext searchContext, Authentication auth) {
        //本クラスは使用不可
        throw Assert.unsupported();
    }
}
