/*
 * Holds the detailed values of one port as independent mutable fields, each with a matching setter
 * and getter and no validation. Two extra boolean flags record whether the build version reaches
 * the levels named in their field comments. No method here reads those flags, so every other
 * getter returns its stored value whether or not the flags are set. Reference-typed fields (the
 * name strings, the emulation string and the WWN bytes) are null until set, while numeric fields
 * start at 0.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * <p>{@link RmiDataModel}<br>
 * </p>
 * <p>{@link RmiInterfacePortInfoDetail}<br>
 * </p>
 * <p>ポート情報 - 詳細<br>
 * </p>
 */
public class RmiInterfacePortInfoDetail extends RmiDataModel {

    //ユニーク
    //ビルドバージョン(09.02.02以上か)
    private boolean isSupported_09_02_02;
    //ビルドバージョン(09.04.00以上か)
    private boolean isSupported_09_04_00;

    ///////////////////////////////////////////////////////////////////////////////

    /////////
    //フィールド

    private short portId;

    private String portDisplayName;

    private String portKindName;

    /**
     * Kept separately from portKindName; setting one never updates the other, so callers must set
     * both to keep them matching.
     */
    private byte portKindNo;

    private short portFibreAddress;

    private byte portFibreTopology;

    /**
     * A byte array held by reference rather than copied.
     */
    private byte[] portWwn;

    /**
     * The user-side and controller-side channel speeds are two unrelated fields; neither setter
     * derives or limits the other.
     */
    private byte userChannelSpeed;

    private byte dkcChannelSpeed;

    /**
     * Unlike the version flags, whose getters use the getIs prefix, this flag is read through
     * isPortSecuritySwitch.
     */
    private boolean isPortSecuritySwitch;

    private short slpr;

    private String dkcEmulation;

    private int t10pi;

    /**
     * A byte like the speed fields, so codes above 127 come back negative unless masked with 0xFF.
     */
    private byte sfpDataTransferRate;
    ///////////////////////////////////////////////////////////////////////////////

    //////////
    //ゲッター/セッター

    public boolean getIsSupported_09_02_02() {
        return this.isSupported_09_02_02;
    }

    public void setIsSupported_09_02_02(boolean isSupported_09_02_02) {
        this.isSupported_09_02_02 = isSupported_09_02_02;
    }

    public boolean getIsSupported_09_04_00() {
        return this.isSupported_09_04_00;
    }

    public void setIsSupported_09_04_00(boolean isSupported_09_04_00) {
        this.isSupported_09_04_00 = isSupported_09_04_00;
    }

    public void setPortId(short portId) {
        this.portId = portId;
    }

    public short getPortId() {
        return this.portId;
    }

    public void setPortDisplayName(String portDisplayName) {
        this.portDisplayName = portDisplayName;
    }

    public String getPortDisplayName() {
        return this.portDisplayName;
    }

    public void setPortKindName(String portKindName) {
        this.portKindName = portKindName;
    }

    public String getPortKindName() {
        return this.portKindName;
    }

    public void setPortKindNo(byte portKindNo) {
        this.portKindNo = portKindNo;
    }

    public byte getPortKindNo() {
        return this.portKindNo;
    }

    public void setPortFibreAddress(short portFibreAddress) {
        this.portFibreAddress = portFibreAddress;
    }

    public short getPortFibreAddress() {
        return this.portFibreAddress;
    }

    public void setPortFibreTopology(byte portFibreTopology) {
        this.portFibreTopology = portFibreTopology;
    }

    public byte getPortFibreTopology() {
        return this.portFibreTopology;
    }

    /**
     * Stores the caller's array itself, so writes the caller makes to that array afterwards change
     * this object's WWN too.
     */
    public void setPortWwn(byte[] portWwn) {
        this.portWwn = portWwn;
    }

    /**
     * Returns the stored array, not a copy, so changing its bytes changes the value the next
     * caller reads.
     */
    public byte[] getPortWwn() {
        return this.portWwn;
    }

    public void setUserChannelSpeed(byte userChannelSpeed) {
        this.userChannelSpeed = userChannelSpeed;
    }

    public byte getUserChannelSpeed() {
        return this.userChannelSpeed;
    }

    public void setDkcChannelSpeed(byte dkcChannelSpeed) {
        this.dkcChannelSpeed = dkcChannelSpeed;
    }

    public byte getDkcChannelSpeed() {
        return this.dkcChannelSpeed;
    }

    public void setPortSecuritySwitch(boolean isPortSecuritySwitch) {
        this.isPortSecuritySwitch = isPortSecuritySwitch;
    }

    public boolean isPortSecuritySwitch() {
        return this.isPortSecuritySwitch;
    }

    public void setSlpr(short slpr) {
        this.slpr = slpr;
    }

    public short getSlpr() {
        return this.slpr;
    }

    public String getDkcEmulation() {
        return this.dkcEmulation;
    }

    public void setDkcEmulation(String dkcEmulation) {
        this.dkcEmulation = dkcEmulation;
    }

    public int getT10pi() {
        return this.t10pi;
    }

    public void setT10pi(int t10pi) {
        this.t10pi = t10pi;
    }

    public byte getSfpDataTransferRate() {
        return this.sfpDataTransferRate;
    }

    public void setSfpDataTransferRate(byte sfpDataTransferRate) {
        this.sfpDataTransferRate = sfpDataTransferRate;
    }

}
