/*
 * Pooled SQLite database whose pool gets a configurable number of c3p0 helper threads and is torn
 * down on close, unlike the base class, whose close does nothing.
 */
package com.elbelio.hscs.focus.rip.fw.db.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.mchange.v2.c3p0.DataSources;

import java.io.File;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.sqlite.SQLiteConfig;

public class SQLiteDatabaseForTemporary extends SQLiteDatabase {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SQLiteDatabaseForTemporary.class);
	/**
	 * コンストラクタ
	 */
	public SQLiteDatabaseForTemporary(DatabaseEnv env, File dir, String user,
			String password, String dbName, SQLiteConfig config,
			ConnectionPoolProperty connectionPoolProperty) throws DbException {
		super(env, dir, user, password, dbName, config, connectionPoolProperty);
	}
	
	/**
	 * プロパティ生成
	 * @param connectionPoolProperty プロパティクラス
	 * @return プロパティクラス
	 */
	@Override
	protected Properties createProperties(ConnectionPoolProperty connectionPoolProperty) {
		
		// Runs from the superclass constructor through createConnection, before this class's
		// constructor body, so it may use only its argument, which must not be null here.
		Properties prop = super.createProperties(connectionPoolProperty);
		prop.setProperty("numHelperThreads", Integer.toString(connectionPoolProperty.getNumHelperThreads()));

		return prop;
	}

	@Override
	public void close() {
		try {
			
			// After destroy the field is set to null, so this instance cannot hand out connections
			// again; if destroy throws, the stack trace is logged, nothing is rethrown, and
			// connPool keeps its value.
			DataSources.destroy( connPool );
			connPool = null;
		} catch (SQLException e) {
			final String METHOD_NAME = "close";
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, traceMsg);
			
		}
	}
	
}
