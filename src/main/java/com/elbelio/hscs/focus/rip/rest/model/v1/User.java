/*
 * Account model bound to a request body, with rules named in the validation XML and on the fields.
 * userId has a character-class pattern and a length of 1 to 256. mappWebServerHttpsPort is
 * converted with ToInt and declared within 0 to 65535, and changesStorageDeviceListPassword is
 * converted with ToBoolean. Accessors store and return values unchanged. toString builds a debug
 * line from all nine fields but writes a fixed mask in place of the password.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerUtil;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionLong;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * アカウント情報クラスです。
 */
@XmlRootElement
@ValidateCondition(xml = "validation-User-get-create-put.xml")
public class User extends BodyRootModelBase {

    /**
     * ユーザーオブジェクトIDを保有します。
     */
    private String userObjectId;

    /**
     * ユーザIDを保有します。
     */
    @ValidateConditionString(value = "userId", regexp = "^[\\w.@_!#$%&'*+/=?^`{}|~-]{1,256}", minLength = 1, maxLength = 256)
    private String userId;

    /**
     * パスワードを保有します。
     */
    private String userPassword;

    /**
     * 認証プロバイダIDを保有します。
     */
    private String authentication;

    /**
     * ユーザグループ名を保有します。
     */
    private String[] userGroupNames;

    /**
     * 組み込みアカウントフラグを保有します。
     */
    private Boolean isBuiltIn;

    /**
     * アカウント状態フラグを保有します。
     */
    private Boolean isAccountStatus;

    /**
     * ストレージデバイスリスト設定ツールのパスワードを変更するか否かのフラグを保有します。
     */
    @MapCvt(ToBoolean.class)
    private Boolean changesStorageDeviceListPassword;

    /**
     * MAPP WebServerに接続する際のHTTPSポートを保有します。
     */
    @MapCvt(ToInt.class)
    @ValidateConditionLong(value = "mappWebServerHttpsPort", min = 0L, max = 65535L)
    private Integer mappWebServerHttpsPort;

    /**
     * ユーザオブジェクトIDを取得します。
     * 
     * @return ユーザオブジェクトID
     */
    public String getUserObjectId() {
        // Has no validation annotation, so any string, or null, passes through.
        return userObjectId;
    }

    /**
     * ユーザオブジェクトIDを設定します。
     * 
     * @param userObjectId ユーザオブジェクトID
     */
    public void setUserObjectId(String userObjectId) {
        this.userObjectId = userObjectId;
    }

    /**
     * ユーザIDを取得します。
     * 
     * @return ユーザID
     */
    public String getUserId() {
        // Returns the id as set; the pattern and length bounds are not checked by this accessor.
        return userId;
    }

    /**
     * ユーザIDを設定します。
     * 
     * @param userId ユーザID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * パスワードを取得します。
     * 
     * @return パスワード
     */
    public String getUserPassword() {
        // Returns the raw password; toString never reads this field and prints a mask instead.
        return userPassword;
    }

    /**
     * パスワードを設定します。
     * 
     * @param userPassword パスワード
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * 認証プロバイダIDを取得します。
     * 
     * @return 認証プロバイダID
     */
    public String getAuthentication() {
        // A plain provider id string with no validation annotation on the field.
        return authentication;
    }

    /**
     * 認証プロバイダIDを設定します。
     * 
     * @param authentication 認証プロバイダID
     */
    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    /**
     * ユーザグループ名を取得します。
     * 
     * @return ユーザグループ名
     */
    public String[] getUserGroupNames() {
        // Returns the stored array itself, not a copy, so element changes by a caller alter this
        // account's group list.
        return userGroupNames;
    }

    /**
     * ユーザグループ名を設定します。
     * 
     * @param userGroupNames ユーザグループ名
     */
    public void setUserGroupNames(String[] userGroupNames) {
        // Keeps the caller's array reference rather than copying it.
        this.userGroupNames = userGroupNames;
    }

