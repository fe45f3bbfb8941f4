package com.elbelio.hscs.focus.rip.fw.db.qry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文字列長
 * <p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DbVarCharType {

	/**
	 * 文字列長
	 */
	int value();
}
