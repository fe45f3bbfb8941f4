package com.elbelio.hscs.focus.rip.fw.rest.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * intの配列型のフィールドに対するValidation条件を指定します。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ValidateConditionIntArray {

    /**
     * @return 値の明示名
     */
    String value();

    /**
     * @return 最小値
     */
    int min() default Integer.MIN_VALUE;

    /**
     * @return 最大値
     */
    int max() default Integer.MAX_VALUE;

    /**
     * @return 配列の最小サイズ
     */
    int minSize() default 0;

    /**
     * @return 配列の最大サイズ
     */
    int maxSize() default Integer.MAX_VALUE;

}
