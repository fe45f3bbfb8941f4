package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.PolicyTransient;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 暗号化鍵数応答
 *
 */
public class JsonEncryptionKeyCount extends JsonDataModel {

    /**
     * DEKの数
     */
    private int dekCount;

    /**
     * CEKの数
     */
    private int cekCount;

    /**
     * 鍵枠残数の数
     */
    private int freeKeyCount;

    /**
     * ハードウェアメンテナンスON状態取得(policyTransient)
     */
    private PolicyTransient policyTransient;


    /**
     * DEK数取得
     * @return DEK数
     */
    public int getDekCount() {
        // Counts are ints inside the object but go over JSON as strings through the *InString
        // accessors below.
        return dekCount;
    }

    /**
     * 文字型DEK数取得
     * @return 文字型のDEK数
     */
    @JsonProperty("dekCount")
    public String getDekCountInString() {
        return String.valueOf(getDekCount());
    }

    /**
     * 数値DEK数設定
     * @param dekCount DEK数
     * @return 暗号化鍵数応答のインテスタンス
     */
    public JsonEncryptionKeyCount setDekCount(int dekCount) {
        this.dekCount = dekCount;
        return this;
    }

    /**
     * 文字型DEK数設定
     * @param dekCount 文字型DEK数
     * @return 暗号化鍵数応答のインテスタンス
     */
    @JsonProperty("dekCount")
    public JsonEncryptionKeyCount setDekCount(String dekCount) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric input, e.g.
        // "12" becomes 12 but "" throws.
        return setDekCount(Integer.parseInt(dekCount));
    }

    /**
     * 数値CEK数取得
     * @return 数値CEK数
     */
    public int getCekCount() {
        return cekCount;
    }

    /**
     * 文字型CEK数取得
     * @return 文字型CEK数
     */
    @JsonProperty("cekCount")
    public String getCekCountInString() {
        return String.valueOf(getCekCount());
    }

    /**
     * CEK数設定
     * @param cekCount CEK数
     * @return 暗号化鍵数応答のインテスタンス
     */
    public JsonEncryptionKeyCount setCekCount(int cekCount) {
        this.cekCount = cekCount;
        return this;
    }

    /**
     * 文字型CEK数設定
     * @param cekCount 文字型CEK数
     * @return 暗号化鍵数応答のインテスタンス
     */
    @JsonProperty("cekCount")
    public JsonEncryptionKeyCount setCekCount(String cekCount) {
        return setCekCount(Integer.parseInt(cekCount));
    }

    /**
     * 数値鍵枠残数取得
     * @return 数値鍵枠残数
     */
    public int getFreeKeyCount() {
        return freeKeyCount;
    }

    /**
     * 文字型鍵枠残数取得
     * @return　文字型鍵枠残数
     */
    @JsonProperty("freeKeyCount")
    public String getFreeKeyCountInString() {
        return String.valueOf(getFreeKeyCount());
    }

    /**
     * 数値鍵枠残数設定
     * @param freeKeyCount 数値鍵枠残数
     * @return 暗号化鍵数応答のインテスタンス
     */
    public JsonEncryptionKeyCount setFreekeyCountInInteger(int freeKeyCount) {
        // The odd name keeps this int setter apart from the String setter that Jackson binds to
        // "freeKeyCount".
        this.freeKeyCount = freeKeyCount;
        return this;
    }

    /**
     * 文字型鍵枠残数設定
     * @param freeKeycount 文字型鍵枠残数
     * @return 暗号化鍵数応答のインテスタンス
     */
    @JsonProperty("freeKeyCount")
    public JsonEncryptionKeyCount setFreeKeycount(String freeKeycount) {
        return setFreekeyCountInInteger(Integer.parseInt(freeKeycount));
    }

    /**
     * 数値ハードウェアメンテナンスON状態取得
     * @return ポリシー数値
     */
    public PolicyTransient getPolicyTransient() {
        return policyTransient;
    }

    /**
     * 文字型ハードウェアメンテナンスON状態取得
     * @return ポリシー文字型
     */
    @JsonProperty("policyTransient")
    public String getPolicyTransientValue() {
        // Returns null when policyTransient is null, which happens after an
        // unmapped value was logged and dropped in the setter below.
        return getPolicyTransient() == null ? null : String.valueOf(getPolicyTransient().getValue());
    }

    /**
     * 数値ハードウェアメンテナンスON状態取得ポリシー設定
     * @param policyTransient ハードウェアメンテナンスON状態取得ポリシー数値
     * @return 暗号化鍵数応答のインテスタンス
     */
    public JsonEncryptionKeyCount setPolicyTransient(PolicyTransient policyTransient) {
        this.policyTransient = policyTransient;
        return this;
    }

    /**
     * 文字型ハードウェアメンテナンスON状態取得ポリシー設定
     * @param value ハードウェアメンテナンスON状態取得ポリシー文字型
     * @return 暗号化鍵数応答のインテスタンス
     */
    @JsonProperty("policyTransient")
    public JsonEncryptionKeyCount setPolicyTransient(int value) {
        // An unmapped value does not fail binding. It is logged and the field is set to null
        // instead.
        try {
            return setPolicyTransient(PolicyTransient.of(value));
        } catch (RestException e) {
            CommonLoggerFactory.getLogger(getClass()).put("setPolicyTransient", e.getMsg());
            return setPolicyTransient(null);
        }
    }

}
