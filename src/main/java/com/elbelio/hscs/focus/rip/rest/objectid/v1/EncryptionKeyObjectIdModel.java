/*
 * Holds the single key of an object ID for a volume encryption key. The field pattern accepts one
 * to four digits, or the word "file" in any case. The helper methods classify that text: isNumeric
 * and isFile separate the two forms, and getNumericKeyId parses the numeric one.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * ボリュームの暗号鍵のObjectIdModel.
 */
public class EncryptionKeyObjectIdModel extends ObjectIdModelBase {
    /**
     * キーIDの最大値
     */
    public static final int ENCRYPTION_KEY_ID_MAX = 4095;

    /**
     * 数値判定用の正規表現パターン
     */
    public static final Pattern PATTERN_NUMBER = Pattern.compile("^[0-9]+$");

    /**
     * ObjectId：ファイル
     */
    public static final String OBJECT_ID_FILE = "file";

    /**
     * keyId.
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "keyId", regexp = "(?i)^([0-9]{1,4}|file)$")
    private String keyId;

    /**
     * Getter.
     * @return Get KeyId
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * キーIDが数値かどうか。
     * @return キーIDが数値ならtrue、それ以外はfalse
     */
    public boolean isNumeric() {
        // Null is not numeric; otherwise every character must be a digit, so "0042" counts as
        // numeric and "file" does not.
        return keyId != null && PATTERN_NUMBER.matcher(keyId).matches();
    }

    /**
     * キーIDがファイルかどうか。
     * @return キーIDがファイルならtrue、それ以外はfalse
     */
    public boolean isFile() {
        // Lowercasing with Locale.ENGLISH keeps "FILE" matching "file" even in locales with
        // different lowercase rules, such as Turkish.
        return keyId != null && OBJECT_ID_FILE.equals(keyId.toLowerCase(Locale.ENGLISH));
    }

    /**
     * キーIDの数値を取得する。
     * @return キーIDの数値（本クラスのキーIDが数値の場合）
     */
    public Integer getNumericKeyId() {
        // Goes through isNumeric first, so "0042" yields 42, while "file" or null yields null
        // instead of throwing.
        return isNumeric() ? Integer.valueOf(keyId) : null;
    }

    /**
     * Setter.
     * @param keyId keyId
     */
    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

}
