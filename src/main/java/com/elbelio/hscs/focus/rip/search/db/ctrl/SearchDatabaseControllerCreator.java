package com.elbelio.hscs.focus.rip.search.db.ctrl;

import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseControllerCreator;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;

/**
 * 検索DB用DBコントローラクリエータクラス。
 */
public class SearchDatabaseControllerCreator extends DatabaseControllerCreator {

    /**
     * The controller this creator made last. The search facade has the creator make the
     * controller of the main search database once, so this is that controller.
     */
    private SearchDatabaseController createdController;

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
        createdController = new SearchDatabaseController(dbEnv);
        return createdController;
    }

    /**
     * 最後に生成した検索DB用DBコントローラを取得します。
     *
     * @return the controller made last, null before the first create()
     */
    public SearchDatabaseController getCreatedController() {
        return createdController;
    }

}
