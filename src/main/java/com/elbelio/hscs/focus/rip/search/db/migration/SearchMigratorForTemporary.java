package com.elbelio.hscs.focus.rip.search.db.migration;

import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.base.SqlBuilder;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.IDatabase;
import com.elbelio.hscs.focus.rip.fw.db.migration.Migrator;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Migrator that drops all existing tables and creates them anew instead of migrating them.
 */
public class SearchMigratorForTemporary extends Migrator {

    /**
     * Constructor for SearchMigratorForTemporary.
     * 
     * @param dbEnv
     *            the database environment
     * @param db
     *            the database
     * @param dbController
     *            the database controller
     */
    public SearchMigratorForTemporary(DatabaseEnv dbEnv, IDatabase db, DatabaseController dbController) {
        super(dbEnv, db, dbController);
    }

    /**
     * Skips migration completely: every table found in the database is dropped, and all existing
     * data is lost.
     */
    @Override
    public void migrateDB(List<Class<?>> tables) throws DbException {
        // Drop existed table and create new DB
        List<String> dbTableNames = dbController.getEntityTableNamesFromDb();
        // The drop is skipped on a fresh database, so no empty batch is executed.
        if (!dbTableNames.isEmpty()) {
            List<String> dropTableSqls = new ArrayList<String>();
            SqlBuilder sqlBuilder = new SqlBuilder();
            for (String dbTableName : dbTableNames) {
                dropTableSqls.add(sqlBuilder.dropTable(dbTableName));
            }
            // All tables are dropped before any are created, so a table can be recreated under its
            // old name.
            dbController.executeSql(dropTableSqls);
        }
        createTable(tables);
    }

    private void createTable(List<Class<?>> tables) throws DbException {
        for (Class<?> table : tables) {
            // The accessor is closed after each table even if createTable throws, and a failure
            // stops the remaining tables from being created.
            try (EntityAccessor<?> ea = db.openAccessor(DatabaseController.getMetadata(table))) {
                ea.createTable();
            }
        }
    }

}
