/*
 * Request body for starting an encryption key restore: a password plus an integer mode that
 * setForce and getRestoreRequest set to 1 for a forced restore and 0 otherwise. Jackson reads and
 * writes mode as text through the annotated String accessors, while code uses the int ones. It
 * lists "password" as sensitive, and mask returns a new instance that keeps the mode but replaces
 * the password with "****".
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.SensitiveValueContainer;

import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 暗号化鍵リストア開始リクエスト
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonEncryptionKeyRestoreRequest extends JsonDataModel implements SensitiveValueContainer {

    /**
     * パスワード
     */
    private String password;

    /**
     *　モード
     */
    private int mode;

    /**
     * パスワード
     * @return パスワード
     */
    public String getPassword() {
        return password;
    }

    /**
     * パスワード設定
     * @param password パスワード
     * @return 暗号化鍵リストア開始リクエストのインテスタンス
     */
    public  JsonEncryptionKeyRestoreRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * Getリストアリクエスト
     * @param password valueを得るためのパスワード
     * @param isForce Forceresoreを使うかどうか
     * @return 暗号化鍵リストア開始リクエスト
     */
    public static  JsonEncryptionKeyRestoreRequest getRestoreRequest(String password, boolean isForce) {
        // Example: getRestoreRequest("pw", true) yields password "pw" and mode 1, and false yields
        // mode 0.
        JsonEncryptionKeyRestoreRequest request = new JsonEncryptionKeyRestoreRequest();
        request.setPassword(password);
        request.setForce(isForce);

        return request;
    }

    /**
     * 文字型モード取得
     * @return 文字型モード数値
     */
    @JsonProperty("mode")
    public String getModeInString() {
        // An unset mode is 0, so this writes "0"; String.valueOf on an int never returns null.
        return String.valueOf(getMode());
    }

    /**
     * 文字型モード設定
     * @param mode 文字型モード数値
     * @return 暗号化鍵リストア開始リクエストのインテスタンス
     */
    @JsonProperty("mode")
    public  JsonEncryptionKeyRestoreRequest setMode(String mode) {
        // parseInt throws NumberFormatException for null or non-numeric text; no range check
        // follows, so "5" is stored as 5 even though setForce only produces 0 or 1.
        setMode(Integer.parseInt(mode));
        return this;
    }

    /**
     * 数値モード取得
     * @return 数値モード
     */
    public int getMode() {
        return mode;
    }

    /**
     * 数値モード設定
     * @param mode 数値モード
     * @return 暗号化鍵リストア開始リクエストのインテスタンス
     */
    public  JsonEncryptionKeyRestoreRequest setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Force設定（trueでモード1、falseでモード0）
     * @param isForce Forceリストアを使うかどうか
     * @return 暗号化鍵リストア開始リクエストのインテスタンス
     */
    public  JsonEncryptionKeyRestoreRequest setForce(boolean isForce) {
        // This overwrites any mode set earlier through setMode, so whichever call runs last
        // decides the mode.
        this.mode = isForce ? 1 : 0;
        return this;
    }

    @Override
    public List<String> sensitiveValueField() {
        return Collections.singletonList("password");
    }

    @Override
    protected ModelBase mask(ModelBase originalData) {
        if (originalData instanceof JsonEncryptionKeyRestoreRequest) {
            JsonEncryptionKeyRestoreRequest origin = (JsonEncryptionKeyRestoreRequest)originalData;
            // The mode is copied so that the masked copy still shows whether the restore was
            // forced, while only the password is hidden.
            return new JsonEncryptionKeyRestoreRequest().setMode(origin.getMode()).setPassword("****");
        }
        return super.mask(originalData);
    }

}
