/*
 * Holds four lists of result entries for the RSGgetVirtualIDs call, one per entry type, on top of
 * what RmiSupportVersionModel provides. Each list is simply stored and handed back, with no checks
 * on its contents.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;

import java.util.List;

/**
 * RmiInterFaceRSGgetVirtualIDs.java
 *
 * RSGgetVirtualIDsのデータモデルクラス．
 */
public class RmiInterFaceRSGgetVirtualIDs extends RmiSupportVersionModel {

    /**
     * Each list starts as null rather than empty, so a reader must null-check any list that may
     * not have been set.
     */
    private List<RmiInterfaceRSGVirtualDkc> rSGVirtualDkcList = null;
    private List<RmiInterfaceRSGVirtualHostGroup> rSGVirtualHostGroupList = null;
    private List<RmiInterfaceRSGVirtualLdev> rSGVirtualLdevList = null;
    /**
     * Ldev2 entries have their own element type and list, apart from the Ldev list above.
     */
    private List<RmiInterfaceRSGVirtualLdev2> rSGVirtualLdev2List = null;

    /**
     * Returns the stored reference itself, so changes made to the returned list are seen by this
     * object too.
     */
    public List<RmiInterfaceRSGVirtualDkc> getRSGVirtualDkcList() {
        return rSGVirtualDkcList;
    }

    /**
     * Keeps the caller's list by reference without copying it; passing null clears the value.
     */
    public void setRSGVirtualDkcList(List<RmiInterfaceRSGVirtualDkc> rSGVirtualDkcList) {
        this.rSGVirtualDkcList = rSGVirtualDkcList;
    }

    public List<RmiInterfaceRSGVirtualHostGroup> getRSGVirtualHostGroupList() {
        return rSGVirtualHostGroupList;
    }

    public void setRSGVirtualHostGroupList(List<RmiInterfaceRSGVirtualHostGroup> rSGVirtualHostGroupList) {
        this.rSGVirtualHostGroupList = rSGVirtualHostGroupList;
    }

    public List<RmiInterfaceRSGVirtualLdev> getRSGVirtualLdevList() {
        return rSGVirtualLdevList;
    }

    public void setRSGVirtualLdevList(List<RmiInterfaceRSGVirtualLdev> rSGVirtualLdevList) {
        this.rSGVirtualLdevList = rSGVirtualLdevList;
    }

    public List<RmiInterfaceRSGVirtualLdev2> getRSGVirtualLdev2List() {
        return rSGVirtualLdev2List;
    }

    public void setRSGVirtualLdev2List(List<RmiInterfaceRSGVirtualLdev2> rSGVirtualLdev2List) {
        this.rSGVirtualLdev2List = rSGVirtualLdev2List;
    }
}
