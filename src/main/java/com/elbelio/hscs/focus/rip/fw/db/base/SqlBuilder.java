package com.elbelio.hscs.focus.rip.fw.db.base;

/**
 * Build Sql in this class.
 */
public class SqlBuilder {

	/**
	 * Build Sql to drop table.
	 * @param tableName Table name.
	 * @return Build Sql.
	 */
	public String dropTable(String tableName) {
		StringBuilder sql = new StringBuilder();
		// The table name is concatenated unquoted, so it must be a known identifier and not
		// outside input.
		sql.append("drop table ").append(tableName);

		return sql.toString();
	}

}
