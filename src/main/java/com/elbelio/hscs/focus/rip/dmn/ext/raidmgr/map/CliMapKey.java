package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation attaches key and optional replace key to CliMap.
 * value is the key of CliMap and used as a field name of POJO if the replace key does not exist.
 * prevKey is used as a replace field name.
 * whiteSpace is used to specify the position of white space e.g. if whiteSpace is 1, 2nd space is a target.
 * skipWords is used to skip some words after key that value is specified.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CliMapKey {
    /**
     * Header token the response is matched on; it is also the POJO field name unless prevKey is
     * set, so it must match the CLI output text exactly.
     */
    String value();

    String prevKey() default "";

    int whiteSpace() default 0;

    /**
     * The default is a one-element array holding an empty string, not an empty array, so callers
     * checking length see 1.
     */
    String[] skipWords() default {""};
}
