/*
 * Groups disk counts for data, spare and reserve disks with a list of per-drive entries, all
 * filled through setters.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceDKCGetPDEVInfo2 extends RmiDataModel {
    
    public int getDataDiskCount() {
        return dataDiskCount;
    }


    public void setDataDiskCount(int dataDiskCount) {
        this.dataDiskCount = dataDiskCount;
    }


    public int getSpareDiskCount() {
        return spareDiskCount;
    }


    public void setSpareDiskCount(int spareDiskCount) {
        this.spareDiskCount = spareDiskCount;
    }


    /**
     * This reader has no get prefix; it returns the reserve count stored by setReserveDiskCount.
     */
    public int reserveDiskCount() {
        return reserveDiskCount;
    }


    public void setReserveDiskCount(int reserveDiskCount) {
        this.reserveDiskCount = reserveDiskCount;
    }


    public List<RmiInterfaceDKCGetPDEVInfoEntry> getHddInfo() {
        return hddInfo;
    }


    public void setHddInfo(List<RmiInterfaceDKCGetPDEVInfoEntry> hddInfo) {
        this.hddInfo = hddInfo;
    }


    private int dataDiskCount;
    private int spareDiskCount;
    private int reserveDiskCount;
    /**
     * Null until setHddInfo is called and kept by reference; the three counts are separate fields,
     * not derived from this list's size.
     */
    private List<RmiInterfaceDKCGetPDEVInfoEntry> hddInfo;
}
