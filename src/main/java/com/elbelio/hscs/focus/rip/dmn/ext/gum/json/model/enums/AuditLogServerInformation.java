/*
 * Selects the primary or secondary audit log destination server, each tied to the string code "1"
 * or "2" used for it in the JSON API.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

/**
 * 監査ログ転送先サーバ情報選択Enum.<br>
 * 要素.<br>
 * <li>表示順</li>
 */
public enum AuditLogServerInformation {
    PRIMARY("1"),
    SECONDARY("2");

    private String jsonApiExpression;

    /**
     * コンストラクタ。
     *
     * @param jsonApiExpression JSON-APIの値
     */
    private AuditLogServerInformation(String jsonApiExpression) {
        this.jsonApiExpression = jsonApiExpression;
    }

    /**
     * JSON接続値の取得.<br>
     *
     * @return JSON-APIの値
     */
    public String getJsonApiExpression() {
        return jsonApiExpression;
    }
}
