package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Model種類を表す属性です。
 */
@XmlType(name = "model-type")
@XmlEnum
public enum ModelTypeAttribute {

    /** <code>header</code> : request headerに対して精査を行います。 */
    @XmlEnumValue("header")
    HEADER("header"),

    /** <code>objectId</code> : 個体ID(request pathに含まれるIDパラメータ)に対して精査を行います。 */
    @XmlEnumValue("objectId")
    OBJECT_ID("objectId"),

    /** <code>body</code> : request bodyに対して精査を行います。 */
    @XmlEnumValue("body")
    BODY("body"),

    /** <code>query</code> : request parameterに対して精査を行います。 */
    @XmlEnumValue("query")
    QUERY("query");

    /** 列挙型に対応する文字列 */
    private final String value;

    /**
     * コンストラクタです。
     * 
     * @param v
     *            列挙値に対応する文字列
     */
    ModelTypeAttribute(String v) {
        // This string is the XML spelling, which differs from the constant name; for example,
        // OBJECT_ID is written "objectId".
        value = v;
    }

    /**
     * 定義値を文字列として返します。
     * 
     * @return 定義値の文字列（JAXBアノテーションで指定した文字列）
     */
    public String value() {
        return value;
    }

    /**
     * 文字列から定義値に対応する列挙型の値を取得します。
     * 
     * @param v
     *            JAXBアノテーションで指定した文字列
     * @return 定義値に対応する列挙値
     */
    public static ModelTypeAttribute fromValue(String v) {
        // Matching is exact and case sensitive; a null or unknown string throws
        // IllegalArgumentException.
        for (ModelTypeAttribute type : values()) {
            if (type.value.equals(v)){
                return type;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
