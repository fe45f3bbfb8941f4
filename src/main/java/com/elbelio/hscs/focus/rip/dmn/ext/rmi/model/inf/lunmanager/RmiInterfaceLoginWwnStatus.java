/*
 * Groups per-port login state: a port id, a display name and an array of RmiInterfaceLoginWwn
 * entries. Each entry carries its own logged-in flag, and the port object itself has none.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceLoginWwnStatus extends RmiDataModel {
    private short portId;
    private String portDisplayName;
    private RmiInterfaceLoginWwn wwns[];

    /**
     * Takes any short as given, with no range check.
     */
    public void setPortId(short portId) {
       this.portId = portId;
    }

    public short getPortId() {
       return portId;
    }

    public void setPortDisplayName(String portDisplayName) {
       this.portDisplayName = portDisplayName;
    }

    public String getPortDisplayName() {
       return portDisplayName;
    }

    /**
     * Keeps the caller's array, so a null or empty array is stored as is and returned unchanged by
     * getWwns.
     */
    public void setWwns(RmiInterfaceLoginWwn wwns[]) {
       this.wwns = wwns;
    }

    public RmiInterfaceLoginWwn[] getWwns() {
       return wwns;
    }
    
}
