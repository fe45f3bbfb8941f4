package com.elbelio.hscs.focus.rip.fw.db.multistage;

import com.elbelio.hscs.focus.rip.fw.db.base.DbException;

import java.util.List;

/**
 * 多段書き込みデータベースのアクセッサAPIインターフェース。
 *
 */
public interface IMultiStageMainDatabaseAccessor extends IMultiStageMainDatabaseReader, Cloneable {
	/**
	 * 指定したテーブルにレコードを追加／更新する。
	 * @param <E>		エンティティのジェネリクス型(Entityクラスである必要がある）
	 * @param table		追加／更新対象テーブル
	 * @param list		追加するEntityの情報
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	<E> void write(Class<E> table, List<E> list) throws DbException;

	/**
	 * 指定したテーブルのレコードを削除する。
	 * @param <E>		エンティティのジェネリクス型
	 * @param table		対象テーブル
	 * @param list		削除するレコードのPRIMARY_KEY
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	<E> void delete(Class<E> table, List<Long> list) throws DbException;

	/**
	 * トランザクションをコミットする。
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	void commit() throws DbException;

	/**
	 * トランザクションをロールバックする。
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	void rollback() throws DbException;

	/**
	 * DBファイルの領域解放を行う。
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	void vacuum() throws DbException;

	/**
	 * 明示的なトランザクション処理を開始する。
	 * <p>本メソッドが呼び出された時点から、コミットまたはロールバックが呼び出されるまで
	 * トランザクションが維持される。
	 *
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	void startTransaction() throws DbException;

	/**
	 * {@link startTransaction}で開始されたトランザクションを終了する。
	 *
	 * @param e •	例外が指定されず、isCommitがtrueの場合にはコミット処理が行われる。
	 *          •	例外が指定された場合、isCommitのtrue/falseに関わらずロールバック処理が行われる。
	 *          •	例外が指定されずisCommitがfalseの場合のロールバック処理が失敗しても例外はスローされないが、対応するエラーログが出力される。
	 * @param isCommit true: コミット false: commitしない（例外発生時などはロールバックする）
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	void endTransaction(Exception e, boolean isCommit) throws DbException;

	/**
	 * クローン処理
	 * @return　クローンのインスタンス
	 */
	IMultiStageMainDatabaseAccessor clone();

}
