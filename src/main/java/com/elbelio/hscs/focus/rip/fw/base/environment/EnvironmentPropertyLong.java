/*
 * Marks a field to be filled with a Long read within [min(), max()] and then multiplied by
 * ratio(). min, max and ratio default to the full long range and 1L, so unset they leave the value
 * as read. The nested PropertyReader is the default reader() target that EnvironmentBase invokes.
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
 * Long型プロパティ読み込み注釈.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
@Inherited
public @interface EnvironmentPropertyLong {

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
    long def();

    /**
     * 最小値.
     * 
     * @return 最小値
     */
    long min() default Long.MIN_VALUE;

    /**
     * 最大値.
     * 
     * @return 最大値
     */
    long max() default Long.MAX_VALUE;

    /**
     * 乗数.
     * 
     * @return 乗数
     */
    long ratio() default 1L;

    /**
     * Reader指定.
     *
     * @return Reader
     */
    Class<?> reader() default PropertyReader.class;

    /**
     * Long型読み込みクラス.
     */
    abstract class PropertyReader {

        /**
         * コンストラクタ.
         */
        private PropertyReader() {
            // The throwing private constructor keeps the class uninstantiable; callers use only
            // the static readProperty.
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
        public static Long readProperty(Annotation annotation) {
            // This guards the casts below. Were Assert.fail to return, those casts would throw
            // ClassCastException for any other annotation.
            if (!(annotation instanceof EnvironmentPropertyLong)) {
                Assert.fail();
            }

            // min and max bound the raw value inside PropertyUtil; ratio is applied afterwards, so
            // the product is never checked. For example, 5 with ratio 60000 gives 300000. Long
            // multiplication wraps silently if the product passes Long.MAX_VALUE.
            return PropertyUtil.getPropertyAsLong(((EnvironmentPropertyLong) annotation).min(), ((EnvironmentPropertyLong) annotation).max(), ((EnvironmentPropertyLong) annotation).property(),
                ((EnvironmentPropertyLong) annotation).def()) * ((EnvironmentPropertyLong) annotation).ratio();
        }
    }
}
