package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * iSCSIポートのTCP/IPのオプションモデルです。
 */
public class TcpOption extends ModelBase {

    /**
     * IPv6が有効 or 無効かを保有します。<br>
     * IPv6が有効の場合は{@code true}、無効の場合は{@code false}が格納されます。
     */
    private Boolean ipv6Mode;

    /**
     * 選択的確認応答モードが有効 or 無効かを保有します。<br>
     * 選択的確認応答モードが有効の場合は{@code true}、無効の場合は{@code false}が格納されます。
     */
    private Boolean selectiveAckMode;

    /**
     * 遅延ACKモードが有効 or 無効かを保有します。<br>
     * 遅延ACKモードが有効の場合は{@code true}、無効の場合は{@code false}が格納されます。
     */
    private Boolean delayedAckMode;

    /**
     * iSNSサーバを使用しているか否かを保有します。<br>
     * iSNSサーバを使用している場合は{@code true}、使用していない場合は{@code false}が格納されます。
     */
    private Boolean isnsService;

    /**
     * VLANタグIDの利用可否を保有します。<br>
     * VLANタグIDを利用可能な場合は{@code true}、利用不可の場合は{@code false}が格納されます。
     */
    private Boolean tagVLan;

    /**
     * IPv6が有効 or 無効かを取得します。<br>
     * IPv6が有効の場合は{@code true}、無効の場合は{@code false}が返却されます。
     * 
     * @return IPv6モード
     */
    public Boolean getIpv6Mode() {
        // Each flag in this class is a Boolean, so it has three states: true, false, and null when
        // the setting was not reported or not supplied.
        return ipv6Mode;
    }

    /**
     * IPv6が有効 or 無効かを設定します。<br>
     * IPv6が有効の場合は{@code true}、無効の場合は{@code false}を設定します。
     * 
     * @param ipv6Mode IPv6モード
     */
    public void setIpv6Mode(Boolean ipv6Mode) {
        // Setting null leaves IPv6 mode unspecified rather than disabled.
        this.ipv6Mode = ipv6Mode;
    }

    /**
     * 選択的確認応答モードが有効 or 無効かを取得します。<br>
     * 選択的確認応答のモードが有効の場合は{@code true}、無効の場合は{@code false}が返却されます。
     * 
     * @return 選択的確認応答モードフラグ
     */
    public Boolean getSelectiveAckMode() {
        return selectiveAckMode;
    }

    /**
     * 選択的確認応答モードが有効 or 無効かを設定します。<br>
     * 選択的確認応答のモードが有効の場合は{@code true}、無効の場合は{@code false}を設定します。
     * 
     * @param selectiveAckMode 選択的確認応答モードフラグ
     */
    public void setSelectiveAckMode(Boolean selectiveAckMode) {
        this.selectiveAckMode = selectiveAckMode;
    }

    /**
     * 遅延ACKモードが有効 or 無効かを取得します。<br>
     * 遅延ACKモードが有効の場合は{@code true}、無効の場合は{@code false}が返却されます。
     * 
     * @return 遅延ACKモードフラグ
     */
    public Boolean getDelayedAckMode() {
        return delayedAckMode;
    }

    /**
     * 遅延ACKモードが有効 or 無効かを設定します。<br>
     * 遅延ACKモードが有効の場合は{@code true}、無効の場合は{@code false}を設定します。
     * 
     * @param delayedAckMode 遅延ACKモードフラグ
     */
    public void setDelayedAckMode(Boolean delayedAckMode) {
        this.delayedAckMode = delayedAckMode;
    }

    /**
     * iSNSサーバを使用しているか否かを取得します。<br>
     * iSNSサーバを使用している場合は{@code true}、使用していない場合は{@code false}が返却されます。
     * 
     * @return iSNSサーバ使用有無
     */
    public Boolean getIsnsService() {
        // A null here is not the same as false; callers testing with Boolean.TRUE.equals treat
        // null as not in use.
        return isnsService;
    }

    /**
     * iSNSサーバを使用しているか否かを設定します。<br>
     * iSNSサーバを使用している場合は{@code true}、使用していない場合は{@code false}を設定します。
     * 
     * @param isnsService iSNSサーバ使用有無
     */
    public void setIsnsService(Boolean isnsService) {
        this.isnsService = isnsService;
    }

    /**
     * VLANタグIDの利用可否を取得します。<br>
     * VLANタグIDを利用可能な場合は{@code true}、利用不可の場合は{@code false}が返却されます。
     * 
     * @return VLANタグ利用可否
     */
    public Boolean getTagVLan() {
        // Auto-unboxing this value with if (getTagVLan()) throws a NullPointerException when the
        // flag is unset.
        return tagVLan;
    }

    /**
     * VLANタグIDの利用可否を設定します。<br>
     * VLANタグIDを利用可能な場合は{@code true}、利用不可の場合は{@code false}を設定します。
     * 
     * @param tagVLan VLANタグ利用可否
     */
    public void setTagVLan(Boolean tagVLan) {
        this.tagVLan = tagVLan;
    }

}
