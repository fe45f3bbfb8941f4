/*
 * Request body carrying the password for an encryption key backup. As a SensitiveValueContainer it
 * names "password" as its sensitive field, and mask builds a separate instance holding "****" in
 * place of the password; any other type goes to the superclass mask.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.SensitiveValueContainer;

import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 暗号化鍵バックアップ開始リクエスト
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonEncryptionKeyBackupRequest extends JsonDataModel implements SensitiveValueContainer {

    /**
     * パスワード
     */
    private String password;

    /**
     * パスワード
     * @param password 暗号化鍵バックアップ用のパスワード
     * @return this
     */
    public JsonEncryptionKeyBackupRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * パスワード
     * @return パスワード
     */
    public String getPassword() {
        return password;
    }

    @Override
    public List<String> sensitiveValueField() {
        // The string matches the property name taken from getPassword, so renaming that property
        // requires changing this entry too.
        return Collections.singletonList("password");
    }

    @Override
    protected ModelBase mask(ModelBase originalData) {
        if (originalData instanceof JsonEncryptionKeyBackupRequest) {
            // A new object is returned so that the caller's request keeps its real password.
            return new JsonEncryptionKeyBackupRequest().setPassword("****");
        }
        return super.mask(originalData);
    }
}
