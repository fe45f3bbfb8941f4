/*
 * Builds SQL text for one table from its TableMetadata: table and index DDL, insert, update,
 * delete, count and select statements, and fragments for order by, limit and in lists. Column
 * lists follow the iteration order of meta.getColumns().values(), so parameters must be bound in
 * that order. Where clauses are appended as given after one space, so the caller writes the where
 * keyword itself. The dialect supplies type names, the primary key clause and the limit syntax.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.SqlBuilder;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata.ColumnInfo;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata.IndexInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * エンティティ用SQL生成
 * <p>
 * 
 */
public class EntitySqlBuilder<E> extends SqlBuilder {
	private TableMetadata<E> meta;

	public EntitySqlBuilder(TableMetadata<E> meta) {
		this.meta = meta;
	}

	/**
	 * メタデータ取得
	 * 
	 * @return メタデータ
	 */
	public TableMetadata<E> getMeta() {
		return meta;
	}

	/**
	 * 表作成
	 * 
	 * @return SQLコマンド群
	 */
	public List<String> createTable() {
		List<String> ret = new ArrayList<String>();

		boolean isFirst = true;
		IDialect dialect = meta.getDialect();

		StringBuilder builder = new StringBuilder();
		builder.append("create table ").append(meta.getTableName())
				.append("(");

		// Iteration order decides which column comes first and so receives the primary key clause
		// below.
		for (ColumnInfo column : meta.getColumns().values()) {
			if (!isFirst) {
				builder.append(", ");
			}

			String dbType = column.getDbType();

			builder.append(column.getDbName()).append(" ").append(dbType);

			String defaultValue = column.getDefaultValue();
			if (defaultValue != null) {
				builder.append(" default ");
				// Types equal, ignoring case, to the dialect's long or int type get the default
				// unquoted; others go through StringUtil.singleQuote. So default "0" on an int
				// column gives default 0, and on a text column a quoted value.
				if (dbType.equalsIgnoreCase(dialect.longType())
						|| dbType.equalsIgnoreCase(dialect.intType())) {

					builder.append(defaultValue);
				} else {
					builder.append(StringUtil.singleQuote(defaultValue));
				}

				if (column.isNotNull()) {
					builder.append(" not null");
				}

			}

			if (isFirst) {
				builder.append(" ").append(dialect.primaryKey(true));

			}

			isFirst = false;
		}

		//カラム系の定義完了
		builder.append(")");
		ret.add(builder.toString());

		//INDEX定義
		createIndex(meta.getIndexes(), ret);

		return ret;
	}

	/**
	 * 表削除
	 * 
	 * @return SQLコマンド
	 */
	public String dropTable() {
		return dropTable(meta.getTableName());
	}

	/**
	 * インデックス作成
	 * 
	 * @param indexes
	 * @param retSql
	 */
	public void createIndex(List<IndexInfo> indexes, List<String> retSql) {
		// INDEX定義
		for (IndexInfo index : indexes) {
			StringBuilder builder = new StringBuilder();
			builder.append("create ");
			if (index.isUnique()) {
				builder.append("unique ");
			}
			builder.append("index ").append(index.getName()).append(" on ")
					.append(meta.getTableName()).append("(");

			boolean isFirst = true;
			// Index columns are joined in the order index.getColumns() returns them.
			for (ColumnInfo column : index.getColumns()) {
				if (!isFirst) {
					builder.append(", ");
				}

				builder.append(column.getDbName());
				isFirst = false;
			}
			builder.append(")");

			retSql.add(builder.toString());
		}
	}

	/**
	 * データ削除
	 * 
	 * @param where
	 *            Where句(条件なしはnull)
	 * @return SQLコマンド
	 */
	public String delete(String where) {
		StringBuilder builder = new StringBuilder();
		builder.append("delete from ").append(meta.getTableName());

		// delete(null) yields a statement that removes every row in the table.
		if (where != null) {
			builder.append(" ").append(where);
		}

		return builder.toString();
	}

