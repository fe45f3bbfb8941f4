/*
 * Reads WWN entries for the refresh, from either the main database reader or the search database
 * facade. Unlike the host WWN getter, it is built without a storage entity. The defined-column
 * question throws on every call.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.database;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;

/**
 * DBからWWNエントリ(リフレッシュ処理用)を全件取得するためのクラス。
 *
 */
public class WwnGetterForDatabase extends BaseDatabaseGetter {

    /**
     * コンストラクタ.
     * @param mainDatabaseReader      メインDB読み込み
     */
    public WwnGetterForDatabase(IMultiStageMainDatabaseReader mainDatabaseReader) {
        // Only the main database reader reaches the base getter, with no storage entity.
        super(mainDatabaseReader);
    }

    /**
     * コンストラクタ.
     * @param searchDatabase          REDB
     */
    public WwnGetterForDatabase(SearchMultiStageDatabaseFacade searchDatabase) {
        // Same setup without a storage entity, but reading from the search database facade
        // instead.
        super(searchDatabase);
    }

    /**
     * WWNに格納する値として、definedカラムを利用して良いか否かを取得する。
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
