package com.elbelio.hscs.focus.rip.fw.db.qry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ユニーク.
 * <p>
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DbUnique {

	/**
	 * ユニークキーとする項目を指定する
	 */
	String[] add() default "";
}
