/*
 * Coordinates database access over an SQLite-backed IDatabase built from a DatabaseEnv. init must
 * run first: it creates the database object, creates the shared DatabaseErrorHandler and registers
 * each entity class's TableMetadata. That metadata lives in a static map shared by every
 * controller, so a class registered by one controller is visible to all. Accessor, connection and
 * transaction calls forward to the database object or to the JDBC connection. Batch SQL runs
 * inside one explicit dialect transaction, then vacuums. Each SQLException is wrapped as a
 * DbException, through the error handler for the connection helpers and with a common
 * unexpected-error message elsewhere.
 */
package com.elbelio.hscs.focus.rip.fw.db.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.base.LowerCaseList;
import com.elbelio.hscs.focus.rip.fw.db.migration.Migrator;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.IDialect;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.sqlite.SQLiteConfig;

/**
 * データベースアクセスの処理を一元的に行うクラス。
 * Migrationも本クラスを介する。
 */
public class DatabaseController implements AutoCloseable {

	/** ログ出力オブジェクト */
	private static ICommonLogger logger =
			CommonLoggerFactory.getLogger(DatabaseController.class);

	/** DB情報 */
	protected DatabaseEnv env;

	/** DBアクセス用オブジェクト */
	protected IDatabase db;

	/** EntityClassとTableMetadataとの関係 */
	private static Map<Class<?>,TableMetadata<?>> cache =
			new HashMap<>();


	/**
	 * コンストラクタ。
	 * DB情報を保持する。
	 * @param env DB情報
	 */
	public DatabaseController(DatabaseEnv env) {
		// Only stores env; db stays null until init, so every other instance method here needs
		// init to have run first.
		this.env = env;

	}

	/**
	 * 初期化。
	 * DBアクセス用オブジェクトを生成し、登録テーブルクラスのメタデータを取得する。
	 * @param tables テーブルクラス一覧
	 * @param dbName DB名。
	 * @throws DbException DB_MODULE_ERRORの場合
	 */
	public void init(List<Class<?>> tables, String dbName) throws DbException {

		// The database object must exist before registration, because each TableMetadata is built
		// with db.getDialect().
		db = createDatabaseInterface(dbName);
		// Builds the shared error handler on the first call only; the connection and transaction
		// helpers below fetch it through getInstance, so they depend on init having run.
		DatabaseErrorHandler.createInstance(env);
		// A class already in the static cache is skipped, so listing a class twice, or in several
		// controllers, builds its metadata once, with the first dialect seen.
		for(Class<?> table : tables) {
			registerMetadata(table);
		}
	}

	/**
	 * データベースアクセス用オブジェクト生成。
	 * @param dbName DB名
	 * @return データベースアクセス用オブジェクト
	 * @throws DbException DB_MODULE_ERRORの場合
	 */
	protected IDatabase createDatabaseInterface(String dbName) throws DbException{

		SQLiteConfig config = new SQLiteConfig();
		// The busy timeout applies to every connection from this database object.
		config.setBusyTimeout(env.getBusyTimeout());

		// Directory, user, password and name go to SQLiteDatabase along with env itself; the
		// config carries only the busy timeout set above.
		return new SQLiteDatabase(env,
				env.getDir(),
				env.getUser(),
				env.getPassword(),
				dbName,
				config);
	}

	/**
	 * データベースのマイグレーションを実施。
	 * 登録テーブルクラスに従って、DBのテーブルを再構成する。
	 * 既存のエンティティテーブルを削除する場合やバリューブロックエンティティテーブルの
	 * カラム数がテーブル定義と不整合の場合は全レコードを削除する。
	 *
	 * R900からのマイグレーションの場合は
	 * {@link DatabaseController#migrateDB(List, boolean)}を用いること。
	 * @param tables 登録テーブルクラス一覧
	 * @throws DbException DB_MODULE_ERRORの場合
	 */
	public void migrateDB(List<Class<?>> tables) throws DbException {
		// false marks a migration that is not from R900; the migrator receives this controller and
		// the current db, so init must have run first.
		Migrator migrator = new Migrator(env, db, this, false);
		migrator.migrateDB(tables);
	}

