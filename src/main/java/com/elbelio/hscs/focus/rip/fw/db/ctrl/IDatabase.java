package com.elbelio.hscs.focus.rip.fw.db.ctrl;

import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.IDialect;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;

import java.sql.Connection;

/**
 * データベースに直接、アクセス用オブジェクトを管理用のインターフェースクラス。
 *
 */
public interface IDatabase extends AutoCloseable {

	/**
	 * 指定テーブルにアクセス可能な形式のアクセサを取得する。
	 * {@link TableMetadata}に従い、単独のアクセスオブジェクトを生成する。
	 * @param metadata テーブルメタデータ
	 * @return データベースアクセサ
	 * @throws DbException SQL例外をラップ
	 * @param <T> エンティティクラス型
	 */
	<T> EntityAccessor<T> openAccessor(TableMetadata<T> metadata) throws DbException;

	/**
	 * 指定テーブルに関して、指定コネクションで操作可能な形式のアクセサを取得する。
	 * @param metadata テーブルメタデータ
	 * @param connection コネクション。
	 * @return データベースアクセサ
	 * @throws DbException SQL例外をラップ
	 * @param <T> エンティティクラス型
	 */
	<T> EntityAccessor<T> openAccessor(TableMetadata<T> metadata, Connection connection) throws DbException;

	/**
	 * EntitiesBaseクラスのサブクラスのインスタンスを生成する。<br>
	 * @return EntitiesBaseクラスのサブクラスのインスタンス
	 */
	EntitiesAccessor openEntitiesAccessor() throws DbException;

	/**
	 * コネクションを取得する。
	 * @return コネクション。
	 * @throws DbException SQL例外をラップ
	 */
	Connection openConnection() throws DbException;

	/**
	 * データベースリソースを閉じる。
	 * @throws DbException SQL例外をラップ
	 */
	@Override
	public void close() throws DbException;

	/**
	 * SQL文を組み立てるための方言クラスを取得する。
	 * @return 方言クラス
	 */
	IDialect getDialect();
}
