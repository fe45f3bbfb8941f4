/*
 * Database accessor wrapped by each temporary database accessor. It overrides openDatabase and
 * migrate as public methods that only call the superclass.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate;

import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseControllerCreator;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.multistage.MultiStageDatabaseAccessor;

import java.util.List;

class MultiStageIntermediateDatabaseAccessor extends MultiStageDatabaseAccessor {

	MultiStageIntermediateDatabaseAccessor(DatabaseEnv dbEnv, DatabaseControllerCreator dbControllerCreator) {
		super(dbEnv, dbControllerCreator);
	}

	@Override
	public void openDatabase(String dbName, List<Class<?>> tables) throws DbException {
		super.openDatabase(dbName, tables);
	}

	@Override
	public void migrate(List<Class<?>> tables) throws DbException {
		super.migrate(tables);
	}

}
