/*
 * Encodes the license install flag as the JSON API text "0" for DISABLE or "1" for ENABLE.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

/**
 * GUMでライセンス情報を表すInstallFlg。<br/>
 * JSON-APIでの0と1のフラグを表すクラス。<br/>
 * 0: 未割当。<br/>
 * 1: 割り当て済み。<br/>
 */
public enum LicenseInfoInstallFlg {
    DISABLE("0"),
    ENABLE("1");

    private String jsonApiExpression;

    /**
     * コンストラクタ。
     * 
     * @param jsonApiExpression API接続値
     */
    private LicenseInfoInstallFlg(String jsonApiExpression) {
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
}
