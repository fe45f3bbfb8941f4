/*
 * Carries only a port identifier as a short, which stays 0 until setPortId is called.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfacePortIndex extends RmiDataModel {

    private short portId;

    public void setPortId(short portId) {
        this.portId = portId;
    }

    public short getPortId() {
        return this.portId;
    }
}
