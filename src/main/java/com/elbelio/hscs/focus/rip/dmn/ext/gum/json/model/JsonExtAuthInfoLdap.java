package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 外部ＬＤＡＰサーバ情報 レスポンスモデルクラス
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonExtAuthInfoLdap extends JsonDataModel {

    /**
     *  証明書ファイル名。
     */
    private String certificationFileName;

    /**
     *  利用プロトコル。
     */
    private String protocol;

    /**
     *  グループマッピング。
     */
    private String groupMapping;

    /**
     *  ＤＮＳルックアップ。
     */
    private String dnsLookup;

    /**
     *  プライマリーサーバアドレス。
     */
    private JsonExtAuthInfoServer primaryServer;

    /**
     *  セカンダリサーバアドレス。
     */
    private JsonExtAuthInfoServer secondaryServer;

    /**
     *  ドメイン名。
     */
    private String domain;

    /**
     *  ユーザ名属性（SearchKey）。
     */
    private String userNameAttribute;

    /**
     *  ベースDN（SerchBase）。
     */
    private String baseDn;

    /**
     *  ＤＮ（SearchUser）。
     */
    private String searchUserDn;

    /**
     *  パスワード。
     */
    private String searchUserPassword;

    /**
     *  Timeout。
     */
    private String timeout;

    /**
     *  リトライ間隔。
     */
    private String retryInterval;

    /**
     *  リトライ回数。
     */
    private String retryTimes;


    /**
     * Set Certification File Name
     * @param certificationFileName 証明書ファイル名。
     */
    public void setCertificationFileName(String certificationFileName) {
        this.certificationFileName = certificationFileName;
    }


    /**
     * Get Certification File Name
     * @return certificationFileName 証明書ファイル名。
     */
    public String getCertificationFileName() {
        return certificationFileName;
    }

    /**
     * Set Protocol
     * @param protocol 利用プロトコル。
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Get Protocol
     * @return protocol 利用プロトコル。
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Set Group Mapping
     * @param groupMapping グループマッピング。
     */
    public void setGroupMapping(String groupMapping) {
        this.groupMapping = groupMapping;
    }

    /**
     * Get Group Mapping
     * @return groupMapping グループマッピング。
     */
    public String getGroupMapping() {
        return groupMapping;
    }

    /**
     * Set DNS Look up
     * @param dnsLookup ＤＮＳルックアップ。
     */
    public void setDnsLookup(String dnsLookup) {
        this.dnsLookup = dnsLookup;
    }

    /**
     * Get DNS Look Up
     * @return dnsLookup ＤＮＳルックアップ。
     */
    public String getDnsLookup() {
        return dnsLookup;
    }

    /**
     * Set Primary Server
     * @param primaryServer プライマリーサーバアドレス。
     */
    public void setPrimaryServer(JsonExtAuthInfoServer primaryServer) {
        this.primaryServer = primaryServer;
    }

    /**
     * Get Primary Server
     * @return primaryServer プライマリーサーバアドレス。
     */
    public JsonExtAuthInfoServer getPrimaryServer() {
        // Either server may be null when the response leaves it out.
        return primaryServer;
    }

    /**
     * Set Secondary Server
     * @param secondaryServer セカンダリサーバアドレス。
     */
    public void setSecondaryServer(JsonExtAuthInfoServer secondaryServer) {
        this.secondaryServer = secondaryServer;
    }

    /**
     * Get Secondary Server
     * @return secondaryServer セカンダリサーバアドレス。
     */
    public JsonExtAuthInfoServer getSecondaryServer() {
        return secondaryServer;
    }

    /**
     * Set Domain
     * @param domain ドメイン名。
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Get Domain
     * @return domain ドメイン名。
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Set User Name Attribute
     * @param userNameAttribute ユーザ名属性（SearchKey）。
     */
    public void setUserNameAttribute(String userNameAttribute) {
        this.userNameAttribute = userNameAttribute;
    }

    /**
     * Get User Name Attribute
     * @return userNameAttribute ユーザ名属性（SearchKey）。
     */
    public String getUserNameAttribute() {
        return userNameAttribute;
    }

    /**
     * Set Base Dn
     * @param baseDn ベースDN（SerchBase）。
     */
    public void setBaseDn(String baseDn) {
        this.baseDn = baseDn;
    }

    /**
     * Get Base Dn
     * @return baseDn ベースDN（SerchBase）。
     */
    public String getBaseDn() {
        return baseDn;
    }

    /**
     * Set Serch User Dn
     * @param searchUserDn ＤＮ（SearchUser）。
     */
    public void setSearchUserDn(String searchUserDn) {
        this.searchUserDn = searchUserDn;
    }

    /**
     * Get Serch User Dn
     * @return searchUserDn ＤＮ（SearchUser）。
     */
    public String getSearchUserDn() {
        return searchUserDn;
    }

    /**
     * Set Serch User Password
     * @param searchUserPassword パスワード。
     */
    public void setSearchUserPassword(String searchUserPassword) {
        // This value is not masked: the class does not implement SensitiveValueContainer, unlike
        // the backup and restore requests.
        this.searchUserPassword = searchUserPassword;
    }

    /**
     * Get Serch User Password
     * @return searchUserPassword パスワード。
     */
    public String getSearchUserPassword() {
        // Returned as received, with no masking.
        return searchUserPassword;
    }

    /**
     * Set Timeout
     * @param timeout Timeout。
     */
    public void setTimeout(String timeout) {
        // Timeout, retry interval and retry count are kept as strings; no unit or numeric check is
        // applied here.
        this.timeout = timeout;
    }

    /**
     * Get Timeout
     * @return timeout Timeout。
     */
    public String getTimeout() {
        return timeout;
    }

    /**
     * Set Retry Interval
     * @param retryInterval リトライ間隔。
     */
    public void setRetryInterval(String retryInterval) {
        this.retryInterval = retryInterval;
    }

    /**
     * Get Retry Interval
     * @return retryInterval リトライ間隔。
     */
    public String getRetryInterval() {
        return retryInterval;
    }

    /**
     * Set Retry Times
     * @param retryTimes リトライ回数。
     */
    public void setRetryTimes(String retryTimes) {
        // Stored as given; it is not parsed as a number.
        this.retryTimes = retryTimes;
    }

    /**
     * Get Retry Times
     * @return retryTimes リトライ回数。
     */
    public String getRetryTimes() {
        return retryTimes;
    }

}
