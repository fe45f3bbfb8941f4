/*
 * Provides the base accessor for a multi-stage main database: it wraps a database controller
 * created at construction and initialised later through openDatabase. Every read, write and delete
 * checks whether startTransaction has stored a shared connection. Without one, each call opens its
 * own entity accessor, and writes and deletes run in batches that commit every configured number
 * of rows and retry from the last commit. With one, all calls share that connection and nothing is
 * committed until commit or endTransaction. endTransaction closes and clears the shared
 * connection, returning the instance to per-call mode, while close releases the controller itself.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseControllerCreator;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.db.utils.TransactionHelper;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;

import java.sql.Connection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 多段処理用メインデータベースアクセッサ。
 * <p>データベースからの情報取得、情報更新などトランザクションの実装に必要な機能を素直に実装している。
 *
 */
public abstract class MultiStageDatabaseAccessor implements IMultiStageDatabaseReader, AutoCloseable {

	private static ICommonLogger logger=CommonLoggerFactory.getLogger(MultiStageDatabaseAccessor.class);

	/**
	 * Shared trace markers logged at the entry and exit of most methods; they are protected so
	 * subclasses log the same markers.
	 */
	protected static final LogMsg START_MSG = MessageUtil.START_TRACE_MSG;
	protected static final LogMsg END_MSG   = MessageUtil.END_TRACE_MSG;

	/**
	 * 書き込みデータベース環境。
	 */
	protected DatabaseEnv dbEnv;

	/**
	 * データベースコントローラ。
	 */
	protected DatabaseController dbController;

	/**
	 * データベース名。
	 */
	protected String dbName;

	/**
	 * {@link #startTransaction()} による単一トランザクションをサポートするためのコネクション。
	 */
	private Connection connectionForTransaction = null;

	/**
	 * サブクラス用コンストラクタ
	 * <p>コンストラクタでは{@link DatabaseController}インスタンスの生成のみ行う。
	 * {@link MultiStageDatabaseAccessor#openDatabase(String, List)}でインスタンスを初期化すること。
	 *
	 * @param dbEnv DB設定
	 * @param dbControllerCreator DB制御クラスのクリエイタ
	 */
	protected MultiStageDatabaseAccessor(DatabaseEnv dbEnv, DatabaseControllerCreator dbControllerCreator) {
		this.dbEnv = dbEnv;
		// Only the controller is created here; dbName stays null until openDatabase runs, so
		// openDatabase must be called before any read or write.
		this.dbController = dbControllerCreator.create();
	}

	/**
	 * DB設定を取得する。
	 *
	 * @return dbEnv DB設定
	 */
	public DatabaseEnv getDbEnv() {
		return dbEnv;
	}

	/**
	 * データベースを指定のデータベース名で初期化する。
	 *
	 * @param dbName DB名
	 * @param tables 書き込み対象{@link Entity}クラスのリスト
	 * @throws DbException DB操作で異常が発生した場合
	 */
	protected void openDatabase(String dbName, List<Class<?>> tables) throws DbException {
		final String METHOD_NAME = "openDatabase";
		logger.put(METHOD_NAME,START_MSG);

		// The name is stored before the controller init call, so it is already set even when init
		// throws a DbException.
		this.dbName = dbName;
		this.dbController.init(tables, dbName);

		logger.put(METHOD_NAME,END_MSG);
	}

	/**
	 * 指定のテーブルデータをマイグレーションする
	 * @param tables 書き込み対象{@link Entity}クラスのリスト
	 * @throws DbException DB操作で異常が発生した場合
	 */
	protected void migrate(List<Class<?>> tables) throws DbException {

		final String METHOD_NAME = "migrate";
		logger.put(METHOD_NAME,START_MSG);

		// Migration is delegated to the controller for the given entity classes; the facade calls
		// this right after openDatabase with the same table list.
		this.dbController.migrateDB(tables);

		logger.put(METHOD_NAME,END_MSG);
	}

	/**
	 * 指定のテーブルデータをオープンする。
	 * @param table 対象テーブル
	 * @return entityAccessor エンティティアクセッサ
	 * @throws DbException DB操作で異常が発生した場合
	 */
	<E> EntityAccessor<E> openEntityAccessor(Class<E> table) throws DbException {
		// Passes the shared transaction connection, which is null outside a transaction, so this
		// one call serves both modes.
		return dbController.openAccessor(table, connectionForTransaction);
	}

