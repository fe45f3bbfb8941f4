/*
 * Builds bounded string forms of arrays, lists and strings for log output. The element count shown
 * is capped (100 by default). When the cap cuts off elements, the closing "]" of the truncated
 * list becomes "...]".
 */
package com.elbelio.hscs.focus.core.fw.logger;

import java.util.Arrays;
import java.util.List;

public class CommonLoggerUtil {

    /**
     * 配列型のtoStringを自前で実装したもの（先頭100個の中身を表示し、それ以外の中身は"..."とする）
     * @param objArray 表示したい内容の配列
     * @return 先頭100個の配列内容
     */
    public static String arrayToString(Object[] objArray){
        // デフォルトの最大表示数は100にしておく
        return arrayToString(objArray, 100);

    }

    /**
     * 配列型のtoStringを自前で実装したもの（先頭一定数の中身を表示し、それ以外の中身は"..."とする）
     * @param objArray 表示したい内容の配列
     * @param count 最大表示数
     * @return 先頭count個の配列内容
     */
    public static String arrayToString(Object[] objArray, int count){

        if(objArray == null){
            return "null";
        }

        // An empty array returns only its length and omits the class name and values, for example
        // "[length=0]".
        if(objArray.length == 0){
            return "[length=" + objArray.length + "]";
        }

        int length = objArray.length;
        // getSimpleName of an array class ends in "[]", so a String array shows
        // "className=String[]".
        String result = "[length=" + length + ",className=" + objArray.getClass().getSimpleName();
        String values = "";

        List<?> objList = Arrays.asList(objArray);

        // 表示可能数count個以内なら全部表示。それ以上ならcount個までの要素とする
        if(length > count){
            // With 150 elements and count 100, subList(0,100) gives "[e0, ..., e99]", which
            // becomes "[e0, ..., e99...]"; with count 0 the result is "[...]". A negative count
            // makes subList throw IndexOutOfBoundsException.
            values = objList.subList(0, count).toString();
            //"]"を"...]"に変換したい
            values = values.substring(0, values.length()-1) + "...]";
        }else{
            values = objList.toString();
        }


        result = result + ",values=" + values + "]";

        return result;

    }

    /**
     * リスト型のtoStringを自前で実装したもの（先頭100個の中身を表示し、それ以外の中身は"..."とする）
     * @param list 表示したい内容のリスト
     * @return 先頭100個のリスト内容
     */
    public static String listToString(List<?> list){
        // デフォルトの最大表示数は100にしておく
        return listToString(list, 100);

    }

    /**
     * リスト型のtoStringを自前で実装したもの（先頭一定数の中身を表示し、それ以外の中身は"..."とする）
     * @param list 表示したい内容のリスト
     * @param count 最大表示数
     * @return 先頭count個のリスト内容
     */
    public static String listToString(List<?> list, int count){

        if(list == null){
            return "null";
        }

        if(list.size() == 0){
            return "[size=" + list.size() + "]";
        }

        int size = list.size();
        // Only the first element's type is reported, for example "ArrayList(Integer)"; a null
        // first element shows "(null)" even if later elements are not null.
        Object first = list.get(0);
        String result = "[size=" + size +
                ",className=" + list.getClass().getSimpleName() + "(" + (first == null ? "null" : first.getClass().getSimpleName()) + ")";
        String values = "";

        // 表示可能数count個以内なら全部表示。それ以上ならcount個までの要素とする
        if(size > count){
            values = list.subList(0, count).toString();
            //"]"を"...]"に変換したい

            values = values.substring(0, values.length()-1) + "...]";
        }else{
            values = list.toString();
        }


        result = result + ",values=" + values + "]";

        return result;

    }

    /**
     * 文字列の前後に「"」を付与して文字列の生成
     * @param str 対象の文字列
     * @return 「"」で囲んだ文字列。null の場合は "null"
     */
    public static String quoteString(String str) {
        // A null string becomes the unquoted text null, while the empty string becomes two quote
        // marks.
        return (str == null) ? "null" : "\"" + str + "\"";
    }
}
