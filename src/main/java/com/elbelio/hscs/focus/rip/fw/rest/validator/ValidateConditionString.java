package com.elbelio.hscs.focus.rip.fw.rest.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 文字列型のフィールドに対するValidation条件を指定します。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ValidateConditionString {
    /**
     * @return 値の明示名
     */
    String value();

    /**
     * @return 正規表現
     */
    String[] regexp() default { "^.*$" };

    /**
     * @return 最小長
     */
    int minLength() default Integer.MIN_VALUE;

    /**
     * @return 最大長
     */
    int maxLength() default Integer.MAX_VALUE;

    /**
     * @return デフォルト精査を行うかどうか
     */
    boolean defaultCheck() default false;

    /**
     * numeric型のどの型として扱うかを指定します。
     * <p>
     * Number.classを指定した場合には、変換処理などを行いません。
     * </p>
     * 
     * @return 値を変換するNumber型
     */
    Class<? extends Number> as() default Number.class;
}
