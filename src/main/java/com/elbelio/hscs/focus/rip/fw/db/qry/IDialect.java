package com.elbelio.hscs.focus.rip.fw.db.qry;

/**
 * SQL方言
 * <p>
 * 
 */
public interface IDialect {

	/**
	 * 主キーを作成
	 * 
	 * @param autoIncrement
	 *            自動増加したいか
	 * 
	 * @return SQL文型
	 */
	String primaryKey(boolean autoIncrement);

	/**
	 * リミット
	 * 
	 * @param count
	 *            数
	 * @param offset
	 *            オフセット数
	 * @return SQLコマンド
	 */
	String limit(int count, int offset);

	/**
	 * インデックス
	 * 
	 * @param tableName
	 *            表名
	 * @return SQL文
	 */
	String getIndexes(String tableName);

	/**
	 * トランザクション開始
	 * 
	 * @return SQL文型
	 */
	String beginTx();

	/**
	 * トランザクションコミット
	 * 
	 * @return SQL文型
	 */
	String commitTx();

	/**
	 * ロールバック
	 * 
	 * @return SQL文型
	 */
	String rollbackTx();

	/**
	 * 領域回復
	 * 
	 * @return SQL文型
	 */
	String vacuum();

	/**
	 * Long型
	 * 
	 * @return SQL文型
	 */
	String longType();

	/**
	 * Int型
	 * 
	 * @return SQL文型
	 */
	String intType();

	/**
	 * ブール型
	 * 
	 * @return SQL文型
	 */
	String boolType();

	/**
	 * 文字列型
	 * 
	 * @param width
	 *            文字列長
	 * @return SQL文型
	 */
	String charType(int width);
}