	/**
	 * entitiesAccessorをオープンする
	 *
	 * @return entitiesAccessor エンティティアクセッサ
	 * @throws DbException DB操作で異常が発生した場合
	 */
	public EntitiesAccessor openEntitiesAccessor() throws DbException {
		// This accessor is opened directly from the controller and never receives the shared
		// transaction connection.
		return dbController.openEntitiesAccessor();
	}


	// メインデータベースの読み込みAPI
	// トランザクション中は共有コネクションを使うため、アクセッサを閉じない

	/**
	 * 指定したテーブル（エンティティ）からレコードを取り出します。
	 * @param <E>	エンティティのジェネリクス型
	 * @param table   取り出し対象テーブル
	 * @return 取り出したエンティティのリスト
	 * @throws DbException DB操作で異常が発生した場合
	 */
	@Override
	public <E> List<E> read(Class<E> table) throws DbException {
		final String METHOD_NAME = "read";
		logger.put(METHOD_NAME,START_MSG);

		List<E> result;

		// A null connection means no transaction is open, so the accessor is scoped to this call
		// and closed by try-with-resources.
		if(this.connectionForTransaction == null){
			try (EntityAccessor<E> ea = openEntityAccessor(table)) {
				result = ea.find();
			}
		}else{
			EntityAccessor<E> ea = openEntityAccessor(table);
			result = ea.find();
		}

		logger.put(METHOD_NAME,END_MSG);

		return result;
	}

	/**
	 * 指定したテーブル（エンティティ）からレコードを取り出します。
	 * @param <E>			エンティティのジェネリクス型
	 * @param table			取り出し対象テーブル
	 * @param where			条件文字列
	 * @param args			条件文字列に与える引数
	 * @return 取り出したエンティティのリスト
	 * @throws DbException DB操作で異常が発生した場合
	 */
	@Override
	public <E> List<E> read(Class<E> table, String where, Object... args) throws DbException {
		final String METHOD_NAME = "read";
		logger.put(METHOD_NAME,START_MSG);

		List<E> result;

		if(connectionForTransaction == null){
			try (EntityAccessor<E> ea = openEntityAccessor(table)) {
				// where and args are passed through unchanged; binding the arguments into the
				// condition is left to the entity accessor.
				result = ea.find(where, args);
			}
		}else{
			EntityAccessor<E> ea = openEntityAccessor(table);
			result = ea.find(where, args);
		}


		logger.put(METHOD_NAME,END_MSG);

		return result;
	}

	/**
	 * 指定したテーブル（エンティティ）から指定した名前のカラムのみのレコードを取り出します。
	 * @param <E>			エンティティのジェネリクス型
	 * @param table			取り出し対象テーブル
	 * @param keyColumns	カラム名
	 * @param where			条件文字列
	 * @param orderColumn	ソートカラム
	 * @param desc			降順する(true ）か昇順とする(false)か
	 * @param args			条件文字列に与える引数
	 * @return 取り出したエンティティのリスト
	 * @throws DbException DB操作で異常が発生した場合
	 */
	@Override
	public <E> Map<String, E> read(Class<E> table, LinkedHashSet<String> keyColumns,
			String where, String orderColumn, boolean desc, Object... args) throws DbException {
		final String METHOD_NAME = "read";
		logger.put(METHOD_NAME,START_MSG);

		Map<String,E> result;

		if(connectionForTransaction == null){
			try (EntityAccessor<E> ea = openEntityAccessor(table)) {
				// Key building from keyColumns and ordering by orderColumn and desc are both done
				// inside findColumns.
				result = ea.findColumns(keyColumns, where, orderColumn, desc, args);
			}
		}else{
			EntityAccessor<E> ea = openEntityAccessor(table);
			result = ea.findColumns(keyColumns, where, orderColumn, desc, args);
		}

		logger.put(METHOD_NAME,END_MSG);

		return result;

	}

	/**
	 * キーカラム名をキーにした情報マップを取り出す
	 * <p>指定したキーカラムのカラムを固定のカラムか、正規表現で指定することが可能。
	 * <br>複数のキー要素(バインド値)、複数の範囲指定が可能。
	 * @param <E> DBからの取り出し型
	 * @param table 取り出し対象DBテーブル名
	 * @param keyColumns キーとして使用するカラム名
	 * @param inVal バインド値リスト
	 * @param inColumn バインドカラム名
	 * @param where バインドカラム以外の検索条件
	 * @param args バインド値、whereパラメータ引数
	 * @return 読み取り結果(key: バインド値)
	 * @throws DbException 処理エラー
	 */
	@Override
	public <E> Map<String, E> read(Class<E> table,
			LinkedHashSet<String> keyColumns, List<?> inVal, String inColumn,
			String where, Object... args) throws DbException {
		final String METHOD_NAME = "read";
		logger.put(METHOD_NAME,START_MSG);

		Map<String, E> result;

		if(connectionForTransaction == null){
			try (EntityAccessor<E> ea = openEntityAccessor(table)) {
				// The bound value list and its column travel separately from where and args, so
				// findWithMap receives the IN condition and the extra condition independently.
				result = ea.findWithMap(keyColumns, inVal, inColumn, where, args);
			}
		}else{
			EntityAccessor<E> ea = openEntityAccessor(table);
			result = ea.findWithMap(keyColumns, inVal, inColumn, where, args);
		}

		logger.put(METHOD_NAME,END_MSG);

		return result;
	}

