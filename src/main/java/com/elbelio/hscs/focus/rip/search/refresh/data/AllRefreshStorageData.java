/*
 * Carries source data gathered during a full refresh for later table updaters to read. This covers
 * port and host group lookups built from RMI models, plus resource group, virtual LDEV and virtual
 * storage lists. The accessors store and return the same references. So when a caller changes a
 * returned list or map, every other holder of this object sees the change.
 */
package com.elbelio.hscs.focus.rip.search.refresh.data;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiPort;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllRefreshStorageData {

    /**
     * 仕入先から取得するHostGroupのMap
     */
    private Map<String, List<Integer>> hostGroupMap;

    /**
     * 仕入先から取得するポート情報のリスト
     */
    private List<Short> portList;

    /**
     * 仕入先から取得するポート情報詳細のMap
     */
    private Map<String, RmiInterfacePortInfoDetail> portInfoDetailMaps;

    /**
     * 仕入先から取得するHostGroup情報詳細のMap
     */
    private Map<String, RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailMaps;

    /**
     * 仕入先から取得するiSCSIポート情報のMap
     */
    private Map<String, RmiIscsiPort> iscsiPortMaps;

    /**
     * リソースグループのリスト
     */
    private List<ResourceGroup> resourceGroupList;

    /**
     * VirtualLdevのリスト
     */
    private List<Ldev> virtualLdevList;

    /**
     * Virtual Storage のリスト
     */
    private List<VirtualStorage> virtualStorageList;

    public AllRefreshStorageData() {
        // The five lookup fields stay null until their setter runs, so a getter called before its
        // setter returns null and readers must check for null.
        this.hostGroupMap = null;
        this.portList = null;
        this.portInfoDetailMaps = null;
        this.hostGroupInfoDetailMaps = null;
        this.iscsiPortMaps = null;
        // The three REST-model lists start empty instead, so their getters return a non-null list
        // unless a setter passes null.
        this.resourceGroupList = new ArrayList<ResourceGroup>();
        this.virtualLdevList = new ArrayList<Ldev>();
        this.virtualStorageList = new ArrayList<VirtualStorage>();
    }

    /**
     * @return the hostGroupMap
     */
    public Map<String, List<Integer>> getHostGroupMap() {
        // Returns the stored map itself, not a copy.
        return hostGroupMap;
    }

    /**
     * @param hostGroupMap
     *            hostGroupMap を設定
     */
    public void setHostGroupMap(Map<String, List<Integer>> hostGroupMap) {
        // Keeps the given reference, so later changes to the caller's map show here.
        this.hostGroupMap = hostGroupMap;
    }

    /**
     * @return the portList
     */
    public List<Short> getPortList() {
        return portList;
    }

    /**
     * @param portList
     *            portList を設定
     */
    public void setPortList(List<Short> portList) {
        // Null is accepted and stored as is.
        this.portList = portList;
    }

    /**
     * @return the portInfoDetailMaps
     */
    public Map<String, RmiInterfacePortInfoDetail> getPortInfoDetailMaps() {
        return portInfoDetailMaps;
    }

    /**
     * @param portInfoDetailMaps
     *            portInfoDetailMaps を設定
     */
    public void setPortInfoDetailMaps(Map<String, RmiInterfacePortInfoDetail> portInfoDetailMaps) {
        this.portInfoDetailMaps = portInfoDetailMaps;
    }

    /**
     * @return the hostGroupInfoDetailMaps
     */
    public Map<String, RmiInterfaceHostGroupInfoDetail> getHostGroupInfoDetailMaps() {
        // Returns the live map, so entries put through it stay in this holder.
        return hostGroupInfoDetailMaps;
    }

    /**
     * @param hostGroupInfoDetailMaps
     *            hostGroupInfoDetailMaps を設定
     */
    public void setHostGroupInfoDetailMaps(Map<String, RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailMaps) {
        this.hostGroupInfoDetailMaps = hostGroupInfoDetailMaps;
    }

    /**
     * @return the iscsiPortMaps
     */
    public Map<String, RmiIscsiPort> getIscsiPortMaps() {
        return iscsiPortMaps;
    }

    /**
     * @param iscsiPortMaps
     *            iscsiPortMaps を設定
     */
    public void setIscsiPortMaps(Map<String, RmiIscsiPort> iscsiPortMaps) {
        this.iscsiPortMaps = iscsiPortMaps;
    }

    /**
     * @return the resourceGroupList
     */
    public List<ResourceGroup> getResourceGroupList() {
        // Returns the live list, so items added through it stay in this holder.
        return resourceGroupList;
    }

    /**
     * @param resourceGroupList
     *            resourceGroupList を設定
     */
    public void setResourceGroupList(List<ResourceGroup> resourceGroupList) {
        // Passing null makes later getResourceGroupList calls return null, unlike the initial
        // empty list.
        this.resourceGroupList = resourceGroupList;
    }

    /**
     * @return the virtualLdevList
     */
    public List<Ldev> getVirtualLdevList() {
        return virtualLdevList;
    }

    /**
     * @param virtualLdevList
     *            virtualLdevList を設定
     */
    public void setVirtualLdevList(List<Ldev> virtualLdevList) {
        // Replaces the list wholesale. Items added through a list returned earlier stay with that
        // old list, not the new one.
        this.virtualLdevList = virtualLdevList;
    }

    /**
     * Virtual Storage のリストを取得
     * @return virtualStorageList
     */
    public List<VirtualStorage> getVirtualStorageList() {
        return virtualStorageList;
    }

    /**
     * Virtual Storage のリストを設定
     * @param virtualStorageList
     */
    public void setVirtualStorageList(List<VirtualStorage> virtualStorageList) {
        // The caller's list is stored, not copied, the same as in the other setters.
        this.virtualStorageList = virtualStorageList;
    }

}