	/**
	 * データベースのマイグレーションを実施。
	 * 登録テーブルクラスに従って、DBのテーブルを再構成する。
	 * 既存のエンティティテーブルを削除する場合やバリューブロックエンティティテーブルの
	 * カラム数がテーブル定義と不整合の場合は全レコードを削除する。
	 *
	 * DBマイグレーションがR900のマスターデータ移行に伴う場合は
	 * isMigratingFromR900Dbをtrueとして呼び出すこと。
	 * @param tables 登録テーブルクラス一覧
	 * @param isMigratingFromR900Db R900からのマイグレーションか否か
	 * @throws DbException DB_MODULE_ERRORの場合
	 */
	public void migrateDB(List<Class<?>> tables, boolean isMigratingFromR900Db) throws DbException {
		// Same as the one-argument form, except that the flag reaches Migrator unchanged.
		Migrator migrator = new Migrator(env, db, this, isMigratingFromR900Db);
		migrator.migrateDB(tables);
	}

	/**
	 * DBアクセス用オブジェクトを取得する。
	 * @param clazz エンティティクラス
	 * @return DBアクセス用オブジェクト
	 * @throws DbException DB_MODULE_ERRORの場合(未登録)
	 * @param <T> エンティティクラス型
	 */
	public <T> EntityAccessor<T> openAccessor(Class<T> clazz) throws DbException {

		// Lookup uses the static cache, so only classes registered by some controller's init are
		// found.
		TableMetadata<T> metadata = getMetadata(clazz);

		// A null result means the class was never registered; Assert.fail is given the class in
		// its message.
		if(metadata == null) {
			Assert.fail("The class is not registered : " + clazz);
		}

		// No connection is passed, so db decides which connection the accessor uses; the overload
		// below uses the caller's connection instead.
		return db.openAccessor(metadata);

	}

	/**
	 * EntitiesBaseクラスのサブクラスのインスタンスを生成する。<br>
	 * @return EntitiesBaseクラスのサブクラスのインスタンス
	 * @throws DbException DB_MODULE_ERRORの場合(未登録)
	 */
	public EntitiesAccessor openEntitiesAccessor() throws DbException {
		return db.openEntitiesAccessor();
	}

	/**
	 * DBアクセス用オブジェクトを取得する。
	 * @param clazz エンティティクラス
	 * @param conn コネクション
	 * @return DBアクセス用オブジェクト
	 * @throws DbException DB_MODULE_ERRORの場合(未登録)
	 * @param <T> エンティティクラス型
	 */
	public <T> EntityAccessor<T> openAccessor(Class<T> clazz, Connection conn) throws DbException {

		TableMetadata<T> metadata = getMetadata(clazz);

		if(metadata == null) {
			Assert.fail("The class is not registered : " + clazz);
		}

		// Passes the caller's connection to db, so the accessor works on that connection.
		return db.openAccessor(metadata, conn);
	}

	/**
	 * 終了時にclose処理を実施するためのメソッド。
	 * @throws DbException DB_MODULE_ERRORの場合
	 */
	@Override
	public void close() throws DbException {
		// Clearing db after closing makes a second close do nothing; any other call after this
		// meets a null db until init runs again.
		if(db != null) {
			db.close();
			db = null;
		}
	}

	/**
	 * コネクションを取得。
	 * @return コネクション
	 * @throws DbException DB_MODULE_ERRORの場合
	 */
	public Connection openConnection() throws DbException {
		return db.openConnection();
	}

	/**
	 * コネクションをクローズ。
	 * @param connection クローズ対象のコネクション
	 * @throws DbException DB_MODULE_ERRORの場合
	 */
	public void closeConnection(Connection connection) throws DbException {
		try {
			connection.close();
		} catch (SQLException e) {
			// The shared error handler turns busy and abort codes into DbBusyException and every
			// other code into DbException, so callers can tell contention apart from other
			// failures.
			throw DatabaseErrorHandler.getInstance().createDbException(e);
		}
	}

