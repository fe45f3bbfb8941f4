/*
 * Controller for the temporary search database. It opens the database through
 * SQLiteDatabaseForTemporary with settings read from the shared DatabaseEnv, and migrates it with
 * SearchMigratorForTemporary instead of the main search migrator.
 */
package com.elbelio.hscs.focus.rip.search.db.ctrl;

import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.ConnectionPoolProperty;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.IDatabase;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.SQLiteDatabaseForTemporary;
import com.elbelio.hscs.focus.rip.search.db.migration.SearchMigratorForTemporary;

import java.util.List;

import org.sqlite.SQLiteConfig;

/**
 * 検索DB用一時DBのDBコントローラクラス。
 */
public class SearchDatabaseControllerForTemporary extends DatabaseController {

    /**
     * コンストラクタです。
     *
     * @param env
     *            DB環境設定
     */
    public SearchDatabaseControllerForTemporary(DatabaseEnv env) {
        super(env);
    }

    /**
     * SQLiteのデータベースインタフェースを生成します。
     *
     * @param dbName DB名
     * @throws DbException DB例外
     */
    @Override
    protected IDatabase createDatabaseInterface(String dbName) throws DbException {
        // The busy timeout is taken from env, as for the main database.
        SQLiteConfig config = new SQLiteConfig();
        config.setBusyTimeout(env.getBusyTimeout());

        // Only the helper thread count is set on the pool property; the rest stays as a new
        // ConnectionPoolProperty holds it.
        ConnectionPoolProperty connectionPoolProperty = new ConnectionPoolProperty();
        connectionPoolProperty.setNumHelperThreads(env.getNumHelperThreads());

        // Only dbName varies per database; directory, user and password all come from env.
        return new SQLiteDatabaseForTemporary(env, env.getDir(), env.getUser(), env.getPassword(), dbName, config, connectionPoolProperty);

    }

    /**
     * 一時DB用のマイグレーションを実行します。
     *
     * @param tables 対象テーブルリスト
     * @throws DbException DB例外
     * @see com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController#migrateDB(java.util.List)
     */
    @Override
    public void migrateDB(List<Class<?>> tables) throws DbException {
        // Built on each call from the inherited env and db, so the temporary migrator works on
        // whatever db this controller holds at that moment.
        SearchMigratorForTemporary migrator = new SearchMigratorForTemporary(env, db, this);
        // マイグレーションの実行
        migrator.migrateDB(tables);
    }

}
