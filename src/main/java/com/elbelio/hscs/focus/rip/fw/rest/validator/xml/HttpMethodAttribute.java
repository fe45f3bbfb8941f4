package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * HTTPメソッドを表す属性です。
 */
@XmlType(name = "http-method")
@XmlEnum
public enum HttpMethodAttribute {

    /** <code>GET</code> : GETメソッドです。 */
    GET,

    /** <code>PUT</code> : PUTメソッドです。 */
    PUT,

    /** <code>POST</code> : POSTメソッドです。 */
    POST,

    /** <code>DELETE</code> : DELETEメソッドです。 */
    DELETE,

    /** <code>HEAD</code> : HEADメソッドです。 */
    HEAD,

    /** <code>OPTIONS</code> : OPTIONSメソッドです。 */
    OPTIONS;

    /**
     * 定義値を文字列として返します。
     * 
     * @return 列挙値の名前
     */
    public String value() {
        // Returns the constant name, so the XML text must match the name exactly, including case.
        return name();
    }

    /**
     * 文字列から対応する列挙値を取得します。
     * 
     * @param v
     *            列挙値の名前
     * @return 対応する列挙値
     */
    public static HttpMethodAttribute fromValue(String v) {
        // valueOf throws IllegalArgumentException for an unknown or wrongly cased name, and
        // NullPointerException for null.
        return valueOf(v);
    }

}