	/**
	 * 自動コミットモードに設定。
	 * @param connection この接続に適用する自動コミット・モード
	 * @param isAutoCommit 自動コミットモードの場合はtrue
	 * @throws DbException DB_MODULE_ERROR の場合
	 */
	public void setAutoCommit(Connection connection, boolean isAutoCommit) throws DbException {
		try {
			// With auto-commit off, work on this connection waits for commit below, and rollback
			// discards it.
			connection.setAutoCommit(isAutoCommit);
		} catch (SQLException e) {
			throw DatabaseErrorHandler.getInstance().createDbException(e);
		}
	}

	/**
	 * コミット。
	 * @param connection 処理対象のコネクション
	 * @throws DbException DB_MODULE_ERRORの場合
	 */
	public void commit(Connection connection) throws DbException {
		try {
			connection.commit();
		} catch (SQLException e) {
			throw DatabaseErrorHandler.getInstance().createDbException(e);
		}
	}

	/**
	 * ロールバック。
	 * @param connection 処理対象のコネクション
	 * @throws DbException DB_MODULE_ERRORの場合
	 */
	public void rollback(Connection connection) throws DbException {
		try {
			connection.rollback();
		} catch (SQLException e) {
			throw DatabaseErrorHandler.getInstance().createDbException(e);
		}
	}

	/**
	 * EntityClassとTableMetadataとの関係
	 * @param clazz エンティティクラス
	 * @param <T> エンティティクラス型
	 * @return テーブルメタデータ(未登録の場合はnull)
	 */
	@SuppressWarnings("unchecked")
	public static <T> TableMetadata<T> getMetadata(Class<T> clazz) {
		// The cast is unchecked, but it holds because registerMetadata stores each class only with
		// a TableMetadata built from that same class.
		return (TableMetadata<T>)
				cache.get(clazz);
	}

	/**
	 * TableMetadataをMapに登録。
	 * @param clazz エンティティクラス
	 * @param <T> エンティティクラス型
	 */
	private <T> void registerMetadata(Class<T> clazz) {
		// Nothing in this class removes cache entries, so the first registration of a class stays
		// in place.
		if(getMetadata(clazz) == null) {
			cache.put(clazz, new TableMetadata<T>(clazz, db.getDialect()));
		}
	}

	public List<String> getEntityTableNamesFromDb() throws DbException {
		// try-with-resources closes the connection even when the lookup throws; the SQLException
		// caught below can only come from that close.
		try (Connection connection = openConnection()) {
			return getEntityTableNamesFromDb(connection);
		} catch (SQLException e) {
			throw throwException("getEntityTableNamesFromDb", e);
		}
	}

	/**
	 * データベースに存在するEntityクラスに対応するテーブル名を取得する。
	 * @param connection コネクション
	 * @return ＤＢに実存するエンティティテーブル名(末尾が"_entity")
	 * @throws DbException DB_MODULE_ERROR発生時
	 */
	public List<String> getEntityTableNamesFromDb(Connection connection) throws DbException {
		List<String> dbTableNames = new LowerCaseList<>();
		List<String> allTableNames = getAllTableNamesFromDb(connection);
		for (String dbTableName : allTableNames) {
			// The suffix test lowercases each name first, so "ORDER_ENTITY" matches as well as
			// "order_entity", while "entity_log" does not.
			if(StringUtils.lowerCase(dbTableName).endsWith("_entity")){
				dbTableNames.add(dbTableName);
			}
		}
		return dbTableNames;
	}

	public List<String> getAllTableNamesFromDb(Connection connection) throws DbException {
		List<String> dbTableNames = new LowerCaseList<>();
		try {
			DatabaseMetaData dbMeta = connection.getMetaData();
			// DB内の全テーブルを取得
			try (ResultSet rs = dbMeta.getTables(null, null, "%", null)) {
				// A null types argument places no filter on table type; rows with a null
				// TABLE_NAME are skipped.
				while ((rs != null) && (rs.next())) {
					String dbTableName = rs.getString("TABLE_NAME");
					if (dbTableName != null) {
						dbTableNames.add(dbTableName);
					}
				}
			}
		} catch (SQLException e) {
			// Wrapped in a DbException that carries the common unexpected-error message.
			throw throwException("getEntityTableNamesFromDb", e);
		}
		return dbTableNames;
	}

