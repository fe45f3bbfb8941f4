package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

/**
 * getPgEncriptionInfoEx<br>
 * ディスク暗号化を行うデバイス種別毎の設定情報を返す時のレスポンスモデルクラス<br>
 */
public class RmiInterfaceGetPgEncriptionInfoEx extends RmiDataModel {
    /**
     * 内蔵デバイスの設定情報
     */
    private boolean isInternalDeviceEnabled = false;
    /**
     * 外部デバイスの設定情報
     */
    private boolean isExternalDeviceEnabled = false;
    /**
     * 全PGの設定情報
     */
    private boolean isAllDeviceEnabled = false;
    /**
     * パリティグループの暗号化情報のリスト
     */
    private List<RmiInterfacePgEncriptionInfoEx> encPgList = null;

    /**
     * @return the isInternalDeviceEnabled
     */
    public boolean isInternalDeviceEnabled() {
        // The three device flags are independent and all default to false. The all-device flag is
        // not derived from the internal and external flags here.
        return isInternalDeviceEnabled;
    }

    /**
     * @param isInternalDeviceEnabled
     *            the isInternalDeviceEnabled to set
     */
    public void setInternalDeviceEnabled(boolean isInternalDeviceEnabled) {
        this.isInternalDeviceEnabled = isInternalDeviceEnabled;
    }

    /**
     * @return the isExternalDeviceEnabled
     */
    public boolean isExternalDeviceEnabled() {
        return isExternalDeviceEnabled;
    }

    /**
     * @param isExternalDeviceEnabled
     *            the isExternalDeviceEnabled to set
     */
    public void setExternalDeviceEnabled(boolean isExternalDeviceEnabled) {
        this.isExternalDeviceEnabled = isExternalDeviceEnabled;
    }
    
    /**
     * @return the isAllDeviceEnabled
     */
    public boolean isAllDeviceEnabled() {
        return isAllDeviceEnabled;
    }

    /**
     * @param isAllDeviceEnabled
     *            the isAllDeviceEnabled to set
     */
    public void setAllDeviceEnabled(boolean isAllDeviceEnabled) {
        // Setting this flag does not change the internal or external flags.
        this.isAllDeviceEnabled = isAllDeviceEnabled;
    }
    
    /**
     * @return the encPgList
     */
    public List<RmiInterfacePgEncriptionInfoEx> getEncPgList() {
        // This is null until set, and it is returned without copying.
        return encPgList;
    }

    /**
     * @param encPgList
     *            the encPgList to set
     */
    public void setEncPgList(List<RmiInterfacePgEncriptionInfoEx> encPgList) {
        this.encPgList = encPgList;
    }
}