	/**
	 * データ挿入
	 * 
	 * @param isUkSpecified
	 * 				ユニークキー指定の有無
	 * 
	 * @return SQLコマンド
	 */
	public String insert(boolean isUkSpecified) {
		StringBuilder builder = new StringBuilder();
		builder.append("insert into ").append(meta.getTableName())
				.append("(");

		int count = 0;
		for (ColumnInfo info : meta.getColumns().values()) {
			// With isUkSpecified false, the column that is the same object as meta.getUkColumn()
			// is left out. For example, columns uk, name, age give insert into T(name, age)
			// values(?, ?): count is 2, so one "?, " is repeated before the last ?.
			if(isUkSpecified || (!isUkSpecified && info != meta.getUkColumn())){
				if (count != 0){
					builder.append(", ");
				}
				
				builder.append(info.getDbName());
				count++;
			}
		}

		builder.append(") values(")
		.append(StringUtils.repeat("?, ", count - 1)).append("?")
		.append(")");

		return builder.toString();
	}

	/**
	 * データ更新
	 * 
	 * @return SQLコマンド
	 */
	public String update() {
		StringBuilder builder = new StringBuilder();
		builder.append("update ").append(meta.getTableName())
				.append(" set ");

		boolean isFirst = true;
		for (ColumnInfo info : meta.getColumns().values()) {
			// The unique key column is skipped in the set list because it is bound last through
			// the where clause, which names the column uk literally rather than through getDbName.
			if (info == meta.getUkColumn()) {
				continue;
			}

			if (!isFirst) {
				builder.append(", ");
			}

			builder.append(info.getDbName());
			builder.append("=?");
			isFirst = false;
		}

		builder.append(" ").append("where uk=?");

		return builder.toString();
	}

	/**
	 * データ件数参照
	 * 
	 * @param where
	 *            　Where句(条件なしはnull)
	 * @return SQLコマンド
	 */
	public String count(String where) {
		StringBuilder builder = new StringBuilder();
		builder.append("select count(*) from ").append(meta.getTableName());

		if (where != null) {
			builder.append(" ").append(where);
		}

		return builder.toString();
	}

	/**
	 * データ参照
	 * 
	 * @param projection
	 *            射影
	 * @param where
	 *            　Where句(条件なしはnull)
	 * @param distinct
	 *            同一値を設定から省くか
	 * 
	 * @return SQLコマンド
	 */
	public String select(String projection, String where, boolean distinct) {
		StringBuilder builder = new StringBuilder();
		builder.append("select ");

		if (distinct) {
			builder.append("distinct ");
		}

		builder.append(projection).append(" from ")
				.append(meta.getTableName());

		if (where != null) {
			builder.append(" ").append(where);
		}

		return builder.toString();
	}

	/**
	 * データ参照
	 * 
	 * @param projection
	 *            射影
	 * @param where
	 *            　Where句(条件なしはnull)
	 * @return SQLコマンド
	 */
	public String select(String projection, String where) {
		return select(projection, where, false);
	}

	/**
	 * データ参照
	 * 
	 * @param where
	 *            　Where句(条件なしはnull)
	 * @return SQLコマンド
	 */
	public String select(String where) {
		// Lists every column explicitly, in the same order that insert and update use.
		StringBuilder builder = new StringBuilder();
		builder.append("select ");

		boolean isFirst = true;
		for (ColumnInfo column : meta.getColumns().values()) {
			if (!isFirst) {
				builder.append(", ");
			}

			builder.append(column.getDbName());
			isFirst = false;
		}

		builder.append(" from ").append(meta.getTableName());

		if (where != null) {
			builder.append(" ").append(where);
		}

		return builder.toString();
	}

	/**
	 * 順序並べ替え
	 * 
	 * @param columnName
	 *            カラム名
	 * @param isDesc
	 *            降順か
	 * @return SQLコマンド
	 */
	public String orderBy(String columnName, boolean isDesc) {
		// columnName is inserted unchanged, so it must already be a valid column expression.
		return " order by " + columnName + " " + (isDesc ? "desc" : "asc");
	}

	/**
	 * リミット
	 * 
	 * @param count
	 *            数
	 * @param offset
	 *            オフセット数
	 * @return SQLコマンド
	 */
	public String limit(int count, int offset) {
		// The leading space lets the result be appended straight after a statement, like orderBy.
		return " " + meta.getDialect().limit(count, offset);
	}
	
	/**
	 * in句
	 * 
	 * @param columnName
	 *            カラム名
	 * @param count
	 *            数
	 * @return SQLコマンド
	 */
	public String inClause(String columnName, int count) {
		StringBuilder sb = new StringBuilder();
		sb.append(" " + columnName + " in (");
		// A count of 3 gives " col in (?, ?, ?)"; a count of 0 gives " col in ()".
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				sb.append("?");
			} else {
				sb.append(", ?");
			}
		}
		sb.append(")");

		return sb.toString();
	}
}
