package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

/**
 * 各ポートのホストグループ情報のモデルクラス.
 */
public class RmiInterfaceHostGroupInfoDetail extends RmiDataModel {

    /**
     * ポートID
     */
    private short portId;

    /**
     * ホストグループ情報のリスト
     */
    private List<RmiInterfaceHostGroup> hostGroupList;

    /**
     * @param portId
     *            the portId to set
     */
    public void setPortId(short portId) {
        // The port ID is a signed short, so values above 32767 appear negative unless they are
        // masked with 0xFFFF.
        this.portId = portId;
    }

    /**
     * @return the portId
     */
    public short getPortId() {
        return portId;
    }

    /**
     * @param hostGroupList
     *            the hostGroupList to set
     */
    public void setHostGroupList(List<RmiInterfaceHostGroup> hostGroupList) {
        this.hostGroupList = hostGroupList;
    }

    /**
     * @return the hostGroupList
     */
    public List<RmiInterfaceHostGroup> getHostGroupList() {
        // The host group list is null until set and is returned as stored.
        return hostGroupList;
    }

}
