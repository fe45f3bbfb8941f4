/*
 * Groups one RmiInterfaceResourceGroupInfo header with four lists of index objects (LDEV, parity
 * group, port and host group) and an int resultCode. The setters keep the caller's list reference
 * rather than a copy, and the getters return that same reference, so a change made through either
 * side shows on the other. RmiInterfaceResourceGroupMigrate carries a list of these objects.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceResourceGroup extends RmiDataModel {
    private RmiInterfaceResourceGroupInfo resourceGroupInfo;
    /**
     * Null until setLdevList is called, and likewise for the other three lists. A null list and an
     * empty list are separate states that this class never merges, so check for null before
     * iterating.
     */
    private List<RmiInterfaceLdevIndex> ldevList;
    private List<RmiInterfaceParityGroupIndex> parityGroupList;
    private List<RmiInterfacePortIndex> portList;
    private List<RmiInterfaceHostGroupIndex> hostGroupList;
    /**
     * Starts at 0, and nothing here gives any value a meaning.
     */
    private int resultCode;

    public RmiInterfaceResourceGroupInfo getResourceGroupInfo() {
        return resourceGroupInfo;
    }

    public void setResourceGroupInfo(RmiInterfaceResourceGroupInfo resourceGroupInfo) {
        this.resourceGroupInfo = resourceGroupInfo;
    }

    public List<RmiInterfaceLdevIndex> getLdevList() {
        return ldevList;
    }

    public void setLdevList(List<RmiInterfaceLdevIndex> ldevList) {
        this.ldevList = ldevList;
    }

    public List<RmiInterfaceParityGroupIndex> getParityGroupList() {
        return parityGroupList;
    }

    public void setParityGroupList(List<RmiInterfaceParityGroupIndex> parityGroupList) {
        this.parityGroupList = parityGroupList;
    }

    public List<RmiInterfacePortIndex> getPortList() {
        return portList;
    }

    public void setPortList(List<RmiInterfacePortIndex> portList) {
        this.portList = portList;
    }

    public List<RmiInterfaceHostGroupIndex> getHostGroupList() {
        return hostGroupList;
    }

    public void setHostGroupList(List<RmiInterfaceHostGroupIndex> hostGroupList) {
        this.hostGroupList = hostGroupList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
