/*
 * Adds two int numbers and a list of further parity group indexes to the inherited index, all set
 * through plain setters with no checks.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import java.util.List;

public class RmiInterfaceAllParityGroupNumber extends RmiInterfaceParityGroupIndex {

    public int getSlprNumber() {
        return slprNumber;
    }


    public void setSlprNumber(int slprNumber) {
        this.slprNumber = slprNumber;
    }


    public int getClprNumber() {
        return clprNumber;
    }


    public void setClprNumber(int clprNumber) {
        this.clprNumber = clprNumber;
    }


    public List<RmiInterfaceParityGroupIndex> getScatteredPGIndex() {
        return scatteredPGIndexList;
    }


    public void setScatteredPGIndex(List<RmiInterfaceParityGroupIndex> scatteredPGIndexList) {
        this.scatteredPGIndexList = scatteredPGIndexList;
    }


    private int slprNumber;
    private int clprNumber;
    /**
     * Stays null until setScatteredPGIndex runs; the list is stored and returned by reference, so
     * changes a caller makes to it show up here.
     */
    private List<RmiInterfaceParityGroupIndex> scatteredPGIndexList = null;
}
