/*
 * Marks a field to be filled with a Boolean from the property named by property(). The nested
 * PropertyReader is the default reader() target, which EnvironmentBase calls statically with the
 * annotation instance. The fallback value handed to PropertyUtil depends on mandatory().
 */
package com.elbelio.hscs.focus.rip.fw.base.environment;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.PropertyUtil;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Boolean型プロパティ読み込み注釈.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
@Inherited
public @interface EnvironmentPropertyBoolean {
    /**
     * プロパティ名.
     * 
     * @return プロパティ名
     */
    String property();

    /**
     * デフォルト値.
     * 
     * @return デフォルト値
     */
    boolean def() default false;

    /**
     * 設定必須判定.
     * 
     * @return true:設定必須
     */
    boolean mandatory() default false;

    /**
     * Reader指定.
     *
     * @return Reader
     */
    Class<?> reader() default PropertyReader.class;

    /**
     * Boolean型読み込みクラス.
     */
    abstract class PropertyReader {

        /**
         * コンストラクタ.
         */
        private PropertyReader() {
            // The throwing private constructor keeps the class uninstantiable; it is only ever
            // used through the static readProperty.
            throw new IllegalStateException("Utility class");
        }

        // ================================================================================
        // Public Method
        // ================================================================================
        /**
         * プロパティ値読み込み.
         * 
         * @param annotation プロパティ値読み込み注釈
         * @return プロパティ値
         */
        public static Boolean readProperty(Annotation annotation) {
            // This guards the casts below. Were Assert.fail to return, those casts would throw
            // ClassCastException on an annotation of another type.
            if (!(annotation instanceof EnvironmentPropertyBoolean)) {
                Assert.fail();
            }

            Boolean result = null;

            // 設定必須
            if (((EnvironmentPropertyBoolean) annotation).mandatory()) {
                // For a mandatory property, def() is ignored and null is passed as the fallback.
                // What happens when the property is absent is then decided inside PropertyUtil.
                result = PropertyUtil.getPropertyAsBoolean(((EnvironmentPropertyBoolean) annotation).property(), null);
            } else {
                // When not mandatory, def() is the fallback, and it defaults to false when the
                // annotation doesn't set it.
                result = PropertyUtil.getPropertyAsBoolean(((EnvironmentPropertyBoolean) annotation).property(), ((EnvironmentPropertyBoolean) annotation).def());
            }

            return result;
        }
    }
}
