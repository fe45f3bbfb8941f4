package com.elbelio.hscs.focus.rip.fw.db.multistage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseControllerCreator;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataConfiguration;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseMergeRule;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseMerger;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 多段処理用メインデータベースファサード
 * <p>書き込みデータベースのアクセッサ生成、およびメインデータベースへのマージを担当。
 * <br>さらに、メインデータベースの読出しAPIも提供する。
 *
 */
public class MultiStageDatabaseFacade {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(MultiStageDatabaseFacade.class);
	
	private static final LogMsg START_MSG = MessageUtil.START_TRACE_MSG;
	private static final LogMsg END_MSG = MessageUtil.END_TRACE_MSG;
	
	/**
	 * メインデータベース名
	 */
	protected String mainDbName;
	
	/**
	 * メインデータベースアクセッサ
	 */
	private MultiStageMainDatabaseAccessor mainDbAccessor;

	/**
	 * 書き込みデータベースファサード
	 */
	private MultiStageIntermediateDataFacade intermediateDataFacade;
	
	/**
	 * データベース結合処理
	 */
	private MultiStageDatabaseMerger merger;


	/**
	 * 本パッケージを使用してDBセットアップを行う場合のコンストラクタ。
	 * <p>生成後、{@link #init(String, List)}メソッドにより初期化処理を行う。
	 *
	 * @param dbEnv DB設定
	 * @param dbControllerCreator DBコントローラクリエイタ
	 */
	public MultiStageDatabaseFacade(DatabaseEnv dbEnv, DatabaseControllerCreator dbControllerCreator) {
		// The merger receives this same main accessor, so merges write through the connection that
		// the facade's reads use.
		this.mainDbAccessor = new MultiStageMainDatabaseAccessor(dbEnv,dbControllerCreator);
		this.intermediateDataFacade = new MultiStageIntermediateDataFacade(dbEnv);
		this.merger = new MultiStageDatabaseMerger(this.mainDbAccessor);
	}

	/**
	 * データベース操作ライブラリを初期化する。
	 * <p>メインデータベースのオープンとマイグレーション、書き込みデータベースファサードの初期化を行う。
	 *
	 * @param tables 初期化の引数に使用するテーブル
	 * @param dbName メインデータベース名
	 * @throws DbException DB操作で異常が発生した場合
	 */
	public void init(String dbName, List<Class<?>> tables) throws DbException {
		final String METHOD_NAME = "init";
		logger.beginMethod(METHOD_NAME);

		// メインデータベースの初期化
		this.mainDbName = dbName;
		// The order matters: the database must be opened before migrate can use its controller.
		// mainDbName is set first because openAccessor later copies it into each configuration.
		this.mainDbAccessor.openDatabase(dbName,tables);
		// メインデータベースのマイグレーション
		this.mainDbAccessor.migrate(tables);
		// 書き込みデータベースファサードの初期化
		this.intermediateDataFacade.init();
		
		logger.endMethod(METHOD_NAME);
	}

	/**
	 * 本パッケージを使用するアプリケーションの実行環境をクリーンアップする。
	 */
	public void cleanUp() {
		final String METHOD_NAME = "cleanUp";
		logger.beginMethod(METHOD_NAME);

		// 多段処理時に使用する一時データベースをクリーンアップ
		this.intermediateDataFacade.cleanUp(this.mainDbName);
		logger.endMethod(METHOD_NAME);
	}


	
	/**
	 * メインデータベースのテーブル（エンティティ）からレコードを取り出します。
	 *
	 * @param <E>
	 *            エンティティのジェネリクス型
	 * @param table
	 *            取り出し対象テーブル
	 * @return 取り出したエンティティのリスト
	 * @throws DbException DB操作で異常が発生した場合
	 */
	public final <E> List<E> read(Class<E> table) throws DbException {
		final String METHOD_NAME = "read";
		logger.put(METHOD_NAME, START_MSG);
		
		List<E> result = this.mainDbAccessor.read(table);

		logger.put(METHOD_NAME, END_MSG);
		
		return result;
	}

	/**
	 * メインデータベースの指定したテーブル（エンティティ）からレコードを取り出します。
	 *
	 * @param <E>
	 *            エンティティのジェネリクス型
	 * @param table
	 *            取り出し対象テーブル
	 * @param where
	 *            条件文字列
	 * @param args
	 *            条件文字列に与える引数
	 * @return 取り出したエンティティのリスト
	 * @throws DbException DB操作で異常が発生した場合
	 */
	public final <E> List<E> read(Class<E> table, String where, Object... args)
			throws DbException {
		final String METHOD_NAME = "read";
		logger.put(METHOD_NAME, START_MSG);
		
		List<E> result = this.mainDbAccessor.read(table, where, args);
		
		logger.put(METHOD_NAME, END_MSG);
		
		return result;
	}

