package com.elbelio.hscs.focus.rip.fw.db.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.IDialect;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.mchange.v2.c3p0.DataSources;

import java.io.File;
import java.io.FileFilter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.lang3.SystemUtils;
import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteDataSource;

public class SQLiteDatabase implements IDatabase {

	public static final String DB_NAME = "restapi.sqlite.db";
	public static final String SEARCH_DB_NAME = "search.sqlite.db";
	
	/**
	 * Built once in the static block and returned to every instance by getDialect; it holds no
	 * state.
	 */
	private static final IDialect DIALECT;
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SQLiteDatabase.class);
	/**
	 * Used as maxPoolSize, while MIN_POOL_SIZE is both initialPoolSize and minPoolSize, so the
	 * pool starts with 5 connections and grows to at most 10.
	 */
	private static final int MAX_POOL_SIZE = 10;
	private static final int MIN_POOL_SIZE = 5;
	
	/**
	 * Passed to c3p0 as acquireRetryAttempts.
	 */
	private static final int ACK_RETRY_ATTEMPTS = 18;
	
	static {
		DIALECT = new IDialect() {
			@Override
			public String primaryKey(boolean autoIncremented) {
				if (autoIncremented) {
					return "primary key AUTOINCREMENT";
				} else {
					return "primary key";
				}
			}

			@Override
			public String limit(int count, int offset) {
				// For example, limit(20, 40) gives "limit 20 offset 40", which skips 40 rows and
				// returns up to 20.
				return "limit " + count + " offset " + offset;
			}

			@Override
			public String getIndexes(String tableName) {
				// The table name is placed inside the single quotes exactly as given.
				return "pragma index_list('" + tableName + "')";
			}

			@Override
			public String beginTx() {
				return "begin transaction";
			}

			@Override
			public String commitTx() {
				return "commit";
			}

			@Override
			public String rollbackTx() {
				return "rollback";
			}

			@Override
			public String vacuum() {
				return "vacuum";
			}


			// Long, int and boolean columns all map to the same SQLite INTEGER type.
			@Override
			public String longType() {
				return "INTEGER";
			}

			@Override
			public String intType() {
				return "INTEGER";
			}

			@Override
			public String boolType() {
				return "INTEGER";
			}

			@Override
			public String charType(int length) {
				// The length argument is ignored, so every char column becomes TEXT.
				return "TEXT";
			}			
		};
	}
	
	/**
	 * Set by createConnection during construction; openConnection draws every connection from it.
	 */
	protected DataSource connPool;
	protected String user;
	protected String password;

	
	/**
	 * Extended once by the constructor with an OS-specific extension and then read by
	 * LibFileFilter.
	 */
	private String libSuffix = "sqlitejdbc";
	
	public SQLiteDatabase(DatabaseEnv env, File dir, String user, String password) throws DbException {
		this(env, dir, user, password, DB_NAME, new SQLiteConfig());
	}
	
	public SQLiteDatabase(DatabaseEnv env, File dir, String user, String password, String dbName, SQLiteConfig config) throws DbException {
		this(env, dir, user, password, dbName, config, new ConnectionPoolProperty());
	}
	
	public SQLiteDatabase(DatabaseEnv env, File dir, String user, String password, String dbName, SQLiteConfig config, ConnectionPoolProperty connectionPoolProperty) throws DbException {
		
		String libDir = System.getProperty("java.io.tmpdir");
		Assert.check(null != libDir);
		// The suffix must be complete before deleteUnusedLibrary runs, since LibFileFilter matches
		// on it: files ending in sqlitejdbc.dll are removed on Windows, .so on Linux, and .jnilib
		// on any other OS.
		if (SystemUtils.IS_OS_WINDOWS) {
			libSuffix = libSuffix + ".dll";
		} else if (SystemUtils.IS_OS_LINUX) {
			libSuffix = libSuffix + ".so";
		} else {
			libSuffix = libSuffix + ".jnilib";
		}
		
		// A file that cannot be deleted is only logged, so construction continues even if a
		// library file is locked.
		deleteUnusedLibrary(libDir);

		// Case Sensitive Like
		config.setPragma(SQLiteConfig.Pragma.CASE_SENSITIVE_LIKE, Boolean.toString(true));
		
		reduceCacheSizeAtGum(env, config);
		
		createConnection(dir, dbName, config, connectionPoolProperty);

		// Assigned after the pool exists; openConnection passes them on every checkout.
		this.user = user;
		this.password = password;
	}


	protected void createConnection(File dir, String dbName, SQLiteConfig config, ConnectionPoolProperty connectionPoolProperty) throws DbException {
		
		// SQLite DB ファイルパスの生成
		String file = new File(dir, dbName).getAbsolutePath().replace('\\', '/');
		// Backslashes are turned into slashes first, so C:\data\restapi.sqlite.db gives the URL
		// jdbc:sqlite:C:/data/restapi.sqlite.db.
		String url = "jdbc:sqlite:" + file;
		SQLiteDataSource unpooled = new SQLiteDataSource(config);
		unpooled.setUrl(url);

		// c3p0設定プロパティの生成
		Properties prop = createProperties(connectionPoolProperty);
		
		try {
			// c3p0のDataSource生成
			connPool = DataSources.pooledDataSource(unpooled, prop);
		} catch (SQLException e) {
			// A failure to build the pool is reported with the same server-busy DbException that
			// openConnection uses.
			LogMsg msg =  RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
			throw new DbException(msg, e);
		}

	}


	/**
	 * The base settings do not read connectionPoolProperty; SQLiteDatabaseForTemporary adds to
	 * them. Connections are tested both on checkout and on checkin.
	 */
	protected Properties createProperties(ConnectionPoolProperty connectionPoolProperty) {

		Properties prop = new Properties();
		prop.setProperty("driverClass", "org.sqlite.JDBC");
		prop.setProperty("acquireRetryAttempts", Integer.toString(ACK_RETRY_ATTEMPTS));
		prop.setProperty("maxPoolSize", Integer.toString(MAX_POOL_SIZE));
		prop.setProperty("initialPoolSize", Integer.toString(MIN_POOL_SIZE));
		prop.setProperty("minPoolSize", Integer.toString(MIN_POOL_SIZE));
		prop.setProperty("testConnectionOnCheckin", "true");
		prop.setProperty("testConnectionOnCheckout", "true");
		return prop;
	}
	
	private void deleteUnusedLibrary(String libDirName) {
		final String METHOD_NAME = "deleteUnusedLibrary";
		File libDir = new File(libDirName);
		File[] libFiles = libDir.listFiles(new LibFileFilter());
		// listFiles returns null when the directory does not exist or cannot be read; in that case
		// nothing is deleted.
		if (libFiles == null) {
			return;
		}
		for (File libFile : libFiles) {
			if (!libFile.delete()) {
				LogMsg logMsg = 
						RipMessage.get().TRACE_MAINTENANCE_DEBUG("Cannot delete file:" + libFile.getName());
				logger.put(METHOD_NAME, logMsg);
			}
		}
	}
	
	/**
	 * Declared as an inner class so it can read this instance's libSuffix; names are lowercased
	 * first, so SQLITEJDBC.DLL also matches.
	 */
	private class LibFileFilter implements FileFilter {
		@Override
		public boolean accept(File file) {
			if (file.getName().toLowerCase().endsWith(libSuffix)) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public <T> EntityAccessor<T> openAccessor(TableMetadata<T> meta) throws DbException {

		// Each call takes a fresh connection from the pool and hands this database to the accessor
		// as well.
		return new EntityAccessor<T>(openConnection(), meta, this);
	}

	@Override
	public <T> EntityAccessor<T> openAccessor(TableMetadata<T> meta, Connection conn) throws DbException {
		
		// A null conn gives the accessor its own pooled connection; otherwise the accessor shares
		// the caller's connection.
		if (conn == null) {
			return new EntityAccessor<T>(openConnection(), meta, this);
		} else {
			return new EntityAccessor<T>(conn, meta, this);
		}
	}

	@Override
	public EntitiesAccessor openEntitiesAccessor() throws DbException {

		return new EntitiesAccessor(this.openConnection(), this);
	}

	@Override
	public Connection openConnection() throws DbException {


		try {
			return connPool.getConnection(user, password);
		} catch (SQLException e) {
            LogMsg msg =  RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new DbException(msg, e);
		}
	}

	/**
	 * Does nothing, so the pool stays open; SQLiteDatabaseForTemporary overrides this to destroy
	 * it.
	 */
	@Override
	public void close() {

	}

	@Override
	public IDialect getDialect() {

		return DIALECT;
	}
	
	private void reduceCacheSizeAtGum(DatabaseEnv env, SQLiteConfig config) {
		// Whether to act comes from the global environment holder, while the size comes from the
		// env argument; when memory saving is off, the config keeps its existing cache size.
		if (CommonEnvironmentHolder.getInstance().getEnv().isMemorySavingTarget()) {
			config.setPragma(SQLiteConfig.Pragma.CACHE_SIZE, String.valueOf(env.getCacheSizeForMemorySaving()));
			logger.putTrace(
					"SQLiteDatabase",
					RipMessage.get().TRACE_MAINTENANCE_NOTICE("Memory Saving Mode: " + env.getCacheSizeForMemorySaving()));
		}
	}
}
