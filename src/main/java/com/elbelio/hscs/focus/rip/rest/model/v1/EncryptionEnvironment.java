/*
 * Holds encryption settings as a body model checked against a settings validation file, and every
 * flag is a Boolean. Each field has a MapCvt annotation naming the ToBoolean converter, which
 * turns a mapped source value into the flag. isEnabled uses type 1, and the other six fields use
 * type 0. The accessors only read or write the fields.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-encryptionSettings-put.xml")
public class EncryptionEnvironment extends BodyRootModelBase {

    // 暗号化錠機能(ドライブ単位の暗号化)
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean isEnabled;

    // KMS接続機能(鍵管理サーバの接続状態)
    @MapCvt(value = ToBoolean.class, type = 0)
    private Boolean isKmsEnabled;

    // 外部鍵生成モード
    @MapCvt(value = ToBoolean.class, type = 0)
    private Boolean createsKey;
    /**
     * This is a boxed Boolean, so an unset value stays null rather than false.
     */
    @MapCvt(value = ToBoolean.class, type = 0)
    private Boolean protectsKey;
    // シュレッド
    @MapCvt(value = ToBoolean.class, type = 0)
    private Boolean deletesKey;
    /**
     * The name is negative: true means local key creation is disabled, the opposite sense of
     * createsKey.
     */
    @MapCvt(value = ToBoolean.class, type = 0)
    private Boolean isLocalKeyCreationDisabled;
    /**
     * detectsError uses the same converter type as the key flags above it.
     */
    @MapCvt(value = ToBoolean.class, type = 0)
    private Boolean detectsError;

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Boolean getIsKmsEnabled() {
        return isKmsEnabled;
    }

    public void setIsKmsEnabled(Boolean isKmsEnabled) {
        this.isKmsEnabled = isKmsEnabled;
    }

    public Boolean getCreatesKey() {
        return createsKey;
    }

    public void setCreatesKey(Boolean createsKey) {
        this.createsKey = createsKey;
    }

    public Boolean getProtectsKey() {
        return protectsKey;
    }

    public void setProtectsKey(Boolean protectsKey) {
        this.protectsKey = protectsKey;
    }

    public Boolean getDeletesKey() {
        return deletesKey;
    }

    public void setDeletesKey(Boolean deletesKey) {
        this.deletesKey = deletesKey;
    }

    public Boolean getIsLocalKeyCreationDisabled() {
        return isLocalKeyCreationDisabled;
    }

    public void setIsLocalKeyCreationDisabled(Boolean isLocalKeyCreationDisabled) {
        this.isLocalKeyCreationDisabled = isLocalKeyCreationDisabled;
    }

    public Boolean getDetectsError() {
        return detectsError;
    }

    public void setDetectsError(Boolean detectsError) {
        this.detectsError = detectsError;
    }

}
