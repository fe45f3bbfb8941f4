/*
 * Extends RmiInterfaceRSGVirtualLdev with a byte vLuse and a boolean vCvs. Each has a plain getter
 * and setter, and both start at their Java defaults, 0 and false.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

public class RmiInterfaceRSGVirtualLdev2 extends RmiInterfaceRSGVirtualLdev {
    private byte vLuse;
    private boolean vCvs;

    public byte getVLuse() {
        return vLuse;
    }

    public void setVLuse(byte vLuse) {
        this.vLuse = vLuse;
    }

    public boolean isVCvs() {
        return vCvs;
    }

    public void setVCvs(boolean vCvs) {
        this.vCvs = vCvs;
    }
}
