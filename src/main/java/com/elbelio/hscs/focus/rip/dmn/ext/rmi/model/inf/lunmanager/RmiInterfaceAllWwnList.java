/*
 * Groups the WWNs listed for one port: a port id, the port's display name and an array of
 * RmiInterfaceAllWwn entries, all held by plain fields with no logic between them.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceAllWwnList extends RmiDataModel {
    private short portId;
    private String portDisplayName;
    private RmiInterfaceAllWwn wwns[];

    /**
     * A short holds -32768 to 32767, so a caller casting 40000 into it would store -25536.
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
     * Stores the caller's array itself. Replacing an element in that array afterwards changes what
     * getWwns returns.
     */
    public void setWwns(RmiInterfaceAllWwn wwns[]) {
       this.wwns = wwns;
    }

    public RmiInterfaceAllWwn[] getWwns() {
       return wwns;
    }
    
}
