/*
 * Carries the values from the PUT body that the change job needs. The search user DN and password
 * come from the request's LDAP object when the template is constructed, and the MAPP port is set
 * afterwards. Both logic implementations read the DN and password, but only the XML logic reads
 * the port.
 */
package com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.logic;

import com.elbelio.hscs.focus.rip.rest.model.v1.ExtAuthSvrSettingLdap;

/**
 * 外部認証サーバ設定（/objects/ExternalAuthenticationServerSetting）
 * のJob処理で利用するTemplate
 *
 */
public class ExtAuthSvrSettingTemplate {

    /*
     * 検索実行ユーザ
     */
    private String searchUserDN;

    /*
     * 検索実行ユーザパスワード
     */
    private String searchUserPassword;

    /*
     * MAPP WEBサーバのHTTPS ポート番号
     */
    private Integer mappWebServerHttpsPort;

    /*
     * コンストラクタ
     */
    public ExtAuthSvrSettingTemplate(ExtAuthSvrSettingLdap ldap) {
        // The LDAP object must not be null. Only its two values are kept, not the object itself.
        this.searchUserDN = ldap.getSearchUserDN();
        this.searchUserPassword = ldap.getSearchUserPassword();
    }

    public String getSearchUserDN() {
        return this.searchUserDN;
    }

    public void setSearchUserDN(String searchUserDN) {
        this.searchUserDN = searchUserDN;
    }

    public String getSearchUserPassword() {
        return this.searchUserPassword;
    }

    public void setSearchUserPassword(String searchUserPassword) {
        this.searchUserPassword = searchUserPassword;
    }

    /**
     * @return the mappWebServerHttpsPort
     */
    public Integer getMappWebServerHttpsPort() {
        // Null unless the handler set it from the body.
        return mappWebServerHttpsPort;
    }

    /**
     * @param mappWebServerHttpsPort
     *            the mappWebServerHttpsPort to set
     */
    public void setMappWebServerHttpsPort(Integer mappWebServerHttpsPort) {
        this.mappWebServerHttpsPort = mappWebServerHttpsPort;
    }

}