	/**
	 * メインデータベースの指定したテーブル（エンティティ）から指定した名前のカラムのみのレコードを取り出します。
	 *
	 * @param <E>
	 *            エンティティのジェネリクス型
	 * @param table
	 *            取り出し対象テーブル
	 * @param keyColumns
	 *            カラム名
	 * @param where
	 *            条件文字列
	 * @param orderColumn
	 *            ソートカラム
	 * @param desc
	 *            降順する(true ）か昇順とする(false)か
	 * @param args
	 *            条件文字列に与える引数
	 * @return 取り出したエンティティのリスト
	 * @throws DbException DB操作で異常が発生した場合
	 */
	public final <E> Map<String, E> read(Class<E> table,
			LinkedHashSet<String> keyColumns, String where, String orderColumn,
			boolean desc, Object... args) throws DbException {
		final String METHOD_NAME = "read";
		logger.put(METHOD_NAME, START_MSG);
		
		Map<String, E> result = this.mainDbAccessor.read(table, keyColumns, where,
				orderColumn, desc, args);
		
		logger.put(METHOD_NAME, END_MSG);
		
		return result;
	}

	/**
	 * メインデータベースのレコードから選別した情報マップを取り出す
	 * <p>
	 * 指定したキーカラムのカラムを固定のカラムか、正規表現で指定することが可能。 <br>
	 * 複数のキー要素(バインド値)、複数の範囲指定が可能。
	 *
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
	public final <E> Map<String, E> read(Class<E> table,
			LinkedHashSet<String> keyColumns, List<?> inVal, String inColumn,
			String where, Object... args) throws DbException {
		final String METHOD_NAME = "read";
		logger.put(METHOD_NAME, START_MSG);
		
		Map<String, E> result = this.mainDbAccessor.read(table, keyColumns, inVal,
				inColumn, where, args);
		
		logger.put(METHOD_NAME, END_MSG);
		
		return result;
	}

	/**
	 * 引数で指定した拡張名をキーに書き込みデータベースアクセッサを取得する。
	 *
	 * @param extentionName
	 *            書き込みデータの拡張名
	 * @param entities
	 *            書き込みデータベースで使用するエンティティクラス
	 * @param conf
	 *            アクセッサごとの設定
	 * @return {@link MultiStageIntermediateDataAccessor}
	 * @throws RipException   アクセッサのオープンに失敗した場合
	 */
	public final IMultiStageIntermediateDataAccessor openAccessor(
			String extentionName, List<Class<?>> entities,
			MultiStageIntermediateDataConfiguration conf) throws RipException {
		final String METHOD_NAME = "openAccessor";
		logger.put(METHOD_NAME, START_MSG);
		
		// 設定にメインDB情報を設定
		conf.setMainDbName(mainDbName);
		conf.setExtentionName(extentionName);
		IMultiStageIntermediateDataAccessor accessor = this.intermediateDataFacade
				.openAccessor(extentionName, entities, conf);

		logger.put(METHOD_NAME, END_MSG);

		return accessor;
	}

	/**
	 * 書き込みデータベースアクセッサーの書き込んだ内容をメインデータベースへ移し変える。
	 * <p>マージ後、書き込みデータベースアクセッサーをcloseする。
	 *
	 * @param intermediateDataAccessor 書き込みデータベースアクセッサー
	 * @param mergeRule 書き込みデータベースからメインDBへの統合ルール
	 * @throws RipException ミドルウェアとのやりとりで例外が発生した場合
	 */
	public final void merge(IMultiStageIntermediateDataAccessor intermediateDataAccessor,
			MultiStageDatabaseMergeRule mergeRule) throws RipException {
		final String METHOD_NAME = "merge";
		logger.beginMethod(METHOD_NAME);
		
		// アクセッサーがnullの場合はAssertで処理を止める
		if (intermediateDataAccessor == null) {
			// A null accessor stops processing here, before the merger or close() is reached.
			Assert.fail();
		}
		
		// The accessor is closed only after a successful merge. If merge throws, it stays open and
		// the caller must close it.
		this.merger.merge(intermediateDataAccessor, mergeRule);
		// マージ済みの書き込みデータベースアクセッサーを閉じる
		intermediateDataAccessor.close();

		logger.put(METHOD_NAME, END_MSG);
	}

	/**
	 * entitiesAccessorのオープン
	 * <p>{@link EntitiesAccessor}を生成して返す。
	 *
	 * @return entitiesAccessor エンティティアクセッサ
	 * @throws DbException DB操作で異常が発生した場合
	 */
	public final EntitiesAccessor openEntitiesAccessor() throws DbException {
		final String METHOD_NAME = "openEntitiesAccessor";
		logger.put(METHOD_NAME, START_MSG);

		EntitiesAccessor accessor = mainDbAccessor.openEntitiesAccessor();

		logger.put(METHOD_NAME, END_MSG);

		return accessor;
	}

	/**
	 * 終了処理を行う。
	 *
	 * @throws Exception 予期せぬエラーが発生した場合
	 */
	public void close() throws Exception {
		final String METHOD_NAME = "close";
		logger.put(METHOD_NAME, START_MSG);
		
		// The main accessor is closed first. Its close() does not throw, so the intermediate
		// facade is always closed afterwards.
		this.mainDbAccessor.close();
		this.intermediateDataFacade.close();

		logger.put(METHOD_NAME, END_MSG);
	}
}
