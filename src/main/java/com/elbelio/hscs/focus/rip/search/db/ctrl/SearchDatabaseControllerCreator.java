package com.elbelio.hscs.focus.rip.search.db.ctrl;

import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseControllerCreator;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;

/**
 * 検索DB用DBコントローラクリエータクラス。
 */
public class SearchDatabaseControllerCreator extends DatabaseControllerCreator {

    /**
     * コンストラクタです。
     *
     * @param dbEnv
     *            DB環境設定
     */
    public SearchDatabaseControllerCreator(DatabaseEnv dbEnv) {
        // The stored dbEnv is reused for every controller that create() builds.
        super(dbEnv);
    }

    /**
     * 検索DB用DBコントローラを生成します。
     */
    @Override
    public SearchDatabaseController create() {
        // Each call returns a new controller, so callers do not share an instance.
        return new SearchDatabaseController(dbEnv);
    }

}
