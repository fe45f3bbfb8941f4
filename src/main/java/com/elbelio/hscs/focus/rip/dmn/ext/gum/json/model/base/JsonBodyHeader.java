package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * GUM-RIP JSON API共通のヘッダモデル。<br>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonBodyHeader extends JsonDataModel {

    /**
     * サービス名
     */
    private String service;

    /**
     * アクション名
     */
    private String action;

    /**
     * リターンコード（リクエスト時は空文字）
     */
    private String returnCode;

    /**
     * コンストラクタ。
     */
    public JsonBodyHeader() {
        // Jackson needs a no-argument constructor to create the header before it calls the
        // setters.
        super();
    }

    /**
     * サービス名を取得する。<br>
     *
     * @return サービス名
     */
    public String getService() {
        return service;
    }

    /**
     * サービス名を設定する。<br>
     *
     * @param service サービス名
     */
    public void setService(String service) {
        this.service = service;
    }

    /**
     * アクション名を取得する。<br>
     *
     * @return アクション名
     */
    public String getAction() {
        return action;
    }

    /**
     * アクション名を設定する。<br>
     *
     * @param action アクション名
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * リターンコードを取得する。<br>
     *
     * @return リターンコード
     */
    public String getReturnCode() {
        // Returned as stored, with no validation. It is null when never set or absent from the
        // JSON, which a caller must tell apart from an empty code.
        return returnCode;
    }

    /**
     * リターンコードを設定する。<br>
     *
     * @param returnCode リターンコード
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

}
