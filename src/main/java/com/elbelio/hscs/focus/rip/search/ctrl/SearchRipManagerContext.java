/*
 * Holds the search database facade, the SearchEnv and the RipManagerContext given to its
 * constructor, and returns them through getters. The fields are set only in the constructor and
 * have no setters. getSearchDbCtrl asks the facade for its DatabaseController on every call
 * instead of keeping its own copy.
 */
package com.elbelio.hscs.focus.rip.search.ctrl;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;

public class SearchRipManagerContext {

    /**
     * No null checks are made, so each getter returns whatever was passed in. getSearchDbCtrl in
     * particular needs a non-null facade.
     */
    private SearchMultiStageDatabaseFacade searchDatabase;

    private SearchEnv searchEnv;

    private RipManagerContext ripContext;

    /**
     * コンストラクタ
     *
     * @param searchDatabase SearchMultiStageDatabaseFacade
     * @param searchEnv SearchEnv
     * @param ripContext RipManagerContext
     */
    public SearchRipManagerContext(SearchMultiStageDatabaseFacade searchDatabase,
            SearchEnv searchEnv, RipManagerContext ripContext) {
        this.searchDatabase = searchDatabase;
        this.searchEnv = searchEnv;
        this.ripContext = ripContext;
    }

    /**
     * SearchMultiStageDatabaseFacadeを取得する。
     * @return SearchMultiStageDatabaseFacade
     */
    public SearchMultiStageDatabaseFacade getSearchDatabaseFacade() {
        return this.searchDatabase;
    }

    /**
     * SearchEnvを取得する。
     * @return SearchEnv
     */
    public SearchEnv getSearchEnv() {
        return this.searchEnv;
    }

    /**
     * 検索DBのDBコントローラを取得する。
     * @return DatabaseController
     */
    public DatabaseController getSearchDbCtrl() {
        return this.searchDatabase.getDbController();
    }

    /**
     * RipManagerContextを取得する。
     * @return RipManagerContext
     */
    public RipManagerContext getRipManagerContext() {
        return this.ripContext;
    }
}
