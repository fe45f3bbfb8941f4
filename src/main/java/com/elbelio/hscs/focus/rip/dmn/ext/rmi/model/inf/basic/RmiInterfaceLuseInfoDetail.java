/*
 * Describes one LUSE by its own DKC, CU and LDEV numbers, plus a list of member LDEV indexes and a
 * separate count. The list is kept by reference and may be null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

public class RmiInterfaceLuseInfoDetail extends RmiDataModel {

    private short dkcNumber;
    private short cuNumber;
    private short ldevNumber;
    private List<RmiInterfaceLdevIndex> objLuseIndex;
    private short luseCount;

    public short getDkcNumber() {
        return dkcNumber;
    }

    public void setDkcNumber(short dkcNumber) {
        this.dkcNumber = dkcNumber;
    }

    public short getCuNumber() {
        return cuNumber;
    }

    public void setCuNumber(short cuNumber) {
        this.cuNumber = cuNumber;
    }

    public short getLdevNumber() {
        return ldevNumber;
    }

    public void setLdevNumber(short ldevNumber) {
        this.ldevNumber = ldevNumber;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object's
     * contents.
     */
    public List<RmiInterfaceLdevIndex> getObjLuseIndex() {
        return objLuseIndex;
    }

    public void setObjLuseIndex(List<RmiInterfaceLdevIndex> objLuseIndex) {
        this.objLuseIndex = objLuseIndex;
    }

    /**
     * luseCount is stored on its own and is not taken from the list size. For example, a count of
     * 3 beside a two-entry list is kept as it is, so whoever fills the object keeps the two values
     * in step.
     */
    public short getLuseCount() {
        return luseCount;
    }

    public void setLuseCount(short luseCount) {
        this.luseCount = luseCount;
    }
}
