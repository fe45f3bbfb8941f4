package com.elbelio.hscs.focus.rip.fw.db.qry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * nullでも可能か
 * <p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DbNotNull {

}
