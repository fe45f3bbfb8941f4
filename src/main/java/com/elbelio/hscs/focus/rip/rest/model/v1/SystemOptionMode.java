/*
 * Holds mode settings for a storage system as an XML root request body, with rules named in the
 * validation XML and on the fields. cacheTuningLevel is mapped from the request key of the same
 * name, converted with ToInt and declared within 1 to 5. commandControl is mapped from its key and
 * declared to match a hex pattern. modeSettingTargetId and enabledModeNumbers carry no such
 * annotations. The accessors themselves store and return values unchanged, so the declared limits
 * hold only where the annotation-driven checks run.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * モードの値、設定状態を保有します。<BR>
 * モード群ラインに関する詳細情報です。
 */
@XmlRootElement
@ValidateCondition(xml = "validation-systemOptionMode.xml")
public class SystemOptionMode extends BodyRootModelBase {

    /**
     * モード設定の適用先となるストレージシステムID
     */
    private String modeSettingTargetId;

    /**
     * キャッシュチューニングレベル
     */
    @RestRequestMapKey(value = "cacheTuningLevel")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "cacheTuningLevel", min = 1, max = 5)
    private Integer cacheTuningLevel;

    /**
     * コマンドデバイス制御値
     */
    @RestRequestMapKey(value = "commandControl")
    @ValidateConditionString(value = "commandControl", regexp = "^0x([0-9A-Fa-f]{8})$")
    private String commandControl;

    /**
     * enabledModenumbersを保有します。
     */
    private Integer[] enabledModeNumbers;

    /**
     * モード設定の適用先となるストレージシステムIDを取得します。
     * 
     * @return モード設定の適用先となるストレージシステムID
     */
    public String getModeSettingTargetId() {
        // Unlike the two fields below it, this value has no request-map key or validation
        // annotation.
        return modeSettingTargetId;
    }

    /**
     * モード設定の適用先となるストレージシステムIDを設定します。
     * 
     * @param modeSettingTargetId モード設定の適用先となるストレージシステムID
     */
    public void setModeSettingTargetId(String modeSettingTargetId) {
        this.modeSettingTargetId = modeSettingTargetId;
    }

    /**
     * キャッシュチューニング・レベルを取得します。<br>
     * 1以上5以下の値を返却します。
     * 
     * @return キャッシュチューニングレベル
     */
    public Integer getCacheTuningLevel() {
        // The 1 to 5 range in the Javadoc comes from the field annotation; this getter returns
        // whatever was last stored, including null.
        return cacheTuningLevel;
    }

    /**
     * キャッシュチューニング・レベルを設定します。
     * 
     * @param cacheTuningLevel キャッシュチューニングレベル
     */
    public void setCacheTuningLevel(Integer cacheTuningLevel) {
        // Stores the value unchecked; setCacheTuningLevel(7) keeps 7, since the declared maximum
        // of 5 is not applied here.
        this.cacheTuningLevel = cacheTuningLevel;
    }

    /**
     * コマンドデバイス制御値を取得します。<br>
     * 
     * @return コマンドデバイス制御値
     */
    public String getCommandControl() {
        // The declared pattern needs a lowercase 0x and exactly eight hex digits of either case:
        // 0x0000AbCd matches, while 0xABC and 0X00000000 do not.
        return commandControl;
    }

    /**
     * コマンドデバイス制御値を設定します。
     * 
     * @param commandControl コマンドデバイス制御値
     */
    public void setCommandControl(String commandControl) {
        this.commandControl = commandControl;
    }

    /**
     * enableモードの番号を取得します。
     * 
     * @return enableモードの番号
     */
    public Integer[] getEnabledModeNumbers() {
        // Returns the stored array itself, so element changes by a caller show up in this model.
        return enabledModeNumbers;
    }

    /**
     * enableモードの番号を設定します。
     * 
     * @param enabledModeNumbers enableモードの番号
     */
    public void setEnabledModeNumbers(Integer[] enabledModeNumbers) {
        // Keeps the caller's array reference, so later edits the caller makes to that array are
        // visible here.
        this.enabledModeNumbers = enabledModeNumbers;
    }

}
