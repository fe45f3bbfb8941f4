package com.elbelio.hscs.focus.rip.fw.db.base;

/**
 * List Of DB constant.
 */
public class DbConstants {
	/**
	 * Compared against stored schema data; change only together with a schema migration.
	 */
	public static final String CURRENT_DB_SCHEMA_VERSION = "18.0.0";
}
