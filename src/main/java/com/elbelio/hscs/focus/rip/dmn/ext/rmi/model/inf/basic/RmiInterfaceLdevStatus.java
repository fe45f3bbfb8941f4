/*
 * Adds one LDEV status byte to whatever RmiInterfaceLdevIndex holds, so a status travels with its
 * index. The byte reads 0 until set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

public class RmiInterfaceLdevStatus extends RmiInterfaceLdevIndex {

    /**
     * LDEVのステータス
     */
    private byte ldevStatus;

    public byte getLdevStatus() {
        return ldevStatus;
    }

    public void setLdevStatus(byte ldevStatus) {
        this.ldevStatus = ldevStatus;
    }
}
