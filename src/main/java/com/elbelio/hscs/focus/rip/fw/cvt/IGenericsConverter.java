package com.elbelio.hscs.focus.rip.fw.cvt;

/**
 * 列挙コンバーター I/F.
 */
public interface IGenericsConverter<E> extends IConverter<E>
{
    /**
     * 列挙型の設定
     * @param enumClass 列挙型クラス
     */
    void setGenericType(Class<?> enumClass);
}
