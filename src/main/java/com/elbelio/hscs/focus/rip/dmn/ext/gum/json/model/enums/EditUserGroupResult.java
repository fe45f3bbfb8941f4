/*
 * Result states for changing whether a user group is shown or hidden, each carrying its own name
 * as the JSON API value.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

/**
 * ユーザグループ表示/非表示変更結果状態。<br>
 */
public enum EditUserGroupResult {
    OK("OK"), 
    SKIP("SKIP"), 
    NG("NG");

    private String jsonApiExpression;

    /**
     * コンストラクタ。
     * 
     * @param jsonApiExpression ユーザグループ表示/非表示変更結果状態
     */
    private EditUserGroupResult(String jsonApiExpression) {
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
