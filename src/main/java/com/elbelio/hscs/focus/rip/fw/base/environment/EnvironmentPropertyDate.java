/*
 * Marks a field to be filled with a Date read through PropertyUtil.getPropertyAsDate. Neither
 * def() nor format() has a default, so every use must give a default as text plus a
 * SimpleDateFormat pattern. The nested PropertyReader is the default reader() target that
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
import java.util.Date;

/**
 * Date型プロパティ読み込み注釈.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
@Inherited
public @interface EnvironmentPropertyDate {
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
    String def();

    /**
     * 日付のフォーマット.
     * 
     * @return {@link java.text.SimpleDateFormat} が解釈可能なフォーマット
     */
    String format();

    /**
     * Reader指定.
     *
     * @return Reader
     */
    Class<?> reader() default PropertyReader.class;

    /**
     * 日付型読み込みクラス.
     */
    abstract class PropertyReader {

        /**
         * コンストラクタ.
         */
        private PropertyReader() {
            // The throwing private constructor keeps the class uninstantiable; only the static
            // readProperty is meant to be called.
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
        public static Date readProperty(Annotation annotation) {
            // This guards the casts on the next statement. Were Assert.fail to return, a foreign
            // annotation would cause ClassCastException there.
            if (!(annotation instanceof EnvironmentPropertyDate)) {
                Assert.fail();
            }

            // Property name, textual default and pattern are all passed unchanged. Turning the
            // text into a Date is left entirely to PropertyUtil.
            return PropertyUtil.getPropertyAsDate(((EnvironmentPropertyDate) annotation).property(), ((EnvironmentPropertyDate) annotation).def(), ((EnvironmentPropertyDate) annotation).format());
        }
    }
}
