/*
 * Pairs each license config type with its two-digit JSON API code. The static getJsonApiExpression
 * turns a constant name into that code.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

/**
 * GUMでライセンス情報を表すConfigType。<br/>
 * JSON-APIでの表現を jsonApiExpression に設定する。 <br/>
 * 00：海外（ソフトウェア用）<br/>
 * 60：日本（ハードウェア用）<br/>
 * 99：未設定（表示のみ）<br/>
 */
public enum LicenseInfoConfigType {
    OVERSEA("00"),
    JP("60"),
    UNKNOWN("99");

    private String jsonApiExpression;

    /**
     * コンストラクタ。
     * 
     * @param jsonApiExpression API接続値
     */
    private LicenseInfoConfigType(String jsonApiExpression) {
        this.jsonApiExpression = jsonApiExpression;
    }

    /**
     * JSON接続値取得。<br>
     * 
     * @return 情報
     */
    public String getJsonApiExpression() {
        return jsonApiExpression;
    }

    /**
     * パラメータのConfigtTypeから、JSON-APIの値（jsonApiExpression)に変換。
     * 
     * @param configType パラメータのConfigType
     * @return パラメータのjsonApiExpression
     */
    public static String getJsonApiExpression(String configType) {
        String result = null;
        // The loop has no break and scans all constants, but since names are unique at most one
        // can match. The match is case-sensitive: "JP" gives "60", while "jp" or null gives null.
        for (LicenseInfoConfigType data : LicenseInfoConfigType.values()) {
            if (data.name().equals(configType)) {
                result = data.jsonApiExpression;
            }
        }
        return result;
    }
}