	/**
	 * 指定したテーブルに対してレコードを追加します。
	 * <br>ここでの追加は「PRIMARY_KEY」が一致するレコードが存在する場合、そのレコードを更新し、無い場合、追加します。
	 *
	 * @param <E>			エンティティのジェネリクス型
	 * @param table			追加または修正対象テーブル
	 * @param entities		エンティティのリスト
	 * @throws DbException DB操作で異常が発生した場合
	 */
	public <E> void write(Class<E> table, List<E> entities) throws DbException {
		final String METHOD_NAME = "write";
		logger.put(METHOD_NAME,START_MSG);

		// Without a transaction the list is written in committed batches with retry; inside one,
		// each entity is upserted on the shared connection and stays uncommitted until commit or
		// endTransaction.
		if(connectionForTransaction == null){
			writeWithCommitPeriodically(table, entities);
		}else{
			EntityAccessor<E> ea = openEntityAccessor(table);
			for (E entity : entities) {
				ea.updateOrInsertEntity(entity);
			}
		}

		logger.put(METHOD_NAME,END_MSG);
	}

	// 一定件数ごとにコミットしながら複数件のレコードを書き込む。
	// 失敗時はロールバックし、最後にコミットした位置から再試行する。
	private synchronized <E> void writeWithCommitPeriodically(Class<E> table, List<E> entities) throws DbException {
		final String METHOD_NAME = "writeWithCommitPeriodically";
		logger.put(METHOD_NAME,START_MSG);

		// The batch size is read from the multi-stage settings on every call; a value of zero
		// makes the modulo check throw ArithmeticException, which the generic catch rolls back and
		// rethrows.
		int commitEveryCount = getDbEnv().getMultiStageDbEnv().getCommitEveryCount();

		// The accessor lives across all retry passes and is closed by try-with-resources however
		// the loop ends.
		try (EntityAccessor<E> ea = openEntityAccessor(table)) {

			TransactionHelper helper = new TransactionHelper();
			// The loop below runs while helper.isContinueLoop holds, and helper.end is called only
			// after a successful final commit.
			helper.start();
			logger.put(METHOD_NAME,RipMessage.get().TRACE_START_DB_TRANSACTION());

			// Auto-commit is off so rows are committed only at batch boundaries and at the final
			// commit, which means a rollback undoes only the current partial batch.
			ea.setAutoCommit(false);
			int commitedCount = 0;

			// With commitEveryCount 100 and 250 entities, commits follow indexes 99 and 199,
			// setting commitedCount to 100 and then 200, and the final commit covers the last 50.
			// If index 230 fails, the rollback undoes rows 200 to 230, and when shouldRetry
			// allows, the next pass restarts at 200.
			while(helper.isContinueLoop()){
				try{
					int start;
					start = commitedCount;  // エラーが発生したところからやり直し
					for (int i=start; i<entities.size(); i++) {
						E entity = entities.get(i);
						ea.updateOrInsertEntity(entity);
						if(((i + 1) % commitEveryCount) == 0){
							ea.commit();
							commitedCount = i + 1;
						}
					}
					// This closing commit covers the rows after the last full batch; for an empty
					// list nothing was written and only this commit runs.
					ea.commit();
					logger.put(METHOD_NAME,RipMessage.get().TRACE_END_DB_TRANSACTION("commit completed"));

					// 正常終了
					helper.end();
				}catch(DbException dbException){
					// ロールバック
					rollbackNoThrow(ea);

					// リトライ実行判断
					if(helper.shouldRetry(dbException) == false){
						// Without a retry the DbException propagates after the rollback, and rows
						// from earlier committed batches remain in the database.
						throw dbException;
					}
				}catch(Exception e){
					// ロールバック
					rollbackNoThrow(ea);
					// Other exceptions are rolled back and rethrown without retry; the precise
					// rethrow compiles because only unchecked exceptions can reach this branch.
					throw e;
				}
			}
		}

		logger.put(METHOD_NAME,END_MSG);
	}

