package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 暗号化機能設定開始
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonEncryptionEnvironmentModifyRequest extends JsonDataModel {

    /**
     * 暗号化機能有効フラグ
     */
    private String encryptValid;

    /**
     * KMS有効フラグ
     */
    private String kmsEnable;

    /**
     * 暗号化鍵作成フラグ
     */
    private String createKey;

    /**
     * 暗号化鍵プロテクトフラグ
     */
    private String protectKey;

    /**
     * 暗号化鍵削除フラグ
     */
    private String deleteKey;

    /**
     * 暗号化機能設定更新禁止フラグ
     */
    private String changeDisable;

    /**
     * getEncryptValid
     * @return encryptValid :暗号化機能有効フラグ
     */
    public String getEncryptValid() {
        // These are the same six flag fields as the get response, as strings, so a value read
        // there can be copied across unchanged. policyTransient and preCheckErr are not part of
        // the request.
        return encryptValid;
    }

    /**
     * setEncryptValid
     * @param encryptValid 暗号化機能有効フラグ
     */
    public void setEncryptValid(String encryptValid) {
        this.encryptValid = encryptValid;
    }

    /**
     * getKmsEnable
     * @return kmsEnable KMS有効フラグ
     */
    public String getKmsEnable() {
        return kmsEnable;
    }

    /**
     * setKmsEnable
     * @param kmsEnable KMS有効フラグ
     */
    public void setKmsEnable(String kmsEnable) {
        this.kmsEnable = kmsEnable;
    }

    /**
     * getCreateKey
     * @return createKey 暗号化鍵作成フラグ
     */
    public String getCreateKey() {
        return createKey;
    }

    /**
     * setCreateKey
     * @param createKey 暗号化鍵作成フラグ
     */
    public void setCreateKey(String createKey) {
        this.createKey = createKey;
    }

    /**
     * getProtectKey
     * @return protectKey 暗号化鍵プロテクトフラグ
     */
    public String getProtectKey() {
        return protectKey;
    }

    /**
     * setProtectKey
     * @param protectKey 暗号化鍵プロテクトフラグ
     */
    public void setProtectKey(String protectKey) {
        this.protectKey = protectKey;
    }

    /**
     * getDeleteKey
     * @return deleteKey 暗号化鍵削除フラグ
     */
    public String getDeleteKey() {
        return deleteKey;
    }

    /**
     * setDeleteKey
     * @param deleteKey 暗号化鍵削除フラグ
     */
    public void setDeleteKey(String deleteKey) {
        this.deleteKey = deleteKey;
    }

    /**
     * getChangeDisable
     * @return changeDisable 暗号化機能設定更新禁止フラグ
     */
    public String getChangeDisable() {
        return changeDisable;
    }

    /**
     * setChangeDisable
     * @param changeDisable 暗号化機能設定更新禁止フラグ
     */
    public void setChangeDisable(String changeDisable) {
        // Stored as given; null fields are passed on to serialization as they are.
        this.changeDisable = changeDisable;
    }
}
