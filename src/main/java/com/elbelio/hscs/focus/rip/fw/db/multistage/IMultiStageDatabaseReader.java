package com.elbelio.hscs.focus.rip.fw.db.multistage;

import com.elbelio.hscs.focus.rip.fw.db.base.DbException;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 多段書き込みデータベースの読み込みAPIインターフェース。
 */
public interface IMultiStageDatabaseReader {
	/**
	 * 指定したテーブル(エンティティ)の全レコードを取得する。
	 * @param <E>		エンティティのジェネリクス型
	 * @param table		取り出し対象テーブル
	 * @return			取得したエンティティリスト
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	<E> List<E> read(Class<E> table) throws DbException;

	/**
	 * 指定したテーブル(エンティティ)のレコードを取得する。
	 *
	 * @param <E>			エンティティのジェネリクス型
	 * @param table			取り出し対象テーブル
	 * @param where			Where条件
	 * @param args			Where条件引数
	 * @return				取得したエンティティリスト
	 * @throws DbException 	DB操作で異常が発生した場合
	 */
	<E> List<E> read(Class<E> table, String where, Object... args) throws DbException;

	/**
	 * 指定したテーブル(エンティティ)からキーカラムをキーにしたMapでレコードを取得する。
	 *
	 * @param <E>				エンティティのジェネリクス型
	 * @param table				取り出し対象テーブル
	 * @param keyColumns		キーカラム(キーセットで使用)
	 * @param where				Where条件
	 * @param orderColumn		Order By指定カラム
	 * @param desc				Order By: desc true / asc false
	 * @param args				Where条件引数
	 * @return					取得したエンティティのMap(キーセットの値文字列連結がキー)
	 * @throws DbException 		DB操作で異常が発生した場合
	 */
	<E> Map<String, E> read(Class<E> table,
			LinkedHashSet<String> keyColumns,
			String where, String orderColumn, boolean desc, Object... args) throws DbException;

	/**
	 * 指定したテーブル(エンティティ)からキーカラムをキーにしたMapでレコードを取得する。
	 *
	 * @param <E>				エンティティのジェネリクス型
	 * @param table				取り出し対象テーブル
	 * @param keyColumns		キーカラム(キーセットで使用)
	 * @param inVal				inVal
	 * @param inColumn			inColumn
	 * @param where				Where条件
	 * @param args				Where条件引数
	 * @return					取得したエンティティのMap(キーセットの値文字列連結がキー)
	 * @throws DbException 		DB操作で異常が発生した場合
	 */
	<E> Map<String, E> read(Class<E> table,
			LinkedHashSet<String> keyColumns, List<?> inVal,
			String inColumn, String where, Object... args) throws DbException;
}