	/**
	 * 指定したテーブルからレコードを削除します。
	 *
	 * @param table	  対象テーブル
	 * @param uks 削除するレコードの主キーリスト
	 * @throws DbException DB操作で異常が発生した場合
	 */
	public <E> void delete(Class<E> table, List<Long> uks) throws DbException {
		final String METHOD_NAME = "delete";
		logger.put(METHOD_NAME,START_MSG);

		// Same split as write: batched per-call deletes without a transaction, plain deletes on
		// the shared connection within one.
		if(connectionForTransaction == null){
			deleteWithCommitPeriodically(table, uks);
		}else{
			EntityAccessor<E> ea = openEntityAccessor(table);
			// Each Long is unboxed into long, so a null entry throws NullPointerException.
			for (long uk : uks) {
				ea.deleteEntity(uk);
			}
		}

		logger.put(METHOD_NAME,END_MSG);
	}

	// 一定件数ごとにコミットしながら複数件のレコードを削除する。
	// 失敗時はロールバックし、最後にコミットした位置から再試行する。
	private synchronized <E> void deleteWithCommitPeriodically(Class<E> table, List<Long> uks) throws DbException {
		final String METHOD_NAME = "deleteWithCommitPeriodically";
		logger.put(METHOD_NAME,START_MSG);

		// Deletes use the same batch size setting as writes.
		int commitEveryCount = getDbEnv().getMultiStageDbEnv().getCommitEveryCount();

		try (EntityAccessor<E> ea = openEntityAccessor(table)) {

			TransactionHelper helper = new TransactionHelper();
			helper.start();
			logger.put(METHOD_NAME,RipMessage.get().TRACE_START_DB_TRANSACTION());

			ea.setAutoCommit(false);
			int commitedCount = 0;

			while(helper.isContinueLoop()){
				try{
					int start;
					start = commitedCount;  // エラーが発生したところからやり直し
					// Restarting at commitedCount skips keys whose deletes were already committed,
					// so a retry does not issue them again.
					for (int i=start; i<uks.size(); i++) {
						// A null key fails unboxing here, and the resulting NullPointerException
						// takes the non-retry branch below.
						long uk = uks.get(i);
						ea.deleteEntity(uk);
						if(((i + 1) % commitEveryCount) == 0){
							ea.commit();
							commitedCount = i + 1;
						}
					}
					ea.commit();
					logger.put(METHOD_NAME,RipMessage.get().TRACE_END_DB_TRANSACTION("commit completed"));

					// 正常終了
					helper.end();
				}catch(DbException dbException){
					// ロールバック
					rollbackNoThrow(ea);

					// リトライ実行判断
					if(helper.shouldRetry(dbException) == false){
						throw dbException;
					}
				}catch(Exception e){
					// ロールバック
					rollbackNoThrow(ea);
					throw e;
				}
			}
		}

		logger.put(METHOD_NAME,END_MSG);
	}


	/**
	 * トランザクションをコミットする。
	 * @throws DbException	DB操作で異常が発生した場合
	 */
	public void commit() throws DbException{
		final String METHOD_NAME = "commit";
		logger.put(METHOD_NAME,START_MSG);

		// Without startTransaction this does nothing, because batched writes and deletes commit
		// their own work before returning normally.
		if(connectionForTransaction != null){
			dbController.commit(connectionForTransaction);
		}

		logger.put(METHOD_NAME,END_MSG);
	}
	
	/**
	 * ロールバック発行クラス
	 * エラーが発生した際、例外エラーを再スローせずに例外エラー内容をログ出力したい場合に利用します。
	 * @param ea EntityAccessor
	 */
	public void rollbackNoThrow(EntityAccessor<?> ea) {
		final String METHOD_NAME = "rollbackNoThrow";
		logger.put(METHOD_NAME, START_MSG);
		try {
			// A rollback failure is only logged, so the caller's original exception is the one
			// that propagates.
			ea.rollBack();
		} catch (DbException se) {
			String stackTrace = ExceptionUtils.getStackTrace(se);
			logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
		}
		// The rollback trace is logged even when the rollback itself failed.
		logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
		logger.put(METHOD_NAME,END_MSG);
	}


