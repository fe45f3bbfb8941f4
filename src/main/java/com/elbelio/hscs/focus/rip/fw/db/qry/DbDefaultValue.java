package com.elbelio.hscs.focus.rip.fw.db.qry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** DBデフォルト値 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DbDefaultValue {

	/**
	 * デフォルト値を指定します。
	 */
	String value();
}
