package com.elbelio.hscs.focus.rip.fw.rest.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * long型のフィールドに対するValidation条件を指定します。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ValidateConditionLong {

    /**
     * @return 値の明示名
     */
    String value();

    /**
     * @return 最小値
     */
    long min() default Long.MIN_VALUE;

    /**
     * @return 最大値
     */
    long max() default Long.MAX_VALUE;

}
