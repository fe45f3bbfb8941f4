package com.elbelio.hscs.focus.rip.rest.enums.util;

/**
 * enum定数以外の値とマッピングされた列挙型を表すクラス。
 *
 * @param <E> このインターフェースを実装する列挙型。
 */
public interface StringMappedEnum<E extends Enum<E>> {

    /**
     * 列挙型定数の文字列を提供する。
     *
     * @return 列挙型定数をエンコードする文字列。
     */
    String getStringValue();
}
