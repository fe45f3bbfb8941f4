/*
 * Classifies SQLite failures for the database layer. A single process-wide instance holds the env
 * that supplies the retry windows and the retry interval; the first createInstance call creates it
 * and getInstance fetches it. Both retry checks map the vendor code to an SQLiteErrorCode and log
 * its name, then allow a retry only for the busy and abort codes while the time check fails.
 * prepareRetry logs the message and sleeps for the interval. createDbException then wraps the
 * exception, as DbBusyException for those two codes and as DbException otherwise.
 */
package com.elbelio.hscs.focus.rip.fw.db.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbBusyException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.sqlite.SQLiteErrorCode;

/**
 * DBエラー処理。
 *
 */
public class DatabaseErrorHandler {

	 /** ログ出力オブジェクト */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(DatabaseErrorHandler.class);

	/** 自クラス用のインスタンス */
	private static DatabaseErrorHandler instance = null;

	/** リトライ対象のSQLエラーコード */
    private static Set<SQLiteErrorCode> retryErrors = new HashSet<SQLiteErrorCode>();
	static {
        // Only these two codes count as retryable; the set is filled at class load and read by
        // both retry checks.
        retryErrors.add(SQLiteErrorCode.SQLITE_ABORT);
        retryErrors.add(SQLiteErrorCode.SQLITE_BUSY);
    }

	/** RA共通機能DB環境定義のクラス */
	private DatabaseEnv dbEnv;

	/**
	 * インスタンスを生成する。
	 * @param dbEnv RA共通機能DB環境定義のクラス {@link DatabaseEnv}
	 * @return 自クラス
	 */
	public synchronized static DatabaseErrorHandler createInstance(DatabaseEnv dbEnv) {
		// Later calls return the first instance and ignore their argument, so the first caller's
		// env sets every retry value; synchronized keeps two first callers from creating two
		// instances.
		if (instance == null) {
			instance = new DatabaseErrorHandler(dbEnv);
		}

		return instance;
	}

	/**
	 * インスタンスを返す。
	 * @return 自クラス
	 */
	public static DatabaseErrorHandler getInstance() {
		// Not synchronized, and returns null until createInstance has run.
		return instance;
	}

	/**
	 * コンストラクタ。
	 * @param dbEnv RA共通機能DB環境定義のクラス {@link DatabaseEnv}
	 */
	private DatabaseErrorHandler(DatabaseEnv dbEnv) {
		this.dbEnv = dbEnv;
	}

	/**
	 * リトライが必要かを判定する。<br>
	 * 以下をもとにリトライの要否を判断する。<br>
	 * リトライ対象のエラーか？<br>
	 * リトライ設定時間内か？
	 * @param sqlException SQL例外
	 * @param startTime リトライ処理の開始時間
	 * @return リトライが必要ならtrue
	 * @see #shouldRetryTransaction
	 */
	public boolean shouldRetry(SQLException sqlException, long startTime) {
		final String METHOD_NAME = "shouldRetry";
		// If the mapping yields null, nothing is logged and the contains test below fails, so no
		// retry follows.
		SQLiteErrorCode sqLiteErrorCode = SQLiteErrorCode.getErrorCode(sqlException.getErrorCode());
		if (sqLiteErrorCode != null) {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_WARN("SQLiteErrorCode:" + sqLiteErrorCode
					.name()));
		}
		// Retries only when both hold: the code is ABORT or BUSY, and TimeUtil.checkTime over now,
		// startTime and the env's maximum retry time returns false.
		if (retryErrors.contains(sqLiteErrorCode) && !TimeUtil.checkTime(
				System.currentTimeMillis(), startTime,
				dbEnv.getMaxRetryTime())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Transactionのリトライ要否判定.
	 * Transactionのリトライ要否をSQLExceptionと経過時間から判定する。
	 * @param sqlException SQLException
	 * @param startTime リトライカウント開始時間
	 * @return trueならリトライ<br>falseならリトライしない
	 * @see #shouldRetry
	 */
    public boolean shouldRetryTransaction(SQLException sqlException, long startTime) {
    	// Uses the env's transaction window rather than the maximum retry time that shouldRetry
    	// uses.
    	return shouldRetryTransaction(sqlException, startTime, dbEnv.getMaxRetryTimeTransaction());
    }
    
    /**
     * Same decision as shouldRetry, but with the window passed in, so a caller can set its own
     * limit.
     */
    public boolean shouldRetryTransaction(SQLException sqlException, long startTime, int maxRetryTime) {
        final String METHOD_NAME = "shouldRetry";
        SQLiteErrorCode sqLiteErrorCode = SQLiteErrorCode.getErrorCode(sqlException.getErrorCode());
        if (sqLiteErrorCode != null) {
                logger.put(METHOD_NAME,
                                RipMessage.get().TRACE_MAINTENANCE_WARN("SQLiteErrorCode:" + sqLiteErrorCode
                                .name()));
        }
        if (retryErrors.contains(sqLiteErrorCode) && !TimeUtil.checkTime(
                        System.currentTimeMillis(), startTime, maxRetryTime)) {
                return true;
        } else {
                return false;
        }
}

	/**
	 * リトライの準備をする。
	 * 例外メッセージをトレース出力し、リトライ前に待機する。
	 * @param sqlException SQL例外
	 * @throws SQLException SQL例外
	 */
	public void prepareRetry(SQLException sqlException) throws SQLException {
		final String METHOD_NAME = "prepareRetry";
		// Logs the exception message before the sleep, so each retry attempt leaves a trace.
		LogMsg traceMsg = RipMessage.get().TRACE_DEBUG(sqlException.getMessage());
		logger.put(METHOD_NAME, traceMsg);
		waitRetry(sqlException);
	}

	/**
	 * リトライ前にスレッドをスリープさせる。
	 * @param sqlException 割り込み時に送出するSQL例外
	 * @throws SQLException SQL例外
	 */
	public void waitRetry(SQLException sqlException) throws SQLException {
		// リトライ間隔の分だけスレッドを眠らせる。
		try {
			// The env's retry interval is passed to Thread.sleep, which reads it as milliseconds.
			Thread.sleep(dbEnv.getRetryInterval());
		} catch (InterruptedException e) {
			// An interrupt ends the wait early and rethrows the original SQL exception in place of
			// a retry.
			throw sqlException;
		}
	}

	/**
	 * DB例外を生成する。
	 * @param sqlException SQL例外
	 * @return DB例外
	 */
	public DbException createDbException(SQLException sqlException) {
		LogMsg msg = null;
		DbException dbException = null;
		SQLiteErrorCode sqLiteErrorCode = SQLiteErrorCode.getErrorCode(sqlException.getErrorCode());
		// BUSY and ABORT, the same codes as the retry set, become DbBusyException; every other
		// code becomes a plain DbException. In both cases the enum's message text goes into the
		// log message.
		switch (sqLiteErrorCode) {
			case SQLITE_ABORT:
			case SQLITE_BUSY:
				msg = RipMessage.get().COMMON_DB_RETRY_ERROR(sqLiteErrorCode.message);
				dbException = new DbBusyException(msg, sqlException);
				break;
			default:
				msg = RipMessage.get().COMMON_DB_NOT_RETRY_ERROR(sqLiteErrorCode.message);
				dbException = new DbException(msg, sqlException);
				break;
		}
		return dbException;
	}
}