	/**
	 * SQL実行処理<br>
	 * 引数のＳＱＬを１トランザクションで実行する。<br>
	 * @param sqls 実行対象のＳＱＬリスト
	 * @throws DbException SQL実行に失敗した場合
	 */
	public void executeSql(List<String> sqls) throws DbException {
		// Opens a fresh connection for the batch and closes it afterwards; a failure during close
		// is wrapped as an unexpected error.
		try (Connection connection = openConnection()) {
			executeSql(connection, sqls);
		} catch (SQLException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new DbException(msg, e);
		}
	}

	public void executeSql(Connection connection, List<String> sqls) throws DbException {
		// DbExceptions from the inner overload pass through unchanged; only SQLExceptions from
		// creating or closing the statement are wrapped here.
		try (Statement stmt = connection.createStatement()) {
			executeSql(stmt, sqls);
		} catch (SQLException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new DbException(msg, e);
		}
	}

	public void executeSql(Statement stmt, List<String> sqls) throws DbException {
		final String METHOD_NAME = "executeSql";
		// An empty list returns before any transaction or vacuum, so nothing at all is executed.
		if (sqls.isEmpty()) {
			return;
		}
		try {
			IDialect dialect = db.getDialect();
			try {
				// The transaction is opened with dialect SQL on the statement rather than through
				// the JDBC transaction calls, so every statement below shares it.
				stmt.execute(dialect.beginTx());
				LogMsg logMsg = RipMessage.get().TRACE_START_DB_TRANSACTION();
				logger.put(METHOD_NAME, logMsg);
				// Statements run in list order, and the first failure skips the rest and the
				// commit. With three statements where the second fails, the first is rolled back
				// and the third never runs.
				for (String sql : sqls) {
					logger.debugFormat("execute SQL : {0}", sql);
					stmt.execute(sql);
				}
				stmt.execute(dialect.commitTx());
				logMsg = RipMessage.get().TRACE_END_DB_TRANSACTION("commit");
				logger.put(METHOD_NAME, logMsg);
			} catch (SQLException e) {
			if (stmt != null) {
					// A failed rollback is only logged with its stack trace, so the caller still
					// receives the original failure wrapped in a DbException.
					try {
						stmt.execute(dialect.rollbackTx());
						LogMsg logMsg = RipMessage.get().TRACE_END_DB_TRANSACTION("rollback");
						logger.put(METHOD_NAME, logMsg);
					} catch (SQLException se) {
						String stackTrace = ExceptionUtils.getStackTrace(se);
						LogMsg logMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
						logger.put(METHOD_NAME, logMsg);
					}
				}
				LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
				throw new DbException(msg, e);
			} finally {
				if (stmt != null) {
					// Runs once per non-empty call, after either the commit or the rollback path
					// has ended the explicit transaction.
					stmt.execute(dialect.vacuum());
				}
			}
		} catch (SQLException e) {
			// Catches the SQLExceptions not handled inside, such as one from the vacuum step.
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new DbException(msg, e);
		}
	}

	public void vacuum() throws DbException {
		// Uses a connection of its own, closed at the end, rather than one a caller may hold.
		try (Connection conn = db.openConnection()) {
			// VACUUM処理実行
			try (Statement stmt = conn.createStatement()) {
				if (stmt != null) {
					IDialect dialect = db.getDialect();
					stmt.execute(dialect.vacuum());
				}
			}
		} catch (SQLException e) {
			throw throwException("vacuum", e);
		}
	}

	/**
	 * Declared to return DbException so callers can write "throw throwException(...)" and satisfy
	 * the compiler's flow checks; the method itself always throws.
	 */
	private DbException throwException(String method, SQLException e) throws DbException {
		LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
		throw new DbException(msg, e);
	}

}
