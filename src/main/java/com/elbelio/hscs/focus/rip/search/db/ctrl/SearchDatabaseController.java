/*
 * Database controller for the search database that keeps the inherited setup and replaces only
 * migration, which it hands to SearchMigrator.
 */
package com.elbelio.hscs.focus.rip.search.db.ctrl;

import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.search.db.migration.SearchMigrator;

import java.util.List;

/**
 * 検索DB用DBコントローラクラス。
 */
public class SearchDatabaseController extends DatabaseController {

    /**
     * コンストラクタです。
     *
     * @param env
     *            DB環境設定
     */
    public SearchDatabaseController(DatabaseEnv env) {
        super(env);
    }

    /**
     * 検索DB用マイグレーション処理実行主体クラスの取得処理を実施します。
     *
     * @param tables 対象テーブルリスト
     * @throws DbException DB例外
     * @see com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController#migrateDB(java.util.List)
     */
    @Override
    public void migrateDB(List<Class<?>> tables) throws DbException {
        // A new migrator is built on each call from the inherited env and db fields and this
        // controller, then runs the migration over the given table classes.
        SearchMigrator migrator = new SearchMigrator(env, db, this);
        // マイグレーションの実行
        migrator.migrateDB(tables);
    }

}
