/*
 * Holds the values for one FCoE port as a plain mutable bean on RmiDataModel, with a getter and
 * setter for each field and no checks. Strings start null and numbers 0 until a setter runs;
 * callers may set fields in any order.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceFcoePortInfo extends RmiDataModel {

    /**
     * Port ID
     */
    private short portId;

    /**
     * 表示用ポート名称
     */
    private String portDisplayName;

    /**
     * FCFMacAddressOrENodeMac
     */
    private String eNodeMacAddress;

    /**
     * VLAN設定
     */
    private int vLanId;

    /**
     * Server WWPN
     */
    private String fpma;

    /**
     * VPポートID
     */
    private int vpIndex;

    /**
     * FCFポートID
     */
    private int fcfIndex;

    /**
     * VPステータス
     */
    private int vpStatus;

    /**
     * Setter
     *
     */
    public void setPortId(short value){
        // Stores the short as given; it is signed, so a caller passing an unsigned ID above 32767
        // sees it read back negative.
        this.portId = value;
    }
    public void setPortDisplayName(String value){
        this.portDisplayName = value;
    }
    /**
     * The accessors use an uppercase E in ENodeMacAddress while the field starts with a lowercase
     * e; the string is kept as passed, including null.
     */
    public void setENodeMacAddress(String value){
        this.eNodeMacAddress = value;
    }
    /**
     * Getter
     *
     */
    public short getPortId(){
            return portId;
    }
    public String getPortDisplayName(){
        return portDisplayName;
    }
    public String getENodeMacAddress(){
        return eNodeMacAddress;
    }


    public int getVLanId() {
        return vLanId;
    }

    /**
     * Any int is accepted; the class does not limit it to a VLAN ID range.
     */
    public void setVLanId(int vLanId) {
        this.vLanId = vLanId;
    }

    public String getFpma() {
        return fpma;
    }

    public void setFpma(String fpma) {
        this.fpma = fpma;
    }

    public int getVpIndex() {
        return vpIndex;
    }

    public void setVpIndex(int vpIndex) {
        this.vpIndex = vpIndex;
    }

    public int getFcfIndex() {
        return fcfIndex;
    }

    public void setFcfIndex(int fcfIndex) {
        this.fcfIndex = fcfIndex;
    }

    public int getVpStatus() {
        return vpStatus;
    }

    /**
     * The status is a raw int code; nothing here maps it to a meaning.
     */
    public void setVpStatus(int vpStatus) {
        this.vpStatus = vpStatus;
    }

}
