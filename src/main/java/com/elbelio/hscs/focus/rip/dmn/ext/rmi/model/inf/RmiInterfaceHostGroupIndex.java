/*
 * Pairs a port ID and a host group ID, both shorts, with an int result code as a plain mutable
 * record.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * RmiInterfaceHostGroupIndex.java
 * <p>
 * com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceHostGroupIndexのデータモデルクラス。
 * </p>
 */
public class RmiInterfaceHostGroupIndex extends RmiDataModel {
    /**
     * The setters take short, so callers holding an int must cast it, and values outside -32768 to
     * 32767 wrap around.
     */
    private short portId;
    private short hostGroupId;
    /**
     * Starts at 0 when never set.
     */
    private int resultCode;

    public short getPortId() {
        return portId;
    }

    public void setPortId(short portId) {
        this.portId = portId;
    }

    public short getHostGroupId() {
        return hostGroupId;
    }

    public void setHostGroupId(short hostGroupId) {
        this.hostGroupId = hostGroupId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

}
