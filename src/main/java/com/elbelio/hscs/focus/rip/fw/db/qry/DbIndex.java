package com.elbelio.hscs.focus.rip.fw.db.qry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * インデックス検索
 * <p>
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DbIndex {

	/**
	 * 検索対象とする項目を指定します。
	 */
	String[] add() default "";
}
