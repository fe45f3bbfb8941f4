package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is attached on POJO definition.
 * 
 * If POJO has a multiple-line response, the key list is set to this
 * annotation.
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MultipleKeyLines {
    /**
     * Every key line a multi-line response carries; order and spelling must match the CLI output.
     */
    String[] value();
}
