/*
 * Keeps intermediate data in a temporary database named after the main database plus the extension
 * name. init records the entity classes, opens that database and migrates its tables. read and
 * write pass straight to the wrapped database accessor. close drops each entity table, vacuums,
 * closes the database, and only then lets the base class notify the facade.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseControllerCreator;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

class MultiStageTemporaryDatabaseAccessor extends MultiStageIntermediateDataAccessor {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(MultiStageTemporaryDatabaseAccessor.class);

	/**
	 * DBファイル名に付加する文字列。
	 */
	private final static String EXPANDING_DELIMITER = ".";

	/**
	 * メインとなるDBファイル名（中間DBもこの名前を元にして生成する。）。
	 */
	private String mainDbName;

	/**
	 * 中間DBファイル名。
	 */
	private String dbName;

	/**
	 * Created once in the constructor and kept when the factory reuses this instance.
	 */
	private MultiStageIntermediateDatabaseAccessor databaseAccessor;

	MultiStageTemporaryDatabaseAccessor(DatabaseEnv dbEnv, DatabaseControllerCreator dbControllerCreator,
			String mainDbName, String extentionName) {
		super(extentionName);
		this.databaseAccessor = new MultiStageIntermediateDatabaseAccessor(dbEnv, dbControllerCreator);
		this.mainDbName = mainDbName;
	}

	@Override
	public void init(List<Class<?>> tables) throws DbException, RipException {
		// Runs the base checks first, so a closed accessor fails before any database is opened.
		super.init(tables);

		final String METHOD_NAME = "init";
		logger.beginMethod(METHOD_NAME);

		// With mainDbName Main and extension Temporary this yields Main.Temporary.
		this.dbName = createTemporaryDbName(this.extentionName);
		try {
			this.databaseAccessor.openDatabase(this.dbName, tables);
			this.databaseAccessor.migrate(tables);
		} catch (DbException dbe) {
			// サーバビジーのエラーとして再スローする
			LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
			// Any failure to open or migrate reaches the caller as a server-busy DbException, with
			// the original exception as cause.
			throw new DbException(msg, dbe);
		}

		logger.put(METHOD_NAME, END_MSG);
	}

	/**
	 * Also called from close after each table is dropped.
	 */
	public void vacuum() throws DbException {
		final String METHOD_NAME = "vacuum";
		logger.put(METHOD_NAME, START_MSG);

		this.databaseAccessor.vacuum();

		logger.put(METHOD_NAME, END_MSG);
	}

	@Override
	public <E> List<E> read(Class<E> entityType) throws DbException {
		final String METHOD_NAME = "read";
		logger.put(METHOD_NAME, START_MSG);

		List<E> result = this.databaseAccessor.read(entityType);

		logger.put(METHOD_NAME, END_MSG);
		return result;
	}

	@Override
	public <E extends DatabaseEntity> void write(Class<E> entityType, List<E> entities) throws DbException {
		final String METHOD_NAME = "write";
		logger.put(METHOD_NAME, START_MSG);

		this.databaseAccessor.write(entityType, entities);

		logger.put(METHOD_NAME, END_MSG);
	}

	public <E> void dropTable(Class<E> table) throws DbException {
		final String METHOD_NAME = "dropTable";
		logger.put(METHOD_NAME, START_MSG);

		this.databaseAccessor.dropTable(table);

		logger.put(METHOD_NAME, END_MSG);
	}

	@Override
	public void close() throws RipException {
		final String METHOD_NAME = "close";
		logger.put(METHOD_NAME, START_MSG);

		// Repeated close calls return here without touching the database again.
		if (isClosed) {
			logger.put(METHOD_NAME, END_MSG);
			return;
		}
		// テーブルを削除
		for (Class<?> table : this.entities) {
			try {
				this.dropTable(table);
			} catch (DbException dbe) {
				String stackTrace = ExceptionUtils.getStackTrace(dbe);
				LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				logger.put(METHOD_NAME, traceMsg);
				LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Cannot drop table : " + table.getSimpleName());
				logger.put(METHOD_NAME, logMsg);
			}

			try {
				// Vacuum runs once per table, after each drop. Like a failed drop, a failed vacuum
				// is logged and the loop continues.
				this.vacuum();
			} catch (DbException dbe) {
				// ignore exception
				String stackTrace = ExceptionUtils.getStackTrace(dbe);
				LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				logger.put(METHOD_NAME, traceMsg);
				LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Cannot vacuum : " + table.getSimpleName());
				logger.put(METHOD_NAME, logMsg);
			}
		}

		// An exception here propagates before super.close runs, so the facade is not notified and
		// the accessor stays open.
		this.databaseAccessor.close();

		super.close();

		logger.put(METHOD_NAME, END_MSG);
	}

	/**
	 * Built through StringBuilder, so a null mainDbName becomes the text null in the name.
	 */
	private String createTemporaryDbName(String extentionName) {
		StringBuilder builder = new StringBuilder();
		builder.append(this.mainDbName);
		builder.append(EXPANDING_DELIMITER);
		builder.append(extentionName);
		return builder.toString();
	}

}
