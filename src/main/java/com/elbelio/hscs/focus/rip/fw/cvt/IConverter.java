package com.elbelio.hscs.focus.rip.fw.cvt;

/**
 * コンバーター I/F.
 * @param <E> 予測戻り値
 */
public interface IConverter<E>
{
    /**
     * Convert value from {@code String} according to the convert type specified by {@code type}.
     * @param type Code indicating the convert type
     * @param value Raw value
     * @return Converted value
     * @throws ConvertException Exception
     */
    public E convert(int type, String value) throws ConvertException;

    /**
     * Convert value from {@code String}.
     * Use default format.
     * @param value Raw value
     * @return Converted value
     * @throws ConvertException Exception
     */
    public E convert(String value) throws ConvertException;
}
