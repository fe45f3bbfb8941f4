/*
 * Marks a field to be filled with a String, with four flags choosing how. fix() wins first, then
 * mandatory(), then defIsNull(), and otherwise def() serves as the fallback. Because fix() is
 * checked before mandatory(), setting both never reads the property. Every member has a default,
 * so a fixed value needs no property name. The nested PropertyReader is the default reader()
 * target that EnvironmentBase invokes.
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
 * 文字列型プロパティ読み込み注釈.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
@Inherited
public @interface EnvironmentPropertyString {

    /**
     * プロパティ名.
     * 
     * @return プロパティ名
     */
    String property() default "";

    /**
     * デフォルト値.
     * 
     * @return デフォルト値
     */
    String def() default "";

    /**
     * 固定値指定.
     * 
     * @return true:固定値
     */
    boolean fix() default false;

    /**
     * 設定必須判定.
     * 
     * @return true:設定必須
     */
    boolean mandatory() default false;

    /**
     * 設定値がnullか否か.
     * 
     * @return 設定値null判定
     */
    boolean defIsNull() default false;

    /**
     * Reader指定.
     *
     * @return Reader
     */
    Class<?> reader() default PropertyReader.class;

    /**
     * 文字列型読み込みクラス.
     */
    abstract class PropertyReader {

        /**
         * コンストラクタ.
         */
        private PropertyReader() {
            // The throwing private constructor keeps the class uninstantiable; only the static
            // readProperty is used.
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
        public static String readProperty(Annotation annotation) {
            // This guards the cast below. Were Assert.fail to return, an annotation of another
            // type would cause ClassCastException.
            if (!(annotation instanceof EnvironmentPropertyString)) {
                Assert.fail();
            }

            // 文字列型読み込み注釈
            EnvironmentPropertyString stringAnnotation = (EnvironmentPropertyString) annotation;

            String result = null;

            // 固定値
            if (stringAnnotation.fix()) {
                // A fixed value never consults PropertyUtil or property(). The field gets def(),
                // or null when defIsNull() is set.
                if (stringAnnotation.defIsNull()) {
                    result = null;
                } else {
                    result = stringAnnotation.def();
                }
                // 設定必須
            } else if (stringAnnotation.mandatory()) {
                // For a mandatory property, def() and defIsNull() are ignored, and null is passed
                // as the fallback. The outcome for a missing property is left to PropertyUtil.
                result = PropertyUtil.getPropertyAsString(stringAnnotation.property(), null);
            } else if (stringAnnotation.defIsNull()) {
                try {
                    // Any Exception from PropertyUtil is swallowed and becomes null. Under
                    // defIsNull() the field therefore ends up null instead of failing, whatever
                    // PropertyUtil does with a missing property.
                    result = PropertyUtil.getPropertyAsString(stringAnnotation.property(), null);
                } catch (Exception ex) {
                    // ignore
                    result = null;
                }
            } else {
                // In the plain case, def() is the fallback and is used exactly as given in the
                // annotation.
                result = PropertyUtil.getPropertyAsString(stringAnnotation.property(), stringAnnotation.def());
            }

            return result;
        }
    }
}
