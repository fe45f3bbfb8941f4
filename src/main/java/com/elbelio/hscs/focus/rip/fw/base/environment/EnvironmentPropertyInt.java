/*
 * Marks a field to be filled with an Integer read within [min(), max()] and then multiplied by
 * ratio(). min, max and ratio default to the full int range and 1, so without them the value
 * passes through unchanged. The nested PropertyReader is the default reader() target that
 * EnvironmentBase invokes.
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
 * Int型プロパティ読み込み注釈.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
@Inherited
public @interface EnvironmentPropertyInt {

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
    int def();

    /**
     * 最小値.
     * 
     * @return 最小値
     */
    int min() default Integer.MIN_VALUE;

    /**
     * 最大値.
     * 
     * @return 最大値
     */
    int max() default Integer.MAX_VALUE;

    /**
     * 乗数.
     * 
     * @return 乗数
     */
    int ratio() default 1;

    /**
     * Reader指定.
     *
     * @return Reader
     */
    Class<?> reader() default PropertyReader.class;

    /**
     * 数値型読み込みクラス.
     */
    abstract class PropertyReader {

        /**
         * コンストラクタ.
         */
        private PropertyReader() {
            // The throwing private constructor keeps the class uninstantiable; only the static
            // readProperty is called.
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
        public static Integer readProperty(Annotation annotation) {
            // This guards the casts below. Were Assert.fail to return, those casts would throw
            // ClassCastException on a foreign annotation.
            if (!(annotation instanceof EnvironmentPropertyInt)) {
                Assert.fail();
            }

            // The bounds go to PropertyUtil, so they apply to the raw value, not the product. For
            // example, 30 with ratio 1000 gives 30000. The multiplication is plain int arithmetic
            // and wraps silently: 3000000 times 1000 yields -1294967296.
            return PropertyUtil.getPropertyAsInt(((EnvironmentPropertyInt) annotation).min(), ((EnvironmentPropertyInt) annotation).max(), ((EnvironmentPropertyInt) annotation).property(),
                ((EnvironmentPropertyInt) annotation).def()) * ((EnvironmentPropertyInt) annotation).ratio();
        }
    }
}