	/**
	 * トランザクションをロールバックする。
	 * @throws DbException	DB操作で異常が発生した場合
	 */
	public void rollback() throws DbException{
		final String METHOD_NAME = "rollback";
		logger.put(METHOD_NAME,START_MSG);

		// Only the shared transaction connection is rolled back; it stays open and in use until
		// endTransaction.
		if(connectionForTransaction != null){
			dbController.rollback(connectionForTransaction);
		}

		logger.put(METHOD_NAME,END_MSG);
	}

	/**
	 * 指定したテーブル(エンティティ)を削除する。
	 * @param table			削除対象のテーブル
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	public <E> void dropTable(Class<E> table) throws DbException {
		final String METHOD_NAME = "dropTable";
		logger.put(METHOD_NAME,START_MSG);

		// The accessor is opened only for the drop and closed right after it.
		try (EntityAccessor<?> ea = openEntityAccessor(table)) {
			ea.dropTable();
		}

		logger.put(METHOD_NAME,END_MSG);
	}

	/**
	 * DBファイルの領域解放を行う。
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	public void vacuum() throws DbException {
		final String METHOD_NAME = "vacuum";
		logger.put(METHOD_NAME,START_MSG);

		// Vacuum runs through the controller, not through the shared transaction connection.
		dbController.vacuum();

		logger.put(METHOD_NAME,END_MSG);
	}

	/**
	 * 明示的なデータベーストランザクション処理を開始する。
	 * <p>本メソッドが呼び出された時点から、コミットまたはロールバックが呼び出されるまで
	 * トランザクションが維持される。
	 *
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	public void startTransaction() throws DbException {
		final String METHOD_NAME = "startTransaction";
		logger.beginMethod(METHOD_NAME);
		// Storing the connection switches every later read, write and delete to the
		// shared-connection branch; auto-commit is turned off so changes wait for commit, rollback
		// or endTransaction.
		this.connectionForTransaction = dbController.openConnection();
		dbController.setAutoCommit(connectionForTransaction, false);
		logger.put(METHOD_NAME,END_MSG);
	}

	/**
	 * {@link startTransaction}で開始されたトランザクションを終了する。
	 *
	 * @param e •	例外が指定されず、isCommitがtrueの場合にはコミット処理が行われる。
	 *          •	例外が指定された場合、isCommitのtrue/falseに関わらずロールバック処理が行われる。
	 *          •	例外が指定されずisCommitがfalseの場合のロールバック処理が失敗しても例外はスローされないが、対応するエラーログが出力される。
	 * @param isCommit true: コミット false: commitしない（例外発生時などはロールバックする）
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	public void endTransaction(Exception e, boolean isCommit) throws DbException {
		final String METHOD_NAME = "endTransaction";
		logger.beginMethod(METHOD_NAME);

		// With no transaction open the call only logs, so a second call after the connection was
		// cleared does nothing else.
		if(this.connectionForTransaction != null){
			try {
				// Commit happens only when no exception was passed and isCommit is true; a commit
				// failure reaches the caller after the finally block has closed the connection.
				if ((e == null) && isCommit) {
					// 例外なし==正常時 コミット処理
					// コミット失敗時は呼び出し元に例外を投げる。
					dbController.commit(this.connectionForTransaction);
				} else if(e != null){
					// 処理開始前の正常な状態に復旧
					String stackTrace = ExceptionUtils.getStackTrace(e);
					LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
					logger.put(METHOD_NAME, traceMsg);
					// A rollback failure in this branch propagates, unlike in the no-exception
					// branch below.
					dbController.rollback(this.connectionForTransaction);
				} else {
					// ロールバック対応
					try{
						dbController.rollback(this.connectionForTransaction);
					}catch(DbException de){
						String stackTrace = ExceptionUtils.getStackTrace(de);
						LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
						logger.put(METHOD_NAME, traceMsg);
						// ロールバック失敗は例外スローしない。
					}
				}
			}finally{
				// Closing and clearing the connection in finally returns the instance to per-call
				// mode even when commit or rollback throws.
				dbController.closeConnection(this.connectionForTransaction);
				this.connectionForTransaction = null;
			}
		}
		logger.put(METHOD_NAME,END_MSG);
	}

	/**
	 * データベース接続をクローズします。
	 */
	@Override
	public void close() {
		final String METHOD_NAME = "close";
		logger.put(METHOD_NAME,START_MSG);

		// close declares no checked exceptions, so a DbException from the controller is logged
		// instead of thrown; the shared transaction connection is not touched here.
		if(dbController != null){
			try {
				dbController.close();
			} catch (DbException e) {
				String stackTrace = ExceptionUtils.getStackTrace(e);
				logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
			}
		}
		logger.put(METHOD_NAME,END_MSG);
	}

}
