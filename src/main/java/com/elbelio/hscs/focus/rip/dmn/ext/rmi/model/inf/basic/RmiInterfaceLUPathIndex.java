package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * モデルクラス.
 */
public class RmiInterfaceLUPathIndex extends RmiDataModel {

    /** ポートID */
    private short portId;

    /** ホストグループID */
    private short hostGroupId;

    /** LUN */
    private short lun;
    /** DKC */
    private short dkc;
    /** CU */
    private short cu;
    /** LDEV */
    private short ldev;

    /**
     * @param portId
     *            the portId to set
     */
    public void setPortId(short portId) {
        // All six fields are signed shorts that default to zero. Values above 32767 read back as
        // negative numbers unless masked with 0xFFFF.
        this.portId = portId;
    }

    /**
     * @return the portId
     */
    public short getPortId() {
        return portId;
    }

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
     * @param lun
     *            the lun to set
     */
    public void setLun(short lun) {
        this.lun = lun;
    }

    /**
     * @return the lun
     */
    public short getLun() {
        return lun;
    }

    /**
     * @param dkc
     *            the dkc to set
     */
    public void setDkc(short dkc) {
        this.dkc = dkc;
    }

    /**
     * @return the dkc
     */
    public short getDkc() {
        return dkc;
    }

    /**
     * @param cu
     *            the cu to set
     */
    public void setCu(short cu) {
        this.cu = cu;
    }

    /**
     * @return the cu
     */
    public short getCu() {
        return cu;
    }

    /**
     * @param ldev
     *            the ldev to set
     */
    public void setLdev(short ldev) {
        // The DKC, CU and LDEV values are stored as separate fields. Nothing here combines or
        // range-checks them.
        this.ldev = ldev;
    }

    /**
     * @return the ldev
     */
    public short getLdev() {
        return ldev;
    }

}
