/*
 * Splits a delimited string, such as the path segment 125,163,42, into an Integer array. The
 * conversion type picks the delimiter from ArrayDelimiter (-1 comma, 0 colon, 1 space), and an
 * unknown type fails inside that lookup.
 */
package com.elbelio.hscs.focus.rip.fw.cvt;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Integer配列コンバート<br>
 * ："［Path］：｛ID｝/ids/125,163,42" を Integer配列に変換するためのクラス
 *
 */
public class ToIntArray implements IConverter<Integer[]> {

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
        return convert(type, value, true);
    }

    static public Integer[] convert(int type, String value, boolean trimSpace){

        String [] split = value.split(ArrayDelimiter.getDelimiter(type));
        Integer [] ret = new Integer[split.length];

        // Splitting an empty string yields one empty element, which is reported as an empty array
        // rather than as [-1].
        if (split.length == 1 && "".equals(split[0])) {
            return new Integer[0];
        }

        if(trimSpace){
            for (int i = 0; i < split.length; i++ ){
                // Entries that do not parse become -1 instead of failing; for example "125, x"
                // gives [125, -1].
                ret[i] =NumberUtils.toInt(split[i].trim(), -1);
            }
        }
        else{
            for (int i = 0; i < split.length; i++ ){
                ret[i] =NumberUtils.toInt(split[i], -1);
            }
        }

        return ret;
    }

}
