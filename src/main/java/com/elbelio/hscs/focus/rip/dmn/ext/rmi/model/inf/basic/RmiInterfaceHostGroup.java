package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.BitSet;
import java.util.List;

/**
 * ホストグループのモデルクラス.
 */
public class RmiInterfaceHostGroup extends RmiDataModel {
    /**
     * ホストグループID
     */
    private short hostGroupId;

    /**
     * ホストグループ名
     */
    private String hostGroupNickName;

    /**
     * ホストモード
     */
    private byte hostMode;

    /**
     * ホストモード名
     */
    private String hostModeDisplayName;

    /**
     * ホストモードオプションフラグ
     */
    private BitSet hostModeOption;

    /**
     * WWN情報のリスト
     */
    private List<RmiInterfaceWWN> wwnList;

    /**
     * @param hostGroupId
     *            the hostGroupId to set
     */
    public void setHostGroupId(short hostGroupId) {
        this.hostGroupId = hostGroupId;
    }

    /**
     * @return the hostGroupId
     */
    public short getHostGroupId() {
        return hostGroupId;
    }

    /**
     * @param hostGroupNickName
     *            the hostGroupNickName to set
     */
    public void setHostGroupNickName(String hostGroupNickName) {
        this.hostGroupNickName = hostGroupNickName;
    }

    /**
     * @return the hostGroupNickName
     */
    public String getHostGroupNickName() {
        return hostGroupNickName;
    }

    /**
     * @param hostMode
     *            the hostMode to set
     */
    public void setHostMode(byte hostMode) {
        // Host mode is held as a signed byte, so values above 127 read back as negative numbers
        // unless they are masked with 0xFF.
        this.hostMode = hostMode;
    }

    /**
     * @return the hostMode
     */
    public byte getHostMode() {
        return hostMode;
    }

    /**
     * @param hostModeDisplayName
     *            the hostModeDisplayName to set
     */
    public void setHostModeDisplayName(String hostModeDisplayName) {
        this.hostModeDisplayName = hostModeDisplayName;
    }

    /**
     * @return the hostModeDisplayName
     */
    public String getHostModeDisplayName() {
        return hostModeDisplayName;
    }

    /**
     * @param hostModeOption
     *            the hostModeOption to set
     */
    public void setHostModeOption(BitSet hostModeOption) {
        // The BitSet is stored by reference, so later changes to it by the caller, or through the
        // getter, alter this model's option flags.
        this.hostModeOption = hostModeOption;
    }

    /**
     * @return the hostModeOption
     */
    public BitSet getHostModeOption() {
        // This returns the live BitSet, not a copy, and it is null until set.
        return hostModeOption;
    }

    /**
     * @param wwnList
     *            the wwnList to set
     */
    public void setWwnList(List<RmiInterfaceWWN> wwnList) {
        this.wwnList = wwnList;
    }

    /**
     * @return the wwnList
     */
    public List<RmiInterfaceWWN> getWwnList() {
        // This is null until set. It is not copied.
        return wwnList;
    }

}
