/*
 * Carries the encryption environment state read from a reply: six flag strings, a policyTransient
 * value and a list of pre-check error codes. Jackson fills every field through the plain setters
 * and skips unknown properties. No value is parsed or checked, so each flag and policyTransient is
 * kept exactly as the text received. Callers test hasPreCheckErr and then call getPreCheckErrObj,
 * which turns only the first error string into a PreCheckErr.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnknownPreCheckErrException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 暗号化環境情報取得レスポンス
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonEncryptionEnvironmentGetResponse extends JsonDataModel implements PreCheckErrAware {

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
     * ハードウェアメンテナンスON状態取得(policyTransient)
     */
    private String policyTransient;

    /**
     * エラー情報受け取り
     */
    private List<String> preCheckErr;

    /**
     * getEncryptValid
     * @return encryptValid
     */
    public String getEncryptValid() {
        // Getters return stored values with no defaults, so a property missing from the JSON reads
        // back as null.
        return encryptValid;
    }

    /**
     * setEncryptValid
     * @param encryptValid :暗号化機能有効フラグ
     */
    public void setEncryptValid(String encryptValid) {
        this.encryptValid = encryptValid;
    }

    /**
     * getKmsEnable
     * @return kmsEnable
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
     * @return createKey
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
     * @return protectKey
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
     * @return deleteKey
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
     * @return changeDisable
     */
    public String getChangeDisable() {
        return changeDisable;
    }

    /**
     * setChangeDisable
     * @param changeDisable 暗号化機能設定更新禁止フラグ
     */
    public void setChangeDisable(String changeDisable) {
        this.changeDisable = changeDisable;
    }

    /**
     * getPolicyTransient
     * @return policyTransient
     */
    public String getPolicyTransient() {
        return policyTransient;
    }

    /**
     * setPolicyTransient
     * @param policyTransient ハードウェアメンテナンスON状態取得(policyTransient)
     */
    public void setPolicyTransient(String policyTransient) {
        // Unlike the backup/restore reply, policyTransient stays a raw string here, so a value
        // that PolicyTransient.of would reject is still stored without error.
        this.policyTransient = policyTransient;
    }

    /**
     * getPreCheckErr
     * @return preCheckErr エラー情報受け取り
     */
    @Override
    public List<String> getPreCheckErr() {
        return preCheckErr;
    }

    /**
     * setPreCheckErr
     * @param preCheckErr エラー情報受け取り
     */
    public void setPreCheckErr(List<String> preCheckErr) {
        this.preCheckErr = preCheckErr;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasPreCheckErr() {
        // A missing "preCheckErr" property (null list) and an empty array both count as no error.
        return getPreCheckErr() != null && !getPreCheckErr().isEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public PreCheckErr getPreCheckErrObj() throws JsonUnknownPreCheckErrException {
        if (hasPreCheckErr()) {
            // Only the first entry is used; any JsonUnknownPreCheckErrException from
            // PreCheckErr.of passes straight to the caller.
            return PreCheckErr.of(getPreCheckErr().get(0));
        }
        // Returning null here means no error was reported, not a failed conversion.
        return null;
    }
}
