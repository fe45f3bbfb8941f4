/*
 * Makes controllers for the temporary search database from the DatabaseEnv given at construction.
 */
package com.elbelio.hscs.focus.rip.search.db.ctrl;

import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseControllerCreator;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;

/**
 * 検索DB用一時DBのDBコントローラクリエータクラス。
 */
public class SearchDatabaseControllerCreatorForTemporary extends DatabaseControllerCreator {

    /**
     * コンストラクタです。
     *
     * @param dbEnv DB環境設定
     */
    public SearchDatabaseControllerCreatorForTemporary(DatabaseEnv dbEnv) {
        super(dbEnv);
    }

    /**
     * 検索DB用一時DBのDBコントローラを生成します。
     */
    @Override
    public SearchDatabaseControllerForTemporary create() {
        // Each call returns a new controller and, unlike the regular search creator, keeps no
        // reference to it.
        return new SearchDatabaseControllerForTemporary(dbEnv);
    }

}
