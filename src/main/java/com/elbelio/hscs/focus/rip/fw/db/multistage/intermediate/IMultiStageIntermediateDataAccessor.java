package com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageIntermediateDataFacadeNotifier;

import java.util.List;

/**
 * 中間データ（一時情報）にアクセスするためのインタフェース。
 * 処理済みデータの一時群を保持する。
 *
 */
public interface IMultiStageIntermediateDataAccessor extends AutoCloseable {

	/**
	 * 引数のエンティティを保持します。
	 * エンティティはクラス型で表されます。
	 *
	 * @param entities エンティティ
	 * @throws RipException
	 */
	void init(List<Class<?>> entities) throws RipException;

	/**
	 * 関連先の管理主体{@link IMultiStageIntermediateDataFacadeNotifier}を設定します。
	 *
	 * @param intermediateDataFacadeNotifier 関連先
	 */
	void setup(IMultiStageIntermediateDataFacadeNotifier intermediateDataFacadeNotifier);

	/**
	 * 保持しているエンティティを取得します。
	 * @return エンティティ
	 */
	List<Class<?>> getEntities();

	/**
	 * 一時データを取得します。
	 * @param <E> エンティティの種別
	 * @param entityType エンティティの種別
	 * @return エンティティリスト
	 * @throws RipException
	 */
	<E> List<E> read(Class<E> entityType) throws RipException;

	/**
	 * 一時データを保存します。
	 * @param <E> エンティティの種別
	 * @param entityType エンティティの種別
	 * @param entities データ群
	 * @throws RipException
	 */
	<E extends DatabaseEntity> void write(Class<E> entityType, List<E> entities) throws RipException;

	/**
	 * 中間データアクセサのライフサイクルを終了します。
	 * @throws RipException
	 */
	@Override
	void close() throws RipException;

}
