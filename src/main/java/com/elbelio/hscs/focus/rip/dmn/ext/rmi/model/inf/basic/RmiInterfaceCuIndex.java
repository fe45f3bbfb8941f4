/*
 * Pairs two short numbers, slDkcNumber and sCuNumber, as a mutable index with plain accessors;
 * both read 0 until set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceCuIndex extends RmiDataModel {

    public RmiInterfaceCuIndex() {
        super();
    }


    public short getSlDkcNumber() {
        return slDkcNumber;
    }


    public void setSlDkcNumber(short slDkcNumber) {
        this.slDkcNumber = slDkcNumber;
    }


    /**
     * The getter and setter keep the field's lowercase s, so they are getsCuNumber and
     * setsCuNumber.
     */
    public short getsCuNumber() {
        return sCuNumber;
    }


    public void setsCuNumber(short sCuNumber) {
        this.sCuNumber = sCuNumber;
    }


    private short slDkcNumber;
    private short sCuNumber;
}
