package com.elbelio.hscs.focus.rip.rest.enums.util;

/**
 * Enum操作のためのUtilクラス。
 */
public class EnumUtil {

    /**
     * 指定するenumクラスのうち、一致する文字列を持つenum定数を返す。
     *
     * @param enumClass {@link Enum}のサブクラス。
     * @param stringValue 列挙型定数の文字列値。
     * @return 引数に適した列挙型の定数。ない場合はnullを返す。
     * @param <E> {@link Enum}のサブクラスおよび{@link StringMappedEnum}を実装するクラス。
     */
    public static <E extends Enum<E> & StringMappedEnum<E>> E enumOf(Class<E> enumClass, String stringValue) {
        // Compares case-insensitively and returns the first match in declaration order, or null if
        // none matches.
        for (E value : enumClass.getEnumConstants()) {
            // A null stringValue never matches, so null is returned; a constant whose
            // getStringValue returns null would throw a NullPointerException.
            if (value.getStringValue().equalsIgnoreCase(stringValue)) {
                return value;
            }
        }

        return null;
    }

    /**
     * 指定するenumクラスの値を返す
     *
     * @param enumClass {@link Enum}クラス
     * @param enumValue 列挙型定数の文字列値
     * @param <E> {@link Enum}のサブクラス
     * @return 引数に適した列挙型の定数
     */
    public static <E extends Enum<E>> E fetchValueOfEnum(Class<E> enumClass, String enumValue) {
        // Matches on the constant's name, not its string value, ignoring case; returns null when
        // nothing matches.
        for (E eachEnum : enumClass.getEnumConstants()) {
            if (eachEnum.name().equalsIgnoreCase(enumValue)) {
                return eachEnum;
            }
        }
        return null;
    }

    /**
     * 指定するenumクラスの値のexistチェックを行う
     *
     * @param enumClass {@link Enum}クラス
     * @param enumValue 列挙型定数の文字列値
     * @return 存在する場合はtrue
     * @param <E> {@link Enum}のサブクラス
     */
    public static <E extends Enum<E>> boolean checkEnumExists(Class<E> enumClass, String enumValue) {
        for (E eachEnum : enumClass.getEnumConstants()) {
            if (eachEnum.name().equalsIgnoreCase(enumValue)) {
                return true;
            }
        }
        return false;
    }
}
