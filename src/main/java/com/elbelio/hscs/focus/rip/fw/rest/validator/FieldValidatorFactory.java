/*
 * Chooses the IFieldValidator implementation for a model field from its Java type and returns a
 * new instance on each call. The Field overload inspects the generic type first. A parameterized
 * type whose first type argument is String gets StringCollectionFieldValidator, and any other
 * parameterized type gets null. Non-generic fields go through the Class overload. ModelValidator
 * treats null as meaning no field-level check.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class FieldValidatorFactory {

    /**
     * FieldValidatorの種類に応じたFieldValidatorインスタンスを生成して返す。
     *
     * @param type
     *            フィールドの種類
     * @return FieldValidatorインスタンス
     */
    public static IFieldValidator createValidator(Class<?> type)
            throws RestException {

        IFieldValidator validator = null;

        // Matching uses exact class equality, so primitives such as int or long, and array types
        // other than String[] and Integer[], fall to the null branch.
        if (type.equals(String.class)) {
            validator = new StringFieldValidator();
        } else if (type.equals(String[].class)) {
            validator = new StringArrayFieldValidator();
        } else if (type.equals(Integer.class)) {
            validator = new IntFieldValidator();
        } else if (type.equals(Integer[].class)) {
            validator = new IntegerArrayFieldValidator();
        } else if (type.equals(Long.class)) {
            validator = new LongFieldValidator();
        } else {
            return null;
        }

        return validator;
    }

    /**
     * フィールドの型に合ったValidatorを生成する
     *
     * @param field
     *            リフレクションのfieldデータ
     * @return Validatorオブジェクト
     */
    public static IFieldValidator createValidator(Field field)
            throws RestException {

        IFieldValidator validator = null;

        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            // Only the first type argument is examined; for example, List<String> yields the
            // collection validator and List<Integer> yields null.
            Type targetType = ((ParameterizedType) type)
                    .getActualTypeArguments()[0];

            if (targetType instanceof Class) {
                Class targetClass = (Class) targetType;
                if (targetClass == String.class) {
                    validator = new StringCollectionFieldValidator();
                }
            }
        } else {
            validator = createValidator(field.getType());
        }

        return validator;
    }
}
