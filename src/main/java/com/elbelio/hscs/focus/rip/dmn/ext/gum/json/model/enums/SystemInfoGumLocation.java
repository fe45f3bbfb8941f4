/*
 * Lists the physical locations reported in the system info, CTL1 and CTL2, each with identical
 * JSON API text; there is no constant for any other value.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

/**
 * JSON-APIのシステム情報GUMの物理位置情報。<br/>
 * CTLx(x=1..)<br/>
 */
public enum SystemInfoGumLocation {
    CTL1("CTL1"),
    CTL2("CTL2");

    private String jsonApiExpression;

    /**
     * コンストラクタ。
     * 
     * @param jsonApiExpression API接続値
     */
    private SystemInfoGumLocation(String jsonApiExpression) {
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
