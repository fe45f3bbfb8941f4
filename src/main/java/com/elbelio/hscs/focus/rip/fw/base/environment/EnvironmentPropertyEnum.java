/*
 * Marks a field to be filled with a constant of the enum class named by type(). The default is
 * given by constant name in def(). The reader resolves that name to a constant before any property
 * is read, then hands the constant to PropertyUtil.getPropertyAsEnum as the fallback. The nested
 * PropertyReader is the default reader() target that EnvironmentBase invokes.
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
 * Enum型プロパティ読み込み注釈.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
@Inherited
public @interface EnvironmentPropertyEnum {

    /**
     * Enumの対象クラス.
     *
     * @return Enumの対象クラス
     */
    Class<?> type();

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
     * Reader指定.
     *
     * @return Reader
     */
    Class<?> reader() default PropertyReader.class;

    /**
     * Enum型読み込みクラス.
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
         * @param <T>        対象列挙型
         * @return プロパティ値
         */
        public static <T extends Enum<T>> T readProperty(Annotation annotation) {
            // This guards the cast below. Were Assert.fail to return, an annotation of another
            // type would cause ClassCastException.
            if (!(annotation instanceof EnvironmentPropertyEnum)) {
                Assert.fail();
            }

            // デフォルト値クラス
            EnvironmentPropertyEnum enumAnnotation = (EnvironmentPropertyEnum) annotation;

            Class<?> clazz = enumAnnotation.type();
            // type() is declared as Class<?>, so nothing at compile time stops a non-enum class.
            // This runtime check is the only one.
            if (!clazz.isEnum()) {
                Assert.fail("Not Enum Class \"" + clazz.getName() + "\".");
            }

            // Enumリスト
            T defaultValue = null;
            // The cast is unchecked. When EnvironmentBase calls this reflectively, T is erased,
            // and the real type comes only from type().
            T[] entries = (T[]) clazz.getEnumConstants();
            for (T entry : entries) {
                // Matching uses the exact, case-sensitive name(). With def "DEBUG", only a
                // constant named DEBUG matches; "debug" finds nothing.
                if (entry.name().equals(enumAnnotation.def())) {
                    defaultValue = entry;
                    break;
                }
            }
            // An unknown def() fails here even if the property itself is set. This is because the
            // default is resolved before the property is read.
            if (defaultValue == null) {
                Assert.fail("Not found Enum Value \"" + enumAnnotation.def() + "\" in \"" + clazz.getName() + "\".");
            }

            return PropertyUtil.getPropertyAsEnum(enumAnnotation.property(), defaultValue);
        }
    }
}
