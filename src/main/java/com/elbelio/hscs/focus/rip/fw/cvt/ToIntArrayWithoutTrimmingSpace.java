/*
 * Integer array converter that splits the same way as ToIntArray but leaves spaces around entries
 * in place.
 */
package com.elbelio.hscs.focus.rip.fw.cvt;

/**
 * Integer配列コンバート(空文字のトリム処理を行わない版)<br>
 */
public class ToIntArrayWithoutTrimmingSpace implements IConverter<Integer[]>{

    /**
     * 変換タイプ
     */
    private static final int DEFAULT_TYPE = -1;

    @Override
    public Integer[] convert(String value){
        return convert(DEFAULT_TYPE, value);
    }

    @Override
    public Integer[] convert(int type, String value){
        // Without trimming, "125, 163" gives [125, -1], since " 163" does not parse.
        return ToIntArray.convert(type, value, false);
    }
}