    /**
     * 組み込みアカウントフラグを取得します。
     * 
     * @return 組み込みアカウントフラグ
     */
    public Boolean getIsBuiltIn() {
        // Boolean wrapper; null when the flag was not given.
        return isBuiltIn;
    }

    /**
     * 組み込みアカウントフラグを設定します。
     * 
     * @param isBuiltIn 組み込みアカウントフラグ
     */
    public void setIsBuiltIn(Boolean isBuiltIn) {
        this.isBuiltIn = isBuiltIn;
    }

    /**
     * アカウント状態フラグを取得します。
     * 
     * @return アカウント状態フラグ
     */
    public Boolean getIsAccountStatus() {
        return isAccountStatus;
    }

    /**
     * アカウント状態フラグを設定します。
     * 
     * @param isAccountStatus アカウント状態フラグ
     */
    public void setIsAccountStatus(Boolean isAccountStatus) {
        this.isAccountStatus = isAccountStatus;
    }

    /**
     * ストレージデバイスリスト設定ツールのパスワードを変更するか否かのフラグを取得します。<br>
     * 変更する場合はtrue、変更しない場合はfalseを返します。
     * 
     * @return ストレージデバイスリスト設定ツールのパスワードを変更するか否かのフラグ
     */
    public Boolean isChangesStorageDeviceListPassword() {
        // Returns a Boolean wrapper despite the is prefix, so it can be null; callers testing it
        // in an if must check for null first.
        return changesStorageDeviceListPassword;
    }

    /**
     * ストレージデバイスリスト設定ツールのパスワードを変更するか否かのフラグを設定します。<br>
     * 変更する場合はtrue、変更しない場合はfalseを設定します。
     * 
     * @param changesStorageDeviceListPassword ストレージデバイスリスト設定ツールのパスワードを変更するか否かのフラグ
     */
    public void setChangesStorageDeviceListPassword(Boolean changesStorageDeviceListPassword) {
        this.changesStorageDeviceListPassword = changesStorageDeviceListPassword;
    }

    /**
     * MAPP WebServerに接続する際のHTTPSポートを取得します。
     * 
     * @return HTTPSポート
     */
    public Integer getMappWebServerHttpsPort() {
        // Can return null; the 0 to 65535 bounds are declared on the field, and neither accessor
        // enforces them.
        return mappWebServerHttpsPort;
    }

    /**
     * MAPP WebServerに接続する際のHTTPSポートを設定します。
     * 
     * @param mappWebServerHttpsPort HTTPSポート
     */
    public void setMappWebServerHttpsPort(Integer mappWebServerHttpsPort) {
        // Stores any Integer; 70000 is kept as is here.
        this.mappWebServerHttpsPort = mappWebServerHttpsPort;
    }

    // =================================================
    // toStringに関するメソッドです（デバック用）。
    // =================================================

    /**
     * デバック用です。パスワードは伏せ字で出力します。
     */
    @Override
    public String toString() {
        // @formatter:off
        StringBuilder sb = new StringBuilder();
        // Values are joined by string conversion, so an unset field prints as null, for example
        // userId=null. The password is always four asterisks, whether set or null. Group names go
        // through CommonLoggerUtil.arrayToString, because default array conversion prints only the
        // type and hash code.
        sb.append("User[")
        .append("userObjectId=" + userObjectId)
        .append(",userId=" + userId)
        .append(",userPassword=****")
        .append(",authentication=" + authentication)
        // ユーザグループ名
        .append(",userGroupNames=" + CommonLoggerUtil.arrayToString(userGroupNames))
        .append(",isBuiltIn=" + isBuiltIn)
        .append(",isAccountStatus=" + isAccountStatus)
        .append(",changesStorageDeviceListPassword=" + changesStorageDeviceListPassword)
        .append(",mappWebServerHttpsPort=" + mappWebServerHttpsPort)
        .append("]");
        // Produces one line of the form User[userObjectId=...,userId=...,...] and rebuilds it on
        // every call.
        return sb.toString();
        // @formatter:on
    }
}
