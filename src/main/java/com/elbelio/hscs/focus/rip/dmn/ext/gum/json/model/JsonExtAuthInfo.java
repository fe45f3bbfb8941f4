package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 外部認証情報取得 レスポンスモデルクラス
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonExtAuthInfo extends JsonDataModel {

    /**
     *  サーバ種別 。
     */
    private String serverType;
    
    /**
     *  外部ＬＤＡＰサーバ情報。
     */
    private JsonExtAuthInfoLdap ldap;


    /**
     * Set Server Type
     * @param serverType サーバ種別
     */
    public void setServerType(String serverType) {
        this.serverType = serverType;
    }


    /**
     * Get Server Type
     * @return serverType サーバ種別
     */
    public String getServerType() {
        // Kept as a raw string; no check is made that it agrees with whether ldap is present.
        return serverType;
    }

    /**
     * Set External LDAP Server Info
     * @param ldap 外部ＬＤＡＰサーバ情報
     */
    public void setLdap(JsonExtAuthInfoLdap ldap) {
        this.ldap = ldap;
    }


    /**
     * Get External LDAP Server Info
     * @return ldap 外部ＬＤＡＰサーバ情報
     */
    public JsonExtAuthInfoLdap getLdap() {
        // May be null when the response has no "ldap" object.
        return ldap;
    }
}
