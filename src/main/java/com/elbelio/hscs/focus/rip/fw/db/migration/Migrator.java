/*
 * Brings the SQLite schema in line with a list of entity classes and records a schema version in a
 * one-column version table. migrateDB decides whether migration is needed: the version table is
 * missing, the stored version differs, or the environment forces it. It gathers every statement
 * into one list and runs them all on a single statement. Entity accessors append per-table schema
 * changes, tables with no matching entity are dropped, and the version row is written. The R900
 * flag pins the stored version to 14.0.0 instead of 18.0.0.
 */
package com.elbelio.hscs.focus.rip.fw.db.migration;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.base.LowerCaseList;
import com.elbelio.hscs.focus.rip.fw.db.base.SqlBuilder;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.IDatabase;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Migrator {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(Migrator.class);

	protected DatabaseEnv env;
	protected IDatabase db;
	protected DatabaseController dbController;
	/**
	 * Set by needsDbMigration to the version read before migration; it stays null when migrateDB
	 * had to create the version table, because needsDbMigration is not called then.
	 */
	protected String oldVersion;
	
	/**
	 * Fixed at construction; the three-argument constructor sets it to false.
	 */
	private boolean isR900;
	
	public static final String V91_DB_SCHEMA_VERSION = "14.0.0";

	public Migrator(DatabaseEnv env, IDatabase db, DatabaseController dbController, boolean isR900) {

		this.env = env;
		this.db = db;
		this.dbController = dbController;
		this.isR900 = isR900;
	}
	
	public Migrator(DatabaseEnv env, IDatabase db, DatabaseController dbController) {

		this.env = env;
		this.db = db;
		this.dbController = dbController;
		this.isR900 = false;
	}


	public void migrateDB(List<Class<?>> tables) throws DbException {

		boolean isNeetToCreateVersionTable = true;
		boolean needsMigration = false;
		List<String> javaTableNames = new LowerCaseList<>();

		try (Connection conn = db.openConnection();
				Statement stmt = conn.createStatement()) {

			// Entity table names are the candidates for dropping; the full list below is only
			// searched for the version table.
			List<String> dbTableNames = dbController.getEntityTableNamesFromDb(conn);

			List<String> dbAllTableNames = dbController.getAllTableNamesFromDb(conn);
			for (String tableName : dbAllTableNames) {
				// Matched after lowercasing, so VERSION or Version also count as present.
				if (StringUtils.lowerCase(tableName).equals("version")) {
					isNeetToCreateVersionTable = false;
					break;
				}
			}

			// Statements run in list order, so the create and insert for the version table come
			// before any schema changes.
			List<String> desList = new ArrayList<>();

			if (isNeetToCreateVersionTable) {
				addNewVersionTableSql(desList);
				/* It needs to migration */
				needsMigration = true;
			} else {
				needsMigration = needsDbMigration(stmt);
			}

			// The environment's forced flag is consulted only when the version check found nothing
			// to do.
			if (!needsMigration) {
				needsMigration = env.needsForceMigration();
			}
			
			if (needsMigration) {
				
				/* Compare table and column */
				for (Class<?> table : tables) {
					// Names are collected here so that the loop below can find database tables
					// that no entity maps to.
					javaTableNames.add(StringUtil.convertCamel2Underline(table.getSimpleName()));
					// Each accessor opens its own pooled connection and is closed once it has
					// appended the changes for this table.
					try (EntityAccessor<?> ea = db.openAccessor(DatabaseController.getMetadata(table))) {
						ea.diagnoseDatabaseSchema(desList);
					}
				}

				for (String tableName : dbTableNames) {
					if (!javaTableNames.contains(tableName)) {
						// An entity table with no matching class is dropped together with its
						// data.
						addDropTableSql(desList, tableName);
					}
				}
				
				// A freshly created version table already holds its value from the insert, so the
				// update and the additional SQL are added only when the table existed.
				if (!isNeetToCreateVersionTable) {
					addUpdateVersionSql(desList);
					
					List<String> additionalSqlList = createAdditionalSql();
					
					if (!additionalSqlList.isEmpty()) {
						desList.addAll(additionalSqlList);
					}
				}
			}

			// Nothing runs when no migration is needed or when migration produced no statements.
			if (!desList.isEmpty()) {
				dbController.executeSql(stmt, desList);
			}

		} catch (SQLException e) {

			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new DbException(msg, e);
		}
	}
	
	private void addNewVersionTableSql(List<String> desList) {

		StringBuilder sb;
		sb = new StringBuilder();
		sb.append("create table version (");
		sb.append("db_schema_version ").append(
				db.getDialect().charType(32));
		sb.append(")");

		desList.add(sb.toString());

		sb = new StringBuilder();
		sb.append("insert into version (db_schema_version) values (");
		// The new table gets "18.0.0" whatever isR900 is; under R900 a later needsDbMigration call
		// sees 18.0.0 and downgrades it to 14.0.0.
		sb.append(StringUtil.singleQuote("18.0.0"));
		sb.append(")");

		desList.add(sb.toString());
	}
	
	private void addDropTableSql(List<String> desList, String tableName) {
		
		SqlBuilder sqlBuilder = new SqlBuilder();
		desList.add(sqlBuilder.dropTable(tableName));
	}
	
	private void addUpdateVersionSql(List<String> desList) {

		StringBuilder sb = new StringBuilder();
		sb.append("update version set db_schema_version = ");
		// R900 keeps its own version after a migration as well.
		sb.append(StringUtil.singleQuote(isR900 ? V91_DB_SCHEMA_VERSION : "18.0.0"));
		desList.add(sb.toString());
	}

	private boolean needsDbMigration(Statement stmt) throws DbException {

		final String METHOD_NAME = "needsDbMigration";
		
		String dbVersion = null;

		StringBuilder sql = new StringBuilder();
		sql.append("select db_schema_version from version");

		try (ResultSet rs = stmt.executeQuery(sql.toString())) {
			// With no row, dbVersion stays null and is passed to the comparisons below as null.
			if (rs != null && rs.next()) {
				dbVersion = rs.getString("db_schema_version");
			}
		} catch (SQLException e) {

			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new DbException(msg, e);
		}
		
		// バージョンの確認と降格
		// Only a stored "18.0.0" is downgraded here. An older version is migrated first, and the
		// migration itself writes "14.0.0"; a newer one is refused unchanged.
		if (isNeedDowngradeSchemaVersion(isR900, dbVersion)
				&& VersionUtil.compareVersion("18.0.0", dbVersion) == 0){
			
			LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_INFO("DB Version has been downgraded.");
			logger.put(METHOD_NAME, logMsg);
			
			// Uses a second connection while the caller's statement is still open; the local
			// dbVersion is not refreshed, and the comparisons below find it equal to "18.0.0".
			downgradeDBSchemaVersion();
		}

		StringBuilder sb = new StringBuilder();
		sb.append("currentDbSchemaVersion=").append("18.0.0");
		sb.append(",dbVersion=").append(dbVersion);
		
		LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_INFO(sb.toString());
		logger.put(METHOD_NAME, logMsg);
		
		// A positive result means migration unless the R900 exception applies, zero means none,
		// and a negative result throws; a stored 14.0.0 that reaches the positive branch under
		// R900 is accepted without migration.
		int result = VersionUtil.compareVersion("18.0.0", dbVersion);
		
		// Recorded before the result is acted on, so it is set even when the method then throws.
		oldVersion = dbVersion;
		
		if (result > 0) {
			// In Case of R900
			if (isAvailableSchemaVersionWhenOldDB(isR900, dbVersion)) {
				return false;
			}
			return true;
		} else if (result == 0) {
			// Completely the same version.
			return false;
		}
		// new DB is existing version.So, currentDB is old.
		LogMsg msg = RipMessage.get().FW_DB_MIGRATION_NEW_DB_EXISTING();
		throw new DbException(msg);
	}
	
	/**
	 * Extension hook: migrateDB appends what this returns after the version update, and only when
	 * the version table already existed; the base returns an empty list.
	 */
	public List<String> createAdditionalSql() {
		
		return new ArrayList<>();
	}
	
	/**
	 * DBバージョンの降格
	 * @throws DbException DBアクセスエラー時
	 */
	private void downgradeDBSchemaVersion() throws DbException {
		
		// Opens a separate pooled connection, so this update runs on its own, apart from the
		// statements migrateDB collects.
		try (Connection conn = db.openConnection();
				Statement stmt = conn.createStatement()) {

			List<String> desList = new ArrayList<>();
			StringBuilder sb = new StringBuilder();
			
			sb.append("update version set db_schema_version = ");
			sb.append(StringUtil.singleQuote(V91_DB_SCHEMA_VERSION));

			desList.add(sb.toString());
			
			dbController.executeSql(stmt, desList);

		} catch (SQLException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new DbException(msg, e);
		}
	}

	/** バージョン番号チェック（降格）
	 * 
	 * 下記の条件の場合に、DBバージョンの降格が必要と判定する
	 * ・ R900対応で現DBバージョンが "14.0.0" ではない
	 * 
	 * @param isR900 R900対応
	 * @param dbVersion DBバージョン
	 * @return true：DBバージョン降格が必要、それ以外はfalse
	 */
	private static boolean isNeedDowngradeSchemaVersion(boolean isR900, String dbVersion) {

		if (isR900) {
			if (VersionUtil.compareVersion(V91_DB_SCHEMA_VERSION, dbVersion) != 0) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * 同一の旧DBバージョンが利用可能変換処理
	 * @param isR900 isR900対応
	 * @param dbVersion DBバージョン
	 * @return true：同一の旧DBバージョン利用可能状態、false：その他
	 */
	private static boolean isAvailableSchemaVersionWhenOldDB(boolean isR900, String dbVersion) {
		
		// True only for R900 with 14.0.0 stored; needsDbMigration uses it to skip migration for
		// that version.
		if (isR900) {
			if (VersionUtil.compareVersion(V91_DB_SCHEMA_VERSION, dbVersion) == 0) {

				return true;
			}
		}
		
		return false;
	}
}
