package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * paramsのparam同士の結合条件を表す属性です。
 */
@XmlType(name = "conjunction")
@XmlEnum
public enum ConjunctionAttribute {

    /** <code>AND</code> : 論理積です。 */
    AND,

    /** <code>OR</code> : 論理和です。 */
    OR,

    /** <code>XOR</code> : 排他的論理和です。 */
    XOR;

    /**
     * 定義値を文字列として返します。
     * 
     * @return 列挙値の名前
     */
    public String value() {
        return name();
    }

    /**
     * 文字列から対応する列挙値を取得します。
     * 
     * @param v
     *            列挙値の名前
     * @return 対応する列挙値
     */
    public static ConjunctionAttribute fromValue(String v) {
        // valueOf is case-sensitive and throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return valueOf(v);
    }

}
